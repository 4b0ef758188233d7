/*
 * Inflates the subclass layout with data binding as the activity content after
 * BaseActivity.onCreate has run injection, and makes this activity the binding's lifecycle owner
 * so LiveData in the layout updates.
 */
package com.cyrovio.ui.base.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

public abstract class BindingActivity<VB extends ViewDataBinding> extends BaseActivity {

	protected VB viewBinding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		performDataBinding();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void performDataBinding() {
		viewBinding = DataBindingUtil.setContentView(this, layoutRes());
		viewBinding.setLifecycleOwner(this);
		performViewModelBinding();
		// Applies what performViewModelBinding set at once rather than on the next frame.
		viewBinding.executePendingBindings();
	}

	@LayoutRes
	protected abstract int layoutRes();

	protected void performViewModelBinding() {

	}

}
