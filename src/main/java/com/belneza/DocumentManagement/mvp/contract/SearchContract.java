/*
 * Declares the search interfaces: the model loads search data and single-folder data, the
 * presenter exposes updateSearch, and the bridge and view add nothing.
 */
package com.belneza.DocumentManagement.mvp.contract;

import com.belneza.common.mvp.View.BaseView;
import com.belneza.common.mvp.model.BaseDataBridge;
import com.belneza.common.mvp.presenter.BasePresenter;

public interface SearchContract {
    interface SearchModel{
        void getSearchData();
        void getSingleFolderData();

    }
    interface SearchBridge extends BaseDataBridge{

    }
    interface SearchPresenter extends BasePresenter{
        void updateSearch();

    }
    interface SearchView extends BaseView{

    }

}
