/*
 * Empty view model for the tab screen, built through its injectable constructor.
 */
package com.cyrovio.ui.my;

import com.cyrovio.base.viewmodel.BaseViewModel;

import javax.inject.Inject;

public class MyViewModel extends BaseViewModel {

    @Inject
    public MyViewModel(){
    }
}
