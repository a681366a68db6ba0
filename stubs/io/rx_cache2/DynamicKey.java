// Stand-in for RxCache 2's DynamicKey: the key that separates the cached answers of one provider
// method (CacheProviders) into one entry per value.
package io.rx_cache2;

public class DynamicKey {
    private final Object mDynamicKey;

    public DynamicKey(Object dynamicKey) {
        mDynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return mDynamicKey;
    }
}
