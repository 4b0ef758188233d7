/*
 * Runs the create-record screen with the same model and submission chain as DetailsPresenterImpl,
 * with some differences. setConstant marks the model as new, and getModelContent loads with an
 * empty key. Every submission sends "add". up_2 also needs non-null upload parameters before it
 * goes on. After the duplicate check the chain still passes through upPicture. Once saved, the
 * screen shows a toast and closes without checking BaseApplication.isEdit.
 */
package com.belneza.common.mvp.presenter;

import android.content.Context;

import com.belneza.application.BaseApplication;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.Contract.DetailsNewContract;
import com.belneza.common.mvp.model.NewDetailsModelImpl;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.UploadFileTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Describe: 新建的 Present 层
 *
 */
public class NewPresenterImpl extends BasePresenterImpl<DetailsNewContract.NewDetailsView> implements DetailsNewContract.NewDetailsPresenter,DetailsNewContract.NewDetailsDataBridge {
    private NewDetailsModelImpl model;

    private String primarykey;
    private String moduleType;
    private JSONArray jsonArray;

    private String userId;
    private boolean isCheckUser;
    /**
     * Set by getMatchContent and cleared by getModelContent, and read in getModelDataSuccess to
     * route the reply.
     */
    private boolean isMatching;

    public NewPresenterImpl(DetailsNewContract.NewDetailsView view, Context context) {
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
        // Tells the model it is creating a record rather than editing one.
        model.setNew(true);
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
        jsonArray = view.getNewDetailsContent();
        // Goes on to upPicture, so the picture upload also happens after a duplicate check.
        upPicture();
    }


    /**
     * model 返回的百度返回的经纬度结果
     * @param lat
     * @param lng
     */
    @Override
    public void BaiDuReturn(String lat, String lng) {
        view.setLatLong(lat,lng);
        up_2();
    }


    /**
     * model 返回的地址交互通信成功结果
     */
    @Override
    public void upAddressSuccess() {
        // After the address is saved, the screen always closes, with no isEdit check.
        view.toast("保存成功");
        view.finishMyActivity();
    }


    /**
     * model 返回的通信成功结果
     * @param primarykey
     */
    @Override
    public void cudSuccess(String primarykey) {
        view.cudSuccessIntent(primarykey);
        // A non-null address payload is sent with the new key, and closing then happens in
        // upAddressSuccess; otherwise the screen closes here.
        if (view.isUpAddress() != null) {
            model.upAddress(view.isUpAddress(), primarykey, "add");
        } else {
            view.toast("保存成功");
            view.finishMyActivity();
        }
    }

    /**
     * activity 调用完毕以后开始获取通信数据
     */
    @Override
    public void getModelContent() {
        isMatching = false;
        // An empty key is passed because the record does not exist yet; the stored primarykey is
        // not used for this load.
        model.getModelData("", moduleType);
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
        // Only the model key changes; getModelContent still passes an empty key.
        model.setPrimarykey(primarykey);
        model.getModelData(primarykey,moduleType);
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

        // ISNEW and isCUD are not stored, because upLoadFile always sends "add".
        this.isCheckUser = isCheckUser;
        this.userId = userId;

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
        // Both the upload parameters and the form content must be non-null; otherwise nothing is
        // submitted and no message is shown.
        if (view.getNewDetailsUpParameter() != null && jsonArray != null) {
            if (isCheckUser){
                model.checkUser(userId);
            }else{
                upPicture();
            }
        }
    }

    /**
     * 上传file
     */
    private void upLoadFile(){
        if (view.uploadFile()) {
            UploadFileTool.getInstance(BaseApplication.context).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {
                @Override
                public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upLoadFileMoudles) {
                    // The operation is fixed to "add", whatever isCUD UpData received.
                    model.cudContent("add",upLoadFileMoudles,jsonArray,view.getNewDetailsUpParameter());
                }
            });
        } else {
            model.cudContent("add",null,jsonArray,view.getNewDetailsUpParameter());
        }
    }

    /**
     * 上传图片
     */
    private void upPicture(){
        if (view.upPicture()){
            UploadFileTool.getInstance(BaseApplication.context).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {
                @Override
                public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upLoadFileMoudles) {
                    try {
                        // Same as the edit flow: the first upload URL goes into "picture" on the
                        // first form object, and a JSONException is only printed.
                        jsonArray.getJSONObject(0).put("picture",upLoadFileMoudles.get(0).getFileUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    upLoadFile();
                }
            });
        }else {
            upLoadFile();
        }

    }

}
