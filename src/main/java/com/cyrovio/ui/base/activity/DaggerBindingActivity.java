/*
 * Binding activity that also hosts fragment injection: Dagger fills
 * fragmentDispatchingAndroidInjector during injection in onCreate, and fragments obtain it through
 * supportFragmentInjector.
 */
package com.cyrovio.ui.base.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class DaggerBindingActivity<VB extends ViewDataBinding> extends BindingActivity<VB>
	implements HasSupportFragmentInjector {

	@Inject
	DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return fragmentDispatchingAndroidInjector;
	}

}
