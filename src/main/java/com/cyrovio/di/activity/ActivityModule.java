/*
 * Contract for activity modules: given the activity and a view model, supply the view model to
 * bind.
 */
package com.cyrovio.di.activity;

import android.app.Activity;

import com.cyrovio.base.viewmodel.BaseViewModel;

public interface ActivityModule<F extends Activity, VM extends BaseViewModel> {

    VM provideViewModel(F fragment, VM model);
}
