/*
 * Builds and submits a form for adding a new requirement to a record, on top of the shared
 * Activity_ManualNew form screen. onCreate reads the launch extras, then builds the view and lays
 * out fields from the embedded modelJson template, whose required fields are a multiline
 * description and a status dropdown. When the user saves, preUpData checks both fields and uploads
 * any attached files first. upData then posts a sys_requirementcud add request, and its reply goes
 * to the inherited getlistresult_update handler.
 */
package com.belneza.Requirement.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_ManualNew;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：新需求的创建
 * 类名：Activity_RequirementNew
 */
public class Activity_RequirementNew extends Activity_ManualNew {

    /**
     * Name of the record the requirement belongs to; it comes from the launch extras and is sent
     * back in the request.
     */
    private String dataName;

    /**
     * Form template in the server's reply format. It defines the name field (multiline, up to 200
     * characters), the status dropdown with three choices, and hidden creator and modifier fields.
     * Its pojoProperty values name and status are the keys that preUpData and upData read.
     */
    String modelJson = "{\"code\":200,\"message\":\"成功!\",\"data\":{\"permissions\":[{\"abbr\":\"create\",\"name\":\"新增\"},{\"abbr\":\"view\",\"name\":\"查看\"},{\"abbr\":\"update\",\"name\":\"修改\"},{\"abbr\":\"delete\",\"name\":\"删除\"},{\"abbr\":\"changeOwner\",\"name\":\"更改所有者\"}],\"formrelmodules\":{\"relevance\":[],\"add\":[]},\"formInfoComAndPraise\":{\"praises\":[],\"commentsNum\":0,\"isAttention\":\"no\"},\"formInfo\":{},\"formtemplateVer\":\"\",\"formtemplate\":{\"dicRels\":{},\"forms\":[{\"boardTitleOnly\":\"新需求信息\",\"show\":true,\"fieldSet\":[{\"fieldTitle\":{\"pojoProperty\":\"name\",\"tableProperty\":\"NAME\",\"pojoPropertyName\":\"需求描述\",\"pojoPropertyType\":\"1\",\"ishidden\":false,\"show\":true},\"property\":[{\"fieldType\":\"Multiline\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":true,\"ishidden\":false,\"maxlength\":\"200\",\"globalOnly\":false,\"defaultVal\":\"请输入需求描述\"}]},{\"fieldTitle\":{\"pojoProperty\":\"status\",\"tableProperty\":\"STATUS\",\"pojoPropertyName\":\"处理状态\",\"pojoPropertyType\":\"1\",\"ishidden\":false,\"show\":true},\"property\":[{\"fieldType\":\"dropDown\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":true,\"ishidden\":false,\"maxlength\":\"50\",\"globalOnly\":false,\"defaultVal\":\"请输入处理状态\",\"optionParas\":[{\"name\":\"待处理\",\"identity\":\"待处理\"},{\"name\":\"处理中\",\"identity\":\"处理中\"},{\"name\":\"处理完毕\",\"identity\":\"处理完毕\"}]}]},{\"fieldTitle\":{\"pojoProperty\":\"creatorName\",\"tableProperty\":\"CREATOR_NAME\",\"pojoPropertyName\":\"创建者\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"text\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"50\",\"globalOnly\":false,\"defaultVal\":\"请输入创建者\"}]},{\"fieldTitle\":{\"pojoProperty\":\"createdTime\",\"tableProperty\":\"CREATED_TIME\",\"pojoPropertyName\":\"创建时间\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"datetime\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"20\",\"globalOnly\":false,\"defaultVal\":\"请输入创建时间\"}]},{\"fieldTitle\":{\"pojoProperty\":\"modifierName\",\"tableProperty\":\"MODIFIER_NAME\",\"pojoPropertyName\":\"修改者\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"text\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"50\",\"globalOnly\":false,\"defaultVal\":\"请输入修改者\"}]},{\"fieldTitle\":{\"pojoProperty\":\"modifiedTime\",\"tableProperty\":\"MODIFIED_TIME\",\"pojoPropertyName\":\"修改时间\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"datetime\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"20\",\"globalOnly\":false,\"defaultVal\":\"请输入修改时间\"}]}]}]}}}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉系统标题

        setContentView(R.layout.pulic_pool_manual_new_no_head_img);
        // initInfo must run first, because it sets myContext and formtemplateVerName, which
        // initLayout passes to DetailParse.
        initInfo();
        L.s(getClass().getCanonicalName());
        initView();
        initLayout();
    }

    /**
     * 获取Layout
     */
    private void initLayout() {
        // The layout is built from the embedded template, not from one fetched from the server.
        parseBean = new DetailParse().parse(modelJson, formtemplateVerName, myContext);
        GeneratingLayout(parseBean);
    }

    /**
     * 初始化一些参数
     */
    public void initInfo() {
        myContext = this;
        // Names under which the shared form screen keeps its cache and template version; the
        // stored version defaults to none when nothing is saved.
        cacheName = "requirement_cache";
        formtemplateVerName = "requirement_version";
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        // Assumes the launcher passed extras; primarykey and moduleId later go into the request as
        // dataId and moduleId.
        bundle = getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        moduleId = bundle.getString("moduleId");
        dataName = bundle.getString("dataName");
        from = getResources().getString(R.string.app_requirement);
    }

    @Override
    public void preUpData() {
        // The checks run in order and stop at the first empty field, closing the progress dialog
        // so the screen can be used again.
        if (allDetailsModelItempMap.get("name").getContent().length() == 0) {
            ToastUtil.showToast(myContext, "需求描述 为必填项!");
            MyProgressDialog.cancel();
            return;
        } else if (allDetailsModelItempMap.get("status").getContent()
                .length() == 0) {
            ToastUtil.showToast(myContext, "处理状态 为必选项!");
            MyProgressDialog.cancel();
            return;
        }
        // The shared application flag is cleared before any upload or request starts.
        BaseApplication.isNewOrchanged = false;
        // Without attachments the request goes out at once; otherwise it waits until the upload
        // tool reports success.
        if (upLoadFileMoudles.size() == 0) {
            upData(null);
        } else {
            UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, "");
            UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {

                @Override
                public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upLoadMoudels) {
                    // The returned list replaces the local one, so upData sends the file details
                    // from the upload result.
                    upLoadFileMoudles = upLoadMoudels;
                    upData(null);

                }
            });
        }

    }

    @Override
    public void upData(JSONArray fileArray) {

        try {
            SharedPreferences mySharedPreferences = getSharedPreferences(
                    "baihui_tempdata", Context.MODE_PRIVATE);
            String userId = mySharedPreferences.getString("userid", "");
            String userName = mySharedPreferences.getString("name", "");
            // Without a stored user id nothing is sent; only a toast is shown.
            if (!userId.equals("")) {
                JSONObject data = new JSONObject();
                data.put("requestcommand", "sys_requirementcud");
                data.put("requesttime",
                        (new BaihuiTimeChange()).GetTimeBySP(myContext));
                data.put("userId", userId);
                data.put("moduleType", oldModule);
                data.put("moduleId", moduleId);
                data.put("isCUD", "add");
                data.put("dataId", primarykey);
                data.put("dataName", dataName);
                data.put("name", allDetailsModelItempMap.get("name").getContent());
                data.put("status", allDetailsModelItempMap.get("status").getContent());
                if (upLoadFileMoudles.size() != 0) {
                    fileArray = new JSONArray();
                    for (int i = 0; i < upLoadFileMoudles.size(); i++) {
                        // Each attachment becomes one object holding its url, size, stored name
                        // and original name.
                        JSONObject oj = new JSONObject();
                        UpLoadFileMoudle upLoadMoudle = upLoadFileMoudles
                                .get(i);
                        oj.put("url", upLoadMoudle.getFileUrl());
                        oj.put("fileSize", upLoadMoudle.getFileSize());
                        oj.put("fileName", upLoadMoudle.getFileName());
                        oj.put("oldFileName", upLoadMoudle.getOldFileName());
                        fileArray.put(oj);
                    }
                    data.put("files", fileArray);
                }

                // The request is posted only when the inherited isOk flag is true; otherwise
                // nothing is sent and no message is shown.
                if (isOk) {
                    XUtilsPost send = new XUtilsPost(getResources().getString(
                            R.string.apiurllink), data, myContext,
                            getlistresult_update, "正在上传,请稍后..");
                }
            } else {
                ToastUtil.showToast(myContext, "未能上传成功信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" +
                    e.toString());
        }
    }

}
