/*
 * Adds a third click callback, again with its own argument type.
 */
package com.cyrovio.multitype.databinding;

public interface ViewPresenter3<T1, T2, T3> extends ViewPresenter2<T1, T2> {
    void onClick3(T3 t3);
}
