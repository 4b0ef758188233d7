/*
 * Shows one feed item (an attention change, a message or a notice) with its praises and a
 * two-level comment thread. It lets the user praise the item, reply, delete their own comments and
 * replies, and view comment photos full screen. onCreate decodes the item map from the "list"
 * extra, loads an HTML view of the item into the web view and, for notices, requests the
 * attachment list. It then posts a comment query whose handler saves the reply in thecomment and
 * calls LoadData, which rebuilds the header, change rows, praise line and comment rows. Praising,
 * deleting and resuming with BaseApplication.isnormalchanged set all go through againData, which
 * repeats that query so LoadData redraws from fresh data. The from field picks the header layout
 * and the moduleType sent in each request, and a ViewPager in the layout acts as the photo viewer
 * that the back key closes first.
 */
package com.belneza.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Attachment.adapter.Attachment_Adpater;
import com.belneza.Attachment.model.AttachentView;
import com.belneza.PhotoBrowse.PhotoView;
import com.belneza.Wlist.CommentTextView;
import com.belneza.Wlist.ProgressWebView;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.model.CommentImgModel;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.multi_image_selector.MultiImageSelectorFragment;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.newface.FaceConversionUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CommentDetail extends AutoLayoutActivity {

    /**
     * Header views bound in onCreate and filled by LoadData. item_attention_changelist receives
     * the change rows and item_attention_chatlist the praise line plus comment and reply rows;
     * LoadData clears both at its start.
     */
    public ImageView item_attention_userimg;
    public TextView item_attention_username;
    public TextView item_attention_time;
    public TextView item_attention_text3;
    public LinearLayout item_attention_changelist;
    public ImageView item_attention_good;
    public ImageView item_attention_talk;
    public EditText item_attention_say;
    public LinearLayout item_attention_chatlist;

    public ImageButton callman;
    public ImageButton faceicon;
    public LinearLayout ll01;

    /**
     * Shows the server-rendered page for the item; configured and loaded once in initWebView.
     */
    private ProgressWebView reportform_web;

    public ImageView item_notice_img;
    public TextView item_notice_read;

    /**
     * Full-screen photo viewer. It stays hidden until openPhotoView fades it in, and onBackPressed
     * hides it again before it lets the screen close.
     */
    private ViewPager mPager;
    private ArrayList<String> photoList;
    /**
     * This list and thumbnailUrlList are only cleared, in onBackPressed, when the screen is left.
     */
    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;
    /**
     * One loader shared by every comment thumbnail and every viewer page, created in onCreate
     * before any view can ask for an image.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Logged-in user id and name, read once in onCreate. delData uses this copy, while the praise,
     * comment query and click handlers reread the preference each time they run.
     */
    private String userid;
    private String username;
    private String tempId;
    private String tempSendMessage;
    private String tempDataId;
    private BigPhotoListener bigPhotoListener;
    /**
     * Item map decoded from the "list" extra by transStringToMap. Each value is a String or null,
     * so JSON-valued entries such as qusers and attentionFields are parsed again from text. Its id
     * entry identifies the item in every request and in the web page URL.
     */
    Map<String, Object> titledata;
    private Map<String, String> commentsAndPraisesMap;
    /**
     * Holds one AttachentView per file of a notice, filled by getNoticeinfoResult.
     */
    private LinearLayout mListView;

    /**
     * Text sizes handed to SetTextView: textsize1 for the attention caption row, textsize2 for the
     * praise line, textsize5 for field-change rows. All three are set to 26 in onCreate.
     */
    private int textsize1;
    private int textsize2;
    private int textsize5;
    /**
     * Fade-in used by openPhotoView and fade-out used by onBackPressed; their durations (200 ms
     * and 300 ms) are set in onCreate.
     */
    private AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);

    protected ArrayList<HashMap<String, Object>> listData_clue_public;
    protected Attachment_Adpater mAdapter;
    protected int num = 1;

    /**
     * theparise is the JSON array text of the people who praised the item, taken from the
     * "comment" extra and replaced after a successful praise. thecomment is the data object text
     * of the last successful comment query.
     */
    String theparise="";
    String thecomment="";

    /**
     * Mode chosen by the caller: "attention", "message" or "notice". It selects the header layout,
     * and through the app_*1 string resources the moduleType and from values sent to the server
     * and to ArgueInputActivity.
     */
    String from="";

    /**
     * Callback type stored by setBigPhotoListener. BigPhoto receives a list of image URLs, the
     * index to show first and the list size.
     */
    public interface BigPhotoListener {
        public void BigPhoto(ArrayList<String> btl, int index, int size);
    }
    /**
     * Activity context kept for building AttachentView rows inside the notice handler.
     */
    private Context context = this;
    /**
     * Sets up the screen and starts both loads. The extras must be read before initWebView and
     * getAttentions, because both read titledata and from. The animation durations are also set
     * here, before any photo can be opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_commentdetail);
        // Requires the extras "list" (a map string in the ^ and ' format), "comment" (praisers
        // JSON array text, possibly empty) and "from". A missing "from" makes the from.equals call
        // below throw. A missing "comment" makes the theparise check in LoadData throw.
        Bundle extras = getIntent().getExtras();
        String tempda=extras.getString("list");
        theparise=extras.getString("comment");
        // For example, the text "id'42^moduleTitle'abc" becomes a map with id "42" and moduleTitle
        // "abc"; see transStringToMap.
        titledata=transStringToMap(tempda);


        from=extras.getString("from");
        textsize1 = 26;
        textsize2 = 26;
        textsize5 = 26;
        photoList = new ArrayList<String>();
        originalUrlList = new ArrayList<String>();
        thumbnailUrlList = new ArrayList<String>();
        bitmapUtils = new BitmapUtils(this);
        // Both values come from the app's private "baihui_tempdata" preferences. A missing key
        // yields an empty string, which delData treats as not logged in.
        SharedPreferences pref = getSharedPreferences("baihui_tempdata",	MODE_PRIVATE);
        userid=pref.getString("userid","");
        username=pref.getString("name","");

        ll01=(LinearLayout)findViewById(R.id.ll01);
        callman=(ImageButton)findViewById(R.id.callman);
        faceicon=(ImageButton)findViewById(R.id.faceicon);

        //返回键。
        ((ImageView) findViewById(R.id.topview1_back_de)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_CommentDetail.this.onBackPressed();
            }
        });

        //初始化列表头部元素。
        item_attention_userimg=(ImageView)findViewById(R.id.item_attention_userimg);
        item_attention_username=(TextView)findViewById(R.id.item_attention_username);
        item_attention_time=(TextView)findViewById(R.id.item_attention_time);
        item_attention_text3=(TextView)findViewById(R.id.item_attention_text3);
        item_attention_changelist=(LinearLayout)findViewById(R.id.item_attention_changelist);
        item_attention_good=(ImageView)findViewById(R.id.item_attention_good);
        item_attention_talk=(ImageView)findViewById(R.id.item_attention_talk);
        item_attention_say=(EditText)findViewById(R.id.item_attention_say);
        //下面评论列表。
        item_attention_chatlist=(LinearLayout)findViewById(R.id.item_attention_chatlist);
        // The pager and the notice read-count views are hidden until something below shows them.
        mPager = (ViewPager)findViewById(R.id.pager);
        item_notice_img=(ImageView)findViewById(R.id.item_notice_img);
        item_notice_read=(TextView)findViewById(R.id.item_notice_read);
        mListView = (LinearLayout) findViewById(R.id.swipe_listView);

        item_notice_img.setVisibility(View.INVISIBLE);
        item_notice_read.setVisibility(View.INVISIBLE);
        // in lasts 200 ms and out 300 ms; openPhotoView and onBackPressed use these.
        in.setDuration(200);
        out.setDuration(300);
        // Only notices have attachments, so only they send the attachment request. Its reply fills
        // mListView independently of the comment query, and either reply may arrive first.
        if(from.equals("notice")){
            getNoticeinfo();//查询通知详情。
        }
        initWebView();//初始化WebView。查询列表信息。
        // Page number 0 is left out of the request and only page size 10 is sent; see
        // getAttentions.
        getAttentions(0,10);
    }
    //初始化WebView方法。
    private void initWebView()
    {
        // Turns on JavaScript, pinch zoom with the on-screen buttons hidden, wide viewport and
        // overview mode so the page fits the screen width, and a single-column text layout.
        reportform_web=(ProgressWebView)findViewById(R.id.reportform_web);
        reportform_web.getSettings().setJavaScriptEnabled(true);
        //设置支持缩放
        reportform_web.getSettings().setSupportZoom(true);
        reportform_web.getSettings().setBuiltInZoomControls(true);//显示放大缩小 controler
        reportform_web.getSettings().setUseWideViewPort(true);//使用宽视口
        reportform_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        reportform_web.getSettings().setLoadWithOverviewMode(true);
        //隐藏缩放控件
        reportform_web.getSettings().setDisplayZoomControls(false);

        WebSettings webSettings = reportform_web.getSettings();
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //开启硬件加速。
        reportform_web.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        reportform_web.getSettings().setLoadWithOverviewMode(true);
        // Links load inside this view instead of being handed to another app. An SSL error cancels
        // the load, so such a page stays blank.
        reportform_web.setWebViewClient(new WebViewClient(){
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
        // Built from the imgurllink resource, the item id and the user id. For example, id 42 and
        // user u1 give that base followed by /qixinNotice/qixinNoticeAppView?id=42&userId=u1.
        reportform_web.loadUrl(getResources().getString(R.string.imgurllink) + "/qixinNotice/qixinNoticeAppView?id=" + titledata.get("id") + "&userId=" + userid);
    }

    /**
     * Posts a qixin_noticeinfo request for this item as the stored user, and the reply goes to
     * getNoticeinfoResult. If a put throws, the request is still sent with the fields added so
     * far.
     */
    private void getNoticeinfo() {
        SharedPreferences userpref = getSharedPreferences("baihui_tempdata",MODE_PRIVATE);
        String userId=userpref.getString("userid","");

        JSONObject json = new JSONObject();
        try {
            json.put("requestcommand", "qixin_noticeinfo");
            json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(Activity_CommentDetail.this));
            json.put("userId",userId);
            // Concatenating with "" turns a missing id into the text "null".
            json.put("id", ""+titledata.get("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // XUtilsPost sends the JSON to the apiurllink resource and delivers the outcome to the
        // given handler, showing the progress text meanwhile.
        new XUtilsPost(getResources().getString(R.string.apiurllink), json, Activity_CommentDetail.this, getNoticeinfoResult, "搜索中...");
    }

    /**
     * Handles the notice-detail reply. Only messages with what == 2 are processed. The body must
     * contain data.fileMessage as an array, otherwise the JSONException is caught and no
     * attachments appear.
     */
    Handler getNoticeinfoResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    JSONObject backjson = new JSONObject(msg.obj.toString());
                    JSONObject data = backjson.getJSONObject("data");
                    listData_clue_public = new ArrayList<HashMap<String, Object>>();
                    JSONArray fileMessage=data.getJSONArray("fileMessage");

                    // An empty array leaves any earlier attachment views in place, because the
                    // list is cleared only when at least one file is present.
                    if (fileMessage != null && fileMessage.length() > 0) {
                        //填充列表。
                        mListView.removeAllViews();
                        for (int i = 0; i < fileMessage.length(); i++) {
                            JSONObject arg1 = fileMessage.getJSONObject(i);
                            String dataId = "";
                            String fileName = "";
                            String fileSize = "";
                            String id = "";
                            String module = "";
                            String ownerId = "";
                            String ownerName = "";
                            String thumbnailUrl = "";
                            String url = "";
                            String version = "";
                            String createdTime = "";
                            String oldFileName="";
                            // Each field falls back to an empty string when its key is absent, so
                            // a partial file record still produces a row.
                            dataId = JsonHasValue(arg1, "dataId", "");
                            fileName = JsonHasValue(arg1, "fileName", "");
                            fileSize = JsonHasValue(arg1, "fileSize", "");
                            id = JsonHasValue(arg1, "id", "");
                            module = JsonHasValue(arg1, "module", "");
                            ownerId = JsonHasValue(arg1, "ownerId", "");
                            ownerName = JsonHasValue(arg1, "ownerName", "");
                            thumbnailUrl = JsonHasValue(arg1, "thumbnailUrl", "");
                            url = JsonHasValue(arg1, "url", "");
                            version = JsonHasValue(arg1, "version", "");
                            oldFileName=JsonHasValue(arg1, "oldFileName","");
                            // createdTime is an object whose time field StampToDateString
                            // converts. If it is present but is not an object or lacks time, the
                            // exception ends the loop and later files are not added.
                            if (arg1.has("createdTime")) {
                                JSONObject createdTime2 = arg1.getJSONObject("createdTime");
                                new BaihuiTimeChange();
                                createdTime=BaihuiTimeChange.StampToDateString(createdTime2.getString("time"));
                            }
                            // The map keys match the JSON keys, with createdTime already converted
                            // to display text.
                            HashMap<String, Object> pickedMap = new HashMap<String, Object>();
                            pickedMap.put("dataId", dataId);
                            pickedMap.put("fileName", fileName);
                            pickedMap.put("fileSize", fileSize);
                            pickedMap.put("id", id);
                            pickedMap.put("module", module);
                            pickedMap.put("ownerId", ownerId);
                            pickedMap.put("ownerName", ownerName);
                            pickedMap.put("thumbnailUrl", thumbnailUrl);
                            pickedMap.put("url", url);
                            pickedMap.put("version", version);
                            pickedMap.put("createdTime", createdTime);
                            pickedMap.put("oldFileName", oldFileName);
                            // Each row receives the file map and the notice id; how it shows them
                            // is up to AttachentView.
                            AttachentView attachentView = new AttachentView(context, pickedMap,""+titledata.get("id"));
                            mListView.addView(attachentView);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
    };
    //数据加载并完成
    @SuppressLint("NewApi")
	public void LoadData() {
        // Rebuilds everything below the web view from titledata, theparise and thecomment.
        // getattendresult calls it after every successful comment query, so it must tolerate
        // repeated runs: both lists are cleared before filling, and the click listeners set at the
        // end replace the earlier ones instead of piling up.
        if (from.equals("attention")) {
            // Attention items show the module title where the name goes and hide the body text.
            item_attention_username.setText(""+titledata.get("moduleTitle"));
            item_attention_time.setText(""+titledata.get("createdTime"));
            item_attention_text3.setVisibility(View.GONE);
            String portraitUri=""+titledata.get("portraitUri");
            if (!portraitUri.equals("")) {
                new BitmapUtils(this);

                item_attention_userimg.setImageResource(R.drawable.user_icon);
            } else {
                new BitmapUtils(this);

                item_attention_userimg.setImageResource(R.drawable.user_icon);;
            }
            String title=""+titledata.get("creatorName");
            item_notice_img.setVisibility(View.INVISIBLE);
            item_notice_read.setVisibility(View.INVISIBLE);

        }
        if (from.equals("message")) {
            item_attention_username.setText(""+titledata.get("title"));
            // Creator name and created time are joined with no separator between them.
            item_attention_time.setText(""+titledata.get("creatorName")+titledata.get("createdtime"));
            item_attention_text3.setText(""+titledata.get("content"));

            item_notice_img.setVisibility(View.INVISIBLE);
            item_notice_read.setVisibility(View.INVISIBLE);

        }
        // Counts qusers entries whose isView is "1". For example, three users with two of them
        // viewed gives "(2/3)".
        if (from.equals("notice")) {
            if(titledata.containsKey("qusers")){
                JSONArray qusers=null;
                int readcount=0;
                try {
                    // qusers is stored as text in titledata, so it is parsed again here.
                    qusers=new JSONArray(""+titledata.get("qusers"));
                    if(qusers.length()>0){
                        for(int i=0;i<qusers.length();i++){
                            JSONObject jsonObject=qusers.getJSONObject(i);
                            if(jsonObject.has("isView")){
                                if(jsonObject.getString("isView").equals("1")){
                                    readcount++;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // qusers stays null when its text is not a JSON array, and the label is then left
                // unchanged.
                if(qusers!=null){
                    item_notice_read.setText("("+readcount+"/"+qusers.length()+")");
                }
            }
        }
        //点赞,打开页面的时候执行。
        item_attention_good.setImageResource(R.drawable.dianzan);

        // Cleared before refilling so that repeated LoadData calls do not duplicate rows.
        item_attention_changelist.removeAllViews();
        item_attention_chatlist.removeAllViews();
        if (from.equals("attention")) {
            // Attention mode adds one caption row: an empty leading text view, the black update
            // caption, then the module title in blue.
            LayoutInflater reportformlayoutInflater = LayoutInflater.from(item_attention_changelist.getContext());
            View reportformview = reportformlayoutInflater.inflate(R.layout.item_guanzhu_first, null);
            LinearLayout baobiao_content = (LinearLayout) reportformview.findViewById(R.id.baobiao_content);
            SetTextView(baobiao_content.getContext(), baobiao_content, 10, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "", textsize1, 0xff000000);
            String functionTableName=""+titledata.get("functionTableName");
            String functionTitle="";
            // Maps the item's table name to a fixed update caption by comparing it with string
            // resources. A name that matches none of them leaves the caption empty, so the row
            // shows only the module title.
            if(functionTableName.equals(getResources().getString(R.string.app_customer_pool1))){
                functionTitle="更新客户池";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_customer1))){
                functionTitle="更新客户";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_clue_pool1))){
                functionTitle="更新线索池";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_clue1))){
                functionTitle="更新线索";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_contact1))){
                functionTitle="更新联系人";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_opportunity1))){
                functionTitle="更新销售机会";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_visit1))){
                functionTitle="更新拜访计划";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_complaint1))){
                functionTitle="更新投诉";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_competitor1))){
                functionTitle="更新竞争对手";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_communication1))){
                functionTitle="更新沟通记录";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_outdoor1))){
                functionTitle="更新上门服务";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_activity1))){
                functionTitle="更新市场活动";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_contract1))){
                functionTitle="更新合同";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_product1))){
                functionTitle="更新产品";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_question_answer1))){
                functionTitle="更新问答";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_callback1))){
                functionTitle="更新回访";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_report1))){
                functionTitle="更新工作报告";
            }
            else if(functionTableName.equals(getResources().getString(R.string.app_assignment1))){
                functionTitle="更新任务";
            }
            SetTextView(baobiao_content.getContext(), baobiao_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, functionTitle, textsize1, 0xff000000);
            SetTextView(baobiao_content.getContext(), baobiao_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, ""+titledata.get("moduleTitle"), textsize1, Color.rgb(72, 167, 240));
            item_attention_changelist.addView(reportformview);
        }
            // Runs in every mode whenever titledata holds attentionFields, not only for attention
            // items. Each entry with a new value adds one row, and entries with an empty new value
            // add nothing.
            if(titledata.get("attentionFields") !=null){
                JSONArray fieldsarray=null;
                try {
                    fieldsarray=new JSONArray(""+titledata.get("attentionFields"));
                    for(int i=0;i<fieldsarray.length();i++){

                        JSONObject jsonObject=fieldsarray.getJSONObject(i);
                        String fieldName="";
                        String fieldOldValue="";
                        String fieldNewValue="";
                        if(jsonObject.has("fieldName")){
                            fieldName=jsonObject.getString("fieldName");
                        }
                        if(jsonObject.has("fieldOldValue")){
                            fieldOldValue=jsonObject.getString("fieldOldValue");
                        }
                        if(jsonObject.has("fieldNewValue")){
                            fieldNewValue=jsonObject.getString("fieldNewValue");
                        }
                        LayoutInflater layoutInflater = LayoutInflater.from(item_attention_changelist.getContext());
                        // Old value empty: for example, fieldName "Phone" with new value "123"
                        // gives the row Phone 已经变更为 123.
                        if(fieldOldValue.equals("") && !fieldNewValue.equals("")){
                            View fieldview = layoutInflater.inflate(R.layout.item_guanzhu_first, null);
                            LinearLayout field_content = (LinearLayout) fieldview.findViewById(R.id.baobiao_content);
                            SetTextView(field_content.getContext(), field_content, 10, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "", textsize5, Color.rgb(101, 101, 101));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, fieldName, textsize5, Color.rgb(50, 50, 50));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "已经变更为", textsize5, Color.rgb(101, 101, 101));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, fieldNewValue, textsize5, Color.rgb(50, 50, 50));
                            item_attention_changelist.addView(fieldview);
                        }
                        // Both values present: for example, "Phone", "1" and "2" give Phone 从 1
                        // 变更为 2.
                        if(!fieldOldValue.equals("") && !fieldNewValue.equals("")){
                            View fieldview = layoutInflater.inflate(R.layout.item_guanzhu_first, null);

                            LinearLayout field_content = (LinearLayout) fieldview.findViewById(R.id.baobiao_content);
                            SetTextView(field_content.getContext(), field_content, 10, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "", textsize5, Color.rgb(101, 101, 101));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, fieldName, textsize5, Color.rgb(50, 50, 50));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "从", textsize5, Color.rgb(101, 101, 101));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, fieldOldValue, textsize5, Color.rgb(50, 50, 50));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "变更为", textsize5, Color.rgb(101, 101, 101));
                            SetTextView(field_content.getContext(), field_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, fieldNewValue, textsize5, Color.rgb(50, 50, 50));
                            item_attention_changelist.addView(fieldview);
                        }


                    }
                } catch (JSONException e) {
                    // A malformed array or entry stops the rows at that point, and rows already
                    // added remain.
                    e.printStackTrace();
                }
            }

        // theparise holds the praisers array. An empty string skips the praise line entirely.
        if(!theparise.equals("")){

            try {
                JSONArray parisearray =new JSONArray(theparise);
                SharedPreferences userpref = getSharedPreferences("baihui_tempdata",MODE_PRIVATE);
                String loginUserId=userpref.getString("userid","");
                // The first pass only sets the icon colour: any entry whose userId equals the
                // logged-in id turns it blue. getString throws on an entry that lacks userName or
                // userId, and that abandons the whole praise block.
                for(int i=0;i<parisearray.length();i++){
                    Map<String, Object> map = new HashMap<String, Object>();
                    JSONObject jsonObject=parisearray.getJSONObject(i);
                    String userName=""+jsonObject.getString("userName");
                    String userId2=""+jsonObject.getString("userId");
                    if(userId2.equals(loginUserId)){

                        item_attention_good.setImageResource(R.drawable.dianzan_blue);
                    }

                }
                // More than four praisers: the names of the first four are joined with commas and
                // followed by the total. For example, six praisers A to F give "A,B,C,D" then
                // "等6人觉得很赞".
                if(parisearray.length()>4){
                    String tempusername="";
                    for(int i=0;i<4;i++){
                        JSONObject jsonObject=parisearray.getJSONObject(i);
                        String userId="";
                        if(jsonObject.has("userId")){
                            userId=jsonObject.getString("userId");
                        }
                        String userName="";
                        if(jsonObject.has("userName")){
                            userName=jsonObject.getString("userName");
                            if(i==0){
                                tempusername=userName;
                            }
                            else{
                                tempusername=tempusername+","+userName;
                            }
                        }
                    }

                    // No row is added when none of the listed entries has a userName.
                    if(!tempusername.equals("")){
                        LayoutInflater goodlayoutInflater =LayoutInflater.from(item_attention_chatlist.getContext());
                        View goodview = goodlayoutInflater.inflate(R.layout.item_guanzhu_first, null);
                        LinearLayout chat_content = (LinearLayout) goodview.findViewById(R.id.baobiao_content);
                        SetTextView(chat_content.getContext(), chat_content, 10, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "", textsize2, 0xff000000);
                        SetTextView(chat_content.getContext(), chat_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, tempusername, textsize2, Color.rgb(10, 124, 205));
                        SetTextView(chat_content.getContext(), chat_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "等"+parisearray.length()+"人觉得很赞", textsize2, 0xff000000);
                        item_attention_chatlist.addView(goodview);
                    }
                }
                else{
                    //整理点赞人数据。
                    String tempusername="";
                    // Four or fewer praisers: all names are joined. For example, A and B give
                    // "A,B" followed by "觉得很赞".
                    for(int i=0;i<parisearray.length();i++){
                        JSONObject jsonObject=parisearray.getJSONObject(i);
                        String userId="";
                        if(jsonObject.has("userId")){
                            userId=jsonObject.getString("userId");
                        }
                        String userName="";
                        if(jsonObject.has("userName")){
                            userName=jsonObject.getString("userName");
                            if(i==0){
                                tempusername=userName;
                            }
                            else{
                                tempusername=tempusername+","+userName;
                            }
                        }
                    }

                    if(!tempusername.equals("")){
                        LayoutInflater goodlayoutInflater =LayoutInflater.from(item_attention_chatlist.getContext());
                        View goodview = goodlayoutInflater.inflate(R.layout.item_guanzhu_first, null);
                        LinearLayout chat_content = (LinearLayout) goodview.findViewById(R.id.baobiao_content);
                        SetTextView(chat_content.getContext(), chat_content, 10, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "", textsize2, 0xff000000);
                        SetTextView(chat_content.getContext(), chat_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, tempusername, textsize2, Color.rgb(10, 124, 205));
                        SetTextView(chat_content.getContext(), chat_content, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER, "觉得很赞", textsize2, 0xff000000);
                        item_attention_chatlist.addView(goodview);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }



            }

        // thecomment holds the last query's data object. Its datas array lists top-level comments,
        // and each may carry a childs array of replies.
        if(!thecomment.equals("")){
            try {
                JSONObject jsonstr=new JSONObject(thecomment);
                if(jsonstr.has("datas")){
                    JSONArray datasarray=jsonstr.getJSONArray("datas");
                    if(datasarray.length()>0){
                        for(int i=0;i<datasarray.length();i++){
                            JSONObject jsonObject=datasarray.getJSONObject(i);
                            String commentId="";
                            if(jsonObject.has("id")){
                                commentId=jsonObject.getString("id");
                            }
                            final String tempcommentId=commentId;
                            String commentUserId="";
                            if(jsonObject.has("commentUserId")){
                                commentUserId=jsonObject.getString("commentUserId");
                            }
                            String commentUserName="";
                            if(jsonObject.has("commentUserName")){
                                commentUserName=jsonObject.getString("commentUserName");
                            }
                            // commentTime must be an object, and every photo key read below must
                            // exist. Otherwise getJSONObject or getString throws, and the catch
                            // drops this comment and every later one.
                            JSONObject createdTime2 = jsonObject.getJSONObject("commentTime");
                            String commentTime="";
                            // A timestamp without a time field leaves commentTime empty.
                            if (!JsonHasValue_time(createdTime2, "time", "").equals("")) {
                                new BaihuiTimeChange();
                                commentTime = BaihuiTimeChange.StampToDateString(JsonHasValue_time(createdTime2, "time", ""));
                            }
                            String replyUserId="";
                            if(jsonObject.has("replyUserId")){
                                replyUserId=jsonObject.getString("replyUserId");
                            }
                            String replyUserName="";
                            if(jsonObject.has("replyUserName")){
                                replyUserName=jsonObject.getString("replyUserName");
                            }
                            String content="";
                            if(jsonObject.has("content")){
                                content=jsonObject.getString("content");
                            }
                            String seq="";
                            if(jsonObject.has("seq")){
                                seq=jsonObject.getString("seq");
                            }
								/*
									一级评论的图片地址。
								* */
                            String contentSphoto1=jsonObject.getString("contentSphoto1");
                            String contentSphoto2=jsonObject.getString("contentSphoto2");
                            String contentSphoto3=jsonObject.getString("contentSphoto3");
                            String contentBphoto1=jsonObject.getString("contentBphoto1");
                            String contentBphoto2=jsonObject.getString("contentBphoto2");
                            String contentBphoto3=jsonObject.getString("contentBphoto3");
                            String replySphoto1=jsonObject.getString("replySphoto1");
                            String replySphoto2=jsonObject.getString("replySphoto2");
                            String replySphoto3=jsonObject.getString("replySphoto3");
                            String replyBphoto1=jsonObject.getString("replyBphoto1");
                            String replyBphoto2=jsonObject.getString("replyBphoto2");
                            String replyBphoto3=jsonObject.getString("replyBphoto3");

                            // Each comment gets its own inflated row holding a CommentTextView
                            // built from the author name and content.
                            LayoutInflater chatlist_Inflater = LayoutInflater.from(item_attention_chatlist.getContext());
                            View chatlist_ogview = chatlist_Inflater.inflate(R.layout.item_guanzhu_first, null);
                            LinearLayout chatlist_content = (LinearLayout) chatlist_ogview.findViewById(R.id.baobiao_content);

                            //评论内容。
                            FaceConversionUtil mFaceConversionUtil=new FaceConversionUtil();
                            mFaceConversionUtil.getFileText(chatlist_ogview.getContext());
                            CommentTextView commwn=new CommentTextView(this);
                            commwn.changeTextComment(commentUserName,content);
                            chatlist_content.addView(commwn);
                            item_attention_chatlist.addView(chatlist_ogview);

                            // Copies into finals so the click listener captures this comment's
                            // values instead of the loop variables.
                            final String tempcommentUserId=commentUserId;
                            final String tempcommentUserName=commentUserName;
                            // Tapping your own comment asks whether to delete it. Tapping anyone
                            // else's comment opens ArgueInputActivity to reply, passing the
                            // comment id, the item id, the author as replyUserName and a from
                            // value chosen by mode.
                            chatlist_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The user id is reread at click time, so it reflects the
                                    // login current when the row is tapped.
                                    SharedPreferences pref2 = getSharedPreferences("baihui_tempdata", 0);
                                    String userid=pref2.getString("userid", "");
                                    if(userid.equals(tempcommentUserId)){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_CommentDetail.this);
                                        builder.setCancelable(false);
                                        builder.setTitle("是否删除评论？");//dialog标题
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // seq 1 deletes a top-level comment, identified only
                                                // by its id.
                                                delData(""+tempcommentId,1,"");

                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        builder.show();
                                    }
                                    else{
                                        Intent intent = new Intent(Activity_CommentDetail.this, ArgueInputActivity.class);
                                        intent.putExtra("commentId", tempcommentId);
                                        intent.putExtra("dataId", ""+titledata.get("id"));
                                        if(from.equals("attention")){
                                            intent.putExtra("from", getResources().getString(R.string.app_attention1));
                                        }
                                        if(from.equals("message")){
                                            intent.putExtra("from", getResources().getString(R.string.app_message1));
                                        }
                                        if(from.equals("notice")){
                                            intent.putExtra("from", getResources().getString(R.string.app_notice1));
                                        }
                                        intent.putExtra("replyUserName", tempcommentUserName);
                                        intent.putExtra("commentUserId", tempcommentUserId);
                                        startActivity(intent);
                                    }
                                }
                            });
								/*
									以下判断是否存在图片，如果存在则显示出来。
								*/
                            final ArrayList<String> btl=new ArrayList<String>();
                            final CommentImgModel commentImg = new CommentImgModel(this);
                            item_attention_chatlist.addView(commentImg);

                            // count ends as the number of filled slots. For example, photos in
                            // slots 1 and 3 give 2, and btl then holds those two URLs at positions
                            // 0 and 1.
                            int count=0;
                            //一级评论。有图片
                            if(contentSphoto1.length()>0){
                                btl.add(getResources().getString(R.string.imgurllink)+contentSphoto1);
                                commentImg.getDetail_comment_img_001().setVisibility(View.VISIBLE);
                                // The thumbnail loads the B address, while btl records the S
                                // address that the viewer opens.
                                bitmapUtils.display(commentImg.getDetail_comment_img_001(), getResources().getString(R.string.imgurllink)+contentBphoto1);
                                count++;
                            }
                            if(contentSphoto2.length()>0){
                                count++;
                                btl.add(getResources().getString(R.string.imgurllink)+contentSphoto2);
                                commentImg.getDetail_comment_img_002().setVisibility(View.VISIBLE);
                                bitmapUtils.display(commentImg.getDetail_comment_img_002(), getResources().getString(R.string.imgurllink)+contentBphoto2);
                            }
                            if(contentSphoto3.length()>0){
                                count++;
                                btl.add(getResources().getString(R.string.imgurllink)+contentSphoto3);
                                commentImg.getDetail_comment_img_003().setVisibility(View.VISIBLE);
                                bitmapUtils.display(commentImg.getDetail_comment_img_003(), getResources().getString(R.string.imgurllink)+contentBphoto3);
                            }

								/*
									一级评论，点击查看一级评论中3张中是否有图片，如果有图片则点击回复大图。
								*/
                            // 第一个图片按钮点击事件
                            final int reCount=count;
                            final ArrayList<String> retl=btl;
                            //第一个图片按钮，循环一级评论图片地址。
                            commentImg.detail_comment_img_001_Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPhotoView(v,retl,0,reCount);
                                }
                            });
                            //第二个图片按钮，循环一级评论图片地址。
                            commentImg.detail_comment_img_002_Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPhotoView(v,retl,1,reCount);
                                }
                            });
                            //第三个图片按钮，循环一级评论图片地址。
                            commentImg.detail_comment_img_003_Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPhotoView(v,retl,2,reCount);
                                }
                            });

                            // Replies come right after their parent's photo row, and each reply is
                            // followed by its own photo row.
                            if(jsonObject.has("childs")){
                                JSONArray childsarray=jsonObject.getJSONArray("childs");
                                if(childsarray.length()>0){
                                    for(int j=0;j<childsarray.length();j++){
                                        JSONObject jsonObject2=childsarray.getJSONObject(j);
                                        String replyId="";
                                        if(jsonObject2.has("id")){
                                            replyId=jsonObject2.getString("id");
                                        }
                                        final String tempreplyId=replyId;
                                        // replyTime is required: getJSONObject throws when it is
                                        // absent, and the catch then drops the remaining comments.
                                        JSONObject createdTime3 = jsonObject2.getJSONObject("replyTime");
                                        String replyTime="";
                                        if (createdTime3!=null && !JsonHasValue_time(createdTime3, "time", "").equals("")) {
                                            new BaihuiTimeChange();
                                            replyTime = BaihuiTimeChange.StampToDateString(JsonHasValue_time(createdTime3, "time", ""));
                                        }
                                        String commentUserId2="";
                                        if(jsonObject2.has("commentUserId")){
                                            commentUserId2=jsonObject2.getString("commentUserId");
                                        }
                                        String commentUserName2="";
                                        if(jsonObject2.has("commentUserName")){
                                            commentUserName2=jsonObject2.getString("commentUserName");
                                        }
                                        String replyUserId2="";
                                        if(jsonObject2.has("replyUserId")){
                                            replyUserId2=jsonObject2.getString("replyUserId");
                                        }
                                        String replyUserName2="";
                                        if(jsonObject2.has("replyUserName")){
                                            replyUserName2=jsonObject2.getString("replyUserName");
                                        }
                                        final String tempreplyUserName=replyUserName2;
                                        String content2="";
                                        if(jsonObject2.has("content")){
                                            content2=jsonObject2.getString("content");
                                        }
                                        String contentSphoto=jsonObject2.getString("contentSphoto1");
                                        String contentSphoto2z=jsonObject2.getString("contentSphoto2");
                                        String contentSphoto3z=jsonObject2.getString("contentSphoto3");
                                        String contentBphotoz=jsonObject2.getString("contentBphoto1");
                                        String contentBphotoz2=jsonObject2.getString("contentBphoto2");
                                        String contentBphotoz3=jsonObject2.getString("contentBphoto3");

                                        // The reply's photo keys overwrite the parent's reply*
                                        // variables. These, not the contentSphoto values read just
                                        // above, fill the reply's photo row.
                                        replySphoto1=jsonObject2.getString("replySphoto1");
                                        replySphoto2=jsonObject2.getString("replySphoto2");
                                        replySphoto3=jsonObject2.getString("replySphoto3");
                                        replyBphoto1=jsonObject2.getString("replyBphoto1");
                                        replyBphoto2=jsonObject2.getString("replyBphoto2");
                                        replyBphoto3=jsonObject2.getString("replyBphoto3");

                                        LayoutInflater chatlist_Inflater2 = LayoutInflater.from(item_attention_chatlist.getContext());
                                        View chatlist_ogview2 = chatlist_Inflater2.inflate(R.layout.item_guanzhu_first, null);
                                        LinearLayout chatlist_content2 = (LinearLayout) chatlist_ogview2.findViewById(R.id.baobiao_content);
                                        FaceConversionUtil mFaceConversionUtil2=new FaceConversionUtil();
                                        mFaceConversionUtil2.getFileText(chatlist_ogview2.getContext());

                                        // changeTextReply takes the replier's name, then the name
                                        // being answered, then the text.
                                        CommentTextView commwn2=new CommentTextView(this);
                                        commwn2.changeTextReply(replyUserName2,commentUserName2,content2);
                                        chatlist_content2.addView(commwn2);

                                        item_attention_chatlist.addView(chatlist_ogview2);
                                        final String tempreplyUserId=replyUserId2;
                                        // Same choice as for a top-level comment, keyed on the
                                        // reply's replyUserId. The owner can delete it through
                                        // delData with seq 2 and the reply id. Anyone else replies
                                        // under the same parent comment, addressing replyUserName.
                                        chatlist_content2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SharedPreferences pref2 = getSharedPreferences("baihui_tempdata", 0);
                                                String userid=pref2.getString("userid", "");
                                                if(userid.equals(tempreplyUserId)){
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_CommentDetail.this);
                                                    builder.setCancelable(false);
                                                    builder.setTitle("是否删除回复？");//dialog标题
                                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // Deleting a reply sends the parent comment id
                                                            // together with the reply's own id.
                                                            delData(""+tempcommentId,2,tempreplyId);

                                                        }
                                                    });
                                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    });
                                                    builder.show();
                                                }
                                                else{
                                                    Intent intent = new Intent(Activity_CommentDetail.this, ArgueInputActivity.class);
                                                    intent.putExtra("commentId", tempcommentId);
                                                    intent.putExtra("dataId", ""+titledata.get("id"));
                                                    if(from.equals("attention")){
                                                        intent.putExtra("from", getResources().getString(R.string.app_attention1));
                                                    }
                                                    if(from.equals("message")){
                                                        intent.putExtra("from", getResources().getString(R.string.app_message1));
                                                    }
                                                    if(from.equals("notice")){
                                                        intent.putExtra("from", getResources().getString(R.string.app_notice1));
                                                    }
                                                    intent.putExtra("replyUserName", tempreplyUserName);
                                                    intent.putExtra("commentUserId", tempreplyUserId);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        // Unlike the top-level row, the count passed to the viewer
                                        // here is read from retl2.size() when the thumbnail is
                                        // clicked.
                                        final ArrayList<String> btl2=new ArrayList<String>();
                                        final CommentImgModel commentImg2 = new CommentImgModel(this);
                                        item_attention_chatlist.addView(commentImg2);

                                /*
                                    二级评论的图片地址。
                                * */
                                        if(replySphoto1.length()>0){
                                            btl2.add(getResources().getString(R.string.imgurllink)+replySphoto1);
                                            commentImg2.getDetail_comment_img_001().setVisibility(View.VISIBLE);
                                            bitmapUtils.display(commentImg2.getDetail_comment_img_001(), getResources().getString(R.string.imgurllink)+replyBphoto1);
                                        }
                                        if(replySphoto2.length()>0){
                                            btl2.add(getResources().getString(R.string.imgurllink)+replySphoto2);
                                            commentImg2.getDetail_comment_img_002().setVisibility(View.VISIBLE);
                                            bitmapUtils.display(commentImg2.getDetail_comment_img_002(), getResources().getString(R.string.imgurllink)+replyBphoto2);
                                        }
                                        if(replySphoto3.length()>0){
                                            btl2.add(getResources().getString(R.string.imgurllink)+replySphoto3);
                                            commentImg2.getDetail_comment_img_003().setVisibility(View.VISIBLE);
                                            bitmapUtils.display(commentImg2.getDetail_comment_img_003(), getResources().getString(R.string.imgurllink)+replyBphoto3);
                                        }


                                /*
                                    二级评论。点击评论按钮，循环评论是否有图片。如果有图片则显示回复的大图。
                                */
                                        final ArrayList<String> retl2=btl2;
                                        // 第一个图片按钮点击事件
                                        commentImg2.detail_comment_img_001_Listener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhotoView(v,retl2,0,retl2.size());
                                            }
                                        });
                                        // 第二个图片按钮点击事件
                                        commentImg2.detail_comment_img_002_Listener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhotoView(v,retl2,1,retl2.size());
                                            }
                                        });
                                        // 第三个图片按钮点击事件
                                        commentImg2.detail_comment_img_003_Listener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openPhotoView(v,retl2,2,retl2.size());
                                            }
                                        });
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //点赞
        item_attention_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a sys_praise request for this item as the stored user, with a moduleType
                // chosen by from, and the reply goes to getgoodresult. Without a stored user id
                // only a toast appears.
                JSONObject json = new JSONObject();
                try {
                    SharedPreferences pref2 = getSharedPreferences("baihui_tempdata", 0);
                    String userId=pref2.getString("userid", "");
                    String userName=pref2.getString("name", "");
                    if(!userId.equals("")) {
                        json.put("requestcommand", "sys_praise");
                        json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(Activity_CommentDetail.this));
                        json.put("userId",userId);
                        if(from.equals("attention")){
                            json.put("moduleType", getResources().getString(R.string.app_attention1));
                        }
                        if(from.equals("message")){
                            json.put("moduleType", getResources().getString(R.string.app_message1));
                        }
                        if(from.equals("notice")){
                            json.put("moduleType", getResources().getString(R.string.app_notice1));
                        }
                        json.put("userName", userName);
                        json.put("id", ""+titledata.get("id"));
                        new XUtilsPost(getResources().getString(R.string.apiurllink), json,
                                Activity_CommentDetail.this, getgoodresult, "搜索中...");
                    }
                    else{
                        Toast.makeText(Activity_CommentDetail.this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_CommentDetail.this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //对话
        item_attention_say.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input box opens ArgueInputActivity with empty commentId, replyUserName and
                // commentUserId. Row clicks, by contrast, always pass a comment id.
                Intent intent=new Intent(Activity_CommentDetail.this, ArgueInputActivity.class);
                intent.putExtra("commentId", "");
                intent.putExtra("dataId", ""+titledata.get("id"));
                if(from.equals("attention")){
                    intent.putExtra("from", getResources().getString(R.string.app_attention1));
                }
                if(from.equals("message")){
                    intent.putExtra("from", getResources().getString(R.string.app_message1));
                }
                if(from.equals("notice")){
                    intent.putExtra("from", getResources().getString(R.string.app_notice1));
                }
                intent.putExtra("replyUserName", "");
                intent.putExtra("commentUserId", "");
                startActivity(intent);
            }
        });
        //对话
        item_attention_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The talk icon sends exactly the same intent as the input box.
                Intent intent=new Intent(Activity_CommentDetail.this, ArgueInputActivity.class);
                intent.putExtra("commentId", "");
                intent.putExtra("dataId", ""+titledata.get("id"));
                if(from.equals("attention")){
                    intent.putExtra("from", getResources().getString(R.string.app_attention1));
                }
                if(from.equals("message")){
                    intent.putExtra("from", getResources().getString(R.string.app_message1));
                }
                if(from.equals("notice")){
                    intent.putExtra("from", getResources().getString(R.string.app_notice1));
                }
                intent.putExtra("replyUserName", "");
                intent.putExtra("commentUserId", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Handles the praise reply; only what == 2 is processed. On code "200" the returned praises
     * array replaces theparise, and againData refetches comments; their handler runs LoadData,
     * which redraws the praise line and icon. Any other code shows the server message and passes
     * the code to ReturnLogin.
     */
    Handler getgoodresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {

                if (msg.obj.toString().equals("")) {
                    Utils.showToast(Activity_CommentDetail.this, "服务器返回NULL! ");
                } else {
                    try {
                        JSONObject jsonstr=new JSONObject(msg.obj.toString());
                        String code="";
                        if(jsonstr.has("code")){
                            code=jsonstr.getString("code");
                        }
                        String messageinfo="";
                        if(jsonstr.has("message")){
                            messageinfo=jsonstr.getString("message");
                        }
                        else{
                            messageinfo="服务器未返回message";
                        }
                        if(code.equals("200")){
                            Utils.showToast(Activity_CommentDetail.this, "点赞成功");
                            // data must be an object. Without it the JSONException is caught after
                            // the success toast, and no refresh happens.
                            JSONObject data=jsonstr.getJSONObject("data");
                            if(data.has("praises")){
                                theparise=data.getString("praises");
                            }

                            againData();
                        }
                        else{
                            Utils.showToast(Activity_CommentDetail.this,messageinfo);
                            new ReturnLogin(code, Activity_CommentDetail.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };
    /**
     * Builds the sys_getcomments request for this item. A zero argument leaves its key out, so
     * (0,10) sends only pageSizeComment 10, while (2,10) would send both keys. The reply goes to
     * getattendresult.
     */
    public void getAttentions(int pageNoComment,int pageSizeComment){
        SharedPreferences userpref = getSharedPreferences("baihui_tempdata",MODE_PRIVATE);
        String userId=userpref.getString("userid","");
        JSONObject json = new JSONObject();
        try {
            json.put("requestcommand", "sys_getcomments");
            json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(Activity_CommentDetail.this));
            json.put("userId",userId);
            if(from.equals("attention")){
                json.put("moduleType", getResources().getString(R.string.app_attention1));
            }
            if(from.equals("message")){
                json.put("moduleType", getResources().getString(R.string.app_message1));
            }
            if(from.equals("notice")){
                json.put("moduleType", getResources().getString(R.string.app_notice1));
            }
            json.put("id", ""+titledata.get("id"));
            if(pageNoComment!=0){
                json.put("pageNoComment",pageNoComment);
            }
            if(pageSizeComment!=0){
                json.put("pageSizeComment",pageSizeComment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XUtilsPost(getResources().getString(R.string.apiurllink), json, Activity_CommentDetail.this, getattendresult, "搜索中...");
    }
    /**
     * On code "200" it stores the data text in thecomment and runs LoadData. A reply without data
     * keeps the previous thecomment, and any other code or an unparsable body leaves the screen
     * unchanged.
     */
    Handler getattendresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    JSONObject jsonobj = new JSONObject(msg.obj.toString());
                    String code="";
                    if(jsonobj.has("code")){
                        code=jsonobj.getString("code");
                    }
                    L.s("!!!!!!!!!!!!!!!!!!!!!!!!!!!!msg.obj.toString is "+msg.obj.toString());
                    if(code.equals("200")){
                        if(jsonobj.has("data")){
                            thecomment=jsonobj.getString("data");
                        }
                        //填充列表Json对象。
                        LoadData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Appends a CommentTextView to li and returns its inner TextView after setting its text and
     * colour. Rows are built by calling this repeatedly on the same layout, so call order is
     * display order.
     */
    public TextView SetTextView(Context context,LinearLayout li,int width,int height,int gravity,String text,int txtSize,int color){
        CommentTextView ctv=new CommentTextView(this);
        TextView textView=ctv.getTv();
        textView.setTextColor(color);
        textView.setText(text);
        li.addView(ctv);
        return textView;
    }
    /**
     * Repeats the first-page comment query used by onCreate. Its handler redraws the screen
     * through LoadData.
     */
    private void againData(){
        getAttentions(0,10);
    }

    /**
     * Stores the listener for later use.
     */
    public void setBigPhotoListener(BigPhotoListener bigPhotoListener) {
        this.bigPhotoListener = bigPhotoListener;
    }
    /**
     * Returns keyname's value as a string, or defstr when the key is absent or getString fails.
     * For example, {"a":5} gives "5" for "a" and defstr for "b".
     */
    public String JsonHasValue(JSONObject jsobj,String keyname,String defstr){
        String tmpstr=defstr;
        if(jsobj.has(keyname)){
            try {
                tmpstr=jsobj.getString(keyname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tmpstr;
    }public String JsonHasValue_time(JSONObject jsobj,String keyname,String defstr){
        // Same lookup as JsonHasValue, used on the time field of comment and reply timestamps.
        String tmpstr=defstr;
        if(jsobj.has(keyname)){
            try {
                tmpstr=jsobj.getString(keyname);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tmpstr;
    }
    /**
     * Posts sys_commentreplydel for a comment (seq 1) or for one of its replies (seq 2, which also
     * sends replyId). ownerId is the top-level comment id in both cases. Without a stored user id
     * only a toast appears.
     */
    public void delData(String ownerId,int seq,String replyId) {
        JSONObject json = new JSONObject();
        try {
            if(!userid.equals("")){
                json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(Activity_CommentDetail.this));
                json.put("userId", userid);
                if(from.equals("attention")){
                    json.put("moduleType", getResources().getString(R.string.app_attention1));
                }
                if(from.equals("message")){
                    json.put("moduleType", getResources().getString(R.string.app_message1));
                }
                if(from.equals("notice")){
                    json.put("moduleType", getResources().getString(R.string.app_notice1));
                }
                json.put("requestcommand", "sys_commentreplydel");
                json.put("id", ownerId);
                json.put("seq", seq);
                if(seq==2){
                    json.put("replyId", replyId);
                }
                new XUtilsPost(getResources().getString(R.string.apiurllink), json, Activity_CommentDetail.this, delresult, "加载数据...");
                // A non-cancelable progress dialog opens after the request starts, and delresult
                // closes it.
                MyProgressDialog.getInstance().creatDialog(Activity_CommentDetail.this,"删除中...",false, false);
            }
            else{
                Toast.makeText(this,"未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Closes the progress dialog. On code 200 it shows a toast and refetches comments through
     * againData; other codes go to ReturnLogin. code must be numeric, or getInt throws and only
     * the dialog is closed.
     */
    Handler delresult = new Handler() {
        private boolean isInvokPort;
        private int formsSize;
        private String method;
        private ArrayList<Boolean> isOptionParasList;
        private ArrayList<Boolean> isInvokPortList;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg.obj.toString().equals("")) {

                } else {
                    try {
                        JSONObject jsobj = new JSONObject(msg.obj.toString());
                        int code = jsobj.getInt("code");
                        if (code == 200) {
                            Toast.makeText(Activity_CommentDetail.this,"删除成功", Toast.LENGTH_SHORT).show();

                            againData();
                        } else {
                            new ReturnLogin(jsobj.getString("code"), Activity_CommentDetail.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                MyProgressDialog.cancel();

            }

        }
        ;
    };

    //处理bitmap，压缩尺寸。
    public Bitmap createImageThumbnail(String fileName, int newHeight, int newWidth) {
        // Decodes an image file scaled down toward the given size. For example, a 4000x3000 file
        // with target 1000x1000 gives ratios 3 and 4, and the smaller one, 3, is used. The decoder
        // rounds a sample size down to a power of two, so the result is 2000x1500.
        Bitmap bitmap = null;

        L.s("--newHeight--"+newHeight+"newWidth"+newWidth);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and returns no pixels.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(fileName, options);
        int destHeight = options.outHeight;
        int destWidth = options.outWidth;
        // Integer division, so a file smaller than the target gives a ratio of 0.
        int heightRatio = destHeight / newHeight;
        int widthRatio = destWidth / newWidth;
        // Picking the smaller ratio keeps both sides at or above their targets, apart from the
        // power-of-two rounding.
        options.inSampleSize = heightRatio <= widthRatio ? heightRatio : widthRatio;
        // RGB_565 uses two bytes per pixel and stores no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeFile(fileName, options);

        return bitmap;

    }
    public String bitmapToBase64(Bitmap bitmap) {
        // Encodes the bitmap as full-quality JPEG and returns it as Base64 text. The DEFAULT flag
        // wraps lines. A null bitmap or an IOException yields null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Writes entries as key'value pairs joined by ^, in the map's iteration order. For example,
     * {id=42, title=abc} may give "id'42^title'abc", and a null value is written as empty text.
     */
    public static String transMapToString(Map map){
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
        {
            entry = (java.util.Map.Entry)iterator.next();
            sb.append(entry.getKey().toString()).append("'").append(null == entry.getValue()?"":entry.getValue().toString()).append (iterator.hasNext() ? "^" : "");
        }
        return sb.toString();
    }
    /**
     * Reverses transMapToString by splitting on ^ and then splitting each piece on '.
     * "id'42^title'abc" gives {id=42, title=abc}. A piece without ' maps its key to null, and
     * because StringTokenizer skips empty tokens, "title'" also maps to null. A key or value
     * containing ^ or ' is split at that character.
     */
    public static Map transStringToMap(String mapString){
        Map map = new HashMap();
        java.util.StringTokenizer items;
        for(StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys.hasMoreTokens();
            map.put(items.nextToken(), items.hasMoreTokens() ? ((Object) (items.nextToken())) : null))
            items = new StringTokenizer(entrys.nextToken(), "'");
        return map;
    }
    /**
     * Fades in the pager over btl and opens it at position. Pages are built on demand as zoomable
     * PhotoViews filled by bitmapUtils and are removed when the pager discards them. A new adapter
     * replaces the previous one on each call.
     */
    private void openPhotoView(View v, final ArrayList<String> btl, int position, int piccount) {
        mPager.startAnimation(in);
        mPager.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density; // 得到密度
        // For example, a density of 2.0 gives 30 px between pages.
        mPager.setPageMargin((int) (15 * density));// 设置每页的左右间距 15*density 像素

        mPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return btl.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(Activity_CommentDetail.this); // 实例化ImageView

                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.enable(); // 启用图片缩放功能
                // 下载图片
                bitmapUtils.display(imageView, btl.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page object is its own view, so identity comparison is enough.
                return arg0 == arg1;
            }
        });

        mPager.setCurrentItem(position);// 设置ViewPager当前位置
    }
    @Override
    public void onBackPressed() {

        // A visible photo viewer absorbs the first back press and fades out. Only a later press
        // clears the image-selection state held in MultiImageSelectorActivity and
        // MultiImageSelectorFragment statics and then leaves the screen.
        if (mPager.getVisibility() == View.VISIBLE) {
            mPager.startAnimation(out);
            mPager.setVisibility(View.GONE);
        } else {
            originalUrlList.clear();
            thumbnailUrlList.clear();
            // 释放掉图片的选中记录。
            MultiImageSelectorActivity.resultList.clear();
            MultiImageSelectorFragment.setmImageAdapter(null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Refetches comments whenever BaseApplication.isnormalchanged is set; the flag is not
        // cleared here.
        if(BaseApplication.isnormalchanged){
            againData();
        }
        super.onResume();
    }

}
