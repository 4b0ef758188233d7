/*
 * Connects an injected ViewModel to the bound layout and reacts to its navigation, error and
 * loading LiveData. performViewModelBinding, called from BindingActivity during onCreate, sets the
 * ViewModel as a layout variable and observes each stream with this activity as lifecycle owner,
 * so observers stop when it is destroyed.
 */
package com.cyrovio.ui.base.activity;

import android.arch.lifecycle.Observer;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.di.qualifier.Lifecycle;

import javax.inject.Inject;

/**
 * 其中， <b>VB</b>: ViewDataBinding。绑定视图<br>
 * <b>VM</b>：BaseViewModel。ViewModel接口<br>
 */
public abstract class BindingVMActivity<VB extends ViewDataBinding, VM extends BaseViewModel>
	extends BindingActivity<VB> {

	@Inject
	@Lifecycle
	VM viewModel;

	@Inject
	ErrorHandler errorHandler;

	/**
	 * Observers are kept in fields so each stream is observed by one stable instance.
	 */
	private Observer<Navigate> navigateObserver = this::onNavigate;

	private Observer<Throwable> throwableObserver = this::onThrowable;

	/**
	 * True hides the keyboard and shows the shared loading dialog; false dismisses it.
	 */
	private Observer<Boolean> loadingObserver = loading -> {
		if (loading) {
			hideKeyboard();
			showLoadingDialog();
		} else {
			hideLoadingDialog();
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void performViewModelBinding() {
		super.performViewModelBinding();
		viewBinding.setVariable(bindingVariable(), viewModel);
		// 监听与viewModel相关联的LiveData
		viewModel.getObservableNavigate().observe(this, navigateObserver);
		viewModel.getObservableThrowable().observe(this, throwableObserver);
		viewModel.getObservableLoading().observe(this, loadingObserver);
	}

	/**
	 * 返回当前页面的ViewModel
	 */
	public VM getViewModel() {
		return viewModel;
	}

	/**
	 * 具体页面具体onNavigate实现
	 */
	protected void onNavigate(Navigate navigate) {

	}

	/**
	 * 具体页面具体onThrowable实现
	 */
	protected void onThrowable(Throwable throwable) {
		errorHandler.handle(this, throwable);
	}

	/**
	 * ViewModel与View绑定ID
	 */
	protected int bindingVariable() {
		// Layouts whose ViewModel variable uses another id must override this.
		return 5;
	}

}
