// Stand-in for RxCache 2 (io.rx_cache2.internal.RxCache): using(Class) returns a
// java.lang.reflect.Proxy of a provider interface whose methods are shaped
// Flowable<T> m(Flowable<T> source, DynamicKey key, EvictDynamicKey evict) with @LifeCache.
// Each answer is stored as one file per method name and dynamic key, directly in the persistence
// directory (a wipe of that directory's files clears the cache), written and read through the given
// JolyglotGenerics with the method's generic return type. The file's first line is the time (epoch
// millis) the entry expires, the rest the JSON. A valid entry is emitted without subscribing to the
// source; a missing, expired or evicted one subscribes to the source and stores what it emits.
package io.rx_cache2.internal;

import io.reactivex.Flowable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public final class RxCache {
    private final File mCacheDirectory;
    private final JolyglotGenerics mJolyglot;

    private RxCache(File cacheDirectory, JolyglotGenerics jolyglot) {
        mCacheDirectory = cacheDirectory;
        mJolyglot = jolyglot;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new ProvidersHandler());
    }

    public static class Builder {
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache(cacheDirectory, jolyglot);
        }
    }

    private class ProvidersHandler implements InvocationHandler {
        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Flowable<Object> source = null;
            Object key = "";
            boolean evict = false;
            for (Object arg : args) {
                if (arg instanceof Flowable) {
                    source = (Flowable<Object>) arg;
                } else if (arg instanceof DynamicKey) {
                    key = ((DynamicKey) arg).getDynamicKey();
                } else if (arg instanceof EvictDynamicKey) {
                    evict = ((EvictDynamicKey) arg).evict();
                }
            }
            LifeCache lifeCache = method.getAnnotation(LifeCache.class);
            long lifeMillis = lifeCache == null ? -1 : lifeCache.timeUnit().toMillis(lifeCache.duration());
            Type dataType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            File file = new File(mCacheDirectory, method.getName() + "_"
                    + UUID.nameUUIDFromBytes(String.valueOf(key).getBytes(StandardCharsets.UTF_8)));
            Flowable<Object> loader = source;
            boolean toEvict = evict;
            return Flowable.defer(() -> {
                if (toEvict) {
                    file.delete();
                }
                Object cached = read(file, dataType);
                if (cached != null) {
                    return Flowable.just(cached);
                }
                return loader.map(data -> {
                    write(file, data, dataType, lifeMillis);
                    return data;
                });
            });
        }
    }

    private Object read(File file, Type dataType) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        String record = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        int newLine = record.indexOf('\n');
        long expiresAt = Long.parseLong(record.substring(0, newLine));
        if (System.currentTimeMillis() >= expiresAt) {
            file.delete();
            return null;
        }
        return mJolyglot.fromJson(record.substring(newLine + 1), dataType);
    }

    private void write(File file, Object data, Type dataType, long lifeMillis) throws IOException {
        long expiresAt = lifeMillis < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + lifeMillis;
        String record = expiresAt + "\n" + mJolyglot.toJson(data, dataType);
        // Written aside and moved in place, so a concurrent reader never sees half a record.
        File temp = File.createTempFile(file.getName(), ".tmp", mCacheDirectory);
        Files.write(temp.toPath(), record.getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }
}
