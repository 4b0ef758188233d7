/*
 * Exposes a model's observable list so bound views can follow item changes.
 */
package com.cyrovio.ui.base;

import android.databinding.ObservableArrayList;

public interface ObservableListModel<T> {

    ObservableArrayList<T> dataList();

}
