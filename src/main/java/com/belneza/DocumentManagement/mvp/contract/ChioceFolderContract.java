/*
 * Groups four empty interfaces for the ChioceFolder screen; the bridge, presenter and view add
 * nothing to their common base types, and the model extends none.
 */
package com.belneza.DocumentManagement.mvp.contract;

import com.belneza.common.mvp.View.BaseView;
import com.belneza.common.mvp.model.BaseDataBridge;
import com.belneza.common.mvp.presenter.BasePresenter;

public interface ChioceFolderContract {
    interface ChioceFolderModel {
    }
    interface ChioceFolderBridge extends BaseDataBridge{

    }
    interface ChioceFolderPresenter extends BasePresenter{

    }
    interface ChioceFolderView extends BaseView{

    }
}
