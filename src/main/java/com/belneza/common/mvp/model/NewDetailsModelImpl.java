/*
 * Builds JSON request bodies for a record-details screen, posts each one through XUtilsPost to the
 * API address held in string resources, and hands every response to its own Handler, which
 * forwards the outcome to a presenter bridge. Each request method reads the signed-in user id from
 * the "baihui_tempdata" preferences and shows a toast instead of sending when it is empty. The
 * primary key and module type are set through setters and read by later requests, so they must be
 * set first. Some handlers route by isNew between the two bridge types, while the slide-down,
 * like, relative and praise handlers report only to detailsDataBridge.
 */
package com.belneza.common.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.Contract.DetailsNewContract;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.SPManager;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDetailsModelImpl implements DetailsNewContract.NewDetailsModel {

    private String primarykey;
    private String moduleType;
    private boolean isNew;

    Context context;
    Resources resources;

    public SharedPreferences mySharedPreferences;

    private DetailsNewContract.DetailsDataBridge detailsDataBridge;

    /**
     * Receives the record-detail response. It closes the progress dialog first, ignores an empty
     * body, and passes the raw JSON text on without parsing it; msg.obj must be non-null because
     * toString is called on it.
     */
    Handler getModelDataResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {
                if (isNew) {
                    newDetailsData.getModelDataSuccess(msg.obj.toString());
                } else {
                    detailsDataBridge.getModelDataSuccess(msg.obj.toString());
                }
            }
        }
    });

    /**
     * Receives the create/update/delete response. Success is judged by comparing the "code" field
     * as the string "200", read through JsonParseUtil. Any other code shows an error snackbar, and
     * a body that is not JSON is only logged, so in both cases no bridge callback fires.
     */
    Handler resultUpdate = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject details_json = new JSONObject(msg.obj.toString());
                    if (JsonParseUtil.getInstance(context).getString("code", details_json).equals("200")) {
                        if (isNew) {
                            newDetailsData.cudSuccess(msg.obj.toString());
                        } else {
                            detailsDataBridge.cudSuccess(msg.obj.toString());
                        }
                    } else {
                        MyProgressDialog.cancel();
                        SnackbarTools.showErrorMsg("请求失败,请稍后再试!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Receives the account check started by checkUser. Unlike the handlers above, it closes the
     * progress dialog only on a non-200 code, where it shows a disabled-account toast. On success
     * it just calls checkUserReturn on the bridge chosen by isNew.
     */
    Handler checkUserResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject details_json = new JSONObject(msg.obj.toString());
                    if (JsonParseUtil.getInstance(context).getString("code", details_json).equals("200")) {
                        if (isNew) {
                            newDetailsData.checkUserReturn();
                        } else {
                            detailsDataBridge.checkUserReturn();
                        }

                    } else {
                        MyProgressDialog.cancel();
                        ToastUtil.showToast(context, "抱歉，该账号已禁用。");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });


    /**
     * Receives the geocoding result as a String array and reads index 1 as longitude and index 2
     * as latitude, so the array needs at least three entries. Index 0 is not used here.
     */
    Handler getLocaltion_2 = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            String[] addressArr = (String[]) msg.obj;
            String longitude = addressArr[1];
            String latitude = addressArr[2];
            if (isNew) {
                newDetailsData.BaiDuReturn(longitude, latitude);
            } else {
                detailsDataBridge.BaiDuReturn(longitude, latitude);
            }

        }
    });

    /**
     * Receives the address save posted by upAddress. Here "code" is read with getInt and compared
     * as a number, so a code that is not numeric throws and is only logged. Non-200 codes are
     * dropped without any message, and this handler does not close the progress dialog.
     */
    Handler upAddressResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            try {
                JSONObject result = new JSONObject(msg.obj.toString());
                if (result.getInt("code") == 200) {
                    if (isNew) {
                        newDetailsData.upAddressSuccess();
                    } else {
                        detailsDataBridge.upAddressSuccess();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * The next four handlers pass the raw response to the same bridge method, each with its own
     * tag so the bridge can tell the sections apart: 1 for the time axis, 2 for activity effect, 3
     * for approvals and 4 for change history. None of them checks for an empty body.
     */
    Handler timeAxisResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            detailsDataBridge.detailsSlideDownSuccess(msg.obj.toString(), 1);
        }
    });

    Handler activityEffectResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            detailsDataBridge.detailsSlideDownSuccess(msg.obj.toString(), 2);
        }
    });

    Handler approvaResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            detailsDataBridge.detailsSlideDownSuccess(msg.obj.toString(), 3);
        }
    });

    Handler changeHistoryResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            detailsDataBridge.detailsSlideDownSuccess(msg.obj.toString(), 4);
        }
    });

    /**
     * A code of 200 calls likeSuccess, and any other code is dropped with no message. Only a body
     * that fails to parse as JSON reports a request-failed error through the bridge.
     */
    Handler likeResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject praiseJson = new JSONObject(msg.obj.toString());
                    int code = praiseJson.getInt("code");
                    if (code == 200) {

                        detailsDataBridge.likeSuccess();
                    }
                } catch (JSONException e) {
                    detailsDataBridge.error("请求失败");
                    e.printStackTrace();
                }
            }

        }
    });

    /**
     * Parses the related-data response with DetailParse, passing an empty string as the second
     * argument, and hands the resulting bean to the bridge. An empty body is skipped.
     */
    Handler getRelativeresult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            if (!msg.obj.toString().equals("")) {
                DetailParse detailParse = new DetailParse();
                DetailParseBean detailParseBean = detailParse.parse(msg.obj.toString(), "", context);
                detailsDataBridge.relativeSuccess(detailParseBean);
            }
        }
    });

    /**
     * Unlike likeResult, a non-200 code here sends a praise-failed error to the bridge, while a
     * body that fails to parse is only logged.
     */
    Handler praiseResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject praiseJson = new JSONObject(msg.obj.toString());
                    int code = praiseJson.getInt("code");
                    if (code == 200) {

                        detailsDataBridge.praiseSuccess(msg.obj.toString());
                    } else {
                        detailsDataBridge.error("点赞失败!请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    });

    /**
     * This is set only by the second constructor. The handlers that branch on isNew use it only
     * when setNew(true) has been called.
     */
    private DetailsNewContract.NewDetailsDataBridge newDetailsData;

    /**
     * Stored key of the current record. like, getTimeAxis, getActivityEffect, getChangeHistory,
     * getRelative and praise send it as "id", and getApprove sends it as "dataId".
     */
    public void setPrimarykey(String pk) {
        this.primarykey = pk;
    }

    /**
     * Module type read by cudContent, upAddress, checkAddressLatLong, like, getTimeAxis,
     * getRelative and praise. It picks the command and JSON key in cudContent and is sent as a
     * field elsewhere.
     */
    public void setModuleType(String mt) {
        this.moduleType = mt;
    }

    /**
     * Decides which bridge the branching handlers call. It defaults to false, so code built with
     * the NewDetailsDataBridge constructor must call setNew(true) before any of those responses
     * arrive.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Constructor for the older bridge. It caches the context, its resources and the shared
     * preferences that every request reads "userid" from.
     */
    public NewDetailsModelImpl(Context mContext, DetailsNewContract.DetailsDataBridge detailsbridge) {
        this.detailsDataBridge = detailsbridge;
        context = mContext;
        resources = mContext.getResources();
        mySharedPreferences = mContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);

    }

    /**
     * Constructor for the newer bridge. It does the same setup but fills newDetailsData and leaves
     * detailsDataBridge unset.
     */
    public NewDetailsModelImpl(Context ncontext, DetailsNewContract.NewDetailsDataBridge newDetailsDataBridge) {
        this.newDetailsData = newDetailsDataBridge;
        context = ncontext;
        resources = ncontext.getResources();
        mySharedPreferences = ncontext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);

    }

    /**
     * Loads one record. Unlike the other requests, it takes the module from the MODULE argument
     * rather than the moduleType field, and that value selects the command, the form template
     * version and the module id. It is also passed to XUtilsPost as an extra argument.
     */
    @Override
    public void getModelData(String id, String MODULE) {

        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");
            if (!userId.equals("")) {
                details_json.put("requestcommand", MethodName.GET_METHOD(MODULE));
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                // An empty id leaves the "id" key out of the request entirely. A null id would
                // throw here, since length() is called on it.
                if (id.length() != 0) {
                    details_json.put("id", id);
                }
                details_json.put("formtemplateVer", MethodName.GET_FORMTEMPLATE_VER(MODULE));
                details_json.put("userId", userId);
                details_json.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, MODULE));

                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, getModelDataResult, "加载数据...", MODULE);
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }


        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Geocodes an address in two stages. The first BaiduGeoCoder reports to baiduHandler, and that
     * result text is fed with the address and moduleType into a second BaiduGeoCoder. The second
     * coder reports to getLocaltion_2, which passes the longitude and latitude to the bridge.
     */
    @Override
    public void checkAddressLatLong(final String address) {
        Handler baiduHandler = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
            @Override
            public void OnHandlerNext(Message nmsg) {
                if (nmsg.obj.toString() == null) {
                    return;
                }
                new BaiduGeoCoder(context, nmsg.obj.toString(), address, moduleType, false, getLocaltion_2);
            }
        });

        new BaiduGeoCoder(context, baiduHandler);


    }

    /**
     * Checks the account named by the userid argument instead of the stored one, and posts it with
     * the fixed "user_veruser" command. Its messages use Toast directly rather than ToastUtil.
     */
    @Override
    public void checkUser(String userid) {

        JSONObject details_json = new JSONObject();

        try {

            if (!userid.equals("")) {
                details_json.put("requestcommand", "user_veruser");
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("userId", userid);

                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, checkUserResult, "加载数据...");
            } else {
                Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a create, update or delete, named by cudType, for the current module. It writes its
     * fields into the details_json object passed in by the caller, so that object is changed in
     * place. The module's record rows go under the key given by MethodName.GET_JSON_KEY for
     * moduleType.
     */
    @Override
    public void cudContent(String cudType, ArrayList<UpLoadFileMoudle> upLoadFileMoudleList, JSONArray jsonArray, JSONObject details_json) {

        try {
            String userId = mySharedPreferences.getString("userid", "");
            if (!userId.equals("")) {
                details_json.put("requestcommand", MethodName.GET_CUD(moduleType));
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("userId", userId);
                details_json.put("isCUD", cudType);
                details_json.put(MethodName.GET_JSON_KEY(moduleType), jsonArray);
                // The "files" array is added only for a non-empty list. For example, two uploaded
                // files give a "files" array of two objects, each with url, fileSize, fileName and
                // oldFileName.
                if (upLoadFileMoudleList != null && upLoadFileMoudleList.size() != 0) {
                    JSONArray filesArray = new JSONArray();
                    for (int a = 0; a < upLoadFileMoudleList.size(); a++) {
                        JSONObject file = new JSONObject();
                        UpLoadFileMoudle upLoadFileMoudle = upLoadFileMoudleList.get(a);
                        file.put("url", upLoadFileMoudle.getFileUrl());
                        file.put("fileSize", upLoadFileMoudle.getFileSize());
                        file.put("fileName", upLoadFileMoudle.getFileName());
                        file.put("oldFileName", upLoadFileMoudle.getOldFileName());
                        filesArray.put(file);
                    }
                    details_json.put("files", filesArray);
                }
                // For "add" only, the full request text is saved to the module's cache entry
                // through SPManager before posting, so it is stored even if the upload then fails.
                if (cudType.equals("add")) {
                    SPManager.putString(context, MethodName.GET_CACHE_NAME(moduleType), details_json.toString());
                }
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), details_json, context, resultUpdate, "正在上传,请稍后..");

            } else {
                ToastUtil.showToast(context, "未能上传成功客户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }


    }

    /**
     * Saves the addresses linked to a record, using the response of an earlier save of that
     * record. Nothing is sent unless that response's numeric code is 200, and its data.id becomes
     * "dataId" so the addresses attach to the saved record.
     */
    @Override
    public void upAddress(RelationAddressView rav, String response, String cudType) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 200) {

                JSONObject data_main = null;
                if (jsonObject.has("data")) {
                    data_main = jsonObject.getJSONObject("data");
                }
                String moduleId = JsonParseUtil.getInstance(context).getString("id", data_main);

                String userId = mySharedPreferences.getString("userid", "");
                if (!userId.equals("")) {
                    JSONObject details_json = new JSONObject();

                    JSONArray jsonArray_1 = new JSONArray();
                    // Builds one address object per entry in rav.getAddressList(). Each entry is
                    // cast to AddressBean, and each object also carries moduleType and the default
                    // flag.
                    for (int a = 0; a < rav.getAddressList().size(); a++) {
                        AddressBean addressBean = (AddressBean) rav.getAddressList().get(a);

                        JSONObject addressJo = new JSONObject();

                        addressJo.put("moduleType", moduleType);

                        addressJo.put("defaultStatus", addressBean.isDefault());


                        addressJo.put("province", addressBean.getProvince());


                        addressJo.put("city", addressBean.getCity());


                        addressJo.put("district", addressBean.getDistrict());


                        addressJo.put("provinceId", addressBean.getProvinceId());


                        addressJo.put("cityId", addressBean.getCityId());


                        addressJo.put("districtId", addressBean.getDistrictId());


                        addressJo.put("detail", addressBean.getAddress());

                        jsonArray_1.put(addressJo);
                    }
                    details_json.put("requestcommand", "sys_maddresscud");
                    details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                    details_json.put("userId", userId);
                    details_json.put("dataId", moduleId);
                    details_json.put("isCUD", cudType);
                    details_json.put("maddresslist", jsonArray_1);

                    new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, upAddressResult, "正在上传,请稍后..");
                } else {
                    ToastUtil.showToast(context, "未能上传成功客户信息");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a follow request with the fixed "sys_attention" command. The type argument is sent
     * unchanged as "identif", and the record is named by primarykey together with moduleType and
     * the module id derived from it.
     */
    @Override
    public void like(String type) {

        try {
            String userId = mySharedPreferences.getString("userid", "");

            if (!userId.equals("")) {
                JSONObject jsonObject = new JSONObject();


                jsonObject.put("requestcommand", "sys_attention");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                jsonObject.put("userId", userId);
                jsonObject.put("moduleType", moduleType);
                jsonObject.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType));
                jsonObject.put("identif", type);
                jsonObject.put("id", primarykey);
                new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, likeResult, "关注ing..,wait..");
            } else {
                ToastUtil.showToast(context, "未能关注成功!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Requests the record's timeline, with the id, user and module type. Its answer reaches the
     * bridge tagged 1.
     */
    @Override
    public void getTimeAxis() {
        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");

            if (!userId.equals("")) {
                details_json.put("requestcommand", "sys_getdatatimershaft");
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("id", primarykey);
                details_json.put("userId", userId);
                details_json.put("moduleType", moduleType);
                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, timeAxisResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Requests activity results for the record. Unlike the timeline request, it sends no module
     * type, only the id and user, and its answer is tagged 2.
     */
    @Override
    public void getActivityEffect() {

        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");

            if (!userId.equals("")) {
                details_json.put("requestcommand", "activity_results");
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("id", primarykey);
                details_json.put("userId", userId);

                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, activityEffectResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    /**
     * Requests the record's approvals. This request names the record with "dataId" instead of
     * "id", and its answer is tagged 3.
     */
    @Override
    public void getApprove() {
        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");

            if (!userId.equals("")) {
                details_json.put("requestcommand", "sys_getdataapprovals");
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("dataId", primarykey);
                details_json.put("userId", userId);
                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, approvaResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Requests the field change history for the record. Its answer is tagged 4.
     */
    @Override
    public void getChangeHistory() {
        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");

            if (!userId.equals("")) {
                details_json.put("requestcommand", "sys_fieldhistory");
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("id", primarykey);
                details_json.put("userId", userId);
                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, changeHistoryResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Requests data related to the record in other modules, sending both the module id and the
     * module type. The response goes to getRelativeresult, which parses it into a bean.
     */
    @Override
    public void getRelative() {
        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");

            if (!userId.equals("")) {
                details_json.put("requestcommand", "sys_modulesreldata");
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("id", primarykey);
                details_json.put("userId", userId);
                details_json.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType));
                details_json.put("moduleType", moduleType);
                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, getRelativeresult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Sends a praise for the record, including the stored display name. Only the user id is
     * checked, so an empty name from the "name" preference is still sent.
     */
    @Override
    public void praise() {
        JSONObject details_json = new JSONObject();

        try {
            String userId = mySharedPreferences.getString("userid", "");
            String userName = mySharedPreferences.getString("name", "");

            if (!userId.equals("")) {
                details_json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                details_json.put("userId", userId);
                details_json.put("userName", userName);
                details_json.put("moduleType", moduleType);
                details_json.put("id", primarykey);
                details_json.put("requestcommand", "sys_praise");


                new XUtilsPost(resources.getString(R.string.apiurllink), details_json, context, praiseResult, "点赞中...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }
}
