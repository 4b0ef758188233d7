/*
 * ViewModel-backed binding activity that also hosts fragment injection, passing Dagger's injected
 * DispatchingAndroidInjector to fragments through supportFragmentInjector. It combines the roles
 * of BindingVMActivity and DaggerBindingActivity because a class can extend only one of them.
 */
package com.cyrovio.ui.base.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.cyrovio.base.viewmodel.BaseViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class DaggerVMActivity<VB extends ViewDataBinding, VM extends BaseViewModel>
    extends BindingVMActivity<VB, VM> implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

}
