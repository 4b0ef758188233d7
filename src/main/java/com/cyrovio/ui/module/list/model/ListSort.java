/*
 * A sort option with an id, a display name and an observable checked flag that starts false.
 */
package com.cyrovio.ui.module.list.model;

import android.databinding.ObservableBoolean;

public class ListSort {

    public int id;
    public String name;
    public ObservableBoolean checked = new ObservableBoolean(false);
}
