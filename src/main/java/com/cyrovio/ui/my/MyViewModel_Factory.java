/*
 * Dagger factory for MyViewModel: create always returns the one shared factory, but each get()
 * builds a new MyViewModel.
 */
package com.cyrovio.ui.my;

import dagger.internal.Factory;

public final class MyViewModel_Factory implements Factory<MyViewModel> {

    private static final MyViewModel_Factory INSTANCE = new MyViewModel_Factory();

    @Override
    public MyViewModel get() {
        MyViewModel instance = new MyViewModel();
        return instance;
    }

    public static MyViewModel_Factory create() {
        return INSTANCE;
    }
}
