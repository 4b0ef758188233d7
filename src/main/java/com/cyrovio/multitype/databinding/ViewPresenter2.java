/*
 * Adds a second click callback whose argument type is independent of the item type.
 */
package com.cyrovio.multitype.databinding;

public interface ViewPresenter2<T1, T2> extends BaseViewPresenter<T1> {

    void onClick2(T2 t2);
}
