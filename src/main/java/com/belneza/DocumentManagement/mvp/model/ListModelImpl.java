/*
 * Model of the document list screen. It builds JSON request bodies from publicParams plus a
 * requestcommand and hands each one to XUtilsPost together with one of its Handler fields. Those
 * handlers parse the reply, then either publish a MsgBean through the shared RxAndroidTools
 * subject or report an error through the ListBridge. Commands arrive in onNext, because the
 * constructor registers this object as an observer of that same subject. Paging, sort order, file
 * type, open folder, page sign and the latest selection live in fields that onNext sets before it
 * calls getListData, getSearchData, rename, CMDCFiles or getFilesDownloadUrl, and those methods
 * read whatever the last message left there.
 */
package com.belneza.DocumentManagement.mvp.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.activity.DocumentDetailsActivity;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.mvp.contract.ListContract;
import com.belneza.DocumentManagement.view.DocumentListItemView;
import com.belneza.application.BaseApplication;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.DownloadFileTool;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListModelImpl implements ListContract.ListModel, RxAndroidTools.OnObserverToolListener {
    /**
     * 字段类型（排序）
     */
    private int orderField = 1;
    /**
     * Receives the error text shown to the user by showFailMsg and sendResult.
     */
    private final ListContract.ListBridge listBridge;
    /**
     * 1-based page to request next. Every reload resets it to 1; only a type-708 message raises it
     * by one.
     */
    private int pageNo = 1;
    private String keyword = "";
    private String folderId;
    private final Resources resources;
    /**
     * Sent as msg3 of the published 706 message. It is true for every fresh load and false only
     * for next-page loads, so the receiver can tell whether to clear its list first.
     */
    private boolean isCleanData = true;
    /**
     * Sent as fileType in list requests and as msg4 of the result. getData treats 0 and 5 as "all"
     * and any other value as "select"; while onlyFolder is set, getListData overwrites it with 5.
     */
    private int fileType;
    /**
     * A single MsgBean is reused for every message this class publishes, so each publish
     * overwrites the fields of the previous one.
     */
    private MsgBean msgBean;
    private final Context context;
    /**
     * Private preferences store named baihui_tempdata. publicParams reads userid from it.
     */
    private final SharedPreferences mySharedPreferences;
    private int page;
    /**
     * Selects the list kind. 501 to 504 choose a list handler in getListData, and 507 with no open
     * folder routes reloads to the search path. The start value is 501.
     */
    private int pageSign = 501;
    private int folderLevel;
    /**
     * Single item of a type-622 action. buttonType 8 sends it alone, and on failure its id is
     * republished as a type-716 message.
     */
    private ListDataBean starBean;
    /**
     * Selection from the last type-614 message. rename, showContent, the upload and the target
     * folder of buttonType 9 and 10 read only its first element, so it must not be empty for those
     * paths.
     */
    private ArrayList<ListDataBean> seletedList;
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    private ListDataBean folderBean;
    private ArrayList<ListDataBean> downLoadFiledatas;
    /**
     * Items from a type-719 message. They are the files sent for buttonType 9 and 10, with the
     * first element of seletedList as the target folder.
     */
    private ArrayList<ListDataBean> CMDCList;
    /**
     * Action code from a 614 or 622 message. CMDCFiles and getCMDCResult both branch on it, so it
     * must still hold the same value when the reply arrives.
     */
    private int buttonType;
    private String renameString;
    private String searchKey;
    private final RxAndroidTools netDataSubject;
    /**
     * Set through setOnlyFolder; when true, getListData always sends fileType 5.
     */
    private boolean onlyFolder;

    /**
     * Registering with netDataSubject makes messages set on that subject reach onNext. The
     * handlers publish their own results on the same subject.
     */
    public ListModelImpl(Context context, ListContract.ListBridge listBridge, RxAndroidTools netDataSubject) {
        this.listBridge = listBridge;
        this.netDataSubject = netDataSubject;
        this.context = context;
        msgBean = new MsgBean();
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        resources = context.getResources();
        netDataSubject.addObserver(this);
    }


    /**
     * 获取文件列表
     */
    Handler getLastListDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            // Echoing 501 as msg2 lets the receiver tell which list this reply belongs to. The
            // four handlers below repeat the same shape for 502, 503, 504 and 507.
            sendResult(msg, msgBean, 501);
        }
    });
    /**
     * 获取我的文件列表
     */
    Handler getMyFilesListDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            sendResult(msg, msgBean, 502);
        }
    });

    /**
     * 获取共享文件列表
     */
    Handler getShareListDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            sendResult(msg, msgBean, 503);
        }
    });

    /**
     * 获取回收站文件列表
     */
    Handler getDeleteListDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {

            sendResult(msg, msgBean, 504);
        }
    });

    /**
     * 获取搜索文件列表
     */
    Handler getLastSearchDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {

            // Both getListData with 507 and getSearchData reply here, so search results and 507
            // list results carry the same tag.
            sendResult(msg, msgBean, 507);
        }
    });


    /**
     * 重命名
     */
    Handler getRenameResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            // The progress dialog is closed before parsing, so it also closes when the body is
            // empty or parsing fails.
            MyProgressDialog.cancel();
            // An empty reply body is dropped without any message to the user.
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    jsonObject = jsonObject.getJSONObject("data");
                    String result = jsonObject.getString("result");
                    // On success the current view reloads from page 1 through getData. Otherwise
                    // showFailMsg explains the failure using the inner data object.
                    if (result.equals("success")) {
                        isCleanData = true;
                        pageNo = 1;
                        keyword = "";
                        getData();
                    } else {
                        showFailMsg(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    });

    /**
     * 剪切、复制、删除、收藏
     */
    Handler getCMDCResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    jsonObject = jsonObject.getJSONObject("data");
                    // The result string is read with JsonParseUtil, and every branch below
                    // compares it against "success".
                    String result = JsonParseUtil.getInstance(context).getString("result", jsonObject);

                    // buttonType 9 and 10 copy or move CMDCList into a chosen folder. On success
                    // they set BaseApplication.isNewOrchanged and call AppStackUtil's
                    // finishActivity instead of reloading.
                    if (buttonType == 9 || buttonType == 10) {
                        if (result.equals("success")) {
                            BaseApplication.isNewOrchanged = true;
                            ToastUtil.showToast(context, "操作成功");
                            AppStackUtil.getInstance().finishActivity();
                        } else {
                            showFailMsg(jsonObject);
                        }
                    } else {
                        if (result.equals("success")) {
                            ToastUtil.showToast(context, "操作成功");
                            // Starring (buttonType 8) does not reload. Other actions reload page
                            // 1: through the search when no folder is open and the page sign is
                            // 507, otherwise through getData.
                            if (buttonType != 8) {
                                isCleanData = true;
                                pageNo = 1;
                                if (folderBean == null && pageSign == 507) {

                                    if (pageSign == 507) {
                                        isCleanData = true;
                                        pageNo = 1;
                                        getSearchData();
                                    }
                                } else {
                                    keyword = "";
                                    getData();
                                }

                            }

                        } else {
                            // A failed star republishes the item id as a type-716 message before
                            // the failure text is shown.
                            if (buttonType == 8) {
                                msgBean.setType(716);
                                msgBean.setMsg(starBean.getId());
                                netDataSubject.setMsg(msgBean);
                            }
                            showFailMsg(jsonObject);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * 获取文件下载链接
     */
    Handler getDownloadUrlResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    jsonObject = jsonObject.getJSONObject("data");
                    String result = JsonParseUtil.getInstance(context).getString("result", jsonObject);
                    // The outer jsonObject variable is reused for each fileList entry in the loop,
                    // so showFailMsg is only reached on the branch where it still holds the data
                    // object.
                    if (jsonObject.has("result") && jsonObject.getString("result").equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("fileList");
                        ArrayList<ListDataBean> downLoadFiledatas2 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each fileList entry becomes a bean holding only id, oldName, fileUrl
                            // and fileSize, read through JsonParseUtil.
                            jsonObject = jsonArray.getJSONObject(i);
                            String id = JsonParseUtil.getInstance(context).getString("id", jsonObject);
                            String oldName = JsonParseUtil.getInstance(context).getString("oldName", jsonObject);
                            String fileUrl = JsonParseUtil.getInstance(context).getString("fileUrl", jsonObject);
                            String fileSize = JsonParseUtil.getInstance(context).getString("fileSize", jsonObject);
                            ListDataBean bean = new ListDataBean();
                            bean.setId(id);
                            bean.setOldName(oldName);
                            bean.setDownLoadFileUrl(fileUrl);
                            bean.setDownLoadFileSize(fileSize);
                            downLoadFiledatas2.add(bean);
                        }

                        // downLoadFiledatas is null when the request came from button 4 of a 614
                        // message, and holds a list after a 722 message. A one-item 722 list opens
                        // the details screen for the first selected item instead of downloading
                        // anything.
                        if (downLoadFiledatas != null && downLoadFiledatas.size() == 1) {
                            showContent();
                        } else {

                            // Multi-file or button-4 downloads show a loading dialog and pass the
                            // parsed beans to DownloadFileTool.
                            MyProgressDialog.getInstance()
                                    .creatDialog(context, "加载中...", false, false);
                            DownloadFileTool downloadFileTool = new DownloadFileTool();
                            downloadFileTool.downloadAttachments(downLoadFiledatas2);
                            downloadFileTool.setOnShowFileListener(new DownloadFileTool.OnShowFileListener() {
                                // Both callbacks of DownloadFileTool do the same work: reload page
                                // 1 of the current view, open the details screen for the first
                                // selected item and schedule the storage hint.
                                @Override
                                public void onShowFile(String filePath) {
                                    isCleanData = true;
                                    pageNo = 1;
                                    keyword = "";
                                    getData();
                                    showContent();
                                    showRemind();
                                }

                                @Override
                                public void onIntent(String filePath) {
                                    isCleanData = true;
                                    pageNo = 1;
                                    keyword = "";
                                    getData();
                                    showContent();
                                    showRemind();
                                }

                            });
                        }

                    } else {
                        showFailMsg(jsonObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    });

    /**
     * Shows the snackbar with the download location once MyTimer's doTimeEnd fires for the value
     * 500.
     */
    private void showRemind(){

        MyTimer myTimer=new MyTimer();
        myTimer.doTimeEnd(500, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                SnackbarTools.showLongSuccessMsg("下载至 : 手机存储 > baihuicrm > Attachments");
            }
        });

    }

    /**
     * Opens DocumentDetailsActivity for the first selected item. It passes the item id as
     * primarykey, the bh_document_file1 string as the module type and the bean itself as a
     * Parcelable.
     */
    private void showContent() {
        Intent intent = new Intent(context, DocumentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("primarykey", seletedList.get(0).getId());
        bundle.putString("get_moduletype", resources.getString(R.string.bh_document_file1));
        bundle.putParcelable("bean", seletedList.get(0));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * judgeResult codes 00 and -1 to -5 each map to a fixed message, and any other judgeResult
     * shows nothing. Without a judgeResult, the server's reason is shown, or a generic failure
     * text if there is no reason.
     */
    private void showFailMsg(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("judgeResult")) {
            String judgeResult = jsonObject.getString("judgeResult");
            if (judgeResult.equals("00")) {
                listBridge.error("文件名称过长,请小于20字符");
            }
            if (judgeResult.equals("-1")) {
                listBridge.error("已有同级目录名称");
            }
            if (judgeResult.equals("-2")) {
                listBridge.error("用户无操作权限");
            }
            if (judgeResult.equals("-3")) {
                listBridge.error("文件夹已不存在");
            }
            if (judgeResult.equals("-4")) {
                listBridge.error("被取消共享");
            }
            if (judgeResult.equals("-5")) {
                listBridge.error("文件名重复");
            }
        } else {
            if (jsonObject.has("reason")) {
                listBridge.error(jsonObject.getString("reason"));
            } else {
                listBridge.error("操作失败");
            }
        }
    }

    /**
     * Shared by the five list handlers. A reply with code 200 is forwarded whole as a type-706
     * message carrying MsgType, isCleanData and fileType as they stand when the reply lands. Any
     * other code shows the reply's message only if one is present.
     */
    private void sendResult(Message msg, MsgBean msgBean, int MsgType) {
        MyProgressDialog.cancel();
        if (!msg.obj.toString().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                    msgBean.setType(706);
                    msgBean.setMsg(msg.obj.toString());
                    msgBean.setMsg2(MsgType);
                    msgBean.setMsg3(isCleanData);
                    msgBean.setMsg4(fileType);
                    netDataSubject.setMsg(msgBean);
                } else {
                    if (jsonObject.has("message")) {
                        listBridge.error(jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Base of every request body: userId from preferences (empty string when absent) and the
     * request time from BaihuiTimeChange.
     */
    private JSONObject publicParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        String userId = mySharedPreferences.getString("userid", "");
        jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
        jsonObject.put("userId", userId);
        return jsonObject;
    }

    /**
     * Builds a documents_list request with the current paging, sort, folder and file type, then
     * picks the reply handler by MsgType.
     */
    @Override
    public void getListData(int MsgType, String opName) {
        try {
            JSONObject jsonObject = publicParams();
            jsonObject.put("requestcommand", "documents_list");

            // orderField 1 sends createdTime descending and 0 sends name ascending. Any other
            // value sends asc with no orderField.
            if (orderField == 1) {
                jsonObject.put("orderType", "desc");
            } else {
                jsonObject.put("orderType", "asc");
            }
            jsonObject.put("pageNo", pageNo);
            // List pages hold 10 items, while getSearchData asks for 500.
            jsonObject.put("pageSize", 10);
            jsonObject.put("opName", opName);
            // With a folder open, its id and level are sent and also kept in folderId and
            // folderLevel. At top level the request carries neither.
            if (folderBean != null) {
                folderId = folderBean.getId();
                folderLevel = folderBean.getLevel();
                jsonObject.put("id", folderId);
                jsonObject.put("level", folderLevel);
            }
            if (onlyFolder) {
                fileType = 5;
            }
            jsonObject.put("fileType", fileType);
            // type is the tag minus 500; for example 503 sends type 3 and 507 sends type 7.
            jsonObject.put("type", MsgType - 500);
            if (orderField == 0) {
                jsonObject.put("orderField", "name");
            } else if (orderField == 1) {
                jsonObject.put("orderField", "createdTime");
            }
            // A MsgType other than 501 to 504 or 507 leaves the handler null.
            Handler handler = null;
            if (MsgType == 501) {
                handler = getLastListDataResult;
            } else if (MsgType == 502) {
                handler = getMyFilesListDataResult;
            } else if (MsgType == 503) {
                handler = getShareListDataResult;
            } else if (MsgType == 504) {
                handler = getDeleteListDataResult;
            } else if (MsgType == 507) {
                handler = getLastSearchDataResult;
            }
            // The body goes to XUtilsPost with the apiurllink resource; the reply is parsed by the
            // handler chosen above.
            XUtilsPost xUtilsPost = new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, handler, "加载数据...");

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build failure is shown to the user as a toast with the exception text.
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    @Override
    public void setPageSign(int pageSign) {
        this.pageSign = pageSign;
    }

    /**
     * Dispatches on the message type. Each branch first updates the shared fields its request
     * reads and only then starts the request.
     */
    @Override
    public void onNext(Object msg) {
        MsgBean msgBean1 = (MsgBean) msg;
        // Type 707 reloads page 1 using the page sign carried in msg3.
        if (msgBean1.getType() == 707) {
            isCleanData = true;
            pageNo = 1;
            pageSign = (int) msgBean1.getMsg3();
            // No open folder with sign 507 means a search is showing, so the reload repeats the
            // search with the stored searchKey; every other case goes through getData.
            if (folderBean == null && pageSign == 507) {
                if (pageSign == 507) {
                    getSearchData();
                }
            } else {
                keyword = "";
                getData();
            }
        } else if (msgBean1.getType() == 708) {//下一页
            // Next page keeps the existing rows and asks for pageNo + 1; for example, after page 2
            // the request sends pageNo 3 with isCleanData false.
            isCleanData = false;
            pageNo += 1;
            fileType = (int) msgBean1.getMsg2();
            pageSign = (int) msgBean1.getMsg3();
            if (folderBean == null && pageSign == 507) {
                if (pageSign == 507) {
                    getSearchData();
                }
            } else {
                keyword = "";
                getData();
            }
        } else if (msgBean1.getType() == 709) {//排序
            isCleanData = true;
            pageNo = 1;
            // orderField comes from msg, and getListData turns 1 or 0 into the sort fields.
            orderField = (int) msgBean1.getMsg();
            getData();
        } else if (msgBean1.getType() == 613) {//选择排序
            page = (int) msgBean1.getMsg();
            pageSign = (int) msgBean1.getMsg2();
            // msg3 is a DocumentListItemView whose folder, page type and sort type replace the
            // current ones before page 1 is reloaded.
            DocumentListItemView documentListItemView = (DocumentListItemView) msgBean1.getMsg3();
            folderBean = documentListItemView.getFolderBean();
            fileType = documentListItemView.getPageType();
            orderField = documentListItemView.getSortType();
            isCleanData = true;
            pageNo = 1;
            if (folderBean == null && pageSign == 507) {
                if (pageSign == 507) {
                    getSearchData();
                }
            } else {
                keyword = "";
                getData();
            }

        } else if (msgBean1.getType() == 610) {//菜单切换

            // Menu switch: the fileType from msg picks opName. No folder with 0 gives all, 0
            // inside a folder gives single, and any other value gives select, so here fileType 5
            // sends select, unlike getData.
            isCleanData = true;
            pageNo = 1;
            fileType = (int) msgBean1.getMsg();
            if (folderBean == null && fileType == 0) {
                getListData(pageSign, "all");
            } else {
                if (fileType == 0) {
                    getListData(pageSign, "single");
                } else {
                    getListData(pageSign, "select");
                }
            }


        } else if (msgBean1.getType() == 617 ||
                msgBean1.getType() == 619 ||
                msgBean1.getType() == 618) {

            // Types 617, 618 and 619 set the open folder from msg, where null means top level. An
            // open folder's own page sign then replaces pageSign before the request.
            this.folderBean = (ListDataBean) msgBean1.getMsg();

            isCleanData = true;
            pageNo = 1;
            fileType = 0;
            if (folderBean == null && pageSign == 507) {


                if (pageSign == 507) {
                    getSearchData();
                }
            } else {
                if (folderBean != null) {
                    pageSign = folderBean.getPageSign();
                    getListData(pageSign, "single");
                } else {
                    getListData(pageSign, "all");
                }

            }

        } else if (msgBean1.getType() == 614) {
            // Button codes: 1, 6, 7, 9 and 10 go to CMDCFiles; 0 renames with the text in msg3; 11
            // uploads; 4 asks for download links with downLoadFiledatas cleared, so the request
            // carries type 1.
            buttonType = (int) msgBean1.getMsg();
            seletedList = (ArrayList<ListDataBean>) msgBean1.getMsg2();
            if (buttonType == 1 || buttonType == 7 || buttonType == 9 || buttonType == 10 ||
                    buttonType == 6) {
                CMDCFiles();
                return;
            }
            if (buttonType == 0) {
                renameString = (String) msgBean1.getMsg3();
                rename(renameString);
                return;
            }
            if (buttonType == 11) {
                // Uploads the modules stored by an earlier type-720 message into the first
                // selected item, using bh_document_file1 as the module type; once the bind
                // succeeds, the current activity is finished.
                UploadFileTool.getInstance(context).setUpLoadFile(upLoadFileMoudles, seletedList.get(0).getId(), context.getResources().getString(R.string.bh_document_file1));
                UploadFileTool.getInstance(context).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
                    @Override
                    public void onBindSucceed() {
                        BaseApplication.isNewOrchanged = true;
                        AppStackUtil.getInstance().finishActivity();
                    }
                });
                return;
            }

            if (buttonType == 4) {
                downLoadFiledatas = null;
                getFilesDownloadUrl(seletedList);
            }

        } else if (msgBean1.getType() == 622) {
            buttonType = (int) msgBean1.getMsg();
            // Type 622 carries a button code and a single item in msg2 and goes straight to
            // CMDCFiles.
            starBean = (ListDataBean) msgBean1.getMsg2();
            CMDCFiles();
        } else if (msgBean1.getType() == 719) {

            // Type 719 only stores the items used later by buttonType 9 and 10.
            CMDCList = (ArrayList<ListDataBean>) msgBean1.getMsg();

        } else if (msgBean1.getType() == 720) {
            upLoadFileMoudles = (ArrayList<UpLoadFileMoudle>) msgBean1.getMsg();
        } else if (msgBean1.getType() == 722) {
            // Type 722 stores the list before the request, so getFilesDownloadUrl sends type 2 and
            // the reply handler takes the 722 branch.
            downLoadFiledatas = (ArrayList<ListDataBean>) msgBean1.getMsg();
            getFilesDownloadUrl(downLoadFiledatas);
        } else if (msgBean1.getType() == 710) {
            isCleanData = true;
            // Type 710 stores the search key and searches; pageNo is left at its current value.
            searchKey = (String) msgBean1.getMsg();


            getSearchData();
        }

    }

    /**
     * Files use documents_updatefilename, sending the new name under oldName plus folderId.
     * Folders use documents_updatefoldername, sending name, level, creatorId and pId. Both send
     * the item id.
     */
    @Override
    public void rename(String name) {
        JSONObject jsonObject;
        try {
            jsonObject = publicParams();
            ListDataBean listDataBean = seletedList.get(0);
            if (listDataBean.isFile()) {
                jsonObject.put("requestcommand", "documents_updatefilename");
                jsonObject.put("oldName", name);
                jsonObject.put("folderId", listDataBean.getFolderId());
            } else {
                jsonObject.put("requestcommand", "documents_updatefoldername");
                jsonObject.put("name", name);
                jsonObject.put("level", listDataBean.getLevel());
                jsonObject.put("creatorId", listDataBean.getCreatorId());
                jsonObject.put("pId", listDataBean.getPid());
            }
            jsonObject.put("id", listDataBean.getId());
            XUtilsPost xUtilsPost = new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, getRenameResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * Builds one documents_filecopy request whose type follows buttonType: 9 gives 2, 10 gives 1,
     * 6 gives 3, 7 gives 4, 1 gives 5 and 8 gives 6.
     */
    @Override
    public void CMDCFiles() {
        // The dialog opened here is closed by getCMDCResult when the reply arrives.
        MyProgressDialog.getInstance().creatDialog(context, "稍后", false, false);
        JSONObject jsonObject;
        try {
            jsonObject = publicParams();
            jsonObject.put("requestcommand", "documents_filecopy");
            JSONArray jsonArray = new JSONArray();
            if (buttonType == 6) {//复制
                jsonArray = getFileParams(jsonArray, seletedList);
                jsonObject.put("type", 3);
            }
            if (buttonType == 7) {//剪切
                jsonArray = getFileParams(jsonArray, seletedList);
                jsonObject.put("type", 4);
            }
            if (buttonType == 1) {//删除
                jsonArray = getFileParams(jsonArray, seletedList);
                jsonObject.put("type", 5);
            }
            if (buttonType == 8) {//收藏
                ArrayList<ListDataBean> mlist = new ArrayList<>();
                mlist.add(starBean);
                jsonArray = getFileParams(jsonArray, mlist);
                // The star request also sends the item's own folderId at the top level.
                jsonObject.put("folderId", mlist.get(0).getFolderId());
                jsonObject.put("type", 6);
            }

            if (buttonType == 9) {//复制
                jsonArray = getFileParams(jsonArray, CMDCList);
                // For 9 and 10 the items come from CMDCList and the target folder is the first
                // selected item.
                jsonObject.put("folderId", seletedList.get(0).getId());
                jsonObject.put("type", 2);
            }
            if (buttonType == 10) {//移动
                jsonArray = getFileParams(jsonArray, CMDCList);
                jsonObject.put("folderId", seletedList.get(0).getId());
                jsonObject.put("type", 1);
            }

            // A buttonType outside these six still sends an empty fileParams array with no type.
            jsonObject.put("fileParams", jsonArray);

            XUtilsPost xUtilsPost = new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, getCMDCResult, "加载数据...");

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends id, oldName as name, fileType and folderId for each item. type is 1 when
     * downLoadFiledatas is null and 2 otherwise, matching the branch getDownloadUrlResult takes on
     * the reply.
     */
    @Override
    public void getFilesDownloadUrl(ArrayList<ListDataBean> list) {
        JSONObject jsonObject;
        try {
            jsonObject = publicParams();
            jsonObject.put("requestcommand", "documents_fileshowdownload");
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject obj = new JSONObject();
                ListDataBean listDataBean = list.get(i);
                obj.put("id", listDataBean.getId());
                obj.put("name", listDataBean.getOldName());
                obj.put("fileType", listDataBean.getFileType());
                obj.put("folderId", listDataBean.getFolderId());
                jsonArray.put(obj);

            }
            jsonObject.put("fileParams", jsonArray);
            if (downLoadFiledatas == null) {
                jsonObject.put("type", 1);
            } else {
                jsonObject.put("type", 2);
            }

            XUtilsPost xUtilsPost = new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, getDownloadUrlResult, "加载数据...");

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Searches by the stored searchKey at the current pageNo with a page size of 500. The reply
     * goes to getLastSearchDataResult and is published with tag 507.
     */
    @Override
    public void getSearchData() {
        MyProgressDialog.getInstance().creatDialog(context, "保存中...", false, false);
        JSONObject jsonObject;
        try {
            jsonObject = publicParams();
            jsonObject.put("requestcommand", "documents_listsearch");
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", 500);
            jsonObject.put("searchKey", searchKey);
            XUtilsPost xUtilsPost = new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, getLastSearchDataResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Appends one object per item to Fileparams and returns that same array. Files send their
     * folderId. Folders send their own id as both id and folderId, and send oldName when their
     * page sign is 504 and name otherwise.
     */
    private JSONArray getFileParams(JSONArray Fileparams, ArrayList<ListDataBean> list) throws JSONException {

        for (int i = 0; i < list.size(); i++) {
            ListDataBean listDataBean = list.get(i);
            JSONObject object = new JSONObject();
            object.put("fileType", listDataBean.getFileType());
            if (listDataBean.isFile()) {
                object.put("name", listDataBean.getOldName());
                object.put("folderId", listDataBean.getFolderId());
                object.put("id", listDataBean.getId());
            } else {
                if (listDataBean.getPageSign() == 504) {
                    object.put("name", listDataBean.getOldName());
                } else {
                    object.put("name", listDataBean.getName());
                }
                object.put("folderId", listDataBean.getId());
                object.put("id", listDataBean.getId());
            }

            Fileparams.put(object);
        }
        return Fileparams;
    }

    /**
     * Reloads the current view: opName is single inside a folder, and at top level fileType 0 or 5
     * gives all while other values give select. For example, fileType 2 with no folder sends
     * select with the current pageSign.
     */
    private void getData() {
        if (folderBean != null) {
            getListData(pageSign, "single");
        } else {
            if (fileType == 0 || (fileType == 5)) {
                getListData(pageSign, "all");
            } else {
                getListData(pageSign, "select");
            }
        }
    }

    /**
     * Once true, every later getListData forces fileType to 5 before sending it.
     */
    public void setOnlyFolder(boolean onlyFolder) {
        this.onlyFolder = onlyFolder;
    }
}
