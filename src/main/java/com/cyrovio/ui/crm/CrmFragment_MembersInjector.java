/*
 * Fills the injected members of a CrmFragment. injectMembers takes one value from the view model
 * provider and then one from the error handler provider. It passes each to the matching static
 * helper of BindingVMFragment_MembersInjector, in that order.
 */
package com.cyrovio.ui.crm;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CrmFragment_MembersInjector implements MembersInjector<CrmFragment> {
    private final Provider<CrmViewModel> viewModelProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    public CrmFragment_MembersInjector(Provider<CrmViewModel> viewModelProvider,
                                       Provider<ErrorHandler> errorHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static MembersInjector<CrmFragment> create(Provider<CrmViewModel> viewModelProvider,
                                                      Provider<ErrorHandler> errorHandlerProvider) {
        return new CrmFragment_MembersInjector(viewModelProvider, errorHandlerProvider);
    }

    @Override
    public void injectMembers(CrmFragment instance) {
        BindingVMFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
        BindingVMFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    }
}
