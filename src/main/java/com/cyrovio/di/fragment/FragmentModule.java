package com.cyrovio.di.fragment;

import android.support.v4.app.Fragment;

import com.cyrovio.base.viewmodel.BaseViewModel;

/**
 * F is the fragment type; VM is the view model returned for it.
 */
public interface FragmentModule<F extends Fragment, VM extends BaseViewModel> {

    VM provideViewModel(F fragment, VM model);
}
