/*
 * Presenter that connects the list view to a ListModelImpl and acts as the bridge through which
 * that model reports errors. Calls from the view are passed straight on to the model.
 */
package com.belneza.DocumentManagement.mvp.presenter;

import android.content.Context;

import com.belneza.DocumentManagement.mvp.contract.ListContract;
import com.belneza.DocumentManagement.mvp.model.ListModelImpl;
import com.belneza.common.mvp.presenter.BasePresenterImpl;
import com.belneza.tools.RxAndroidTools;

public class ListPresenterImpl extends BasePresenterImpl<ListContract.ListView> implements ListContract.ListPresenter, ListContract.ListBridge {

    private ListModelImpl model;

    public ListPresenterImpl(Context context, RxAndroidTools subject, ListContract.ListView view) {
        super(view, context);
        // The model receives the shared subject and this presenter, which handles its error
        // callbacks.
        model = new ListModelImpl(context, this, subject);
    }

    @Override
    public void updateList(boolean isFirstUpdate) {
        model.setOnlyFolder(isFirstUpdate);
        // Sends four requests, for types 501 through 504, each with the filter "all"; the flag is
        // set first so all four use it.
        for (int type = 0; type < 4; type++) {
            model.getListData(type + 501, "all");
        }
    }

    @Override
    public void updateSearch() {

    }

    @Override
    public void error(String msg) {
        // Server error messages from the model are shown as a toast on the view.
        view.toast(msg);
    }

    @Override
    public void setPageSign(int pageSign) {
        model.setPageSign(pageSign);
    }
}
