/*
 * Fills a MyFragment's injected members: each injectMembers call takes a view model and an error
 * handler from its providers and passes them to the BindingVMFragment injector. create wraps the
 * two providers in a new injector.
 */
package com.cyrovio.ui.my;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {

    private final Provider<MyViewModel> viewModelProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public MyFragment_MembersInjector(
            Provider<MyViewModel> viewModelProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public void injectMembers(MyFragment instance) {
        // The view model is set before the error handler. Each call asks the providers again, so
        // whether instances are shared depends on how the providers are scoped.
        BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
        BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    }

    public static MembersInjector<MyFragment> create(
            Provider<MyViewModel> viewModelProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        return new MyFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
    }
}
