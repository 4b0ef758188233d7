/*
 * Shows one work report: the report JSON from the launching intent fills the header, text and
 * counter views, and the report's attachments are fetched from the server into a linear layout.
 * Tapping the counters opens detail screens for praises, comments, @ mentions and forwards; the
 * praise icon toggles a praise through a server call. Results from the comment, refresh and
 * file-picker screens come back through onActivityResult, which adjusts the comment count,
 * reparses a freshly fetched report, or uploads picked files and then reloads the attachments.
 * Network calls go through XUtilsPost, which reports to the Handler fields; each handler acts only
 * on what 2 and reads the response text from obj. initView must run before generatingLayout,
 * because parsing writes into the views and reads the preferences and image loader that initView
 * creates.
 */
package com.belneza.report.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.Attachment.model.AttachentView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.ProgressWebView;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.ActivityShareChoice;
import com.belneza.common.activity.Activity_Comment_List;
import com.belneza.common.activity.PraiseDetails;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for every view wired in initView; the no-argument onClick
 * further down is a separate ButterKnife target.
 */
public class ActivityReportDetails extends ShowHeadImageActivity implements View.OnClickListener{
    @BindView(R.id.report_web)
    ProgressWebView reportWeb;
    private ImageView topview1_back_de;
    /**
     * Report id from the launching intent, sent as id or dataId in every request and extra and
     * appended to the web view address.
     */
    private String primarykey;
    /**
     * Entries of the report's tusers array whose isTran flag is false; they drive the @ count and
     * the @ detail screen.
     */
    private JSONArray tusers;
    /**
     * Entries whose isTran flag is true; forwardNum counts the distinct recipients across them,
     * and the forward detail screen receives them as text.
     */
    private JSONArray qusers;
    private String jsonData;
    private LinearLayout ll_activity_personal_details;
    private LinearLayout ll_more_personal_details;
    private String AAD, form, methedDetails;
    private String comments;
    private JSONObject replysMap;
    private RelativeLayout group_bottom_sv;
    private LinearLayout personal_details_hsv_group_bottom_sv;
    private SharedPreferences mySharedPreferences;
    private String userid;
    private RoundImageView report_headImg;
    private TextView report_user_name;
    private TextView report_user_position;
    private TextView report_summary;
    private TextView report_plan;
    private String[] name;
    private int screenWidth;
    private int screenHeight;
    private Timer timer;
    private TimerTask task;
    @BindView(2131494157)
    ProgressBar progressBar;
    private HashMap<String, Object> map;
    private ArrayList<String> photoList;
    private ArrayList<String> originalUrlList;
    private View topview1_forward_de;
    private ArrayList<ApprovalBean> approvalList;
    private ListScrollView listScrollView;
    private ArrayList<String> thumbnailUrlList;
    @BindView(R.id.attachment_ll)
    LinearLayout attachmentLl;
    private String moduleId;
    /**
     * Module type used for the attachment requests, the praise request, the file upload and the
     * implicit dynamic intent.
     */
    private String moduleType ="qixinWorkReport";
    private ActivityReportDetails myContext;
    private ActivityReportDetails activity;
    private String atId;
    private boolean isLike;
    private boolean isOpen;
    private String sendmessage;
    protected boolean viewGONE;
    protected int num = 1;
    private boolean TurnOffAnimation = false;
    private Handler handler2 = new Handler();
    /**
     * Same value as the request code the file picker is opened with and that onActivityResult
     * checks for returned files.
     */
    private final int REQUEST = 100;
    boolean isUp = false;
    boolean isDown = false;
    public int firstVisibleItem1 = -1;

    // 1 collapses the extra detail panel, 1215 opens the attachment list
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                TurnOffAnimation = false;
                listScrollView.scrollTo(0, 0);
                ll_more_personal_details.setVisibility(View.GONE);
            } else if (msg.what == 1215) {
                // The attachment screen gets the report id as dataId and a module type read from a
                // string resource, not from moduleType.
                Intent intent = new Intent();
                intent.setClass(myContext, AttachmentActivity.class);
                intent.putExtra("moduleType", getResources().getString(R.string.app_contract1));
                intent.putExtra("dataId", primarykey);
                startActivityForResult(intent, 1215);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_report_details);
        // Binding has to follow setContentView so the annotated views resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        // The launching intent must carry extras; primarykey, moduleId and the report JSON are all
        // read from them.
        Bundle b = getIntent().getExtras();
        primarykey = b.getString("primarykey");
        moduleId = b.getString("moduleId");
        myContext = this;
        // AAD goes to the delete button, comments to the comment list screen and methedDetails to
        // the refresh request.
        AAD = "report_cud";
        form = getResources().getString(R.string.app_report1);
        comments = "report_comments";
        activity = this;
        methedDetails = "report_getinfobyid";
        jsonData = b.getString("jsonData");
        // Views, preferences and the image loader must exist before parsing writes into them.
        initView();
        generatingLayout(jsonData);
        // The attachment reply is handled by getpredatalist, which appends a view per new entry to
        // attachmentLl.
        getAttachmentList(context,getpredatalist,1,moduleType,primarykey);



    }

    /**
     * Sets up the report web view with JavaScript, zoom without on-screen controls and overview
     * layout. It then loads the report page for primarykey from the base address in the imgurllink
     * string resource. The progress bar bound by ButterKnife is attached here, so binding has to
     * happen first.
     */
    private void initWebView() {
        reportWeb= (ProgressWebView) findViewById(R.id.report_web);
        reportWeb.getSettings().setJavaScriptEnabled(true);
        reportWeb.getSettings().setSupportZoom(true);
        reportWeb.getSettings().setBuiltInZoomControls(true);
        reportWeb.getSettings().setUseWideViewPort(true);
        reportWeb.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        reportWeb.getSettings().setLoadWithOverviewMode(true);
        reportWeb.getSettings().setDisplayZoomControls(false);
        reportWeb.setProgressBar(progressBar);

        WebSettings webSettings = reportWeb.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        reportWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        reportWeb.getSettings().setLoadWithOverviewMode(true);



        // Every navigation is loaded into this same view, and returning true stops the system from
        // handing the link to another app.
        reportWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Clearing the cache before loading makes the page come from the server each time.
        reportWeb.clearCache(true);
        reportWeb.loadUrl(getResources().getString(R.string.imgurllink)+"/qixinWorkReport/qixinWorkReportAppView?id="+primarykey);
    }
    private JSONObject idNameMap;
    private String creatorId;
    private String creatorName;
    protected int commentNum;

    /**
     * Parses a report response and fills the screen; called from onCreate with the intent's JSON
     * and from getRelevanceData with a refetched response. All view updates after the code check
     * share one try, so the first missing key stops the rest and only the log line and dialog
     * cancel still run.
     */
    private void generatingLayout(String json) {
        try {
            JSONObject reportJson = new JSONObject(json);
            // data is read before code is checked, so a reply without data goes straight to the
            // catch.
            JSONObject reportDate = reportJson.getJSONObject("data");
            // The praise lists are recreated on each parse, so a refresh replaces rather than
            // extends them.
            praisesNameList = new ArrayList<String>();
            praisesUserIdList     = new ArrayList<String>();

            if (reportJson.getInt("code") == 200) {
                // A delete button is added to the bottom bar each time a response with code 200 is
                // parsed.
                ButtonModel bm = new ButtonModel(myContext,"delete", activity,
                        primarykey, AAD, "ActivityClueDetails",
                        null, null, moduleId, "qixinWorkReport");
                bm.setText("删除", 1);
                personal_details_hsv_group_bottom_sv.addView(bm);
                // Comments and praises are keyed by report id inside commentsAndPraisesMap; a
                // missing entry for primarykey aborts the parse.
                JSONObject dataCommentAndPraise = reportDate.getJSONObject("commentsAndPraisesMap");
                JSONObject commentAndPraise = dataCommentAndPraise.getJSONObject(primarykey);

                // A failure here is caught locally: commentNum keeps its previous value, the
                // praise lists keep whatever was added before the error, and parsing of the report
                // continues.
                try {
                    commentNum=commentAndPraise.getInt("commentNum");
                    JSONArray praisesArry=commentAndPraise.getJSONArray("praises");
                    for(int i=0;i<praisesArry.length();i++){
                        JSONObject praisesObj=praisesArry.getJSONObject(i);
                        String userName=praisesObj.getString("userName");
                        praisesNameList.add(userName);
                        String userId=praisesObj.getString("userId");
                        praisesUserIdList.add(userId);
                    }
                } catch (JSONException e) {
                    L.s("----解析评论点赞抛异常----");
                    e.printStackTrace();
                }

                comment_num.setText(commentNum+"");
                // The praise count is the number of collected user ids, e.g. three praise entries
                // show "3".
                praiseNum=praisesUserIdList.size();
                praise_num.setText(praiseNum+"");

                String userid=mySharedPreferences.getString("userid", "");
                // If the saved user id is among the praisers, the icon turns blue and ispraise is
                // set, which makes the next tap an unpraise.
                for(int i=0;i<praisesUserIdList.size();i++){
                    if(userid.equals(praisesUserIdList.get(i))){
                        iv_praise.setImageResource(R.drawable.dianzan_blue);
                        ispraise=true;
                    }
                }
                // The organization map is optional; without it the position text stays unchanged.
                JSONObject  idOrgNameMap = null;
                if(reportDate.has("idOrgNameMap")){
                    idOrgNameMap = reportDate.getJSONObject("idOrgNameMap");
                }
                idNameMap = reportDate.getJSONObject("idNameMap");
                JSONObject reportJsonDate = reportDate.getJSONObject("workreport");


                String reportType = reportJsonDate.getString("reportType");
                String workContent = reportJsonDate.getString("workContent");
                long createdTime = reportJsonDate.getJSONObject("createdTime").getLong("time");
                String theme = reportJsonDate.getString("theme");

                JSONArray trusers = reportJsonDate.getJSONArray("tusers");
                tusers = new JSONArray();
                qusers = new JSONArray();

                // Splits the mixed array by isTran, e.g. entries with flags true, false, false put
                // one into qusers and two into tusers.
                for (int i = 0; i < trusers.length(); i++) {
                    JSONObject forwardPerson = trusers.getJSONObject(i);
                    if (forwardPerson.getBoolean("isTran")) {
                        qusers.put(trusers.getJSONObject(i));
                    } else {
                        tusers.put(trusers.getJSONObject(i));
                    }
                }
                // The @ count is the number of non-forward entries, not the number of ids inside
                // them.
                at_num.setText(""+tusers.length());
                isTranspond = forwardNum(qusers);


                String workPlan = reportJsonDate.getString("workPlan");
                creatorName = "";
                // creatorName and creatorId default to empty strings and are later passed to the @
                // detail screen.
                if(reportJsonDate.has("creatorName")){
                    creatorName = reportJsonDate.getString("creatorName");
                }
                creatorId = "";
                if(reportJsonDate.has("creatorId")){
                    creatorId = reportJsonDate.getString("creatorId");
                }
                if(reportJsonDate.has("portraitUri")){
                    String portraitUri = reportJsonDate.getString("portraitUri");
                    // An empty portrait path skips the image load; otherwise the path is appended
                    // to the imgurllink base address.
                    if(portraitUri.length()!=0){
                        bitmapUtils.display(report_headImg, getResources().getString(R.string.imgurllink)+portraitUri);
                    }
                }

                if(idOrgNameMap!=null){
                    // getString throws if creatorId is not a key, which skips the remaining text
                    // updates.
                    report_user_position.setText(idOrgNameMap.getString(creatorId));
                }
                report_user_name.setText(creatorName);
                report_name.setText(theme);
                // Types 1, 2 and 3 become fixed labels; any other value is shown as received.
                if (reportType.equals("1")) {
                    reportType = "日报";
                } else if (reportType.equals("2")) {
                    reportType = "周报";
                } else if (reportType.equals("3")) {
                    reportType = "月报";
                }


                replysMap = reportDate.getJSONObject("replysMap");
                report_type.setText(reportType);
                report_summary.setText(workContent);
                report_plan.setText(workPlan);
                forward_num.setText(isTranspond+"");
                report_created_time.setText(BaihuiTimeChange.formatDateTime_YT(createdTime));
            }
        } catch (JSONException e) {
            L.s("----解析 报告 详情 抛异常 ----");
            e.printStackTrace();
        }
        // The progress dialog is cancelled whether or not parsing succeeded.
        MyProgressDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attachments are reloaded on return only while BaseApplication.isNewOrchanged is set;
        // opening the comment list clears it first.
        if(BaseApplication.isNewOrchanged) {
            getAttachmentList(context,getpredatalist,1,moduleType,primarykey);
        }
    }

    protected int isTranspond;

    /**
     * Counts distinct recipients across all forward entries by merging their user, group and org
     * id lists into one list. Example: entries with toUserIds "a,b", toOrgIds "c" and toUserIds
     * "b" give a, b, c, so 3. Ids of different kinds share one list, so equal strings count once.
     * If any entry lacks one of the three keys, the count returned is 0.
     */
    private int forwardNum(JSONArray forward) {
        int forwardNum = 0;
        try {
            ArrayList<String> forwardUser = new ArrayList<String>();
            for (int i = 0; i < forward.length(); i++) {
                JSONObject jsonObject = forward.getJSONObject(i);
                String toUserIds = jsonObject.getString("toUserIds");
                String toGroupIds = jsonObject.getString("toGroupIds");
                String toOrgIds = jsonObject.getString("toOrgIds");
                addPeople(toUserIds, forwardUser);
                addPeople(toGroupIds, forwardUser);
                addPeople(toOrgIds, forwardUser);
            }
            forwardNum = forwardUser.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return forwardNum;
    }




    /**
     * Adds ids from a comma-separated string to arrayList without duplicates. A blank or
     * whitespace-only string adds nothing. A string without commas is added whole and untrimmed.
     */
    private void addPeople(String idString, ArrayList<String> arrayList) {
        if (idString.trim().length() == 0) {
            return;
        } else if (idString.contains(",")) {
            // Pieces are kept as split, e.g. "a, b" yields "a" and " b"; trailing empty pieces are
            // dropped by split, so "a,b," yields two ids.
            String[] strings = idString.split(",");
            for (int i = 0; i < strings.length; i++) {
                if (!arrayList.contains(strings[i])) {
                    arrayList.add(strings[i]);
                }
            }
        } else {
            if (!arrayList.contains(idString)) {
                arrayList.add(idString);
            }
        }
    }

    /**
     * Refetches the report by id with the methedDetails command. getRelevanceData passes the reply
     * to generatingLayout. It runs when a started screen returns result code 1107.
     */
    public void GetRelevanceData() {
        try {
            // userid is the value cached by initView; when it is empty, a toast is shown and
            // nothing is sent.
            if (!userid.equals("")) {
                JSONObject params = new JSONObject();
                params.put("requestcommand", methedDetails);
                params.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(myContext));
                params.put("userId", userid);
                params.put("moduleId", moduleId);
                params.put("formtemplateVer", "none");
                params.put("id", this.primarykey);

                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        params, myContext, getRelevanceData, "正在上传,请稍后..");
            }else {
                Toast.makeText(myContext, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(myContext, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }

    }
    /**
     * Cancels the dialog on every message but reparses only a what 2 reply with a non-empty body.
     */
    Handler getRelevanceData = new Handler() {
        public void handleMessage(Message msg) {


            MyProgressDialog.cancel();
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    generatingLayout(msg.obj.toString());
                }
            }
        }
    };

    private TextView praise_num;
    private TextView comment_num;
    private TextView at_num;
    private TextView forward_num;
    private TextView report_created_time;
    private ImageView iv_praise,iv_comment;
    private ImageView iv_at,report_forward;
    protected int scrollViewHeightTemp;
    private TextView report_type;
    private TextView report_name;
    private BitmapUtils bitmapUtils;
    /**
     * Looks up and wires the views, caches screen size, preferences, the current user id and the
     * image loader, and creates the lists that the later parsing and uploads fill.
     */
    private void initView() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Integer division runs first: a height of 1920 gives 240 * 3 = 720, and 1001 gives 125 *
        // 3 = 375.
        screenMoreHeight = screenHeight / 8 * 3;
        // The same preferences file supplies the user id and name to praiseData, getAttachmentList
        // and getpredatalist.
        mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        userid = mySharedPreferences.getString("userid", "");
        bitmapUtils = new BitmapUtils(myContext);
        ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        // screenHeight * 10 / 10 equals screenHeight, e.g. 1920 stays 1920.
        ll_activity_personal_details.setMinimumHeight(screenHeight * 10 / 10);
        topview1_forward_de = (View) findViewById(R.id.topview1_forward_de);
        topview1_forward_de.setOnClickListener(this);
        ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);
        ll_more_personal_details.getLayoutParams().height = screenMoreHeight;
        // onActivityResult appends picked files to this list before uploading.
        upLoadFileMoudles=new ArrayList<UpLoadFileMoudle>();
        approvalList=new ArrayList<>();
        report_headImg = (RoundImageView) findViewById(R.id.report_headImg);
        report_headImg.setOnClickListener(this);
        report_forward = (ImageView) findViewById(R.id.report_forward);
        report_forward.setOnClickListener(this);
        report_user_name = (TextView) findViewById(R.id.report_user_name);
        report_user_position = (TextView) findViewById(R.id.report_user_position);
        report_name = (TextView) findViewById(R.id.report_name);
        report_type = (TextView) findViewById(R.id.report_type);
        forward_num = (TextView) findViewById(R.id.forward_num);
        forward_num.setOnClickListener(this);
        report_summary = (TextView) findViewById(R.id.report_summary);
        report_plan = (TextView) findViewById(R.id.report_plan);

        report_created_time = (TextView) findViewById(R.id.report_created_time);
        photoList=new ArrayList<>();
        originalUrlList=new ArrayList<>();
        thumbnailUrlList=new ArrayList<>();

        praise_num = (TextView) findViewById(R.id.praise_num);
        comment_num  = (TextView)findViewById(R.id.comment_num);
        at_num = (TextView)findViewById(R.id.at_num);
        iv_at = (ImageView) findViewById(R.id.iv_at);

        at_num.setOnClickListener(this);
        iv_at.setOnClickListener(this);
        comment_num.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_praise.setOnClickListener(this);
        topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
        topview1_back_de.setOnClickListener(this);
        iv_comment = (ImageView)findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
        group_bottom_sv = 	(RelativeLayout) findViewById(R.id.group_bottom_ll);
        personal_details_hsv_group_bottom_sv = (LinearLayout) findViewById(R.id.personal_details_hsv_group_bottom_ll);
    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen or sends a request for the current report; the ids not listed
        // here do nothing.
        switch (v.getId()) {
        case R.id.topview1_back_de:
            finish();
            break;
        case R.id.report_forward:
            Intent report_forward = new Intent(ActivityReportDetails.this, ActivityShareChoice.class);
            Bundle reportbundle = new Bundle();
            reportbundle.putString("from", "report");
            reportbundle.putString("id", primarykey);
            report_forward.putExtras(reportbundle);
            // Share choice is started with request code 1111; only the result-code checks in
            // onActivityResult react to it.
            startActivityForResult(report_forward, 1111);
            break;
        case R.id.iv_praise:
            praiseData();
            break;
        // The praise detail screen gets the locally kept name list, which the praise toggle also
        // updates.
        case R.id.praise_num:
            Intent praiseName = new Intent(myContext, PraiseDetails.class);
            praiseName.putStringArrayListExtra("name", praisesNameList);
            startActivity(praiseName);
            break;
        case R.id.comment_num:
            // Clearing the flag stops onResume from reloading attachments on return unless another
            // screen sets it again.
            BaseApplication.isNewOrchanged = false;
            Intent reportcomment = new Intent(myContext, Activity_Comment_List.class);
            reportcomment.putExtra("requestcommand", comments);
            reportcomment.putExtra("from", "qixinWorkReport");
            reportcomment.putExtra("id", primarykey);

            // The comment list reports back through result codes 1104 (adds the returned num) or
            // 1107 (full refresh).
            startActivityForResult(reportcomment, 1);
            break;
        case R.id.at_num:
        // Both @ views need tusers, replysMap and idNameMap, which are set only by a successful
        // generatingLayout.
        case R.id.iv_at:
            Intent reportformward = new Intent(myContext, PraiseDetails.class);
            reportformward.putExtra("at", tusers.toString());
            reportformward.putExtra("replysMap", replysMap.toString());
            reportformward.putExtra("who", idNameMap.toString());
            reportformward.putExtra("userId", creatorId);
            reportformward.putExtra("userName",creatorName);
            reportformward.putExtra("dataId", primarykey);
            reportformward.putExtra("moduleId", moduleId);

            startActivity(reportformward);
            break;
        case R.id.forward_num:
            Intent forwarddetails = new Intent(myContext, PraiseDetails.class);
            forwarddetails.putExtra("forward", qusers.toString());
            forwarddetails.putExtra("who", idNameMap.toString());
            startActivity(forwarddetails);
            break;
        case R.id.iv_comment:
            Intent intent2=new Intent(myContext,ArgueInputActivity.class);
            intent2.putExtra("commentId", "");
            intent2.putExtra("dataId", primarykey);
            intent2.putExtra("from", form);
            intent2.putExtra("replyUserName","");
            // The comment input screen returns 1106 to add one to the comment count.
            startActivityForResult(intent2, 19);
            break;
        case R.id.topview1_forward_de:
            // Opens whatever activity handles this custom action, passing the module type and
            // report id.
            Intent dentailsTocycle = new Intent("com.cyrovio.dynamic.Action");
            dentailsTocycle.putExtra("module", moduleType);
            dentailsTocycle.putExtra("id",primarykey);
            startActivity(dentailsTocycle);
            break;
        }

    }

    private int praiseNum;
    private boolean ispraise;
    protected ArrayList<String> praisesNameList;
    protected ArrayList<String> praisesUserIdList;
    /**
     * Sends the same sys_praise command for both praising and unpraising; praiseResult decides the
     * direction from ispraise. An empty saved user id shows a toast instead.
     */
    public void praiseData(){
        JSONObject json = new JSONObject();
        try {
            String userId=mySharedPreferences.getString("userid", "");
            String userName = mySharedPreferences.getString("name", "");

            if(!userId.equals("")){
                json.put("requesttime",new BaihuiTimeChange().GetTimeBySP(myContext));
                json.put("userId", userId);
                json.put("userName", userName);
                json.put("moduleType", moduleType);
                json.put("id", this.primarykey);
                json.put("requestcommand", "sys_praise");
                new XUtilsPost(getResources().getString(R.string.apiurllink),json, myContext, praiseResult,"点赞中...");
                // The dialog is closed by praiseResult after a what 2 reply.
                MyProgressDialog.getInstance().creatDialog(myContext, "点赞中...", false, false);

            }else{

                Toast.makeText(myContext, "未能获取当前用户信息",Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(myContext, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result codes are checked regardless of which request produced them; the file upload branch
     * below also requires request code 100 and RESULT_OK.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if(resultCode==1104){
            Bundle b=data.getExtras();
            // 1104 adds the returned num to the count, e.g. 4 plus 2 shows "6".
            int commentNum1=b.getInt("num");
            commentNum+=commentNum1;
            comment_num.setText(commentNum+"");
        }else if(resultCode==1106){
            commentNum+=1;
            comment_num.setText(commentNum+"");
        }else if(resultCode==1107){
            // 1107 refetches the whole report and reparses it.
            GetRelevanceData();
        }

        // The picker returns a JSON array under "files"; each element's text builds one upload
        // entry.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            String list = data.getStringExtra("files");
            try {
                JSONArray jsonArray = new JSONArray(list);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    UpLoadFileMoudle upLoadMoudle = new UpLoadFileMoudle(myContext, jsonArray.get(i).toString());
                    upLoadFileMoudles.add(upLoadMoudle);

                }

                MyProgressDialog.getInstance().creatDialog(myContext, "上传中...", false, false);
                UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey,moduleType);
                // When the upload binding succeeds, the attachment list is fetched again and the
                // dialog is closed.
                UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
                    @Override
                    public void onBindSucceed() {
                        getAttachmentList(AutoLayoutActivity.context,getpredatalist,1,moduleType,primarykey);
                        MyProgressDialog.cancel();

                    }
                });

            } catch (JSONException e) {
                L.s("----详情 附件 返回- 抛异常----");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies a successful praise toggle locally without refetching. A code other than 200 is
     * passed to ReturnLogin. The dialog is cancelled on every what 2 message.
     */
    Handler praiseResult=new Handler(){
        private boolean isInvokPort;
        private String method;
        private ArrayList<Boolean> isOptionParasList;
        private ArrayList<Boolean> isInvokPortList;
        private int formsSize;
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==2) {
                if(!msg.obj.toString().equals("")){
                    try {
                        JSONObject result_action = new JSONObject(msg.obj.toString());
                        if(result_action.getInt("code")==200){
                            // ispraise chooses the direction: false means the tap added a praise,
                            // true means it removed one.
                            if(!ispraise){
                                iv_praise.setImageResource(R.drawable.dianzan_blue);
                                ToastUtil.showToast(ActivityReportDetails.this.myContext, "赞 +1");
                                praiseNum+=1;
                                praise_num.setText(praiseNum+"");
                                ispraise = true;
                                String name = mySharedPreferences.getString("name", "");
                                // The current user's saved name is appended so the praise detail
                                // screen shows it.
                                praisesNameList.add(name);
                            }else{
                                iv_praise.setImageResource(R.drawable.praise);
                                ToastUtil.showToast(ActivityReportDetails.this.myContext, "不赞了");
                                praiseNum-=1;
                                praise_num.setText(praiseNum+"");
                                ispraise = false;
                                // Unpraising removes the final entry of the name list.
                                praisesNameList.remove(praisesNameList.size()-1);
                            }
                        }else{
                            new ReturnLogin(result_action.getString("code"), ActivityReportDetails.this
                                        .activity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        }
    };

    private int screenMoreHeight;

    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;




    private int upLoadCount;

    /**
     * Returns the string under key S, or NG when the key is missing or getString fails, e.g.
     * looking up "version" in {"fileName":"a.pdf"} with NG "" returns "".
     */
    public String JsonHasValue(JSONObject jsontemp,String S,String NG){
        if (jsontemp.has(S)){
            try {
                return jsontemp.getString(S);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return NG;
    }

    /**
     * Requests one page of attachments for a module and record, delivering the reply to the given
     * handler. Without a saved user id, it shows a toast and sends nothing.
     */
    public void getAttachmentList(Context context, Handler handler,int pageno,String modeltype,String dataid) {
        final JSONObject params = new JSONObject();
        try {
            String userid;
            // Preferences and resources come from the passed context, not from this activity's
            // cached fields.
            SharedPreferences tempdata = context.getSharedPreferences("baihui_tempdata",
                    Context.MODE_PRIVATE);
            userid = tempdata.getString("userid", "");
            String username = tempdata.getString("username", "");
            if (!userid.equals("")) {
                params.put("requestcommand", "sys_getfilemessage");

                params.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
                params.put("userId", userid);
                // An empty module type and a record id of "0" are left out of the request
                // entirely.
                if(!modeltype.equals("")){
                    params.put("moduleType", modeltype);
                }
                if (!dataid.equals("0")) {
                    params.put("dataId", dataid);
                }
                params.put("pageNo", pageno);
                // Page size 500 lets a single page cover the list in the common case.
                params.put("pageSize", 500);

                new XUtilsPost(context.getResources().getString(R.string.apiurllink),params, context, handler,"加载数据...");
                // The dialog is closed by the handler's what 2 branch.
                MyProgressDialog.getInstance().creatDialog(context, "获取数据中...", false, false);

            }else{

                Toast.makeText(context, "未能获取当前用户信息",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the attachment reply into per-file maps and appends an AttachentView for entries that
     * do not yet have one. A non-200 code shows the server message. An empty body shows a fixed
     * toast.
     */
    Handler   getpredatalist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject result = new JSONObject(msg.obj.toString());

                        String code,message;
                        // A missing code becomes an empty string, which takes the error branch and
                        // reads message.
                        if (result.has("code")) {
                            code=result.getString("code");
                        } else {
                            code="";
                        }
                        SharedPreferences tempdata = getSharedPreferences("baihui_tempdata",
                                Context.MODE_PRIVATE);
                        String username = tempdata.getString("username", "");
                        String userid = tempdata.getString("userid", "");
                        SharedPreferences.Editor tempdataedit = tempdata.edit();
                        if(code.equals("200")){
                            if (result.has("data")) {

                                JSONObject daJsonObject = result.getJSONObject("data");
                                if (daJsonObject.has("datas")) {

                                    int uploadCount = attachmentLl.getChildCount();
                                    // The child count is read once, before any view is added. With
                                    // 3 existing children and 5 entries, views are built only
                                    // while the list holds at most 5 - 2 = 3 maps, so only the
                                    // first three entries get views.
                                    int uploadCount1 = uploadCount - 1;



                                    List<HashMap<String ,Object>> datas = new ArrayList<HashMap<String, Object>>();

                                    JSONArray jsonArray = daJsonObject.getJSONArray("datas");
                                    if(jsonArray != null && jsonArray.length() > 0) {
                                        int lenth = jsonArray.length();
                                        for (int i = 0; i < lenth; i++) {
                                            JSONObject jsontemp = (JSONObject) jsonArray.getJSONObject(i);
                                            String dataId = JsonHasValue(jsontemp,"dataId","");
                                            String fileName = JsonHasValue(jsontemp,"fileName","");
                                            String fileSize = JsonHasValue(jsontemp,"fileSize","");
                                            String id = JsonHasValue(jsontemp,"id","");
                                            String module = JsonHasValue(jsontemp,"module","");
                                            String ownerId = JsonHasValue(jsontemp,"ownerId","");
                                            String ownerName = JsonHasValue(jsontemp,"ownerName","");
                                            String thumbnailUrl = JsonHasValue(jsontemp,"thumbnailUrl","");
                                            String url = JsonHasValue(jsontemp,"url","");
                                            String version = JsonHasValue(jsontemp,"version","");
                                            String oldFileName = JsonHasValue(jsontemp,"oldFileName","");
                                            String createdTime = "";
                                            // createdTime stays empty unless the entry carries a
                                            // createdTime object with a time field.
                                            if (jsontemp.has("createdTime")) {
                                                JSONObject jsonObject1 = jsontemp.getJSONObject("createdTime");
                                                BaihuiTimeChange timechange=new BaihuiTimeChange();
                                                createdTime=timechange.StampToDateString(jsonObject1.getString("time"));
                                            }

                                            HashMap<String, Object> aa = new HashMap<String ,Object>();
                                            aa.put("dataId",dataId);
                                            aa.put("fileName",fileName);
                                            aa.put("fileSize",fileSize);
                                            aa.put("id",id);
                                            aa.put("module",module);
                                            aa.put("ownerId", ownerId);
                                            aa.put("ownerName", ownerName);
                                            aa.put("thumbnailUrl", thumbnailUrl);
                                            aa.put("url", url);
                                            aa.put("version", version);
                                            aa.put("createdTime", createdTime);
                                            aa.put("oldFileName", oldFileName);
                                            datas.add(aa);


                                            // entries already shown in the layout get no new view
                                            if(datas.size() > jsonArray.length() - uploadCount1){
                                                continue;
                                            }

                                            // Each view gets the entry map and attachmentLl, with
                                            // type 2.
                                            AttachentView attachentView = new AttachentView(AutoLayoutActivity.context,aa,dataId);
                                            attachentView.setType(2);
                                            attachentView.setAttachmentLl(attachmentLl);
                                            attachmentLl.addView(attachentView);
                                        }
                                    }
                                }
                            }

                        }else {
                            message=result.getString("message");
                            Utils.showToast(AutoLayoutActivity.context, message);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                } else {
                    Utils.showToast(AutoLayoutActivity.context, "服务器返回NULL! ");
                }
            }
        }

    };

    /**
     * ButterKnife target for the download button; it opens the file picker at the data directory
     * with request code 100, and the chosen files arrive in onActivityResult under "files".
     */
    @OnClick(R.id.report_download)
    public void onClick() {
        FileHomeActivity.actionStart(this, Environment.getDataDirectory().getAbsolutePath(),
                100,"files");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
