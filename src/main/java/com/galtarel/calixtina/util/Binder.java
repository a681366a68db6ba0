/*
 * A one-method callback that hands a single item of type T to an implementer.
 */
package com.galtarel.calixtina.util;

public interface Binder<T> {
    void bind(T item);
}
