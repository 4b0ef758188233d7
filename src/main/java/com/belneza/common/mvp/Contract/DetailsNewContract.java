/*
 * Declares the view, presenter, model and data-bridge interfaces for a details screen. Each comes
 * in a base form for a new entry and an extended Details form that adds like, praise, related-item
 * and slide-down paging calls. The model methods return nothing, and the data-bridge interfaces
 * carry the matching success callbacks. For example, relativeSuccess delivers the same
 * DetailParseBean type that the view receives in upDataRelativeUI.
 */
package com.belneza.common.mvp.Contract;

import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.View.BaseView;
import com.belneza.common.mvp.model.BaseDataBridge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DetailsNewContract {

    /**
     *  View
     */
    interface NewDetailsView extends BaseView {

        String getAddress();
        JSONArray getNewDetailsContent();
        JSONObject getNewDetailsUpParameter();

        boolean upPicture();
        boolean uploadFile();

        /**
         * Returns a RelationAddressView, the same type that NewDetailsModel.upAddress accepts as
         * its first argument.
         */
        RelationAddressView isUpAddress();

        void matching(String content);
        void upDataUI(String content);

        void cudSuccessIntent(String data);

        boolean upPictureSucceed(String url);

        void finishMyActivity();

        void setLatLong(String latitude, String longitude);
    }

    interface DetailsView extends NewDetailsView {

        String isLike();
        void refreshLikeUI();

        ArrayList<AddressBean> getDeleteAddressList();
        ArrayList<AddressBean> getAddressList();
        void changePraiseUI();

        /**
         * Takes the page first and the content second, the reverse of
         * DetailsDataBridge.detailsSlideDownSuccess, so code that forwards one to the other must
         * swap the arguments.
         */
        void refreshSlideDown(int page,String content);

        void upDataRelativeUI(DetailParseBean relativeBean);

    }

    /**
     *  Present
     */
    interface NewDetailsPresenter {

        void getModelContent();
        void getMatchContent(String type, String content);
        void UpData(boolean uplocation, String dialogContent, String address, String nowPageModel);

        boolean checkContent();
    }

    interface DetailsPresenter extends NewDetailsPresenter {
        void requestLike();
        void requestPraise();

        void requestRelative();
        void requestSlideDown(int Position);
    }

    /**
     *  Model
     */
    interface NewDetailsModel {

        void getModelData(String user_id,String url);

        void upAddress(RelationAddressView isUpAddress, String oldUid, String urlType);

        void checkAddressLatLong(String address);

        /**
         * Takes the files to delete as UpLoadFileMoudle rows, together with the picture urls as a
         * JSONArray and the content to send as a JSONObject.
         */
        void cudContent(String urlType, ArrayList<UpLoadFileMoudle> deleteFile,JSONArray pictureUrl,JSONObject upContent);

        void checkUser(String uid);

        void like(String urlType);

        void getApprove();
        void getActivityEffect();
        void getChangeHistory();
        void getTimeAxis();

        void praise();

        void getRelative();
    }

    /**
     *  DataBridge
     */
    interface NewDetailsDataBridge extends BaseDataBridge {
        void getModelDataSuccess(String Data);

        void BaiDuReturn(String uid, String address);
        void upAddressSuccess();

        void checkUserReturn();

        void cudSuccess(String data);
    }

    interface DetailsDataBridge extends NewDetailsDataBridge {

        void likeSuccess();

        void detailsSlideDownSuccess(String content,int page);

        void praiseSuccess(String content);

        void relativeSuccess(DetailParseBean relativeBean);
    }
}
