/*
 * Shows the details of one document. On creation it posts a "documents_fileshowdownload" request
 * keyed by the intent's primarykey. getDownloadUrlResult parses the first returned file into a
 * ListDataBean and fills the labels. An image is then shown inline; when viewType is null, any
 * other file is downloaded and opened in another app. The buttons download or preview the file,
 * open DelegateActivity, or open an approve/reject dialog whose choice is posted as "apply_audit",
 * and a 200 reply finishes the screen. listDataBeen and listId are written by the first handler
 * and read by these later actions, so those actions depend on a successful load.
 */
package com.belneza.DocumentManagement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.DocumentFileType;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.PhotoBrowse.PhotoView;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.DelegateActivity;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AndroidExcelIntentTools;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.DownloadFileTool;
import com.belneza.tools.FileTools;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档详情
 */
public class DocumentDetailsActivity extends BaseActivity implements RxAndroidTools.OnObserverToolListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.folder)
    TextView folder;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.download)
    LinearLayout download;
    @BindView(R.id.approval)
    LinearLayout approval;
    @BindView(R.id.delegate)
    LinearLayout delegate;
    @BindView(R.id.button_all)
    LinearLayout buttonAll;
    @BindView(R.id.pre_show)
    LinearLayout preShow;
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.attachment_img)
    PhotoView attachmentImg;
    /**
     * Subject shared with the title view; this activity registers as its observer, so events sent
     * through it from the title arrive in onNext.
     */
    private RxAndroidTools subject;
    /**
     * Set by getDownloadUrlResult to a list with exactly one entry, the first file of the
     * response. DownloadFileTool is handed this list, so download actions before a successful load
     * have nothing loaded.
     */
    private ArrayList<ListDataBean> listDataBeen;
    /**
     * Approval step id from the response. It stays null when the response's approvalId is empty,
     * and buttonAll is hidden in that case.
     */
    private String listId;
    private String primarykey;
    private String moduletype;
    /**
     * A null value selects the mode in which the file is opened through an outside app. In that
     * mode the caller must also pass a Parcelable "bean".
     */
    private String viewType;
    /**
     * Set only when viewType is null. Its name, file type and folder id are copied into the load
     * request.
     */
    private ListDataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.document_detail);
        // Fills the @BindView fields and click handlers. initView uses remind, message, title and
        // attachmentImg, so binding must come first.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        primarykey = getIntent().getStringExtra("primarykey");
        moduletype = getIntent().getStringExtra("get_moduletype");
        viewType = getIntent().getStringExtra("viewType");
        // In preview mode the remind text becomes a tap target and the message block is hidden.
        // bean is read here because getFilesDownloadUrl, called next, reads it.
        if (viewType == null) {
            remind.setVisibility(View.VISIBLE);
            remind.setText("该类型预览需打开相应应用.\n\n[单击预览]");
            message.setVisibility(View.GONE);
            bean = getIntent().getParcelableExtra("bean");
        }
        // The request is asynchronous; its reply is handled by getDownloadUrlResult.
        getFilesDownloadUrl(primarykey);

        subject = new RxAndroidTools();
        title.addSubject(subject);
        title.setShowStatus(View.GONE);
        subject.addObserver(this);
        attachmentImg.enable();
    }

    /**
     * Shows a progress dialog and starts downloading every entry of listDataBeen. It returns the
     * tool so callers can attach a listener that opens the finished file.
     */
    @NonNull
    private DownloadFileTool getDownloadFileTool() {
        MyProgressDialog.getInstance().creatDialog(context, "加载中...", false, false);
        DownloadFileTool downloadFileTool = new DownloadFileTool();
        downloadFileTool.downloadAttachments(listDataBeen);
        return downloadFileTool;
    }

    /**
     * download only fetches the file, while pre_show and remind fetch it and then open it through
     * setDownloadListener. delegate forwards listId, primarykey and moduletype to
     * DelegateActivity.
     */
    @OnClick({R.id.download, R.id.approval, R.id.delegate, R.id.pre_show, R.id.remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download:
                getDownloadFileTool();
                break;
            case R.id.pre_show:
                setDownloadListener(getDownloadFileTool());
                break;
            case R.id.approval:
                showDialog_apply();
                break;
            case R.id.remind:
                setDownloadListener(getDownloadFileTool());
                break;
            case R.id.delegate:
                Intent intent = new Intent(this, DelegateActivity.class);
                intent.putExtra("approvalId", listId);
                intent.putExtra("primarykey", primarykey);
                intent.putExtra("moduleType", moduletype);
                startActivity(intent);
                break;
        }
    }

    /**
     * Routes a finished download. onShowFile opens the path with the image intent, and onIntent
     * hands its path to openFile for type-based handling.
     */
    private void setDownloadListener(DownloadFileTool downloadFileTool) {
        downloadFileTool.setOnShowFileListener(new DownloadFileTool.OnShowFileListener() {
            @Override
            public void onShowFile(String filepath) {
                startActivity(AndroidExcelIntentTools.getImageIntent(AutoLayoutActivity.context, filepath));
            }

            @Override
            public void onIntent(String errorPath) {
                openFile(errorPath);
            }
        });
    }

    /**
     * 点击查看文档并打开
     *
     * @param fp 文件路径
     **/
    private void openFile(String fp) {
        Intent intent = AndroidExcelIntentTools.getIntent(context, fp);
        // A null intent means AndroidExcelIntentTools knows no viewer for this file type. The
        // message is shown both as a snackbar and in remind.
        if (intent == null) {
            SnackbarTools.showErrorMsg("对不起,该类型暂不支持预览!");
            remind.setText("对不起,该类型暂不支持预览!");
        } else {
            try {
                startActivity(intent);
            } catch (Exception e) {
                SnackbarTools.showErrorMsg("对不起,没有该类型应用,无法预览!");
                remind.setText("对不起,没有该类型应用,无法预览!");
            }
        }
    }

    /**
     * Expects a reply shaped like {"data":{"result":"success","fileList":[{...}]}}. Only the first
     * fileList element is read. For any other result, the "result" text is shown as a toast.
     */
    Handler getDownloadUrlResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            // An empty reply is ignored without a message, but the progress dialog has already
            // been cancelled.
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject allObject = new JSONObject(msg.obj.toString());
                    JSONObject data = allObject.getJSONObject("data");
                    String message = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("result", data);
                    if (data.has("result") && data.getString("result").equals("success")) {
                        JSONArray jsonArray = data.getJSONArray("fileList");
                        listDataBeen = new ArrayList<ListDataBean>();
                        // getJSONObject(0) throws on an empty fileList; the catch below then
                        // leaves every label unfilled.
                        JSONObject recored = jsonArray.getJSONObject(0);
                        String id = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("id", recored);
                        String oldName = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("oldName", recored);
                        String url = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("fileUrl", recored);
                        String fileType = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("fileType", recored);
                        String fileSize = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("fileSize", recored);
                        String folderName = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("name", recored);
                        String modifierTime = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("modifierTime", recored);
                        String modifierName = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("modifierName", recored);
                        String createdTime = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("createdTime", recored);
                        String creatorName = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("creatorName", recored);
                        String approvalId = JsonParseUtil.getInstance(AutoLayoutActivity.context).getString("approvalId", recored);
                        ListDataBean bean = new ListDataBean();
                        bean.setId(id);
                        bean.setOldName(oldName);
                        bean.setDownLoadFileUrl(url);
                        bean.setDownLoadFileSize(fileSize);
                        bean.setName(folderName);
                        bean.setFileType(fileType);
                        bean.setCreatedTime(createdTime);
                        bean.setCreatorName(creatorName);
                        bean.setModifierName(modifierName);
                        bean.setModifiedTime(modifierTime);
                        bean.setApprovalId(approvalId);
                        listDataBeen.add(bean);
                        // An empty approvalId hides buttonAll and leaves listId unchanged. A
                        // non-empty one becomes the step id later sent by approval and delegate.
                        if (approvalId.length() == 0) {
                            buttonAll.setVisibility(View.GONE);
                        } else {
                            listId = approvalId;
                        }
                        //***************值域解析
                        name.setText(oldName);
                        folder.setText(folderName);
                        // Codes "1" to "5" map to labels; any other code leaves the type text as
                        // the layout set it.
                        switch (bean.getFileType()) {
                            case "1":
                                type.setText("文档");
                                break;
                            case "2":
                                type.setText("图片");
                                break;
                            case "3":
                                type.setText("音乐");
                                break;
                            case "4":
                                type.setText("视频");
                                break;
                            case "5":
                                type.setText("文件夹");
                                break;
                        }
                        // Long.valueOf throws on a non-numeric fileSize. The final catch absorbs
                        // it, so the creator, time and preview steps below are skipped.
                        size.setText(FileTools.FormetFileSize(Long.valueOf(fileSize)));
                        createName.setText(creatorName);
                        createTime.setText(createdTime);
                        updateTime.setText(modifierTime);
                        // Images are loaded straight from the server: the imgurllink resource, a
                        // slash and the relative url are joined. For example, base "B" and url
                        // "f/1.png" give "B/f/1.png".
                        if (DocumentFileType.getFileType(url) == 2) {  //图片直接展示
                            BitmapUtils bitmapUtils = new BitmapUtils(AutoLayoutActivity.context);
                            bitmapUtils.display(attachmentImg, getResources().getString(R.string.imgurllink) + "/" + url);
                            attachmentImg.setVisibility(View.VISIBLE);
                        } else if (remind.getVisibility() == View.VISIBLE) {   //单击预览
                            DownloadFileTool downloadFileTool = getDownloadFileTool();
                            setDownloadListener(downloadFileTool);
                        }
                    } else {
                        toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Builds the load request. fileParams is added to json before its element is filled in;
     * JSONArray is held by reference, so the later fileParams.put still appears in the sent body.
     */
    public void getFilesDownloadUrl(String primarykey) {
        JSONArray fileParams;
        try {
            JSONObject json = new JSONObject();
            String userid = mySharedPreferences.getString("userid", "");
            json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            json.put("userId", userid);
            json.put("requestcommand", "documents_fileshowdownload");
            fileParams = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", primarykey);
            json.put("fileParams", fileParams);
            // Preview mode sends type 2 with the name, file type and folder id from bean.
            // Otherwise type 3 is sent with the id alone.
            if (viewType == null) {
                json.put("type", 2);
                jsonObject.put("name", bean.getOldName());
                jsonObject.put("fileType", bean.getFileType());
                jsonObject.put("folderId", bean.getFolderId());
            } else {
                json.put("type", 3);
            }
            fileParams.put(jsonObject);
            new XUtilsPost(context.getResources().getString(R.string.apiurllink), json, context, getDownloadUrlResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 审批对话框
     */
    private void showDialog_apply() {
        MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog myDialog = builder.create(5);
        final EditText et = builder.getApplyDesc();
        Button applyAgreeBt = builder.getApplyAgreeBt();
        Button applyCancelBt = builder.getApplyCancelBt();
        Button applyRejectedBt = builder.getApplyRejectedBt();
        applyAgreeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                approvalAudit("yes", s);
            }
        });
        applyCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        applyRejectedBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                approvalAudit("no", s);
            }
        });

        myDialog.show();
    }

    /**
     * Posts the audit decision for this document, with listId as the approval step. Without a
     * stored userid, only a toast is shown and nothing is sent.
     */
    public void approvalAudit(String type, String cause) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Reads userid from the "baihui_tempdata" preferences rather than mySharedPreferences,
            // which the load request uses.
            SharedPreferences sharepreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String userid = sharepreferences.getString("userid", "");
            if (!userid.equals("")) {
                jsonObject.put("requestcommand", "apply_audit");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                jsonObject.put("userId", userid);
                jsonObject.put("approvalAdvice", type);//（传yes为同意，传no为驳回）
                jsonObject.put("id", primarykey);//：要审批的credentialId（审批数据主键）
                jsonObject.put("moduleType", moduletype);//：要审批的credentialType(审批类型)
                jsonObject.put("approvalDesc", cause);//：审批意见（说明）
                jsonObject.put("approvalId", listId);//：审批步骤Id
                MyProgressDialog.getInstance().creatDialog(context, "审批中...", false, false);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getApprovalResult, "加载数据...");
            } else {
                Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only messages with what == 2, and only those cancel the progress dialog. A code of
     * 200 sets BaseApplication.isNewOrchanged and finishes the activity. Any other code changes
     * nothing visible.
     */
    Handler getApprovalResult = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                MyProgressDialog.cancel();
                if (!msg.obj.toString().equals("")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.getInt("code"); //获取第一层json
                        if (code == 200) {
                            ToastUtil.showToast(AutoLayoutActivity.context, "审批成功");
                            BaseApplication.isNewOrchanged = true;
                            ((Activity) context).finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void onNext(Object o) {
        MsgBean messageEvent = (MsgBean) o;
        // A type 604 event from the subject closes the screen the same way a back press would.
        if (messageEvent.getType() == 604) {
            onBackPressed();
        }
    }
}
