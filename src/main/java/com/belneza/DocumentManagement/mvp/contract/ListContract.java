/*
 * Declares the model, view, bridge and presenter interfaces for a paged list. The model loads a
 * page by number and path, searches, fetches download URLs for a list of items, renames and runs
 * CMDCFiles. Every model and presenter method returns void.
 */
package com.belneza.DocumentManagement.mvp.contract;

import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.common.mvp.View.BaseView;
import com.belneza.common.mvp.model.BaseDataBridge;
import com.belneza.common.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public interface ListContract {
    interface ListModel{
        void getListData(int nowPage,String path);

        /**
         * The presenter declares the same setPageSign(int) signature, so a presenter can pass the
         * value straight to its model.
         */
        void setPageSign(int pageSign);

        void getSearchData();

        void getFilesDownloadUrl (ArrayList<ListDataBean> list);
        void rename(String name);

        void CMDCFiles();
    }

    interface ListView extends BaseView{

    }

    interface ListBridge extends BaseDataBridge{

    }

    interface ListPresenter extends BasePresenter{
        void updateList(boolean isNext);
        void updateSearch();
        void setPageSign(int pageSign);

    }
}
