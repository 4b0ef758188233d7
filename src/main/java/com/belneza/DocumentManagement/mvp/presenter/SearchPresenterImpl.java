/*
 * Presenter for search that creates a SearchModelImpl and acts as its bridge, showing the model's
 * server error messages as toasts on the view.
 */
package com.belneza.DocumentManagement.mvp.presenter;

import android.content.Context;

import com.belneza.DocumentManagement.mvp.contract.SearchContract;
import com.belneza.DocumentManagement.mvp.model.SearchModelImpl;
import com.belneza.common.mvp.presenter.BasePresenterImpl;
import com.belneza.tools.RxAndroidTools;

public class SearchPresenterImpl extends BasePresenterImpl<SearchContract.SearchView> implements SearchContract.SearchPresenter, SearchContract.SearchBridge {

    private final SearchModelImpl model;

    public SearchPresenterImpl(Context context, RxAndroidTools subject, SearchContract.SearchView view) {
        super(view, context);
        // Creating the model subscribes it to the subject, so searches start from messages on the
        // subject and not from calls made here.
        model = new SearchModelImpl(context, this, subject);
    }

    @Override
    public void updateSearch() {

    }

    @Override
    public void error(String msg) {
        view.toast(msg);
    }
}
