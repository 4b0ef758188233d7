/*
 * Runs the view-and-edit screen for an existing record. It passes view requests to a
 * NewDetailsModelImpl created with this object as its callback bridge, and sends model results
 * back to the view. Submitting is a chain of steps. UpData may geocode the address. up_2 reads the
 * form and may start a user duplicate check. upPicture may upload a picture into the first form
 * object. upLoadFile may upload files before cudContent sends everything. After cudSuccess,
 * address changes may be sent. The activity closes only while BaseApplication.isEdit is set, and
 * that flag is cleared as it closes.
 */
package com.belneza.common.mvp.presenter;

import android.content.Context;

import com.belneza.application.BaseApplication;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.Contract.DetailsNewContract;
import com.belneza.common.mvp.model.NewDetailsModelImpl;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.UploadFileTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DetailsPresenterImpl extends BasePresenterImpl<DetailsNewContract.DetailsView> implements DetailsNewContract.DetailsPresenter, DetailsNewContract.DetailsDataBridge {
    /**
     * Built in the constructor with this presenter as the bridge, so model results return through
     * the callback methods below.
     */
    private NewDetailsModelImpl model;

    private String primarykey;
    private String moduleType;
    /**
     * Form content read from the view in up_2 or checkUserReturn; upPicture writes the picture URL
     * into its first object before cudContent receives it.
     */
    private JSONArray jsonArray;

    private String userId;
    private boolean isCheckUser;
    private String isCUD;
    /**
     * Set by getMatchContent and cleared by getModelContent; it decides where the next
     * getModelDataSuccess reply goes.
     */
    private boolean isMatching;


    public DetailsPresenterImpl(DetailsNewContract.DetailsView view, Context context) {
        super(view,context);
        model = new NewDetailsModelImpl(context,this);
    }

    /**
     * activity 传递的数据
     * @param primarykey
     * @param moduleType
     */
    public void setConstant(String primarykey,String moduleType){
        this.primarykey = primarykey;
        this.moduleType = moduleType;

        model.setModuleType(moduleType);
        model.setPrimarykey(primarykey);
        // Marks the model as working on an existing record; NewPresenterImpl passes true here
        // instead.
        model.setNew(false);

    }

    /**
     * model 返回的错误
     * @param tips
     */
    @Override
    public void error(String tips) {
        view.toast(tips);
    }

    /**
     * model 返回的请求Json数据
     * @param json
     */
    @Override
    public void getModelDataSuccess(String json) {
        if (isMatching) {
            view.matching(json);
        } else {
            view.upDataUI(json);
        }
    }

    /**
     * model 返回的用户查重结果
     */
    @Override
    public void checkUserReturn() {
        // Reads the form again and goes straight to upLoadFile; unlike the branch of up_2 without
        // a duplicate check, this path does not call upPicture.
        jsonArray = view.getNewDetailsContent();
        upLoadFile();
    }

    /**
     * model 返回的百度返回的经纬度结果
     * @param lat
     * @param lng
     */
    @Override
    public void BaiDuReturn(String lat, String lng) {
        // Coordinates are handed to the view before up_2 reads the form content.
        view.setLatLong(lat,lng);
        up_2();
    }

    /**
     * model 返回的地址交互通信成功结果
     */
    @Override
    public void upAddressSuccess() {
        if (BaseApplication.isEdit) {
            // Cleared before finishing, so a later success callback does not close the screen
            // again while the flag stays false.
            BaseApplication.isEdit = false;
            view.finishMyActivity();
        }
    }

    /**
     * model 返回的通信成功结果
     * @param primarykey
     */
    @Override
    public void cudSuccess(String primarykey) {
        // Always called first, whichever address branch follows.
        view.cudSuccessIntent(primarykey);
        // The add list is checked before the delete list, so if both are non-null only "add" is
        // sent. When isEdit is false, nothing happens after cudSuccessIntent.
        if (view.getAddressList() != null && BaseApplication.isEdit) {
            model.upAddress(view.isUpAddress(), primarykey, "add");
        } else if (view.getDeleteAddressList() != null && BaseApplication.isEdit) {
            model.upAddress(view.isUpAddress(), primarykey, "delete");
        } else if (BaseApplication.isEdit) {
            BaseApplication.isEdit = false;
            view.finishMyActivity();
        }
    }

    /**
     * activity 调用完毕以后开始获取通信数据
     */
    @Override
    public void getModelContent() {
        isMatching = false;
        // Uses the key and type stored by setConstant, so setConstant must be called first.
        model.getModelData(primarykey,moduleType);
    }

    /**
     * 检查填写的值是否为空
     * @return
     */
    @Override
    public boolean checkContent() {
        if (view.getNewDetailsContent() != null) {
            return true;
        }else {
            // A null form counts as invalid, and the progress dialog is closed here so the caller
            // does not have to close it.
            MyProgressDialog.cancel();
            return false;
        }
    }

    /**
     * 进行匹配的开始
     * @param primarykey
     * @param moduleType
     */
    @Override
    public void getMatchContent(String primarykey, String moduleType) {
        isMatching = true;
        // Replaces the key the model got from setConstant; this presenter's own primarykey field
        // is unchanged, so getModelContent still loads the original record.
        model.setPrimarykey(primarykey);
        model.getModelData(primarykey, moduleType);
    }


    /**
     * 提交所填写的信息的开始（分查重和不查重(调用model)）
     * @param isCheckUser
     * @param userId
     * @param ISNEW
     * @param isCUD
     */
    @Override
    public void UpData(boolean isCheckUser, String userId, String ISNEW, String isCUD) {
        // Stored because the flow continues in BaiDuReturn and checkUserReturn, which receive no
        // such arguments.
        this.isCheckUser = isCheckUser;
        this.userId = userId;
        this.isCUD = isCUD;

        // An address that is empty or only whitespace skips geocoding; otherwise the chain resumes
        // in BaiDuReturn. getAddress must not return null here.
        if (view.getAddress().trim().length() != 0) {
            model.checkAddressLatLong(view.getAddress());
        } else {
            up_2();
        }
    }

    /**
     * 获取填写内容，需要查重时先查重，否则上传图片
     */
    private void up_2(){
        jsonArray = view.getNewDetailsContent();
        // If the form content is null, the chain stops here without a model call or a toast.
        if (jsonArray != null) {
            if (isCheckUser) {
                model.checkUser(userId);
            } else {
                upPicture();
            }
        }
    }

    /**
     * 上传file
     */
    private void upLoadFile() {
        // Only a success listener is given, so on this branch cudContent is reached only through
        // onUpFilseSucceed.
        if (view.uploadFile()) {
            UploadFileTool.getInstance(BaseApplication.context).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {
                @Override
                public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upLoadFileMoudles) {
                    model.cudContent(isCUD, upLoadFileMoudles, jsonArray, view.getNewDetailsUpParameter());
                }
            });
        } else {
            model.cudContent(isCUD, null, jsonArray, view.getNewDetailsUpParameter());
        }
    }

    /**
     * 上传图片
     */
    private void upPicture() {
        if (view.upPicture()) {
            UploadFileTool.getInstance(BaseApplication.context).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {
                @Override
                public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upLoadFileMoudles) {
                    try {
                        // The URL of the first uploaded item goes under "picture" in the first
                        // form object; on JSONException the trace is printed and the upload
                        // continues without it.
                        jsonArray.getJSONObject(0).put("picture", upLoadFileMoudles.get(0).getFileUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    upLoadFile();
                }
            });
        } else {
            upLoadFile();
        }
    }

    /**
     * 请求分享、点赞、关注、收藏  调用Model
     */
    @Override
    public void requestLike() {
        model.like(view.isLike());
    }
    /**
     * 下拉刷新的 time（时间轴）  history（修改历史）  effect（活动成效）  approve（审批流程） 请求开始
     * @param postion
     */
    @Override
    public void requestSlideDown(int postion) {
        // For example, postion 2 calls getActivityEffect; values outside 1 to 4 do nothing.
        switch (postion){
            case 1:
                model.getTimeAxis();
                break;
            case 2:
                model.getActivityEffect();
                break;
            case 3:
                model.getApprove();
                break;
            case 4:
                model.getChangeHistory();
                break;
        }
    }
    /**  其他工具所需要的接口通信 */
    @Override
    public void requestRelative() {
        model.getRelative();
    }
   /** 赞请求*/
    @Override
    public void requestPraise() {
        model.praise();
    }

    /**
     * 下拉刷新的 time（时间轴）  history（修改历史）  effect（活动成效）  approve（审批流程）请求成功的结果
     * @param json
     * @param postion
     */
    @Override
    public void detailsSlideDownSuccess(String json, int postion) {
        // The view takes the position first and the JSON second, the reverse of this method's
        // order.
        view.refreshSlideDown(postion,json);
    }


    @Override
    public void likeSuccess() {
        view.refreshLikeUI();
    }

    @Override
    public void relativeSuccess(DetailParseBean bean) {
        view.upDataRelativeUI(bean);
    }

    /**
     * The response string is not used; only the praise UI is refreshed.
     */
    @Override
    public void praiseSuccess(String string) {
        view.changePraiseUI();
    }
}
