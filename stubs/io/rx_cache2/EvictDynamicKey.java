// Stand-in for RxCache 2's EvictDynamicKey: built with true, the provider call drops the entry of
// its DynamicKey before reading, so the answer is loaded again.
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean mEvict;

    public EvictDynamicKey(boolean evict) {
        mEvict = evict;
    }

    public boolean evict() {
        return mEvict;
    }
}
