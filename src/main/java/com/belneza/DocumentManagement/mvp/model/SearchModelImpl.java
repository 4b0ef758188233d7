/*
 * Sends document search and single-folder listing requests as JSON over XUtilsPost, and
 * republishes each successful reply on the shared RxAndroidTools subject as a type-711 MsgBean.
 * The model subscribes to that subject itself, and onNext decides what to request: types 707 and
 * 708 start over or move to the next page, 710 sets a new search key, and 617, 618 and 619 bring a
 * ListDataBean folder. Both request kinds reply to one handler, which calls sendResult. pageNo,
 * searchKey, isCleanData and bean hold the state between messages, so each request reuses what
 * earlier messages set.
 */
package com.belneza.DocumentManagement.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.mvp.contract.SearchContract;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchModelImpl implements SearchContract.SearchModel, RxAndroidTools.OnObserverToolListener {

    private final SearchContract.SearchBridge searchBridge;
    private final RxAndroidTools subjectTools;
    private final Context context;
    private final MsgBean msgBean;
    private final SharedPreferences mySharedPreferences;
    private final Resources resources;
    private String searchKey;
    /**
     * Page sent with the next request: 707, 617, 618 and 619 reset it to 1, 708 adds one, and 710
     * leaves it unchanged.
     */
    private int pageNo = 1;
    private String folderId;
    private int folderLevel;
    /**
     * Copied into each published reply as msg3; 707, 710 and the folder types set it to true, and
     * only 708 sets it to false.
     */
    private boolean isCleanData;
    /**
     * Folder taken from the last 617, 618 or 619 message; null makes those messages fall back to a
     * plain search.
     */
    private ListDataBean bean;


    public SearchModelImpl(Context context, SearchContract.SearchBridge searchBridge, RxAndroidTools subjectTools) {
        this.searchBridge = searchBridge;
        this.subjectTools = subjectTools;
        this.context = context;
        msgBean = new MsgBean();
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        resources = context.getResources();
        // From here on every message on the subject reaches onNext, including this model's own
        // type-711 replies, which match no branch there and start no request.
        this.subjectTools.addObserver(this);
    }

    /*返回网络请求的结果*/
    Handler getLastSearchDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            // sendResult reads msg.obj as the response text from whichever request this model
            // started last.
            sendResult(msg, msgBean);
        }
    });

    private void sendResult(Message msg, MsgBean msgBean) {
        // The dialog is closed before parsing, so it also goes away on empty or unparsable
        // replies.
        MyProgressDialog.cancel();
        // An empty body is ignored and reaches neither the subject nor the bridge.
        if (!msg.obj.toString().equals("")) {
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                // Only code 200 is published; a reply with another code and a message goes to the
                // bridge, and one with neither is dropped.
                if (json.has("code") && json.getInt("code") == 200) {
                    // msgBean is a single instance used for every reply, so each publish
                    // overwrites the type, flag and text of the one before.
                    msgBean.setType(711);
                    msgBean.setMsg3(isCleanData);
                    msgBean.setMsg(msg.obj.toString());
                    subjectTools.setMsg(msgBean);
                } else if (json.has("message")) {
                    searchBridge.error(json.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getSearchData() {
        MyProgressDialog.getInstance().creatDialog(context, "保存中...", false, false);
        JSONObject object;
        try {
            object = publicParams();
            object.put("requestcommand", "documents_listsearch");
            object.put("pageNo", pageNo);
            object.put("pageSize", 500);
            // searchKey stays null until a 710 message arrives, and org.json removes a key whose
            // value is null, so such a request has no searchKey field.
            object.put("searchKey", searchKey);
            // The reply is delivered to getLastSearchDataResult, the same handler the folder
            // request uses.
            new XUtilsPost(resources.getString(R.string.apiurllink), object, context, getLastSearchDataResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    @Override
    public void getSingleFolderData() {
        MyProgressDialog.getInstance().creatDialog(context, "保存中...", false, false);
        JSONObject object = null;
        try {
            object = publicParams();
            object.put("requestcommand", "documents_list");
            object.put("orderType", "asc");
            object.put("pageNo", pageNo);
            object.put("pageSize", 500);
            object.put("opName", "single");
            // bean must be non-null here; onNext calls this method only after checking it.
            folderId = bean.getId();
            folderLevel = bean.getLevel();
            object.put("id", folderId);
            object.put("level", folderLevel);
            object.put("orderField", "createdTime");
            new XUtilsPost(resources.getString(R.string.apiurllink), object, context, getLastSearchDataResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Each request starts from these two fields: requesttime from BaihuiTimeChange.GetTimeBySP and
     * the userid stored in the baihui_tempdata preferences.
     */
    private JSONObject publicParams() throws JSONException {
        JSONObject object = new JSONObject();
        String userId = mySharedPreferences.getString("userid", "");
        object.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
        object.put("userId", userId);
        return object;
    }

    @Override
    public void onNext(Object object) {
        MsgBean msg = (MsgBean) object;
        if (msg.getType() == 707) {
            pageNo = 1;
            isCleanData = true;
            getSearchData();
        } else if (msg.getType() == 708) {
            // Example: a 707 sets pageNo to 1; a later 708 makes it 2 and the reply is published
            // with msg3 false.
            pageNo++;
            isCleanData = false;
            getSearchData();
        } else if (msg.getType() == 710) {
            // The new key starts a fresh list, but pageNo keeps whatever value earlier messages
            // left.
            isCleanData = true;
            searchKey = (String) msg.getMsg();
            getSearchData();
        } else if (msg.getType() == 617 || msg.getType() == 619 || msg.getType() == 618) {
            bean = (ListDataBean) msg.getMsg();
            isCleanData = true;
            pageNo = 1;
            if (bean != null) {
                getSingleFolderData();
            } else {
                getSearchData();
            }
        }
    }
}
