/*
 * MVVM base fragment. The injected view model becomes a layout variable, and its navigation, error
 * and loading LiveData are observed with the fragment as lifecycle owner. Errors go to the
 * injected ErrorHandler along with the host activity, and the loading flag toggles a loading
 * dialog. Navigation goes to onNavigate for subclasses to handle. When isMonitorNetWork returns
 * true, a connectivity receiver registered between onStart and onStop keeps the view model's
 * network flag current.
 */
package com.cyrovio.ui.base.fragment;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyrovio.base.broadcast.BroadcastUtil;
import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.di.qualifier.Lifecycle;

import javax.inject.Inject;

/**
 * MVVM通用Fragment
 */
public abstract class BindingVMFragment<V extends ViewDataBinding,VM extends BaseViewModel> extends BindingFragment<V> {

    /**
     * Both fields are filled by BindingVMFragment_MembersInjector. They must be set before
     * onCreateView, which binds the view model into the layout.
     */
    @Inject@Lifecycle VM viewModel;
    @Inject
    ErrorHandler errorHandler;

    private Observer<Throwable> throwableObserver = throwable -> onThrowable(throwable);

    private Observer<Boolean> loadingObserver = loading -> {
        if(loading){
            hideKeyboard();
            showLoadingDialog();
        }else{
           hideLoadingDialog();
        }
    };

    private Observer<Navigate> navigateObserver = this::onNavigate;


    @Override
    protected void performViewModelBinding() {
        super.performViewModelBinding();
        viewBinding.setVariable(bindingVariable(), viewModel);
        //绑定通知
        viewModel.getObservableNavigate().observe(this, navigateObserver);
        //异常处理
        viewModel.getObservableThrowable().observe(this, throwableObserver);
        //统一处理Loading
        viewModel.getObservableLoading().observe(this, loadingObserver);
    }


    /**
     * 处理跳转等非提示性的指令
     * 如果子类需要自行处理跳转行为，重写此方法即可
     * @param navigate 要处理的命令
     */
    protected void onNavigate(Navigate navigate){

    }

    /**
     * 非业务相关的异常处理，如网络异常，未知异常，服务异常等，由基类处理，
     * 业务类相关异常，子类实现，避免一对多的监听
     * @param throwable 异常捕捉到的异常
     */
    protected void onThrowable(Throwable throwable){
        errorHandler.handle(getActivity(),throwable);
    }

    public VM getViewModel() {
        return viewModel;
    }

    //视图模型在布局中的绑定变量id
    protected int bindingVariable(){
        return 5;
    }


    /**
     * 获取当前网络状态
     */
    private BroadcastReceiver netWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
                NetworkInfo netConnInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if(null != netConnInfo){
                    //判断网络状态
                    if(NetworkInfo.State.CONNECTED == netConnInfo.getState() && netConnInfo.isAvailable()){
                        // A connected, available network counts as online only for Wi-Fi or
                        // mobile. Any other connected type, such as Ethernet, leaves the flag
                        // unchanged, while any non-connected state sets it to false.
                        if(netConnInfo.getType() == ConnectivityManager.TYPE_WIFI || netConnInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                            getViewModel().getHasNetWork().set(true);
                        }
                    }else{
                        getViewModel().getHasNetWork().set(false);
                    }
                }
            }
        }
    };

    /**是否监听网络状态*/
    public boolean isMonitorNetWork(){
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isMonitorNetWork is read again in onStop, so an override must return the same value both
        // times or registering and unregistering fall out of step.
        if(isMonitorNetWork()){
            BroadcastUtil.registerNetWorkBroadcastReceiver(getContext(),netWorkReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(isMonitorNetWork()){
            BroadcastUtil.unregisterNetWorkBroadcastReceiver(getContext(),netWorkReceiver);
        }
    }
}
