/*
 * Base fragment whose view is a data-binding layout chosen by layoutRes. onCreateView inflates
 * that layout and makes the fragment its lifecycle owner. It then lets subclasses bind variables
 * through performViewModelBinding and runs the pending bindings before returning the root view.
 */
package com.cyrovio.ui.base.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingFragment<V extends ViewDataBinding> extends BaseFragment{

    protected V viewBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater,layoutRes(),container,false);
        // Lets LiveData used in the layout update the views while the fragment is active.
        viewBinding.setLifecycleOwner(this);
        performDataBinding();
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void performDataBinding(){
        performViewModelBinding();
        // This runs after the subclass hook, so the variables that hook set are already applied to
        // the views when they are returned.
        viewBinding.executePendingBindings();
    }

    /**
     * 视图模型绑定
     * 如果子类需要单独处理视图与模型绑定的行为,重写此方法即可
     */
    protected void performViewModelBinding(){

    }

    public V getViewBinding() {
        return viewBinding;
    }

    @LayoutRes
    protected abstract int layoutRes();

}
