/*
 * Shows one actual-repayment record fetched from the server, lets the user edit its fields, praise
 * it, comment on it or delete it. onCreate reads the intent extras and the stored form-template
 * version, initView binds the views and creates the collections, and GetData posts the load
 * request. Its reply reaches getlistresult, which parses the reply with DetailParse and builds one
 * PersonalDetailsModel section per form. Each section gets a listener whose textChange and
 * setDropDownNext callbacks call upData, which posts the text of every item in
 * allDetailsModelItemMap as an update. Praise state (praiseNum, ispraise, praisesNameList) is set
 * by the load handler and then toggled by praiseResult, while the delete flow goes setDialogDel,
 * deleteData, result_delete.
 */
package com.belneza.Contract.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_Comment_List;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.activity.PraiseDetails;
import com.belneza.common.adpater.DrawerContentGridView;
import com.belneza.common.bean.CommentBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ListScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实际还款详情
 */

public class Activity_PaymentActualDetails extends ShowHeadImageActivity implements View.OnClickListener {
    /**
     * Container that getlistresult fills with one PersonalDetailsModel per form in the reply.
     */
    private LinearLayout ll_activity_personal_details;

    /**
     * Replaced by the parsed bean's map on each successful load; looked up by pojo property name
     * to fill each field's current value.
     */
    private HashMap<String, Object> mapInfo = new HashMap<String, Object>();    //详单各属性值结合
    /**
     * Runs runnable 10 seconds after a load or delete starts, so the progress dialog closes even
     * if no reply arrives; result_delete removes that pending callback.
     */
    private Handler handler2 = new Handler();   //超时关闭进度框
    /**
     * Sent as contractId in the load, update and delete requests, and as the record id for
     * comments and praise.
     */
    private String primarykey;      // 主键ID
    /**
     * Set in initView to a one-element array holding primarykey.
     */
    private String[] s; //data
    /**
     * The fixed name is both the preference key for the stored version and the module name passed
     * to DetailParse; the version is sent as formtemplateVer when loading.
     */
    private String formtemplateVerName, formtemplateVer;    //模块名及对应的版本号
    private String contractName;    //请求接口需要此参数
    /**
     * Optional JSON text from the intent; getlistresult reads its permission, functionFlag and
     * operationFlag keys.
     */
    private String permission;
    /**
     * Id of this repayment entry; sent as id in the load, update and delete requests and used as
     * the delete target.
     */
    private String id_2;
    /**
     * Opened in initView; supplies the stored userid and name for every request, and an empty
     * userid blocks each request.
     */
    private SharedPreferences mySharedPreferences;
    /**
     * Parallel to the other lists in DetailParseBean, indexed by a field's global position across
     * all forms.
     */
    private ArrayList<String> pojoPropertyList;
    private Context myContext;
    /**
     * Passed to addMyView_1 while building the forms and iterated by upData to collect the values
     * it sends.
     */
    private HashMap<String, PersonalDetailsModelItem> allDetailsModelItemMap;
    private HashMap<String, MultiselectModel> multiselectModelsMap;
    private ArrayList<String> photoList;
    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;
    private ImageView topview1_back_pd;
    /**
     * Never assigned in the shown code.
     */
    private MultiDirectionSlidingDrawer mDrawer1;//关联档案滑块菜单
    private GridView drawer_content_1;  //关联档案滑块菜单GridView
    private View menu; //父滑动菜单控件
    private LinearLayout content1;

    protected DrawerContentGridView contentGridView;
    //边缘划出来的菜单里的数据集合
    protected ArrayList<String> modulePortList;
    //modulePortList拷贝
    protected ArrayList<String> newModulePortList;
    //是否含有关联档案滑块菜单
    protected boolean isHasDrawer;
    /**
     * Taken from the parsed reply; the comment count shown comes from commentNum instead.
     */
    protected ArrayList<CommentBean> commentBeansList;
    protected ArrayList<String> praisesNameList;
    private RelativeLayout group_bottom_ll;
    private LinearLayout personal_details_ll_group_bottom;
    /**
     * Set from the parsed reply and increased in onActivityResult when the comment list returns a
     * count.
     */
    protected int commentNum;
    /**
     * Starts as the size of praisesNameList, then goes up or down by one on each successful praise
     * call.
     */
    private int praiseNum;  //点赞数
    /**
     * True when the stored userid appears among the record's praise user ids; praiseResult flips
     * it after each successful call.
     */
    protected boolean ispraise;
    protected HashMap<String, Object> commentMap;
    protected ArrayList<HashMap<String, Object>> commentlist;
    private String sendmessage;
    private float screenWidth, screenHeight;
    private String moduleId;
    protected DrawerContentGridView contentGridView_New;
    /**
     * Read and written only in the correlation_title_new and correlation_title_guanlian click
     * branches.
     */
    private TextView correlation_title_new, correlation_title_guanlian;//关联档案 新档案 按钮
    private TextView praise_num, comment_num;//点赞数 评论数
    private ImageView iv_praise, iv_comment, iv_payment_add;//点赞  评论
    private  ListScrollView listScrollView;
    private TextView actual_delete;     //删除操作 

    private VelocityTracker mVelocityTracker;
    public static final int SNAP_VELOCITY = 200;
    private float xDown, xUp, yDown, yUp;

    /**
     * None of the fields from here to isNew are read outside their declarations except isNew,
     * which onClick sets.
     */
    private boolean isMenuVisible;  //判断菜单是否显示
    private int menuPadding = 10;
    protected int num = 1;

    /**
     * Set by the two correlation title buttons to record which adapter the drawer grid shows.
     */
    private boolean isNew = false;  //是否显示新档案


    /**
     * The layout must be set before initView looks up views, the extras must be read before
     * initView copies primarykey, and initView must run before GetData, which reads
     * mySharedPreferences. The launching intent must carry extras, since getExtras() returns null
     * otherwise.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_actual_payment_details);

        /** 从资源文件中得到屏幕的密度 */
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float scaledDensity = displayMetrics.scaledDensity;
        /** 从资源文件中得到屏幕的宽度 */
        screenWidth = displayMetrics.widthPixels;
        /** 从资源文件中得到屏幕的高度 */
        screenHeight = displayMetrics.heightPixels;

        myContext = this;
        Bundle extras = getIntent().getExtras();
        primarykey = extras.getString("primarykey");
        contractName = extras.getString("contractName");
        moduleId = extras.getString("moduleId");
        permission = extras.getString("permission");
        id_2 = extras.getString("id");

        // Key under which the version for this form template is stored.
        formtemplateVerName = "payment_actual_version";   // 模块英文名
        // Falls back to "none" when no version has been stored under the key.
        formtemplateVer = SPManager.getString(this,formtemplateVerName,"none"); //拿到版本号

        initView();
        GetData();
    }


    /**
     * Creates the maps and lists that getlistresult and upData later fill and read, opens the
     * preferences, and binds the praise, comment, delete and back views to their click handlers.
     */
    private void initView() {
        allDetailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new HashMap<String, MultiselectModel>();
        // Private preferences file that holds the logged-in user's id and name.
        mySharedPreferences = this.getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        photoList = new ArrayList<String>();
        originalUrlList = new ArrayList<String>();
        thumbnailUrlList = new ArrayList<String>();


        praise_num = (TextView) findViewById(R.id.praise_num);
        comment_num = (TextView) findViewById(R.id.comment_num);
        comment_num.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_praise.setOnClickListener(this);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
        actual_delete = (TextView) findViewById(R.id.actual_delete);
        // The delete action is always visible on this screen, whatever the permission extra says.
        actual_delete.setVisibility(View.VISIBLE);
        actual_delete.setOnClickListener(this);


        topview1_back_pd = (ImageView) findViewById(R.id.topview1_back_pd);
        personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
        listScrollView = (ListScrollView) findViewById(R.id.listScrollView);
        ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);  //装载合同内容的父控件
        group_bottom_ll = (RelativeLayout) findViewById(R.id.group_bottom_ll);
        // The back arrow behaves exactly like the system back key.
        topview1_back_pd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        s = new String[]{primarykey};


    }

    /**
     * Builds the payment_actualgetinfobyid request for this entry and posts it; the reply is
     * handled by getlistresult. With no stored userid only a toast is shown and nothing is sent or
     * displayed.
     */
    public void GetData() {
        JSONObject jsonObject = new JSONObject();
        String userId, userName;
        try {
            userId = mySharedPreferences.getString("userid", "");
            userName = mySharedPreferences.getString("name", "");
            if (!userId.equals("")) {
                jsonObject.put("requestcommand", "payment_actualgetinfobyid");
                // Request time computed from stored settings by BaihuiTimeChange.
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this)); // 添加请求时间参数
                jsonObject.put("id",id_2);
                jsonObject.put("contractId",primarykey);
                jsonObject.put("formtemplateVer",formtemplateVer);
                jsonObject.put("userId", userId);
                // XUtilsPost delivers the reply to getlistresult; all handlers in this activity
                // act only on messages whose what is 2.
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, getlistresult, "加载数据...");
                // The dialog is opened after the request is handed off; getlistresult or the
                // delayed runnable closes it.
                MyProgressDialog.getInstance().creatDialog(this, "加载数据...", false, false);
                // Safety net: if getlistresult never cancels the dialog, it closes after 10000 ms.
                handler2.postDelayed(runnable, 10000);    //延时10秒关闭进度框
            } else {
                Toast.makeText(this, "未能获取当前用户信息", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), 0).show();
        }
    }

    /**
     * Shared by the load and delete timeouts; it only closes the progress dialog and leaves any
     * pending request running.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyProgressDialog.cancel();
        }
    };

    /* 解析处理将数据格式化显示 */
    Handler getlistresult = new Handler() {
        private int formsSize;
        private boolean isInvokPort;
        private ArrayList<Boolean> isInvokPortList;
        private String method;
        private String sPermission, functionFlag, operationFlag;

        // Messages whose what is not 2 are ignored and leave the progress dialog to the 10 second
        // timeout.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                try {
                    // An empty body skips parsing, but the dialog is still cancelled below.
                    if (!msg.obj.toString().equals("")) {
                        JSONObject resultobj;
                        resultobj = new JSONObject(msg.obj.toString());
                        if (resultobj.getInt("code") == 200) {
                            // The bean's lists are parallel and indexed by a field's position
                            // across all forms in order.
                            DetailParseBean detailParseBean = new DetailParse().parse(msg.obj.toString(), formtemplateVerName,Activity_PaymentActualDetails.this);
                            method = detailParseBean.getMethod();
                            formsSize = detailParseBean.getFormsSize();
                            ArrayList<String> boardTitleOnlyList = detailParseBean.getBoardTitleOnlyList();
                            ArrayList<String> pojoPropertyNameList = detailParseBean.getPojoPropertyNameList();
                            pojoPropertyList = detailParseBean.getPojoPropertyList();
                            ArrayList<String> defaultValNameList = detailParseBean.getDefaultValNameList();
                            ArrayList<Integer> fieldSetSizeList = detailParseBean.getFieldSetSizeList();
                            ArrayList<Boolean> readOnlyList = detailParseBean.getReadOnlyList();
                            HashMap<Integer, ArrayList<String>> optionParasNameMap = detailParseBean.getOptionParasNameMap();
                            ArrayList<String> fieldTypeList = detailParseBean.getFieldTypeList();
                            isInvokPortList = detailParseBean.getIsInvokPortList();
                            ArrayList<String> buttomPortUrlList = detailParseBean.getButtonName();
                            ArrayList<String> identifNameList = detailParseBean.getIdentifName();
                            mapInfo = detailParseBean.getMapInfo();
                            HashMap<Integer, ArrayList<String>> resIsShowHideListMap = detailParseBean.getResIsShowHideListMap();
                            ArrayList<String> pojoPropertyUnitList = detailParseBean.getPojoPropertyUnitList();
                            commentBeansList = detailParseBean.getCommentBeansList();
                            commentNum = detailParseBean.getCommentNum();
                            praisesNameList = detailParseBean.getPraisesNameList();
                            // The praise count comes from the number of names in the reply, not
                            // from a separate count field.
                            praiseNum = praisesNameList.size();
                            praise_num.setText("" + praiseNum);
                            comment_num.setText("" + commentNum);
                            String userId = mySharedPreferences.getString("userid", "");
                            ArrayList<String> praisesUserIdList = detailParseBean.getPraisesUserIdList();
                            // Checks every entry, so the praised icon and flag are set if the
                            // user's id appears anywhere in the list.
                            for (int i = 0; i < praisesUserIdList.size(); i++) {
                                if (userId.equals(praisesUserIdList.get(i))) {
                                    iv_praise.setImageResource(R.drawable.btn_zan_selector_green);
                                    ispraise = true;
                                }
                            }
                            // A missing key throws JSONException, which is caught and logged here
                            // and leaves the earlier assignments in place, so the screen still
                            // builds.
                            if (permission != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(permission);
                                    sPermission = jsonObject.getString("permission");
                                    functionFlag = jsonObject.getString("functionFlag");
                                    operationFlag = jsonObject.getString("operationFlag");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    L.s("-------解析权限抛异常-----");
                                }
                            } else {
                                sPermission = "";
                                functionFlag = "";
                                operationFlag = "";
                            }
                            // Running offset into the flat field lists: the total field count of
                            // all forms already built.
                            int dValNameList_num = 0;
                            // 逐个表单装载模块并绑定字段内容
                            for (int i = 0; i < formsSize; i++) {   //每个表单对应一个PersonalDetailsModel
                                // The section is attached to the container before its title and
                                // fields are set.
                                PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(Activity_PaymentActualDetails.this);
                                ll_activity_personal_details.addView(personalDetailsModel);
                                personalDetailsModel.setMyTextTitle(boardTitleOnlyList.get(i));  //设置模块标题
                                // Only setDropDownNext and textChange send data; the other
                                // callbacks are left empty.
                                personalDetailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {
                                    @Override
                                    public void setDropDownNext(String text,String pojoProperty) {
                                        // A dropdown change uploads only when
                                        // BaseApplication.isEdit is false and both isFather and
                                        // isSingleEdit are true.
                                        if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit) {
                                            upData();
                                        }
                                    }

                                    @Override
                                    public void textChange(String text) {
                                        // 内容变动时上传
                                        upData();
                                    }

                                    @Override
                                    public void editTextChange(String text) {
                                    }


                                    @Override
                                    public void lookUp(String pojoProperty, String defaultValName, String readOnly) {
                                    }

                                    @Override
                                    public void chiocePicture() {

                                    }

                                    @Override
                                    public void onCleanContent() {
                                    }

                                    @Override
                                    public void setEditStatus() {
                                    }

                                    @Override
                                    public void addressChoice(String text, String type) {
                                    }

                                    @Override
                                    public void addressField(String text) {
                                    }
                                });
                                // Global index for field j is j + dValNameList_num. Example: with
                                // fieldSetSizeList [3, 2], form 0 uses indices 0..2 and form 1
                                // uses 3..4.
                                for (int j = 0; j < fieldSetSizeList.get(i); j++) {
                                    String infoDetails = "";    //具体属性数值
                                    // A property missing from mapInfo is shown with an empty
                                    // value.
                                    if (mapInfo.containsKey(pojoPropertyList.get(j + dValNameList_num))) {
                                        infoDetails = mapInfo.get(pojoPropertyList.get(j + dValNameList_num)).toString();
                                    }
                                    // 判断此字段是不是显示
                                    boolean b = detailParseBean.getVisibleList().get(j + dValNameList_num);
                                    if (b) {
                                        // 判断此字段是否是姓名(姓名单独处理)
                                        if (pojoPropertyList.get(j + dValNameList_num).equals("name")) {
                                            personalDetailsModel.addMyView_1(
                                                    pojoPropertyNameList.get(j + dValNameList_num),     //属性中文
                                                    pojoPropertyList.get(j + dValNameList_num),           //属性英文
                                                    infoDetails,                                    //当前数值
                                                    isInvokPortList.get(j + dValNameList_num),
                                                    fieldTypeList.get(j + dValNameList_num),        //布局控件类型
                                                    0,
                                                    true,
                                                    detailParseBean, j + dValNameList_num, allDetailsModelItemMap);
                                        } else {
                                            personalDetailsModel.addMyView_1(
                                                    pojoPropertyNameList.get(j + dValNameList_num),
                                                    pojoPropertyList.get(j + dValNameList_num),
                                                    infoDetails,
                                                    isInvokPortList.get(j + dValNameList_num), fieldTypeList.get(j + dValNameList_num),
                                                    0,
                                                    readOnlyList.get(j + dValNameList_num), detailParseBean, j + dValNameList_num, allDetailsModelItemMap);
                                        }
                                    }
                                }
                                // Moves the offset past this form's fields. In the example above
                                // it goes 0, 3, 5.
                                dValNameList_num = fieldSetSizeList.get(i) + dValNameList_num;
                            }
                        } else if (resultobj.getInt("code") == 300) {
                            Toast.makeText(myContext, resultobj.getString("message"), Toast.LENGTH_LONG).show();
                            new ReturnLogin(resultobj.getString("code"), Activity_PaymentActualDetails.this);
                        } else {
                            Toast.makeText(myContext, resultobj.getString("message"), Toast.LENGTH_LONG).show();
                            new ReturnLogin(resultobj.getString("code"), Activity_PaymentActualDetails.this);
                        }
                    }
                    // The delayed runnable is not removed here, so it still runs later and cancels
                    // again.
                    MyProgressDialog.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends the current text of every item in allDetailsModelItemMap as one update for this entry.
     * No progress dialog or timeout is used, and the reply goes to getlistresult_update.
     */
    public void upData() {
        JSONArray array = new JSONArray();
        JSONObject data = new JSONObject();
        // HashMap order is unspecified, which does not matter because the values go into one JSON
        // object keyed by property.
        for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItemMap.values()) {
            // Each value is the text currently shown in the item's content view.
            String s = detailsModelItem.getTv_content_DetailsModelItem().getText().toString();
            // The item's toString() supplies the JSON key for its value.
            String pojoProperty = detailsModelItem.toString();
            try {
                // Two items with the same toString() produce one key, and the later one in
                // iteration order wins.
                data.put(pojoProperty, s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list always holds exactly one object; with an empty map that object is {}.
        array.put(data);
        String userId, userName;
        try {
            userId = mySharedPreferences.getString("userid", "");
            userName = mySharedPreferences.getString("name", "");
            // With no stored userid nothing is sent and only a toast is shown.
            if (!userId.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "payment_actualcud");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this)); // 添加请求时间参数
                jsonObject.put("userId", userId);
                // The same payment_actualcud command serves update and delete; isCUD chooses which
                // one.
                jsonObject.put("isCUD", "update");
                jsonObject.put("id", id_2);
                jsonObject.put("contractId", primarykey);
                jsonObject.put("contractName", contractName);
                jsonObject.put("moduleId", moduleId);
                jsonObject.put("paymentactuallist", array);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, getlistresult_update, "正在上传,请稍后..");
            } else {
                Toast.makeText(this, "未能上传成功客户信息", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), 0).show();
        }
    }

    /**
     * Logs the update reply and parses its code; nothing on screen changes based on the result.
     */
    Handler getlistresult_update = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    JSONObject resultobj;
                    L.s("返回的 数据 ...." + msg.obj);
                    try {
                        resultobj = new JSONObject(msg.obj.toString());
                        int code = resultobj.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Sends each click to its action by view id; ids with no branch do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_num) {
            // 评论数
            Intent intent3 = new Intent(this, Activity_Comment_List.class);
            intent3.putExtra("requestcommand", "contact_comments");
            intent3.putExtra("from", getResources().getString(R.string.app_payment1));
            intent3.putExtra("id", primarykey);
            // The flag is cleared before the comment list opens.
            BaseApplication.isNewOrchanged = false;
            startActivityForResult(intent3, 5);
        } else if (id == R.id.iv_praise) {
            praiseData();
        } else if (id == R.id.iv_payment_add) {
            // primarykey is passed under both contractId and id.
            Intent intent = new Intent(this,Activity_AddActualPayment.class);
            intent.putExtra("contractId",primarykey);
            intent.putExtra("id",primarykey);
            startActivity(intent);
        } else if (id == R.id.iv_comment) {
            // Request code 15. Empty commentId, replyUserName and commentUserId make this a new
            // top-level comment rather than a reply.
            Intent intent1 = new Intent(myContext, ArgueInputActivity.class);
            intent1.putExtra("commentId", "");
            intent1.putExtra("dataId", primarykey);
            intent1.putExtra("from", getResources().getString(R.string.app_payment1));
            intent1.putExtra("replyUserName", "");
            // 直接评论时没有被回复人，commentUserId 传空
            intent1.putExtra("commentUserId", "");
            startActivityForResult(intent1, 15);
        } else if (id == R.id.correlation_title_new) {
            isNew = true;
            correlation_title_new.setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView_New);
        } else if (id == R.id.correlation_title_guanlian) {
            isNew = false;
            correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_new.setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView);
        } else if (id == R.id.praise_num) {
            // Shows the current name list, which praiseResult keeps in step with praise toggles.
            Intent intent2 = new Intent(this, PraiseDetails.class);
            intent2.putStringArrayListExtra("name", praisesNameList);
            startActivity(intent2);
        } else if (id == R.id.actual_delete) {
            setDialogDel();
        }

    }

    /**
     * Builds a confirmation dialog from a custom layout. The bt2 button deletes this entry through
     * deleteData(id_2) and closes the dialog, and bt1 only closes it.
     */
    private void setDialogDel() {
        AlertDialog.Builder builder;
        AlertDialog mAlertDialog;
        builder = new AlertDialog.Builder(this);
        View viewMenu = LayoutInflater.from(this).inflate(R.layout.dialog_personal_details,null);
        // The dialog is created before the listeners so both buttons can dismiss it.
        mAlertDialog = builder.create();
        TextView title = (TextView) viewMenu.findViewById(R.id.tv_dialog_personal_details);
        title.setText("是否删除实际还款?");
        Button bt_a = (Button) viewMenu.findViewById(R.id.bt2_dialog_personal_details);
        Button bt_b = (Button) viewMenu.findViewById(R.id.bt1_dialog_personal_details);

        bt_a.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                deleteData(id_2);
                mAlertDialog.dismiss();
            }
        });

        bt_b.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                mAlertDialog.dismiss();
            }
        });

        // The custom view is set after show(); the window's width is then changed, which also has
        // to happen once the dialog has been shown.
        mAlertDialog.show();
        mAlertDialog.setContentView(viewMenu);
        Window mWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // Two thirds of the screen width, for example 1080 px wide gives 720 px.
        attributes.width = (int) (this.getResources().getDisplayMetrics().widthPixels / 1.5);
        mWindow.setAttributes(attributes);
    }

    /**
     * Sends a payment_actualcud delete for the given id under this contract; the reply goes to
     * result_delete. Shows a progress dialog with the same 10 second timeout as loading.
     */
    public void deleteData(String s) {
        String userId, userName;
        try {
            userId = mySharedPreferences.getString("userid", "");
            userName = mySharedPreferences.getString("name", "");
            if (!userId.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "payment_actualcud");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this)); // 添加请求时间参数
                jsonObject.put("userId", userId);
                // Unlike the update request, no moduleId or item list is sent here.
                jsonObject.put("isCUD", "delete");
                jsonObject.put("id", s);
                jsonObject.put("contractId", primarykey);
                jsonObject.put("contractName", contractName);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, result_delete, "正在上传,请稍后..");
                MyProgressDialog.getInstance().creatDialog(this, "删除中...", false, false);
                handler2.postDelayed(runnable, 10000);    //延时10秒关闭进度框
            } else {
                Toast.makeText(this, "未能上传成功客户信息", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), 0).show();
        }
    }

    /**
     * Closes the progress dialog and removes the pending timeout. On code 200 it finishes the
     * screen and sets BaseApplication.isNewOrchanged to true; on any other code the screen stays
     * open with no message.
     */
    Handler result_delete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        // Cancelling is wrapped so that any failure there does not prevent the
                        // removal and parsing below.
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler2.removeCallbacks(runnable);
                    JSONObject resultobj;
                    try {
                        resultobj = new JSONObject(msg.obj.toString());
                        if (resultobj.getInt("code") == 200) {
                            finish();
                            BaseApplication.isNewOrchanged=true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    };

    /**
     * Sends a sys_praise request for this record with the user's id and name; the server reply,
     * handled by praiseResult, decides the new state. No timeout is scheduled, so only
     * praiseResult closes this dialog.
     */
    public void praiseData() {
        JSONObject jsonObject = new JSONObject();
        String userId, userName;
        try {
            userId = mySharedPreferences.getString("userid", "");
            userName = mySharedPreferences.getString("name", "");
            if (!userId.equals("")) {
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                jsonObject.put("userId", userId);
                jsonObject.put("userName", userName);
                jsonObject.put("moduleType", getResources().getString(R.string.app_payment1));
                jsonObject.put("id", primarykey);
                jsonObject.put("requestcommand", "sys_praise");
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, myContext, praiseResult, "点赞中...");
                MyProgressDialog.getInstance().creatDialog(myContext, "点赞中...", false, false);
            } else {
                Toast.makeText(myContext, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(myContext, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Flips the local praise state after a successful sys_praise call. Other codes show the server
     * message and pass the code to ReturnLogin.
     */
    Handler praiseResult = new Handler() {
        private int formsSize;
        private boolean isInvokPort;
        private ArrayList<Boolean> isInvokPortList;
        private ArrayList<Boolean> isOptionParasList;
        private String method;

        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject resultobj;
                        resultobj = new JSONObject(msg.obj.toString());
                        if (resultobj.getInt("code") == 200) {
                            // Example: with 3 praises and ispraise false, success shows 4, turns
                            // the icon green and appends the user's name; a second success goes
                            // back to 3.
                            if (!ispraise) {
                                iv_praise.setImageResource(R.drawable.btn_zan_selector_green);
                                Toast.makeText(myContext, "赞 +1", Toast.LENGTH_SHORT).show();
                                praiseNum = praiseNum + 1;
                                praise_num.setText("" + praiseNum);
                                ispraise = true;
                                String name = mySharedPreferences.getString("name", "");
                                praisesNameList.add(name);
                            } else {
                                iv_praise.setImageResource(R.drawable.btn_zan_selector);
                                Toast.makeText(myContext, "不赞了", Toast.LENGTH_SHORT).show();
                                praiseNum = praiseNum - 1;
                                praise_num.setText("" + praiseNum);
                                ispraise = false;
                                // Removes the last entry of the name list, not a lookup of the
                                // user's own name.
                                praisesNameList.remove(praisesNameList.size() - 1);
                            }
                        } else {
                            Toast.makeText(myContext, resultobj.getString("message"), Toast.LENGTH_SHORT).show();
                            new ReturnLogin(resultobj.getString("code"), Activity_PaymentActualDetails.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for any message whose what is 2, including empty bodies and parse errors.
                MyProgressDialog.cancel();
            }
        }
    };

    /**
     * Only resultCode is checked, so the request code does not matter. For 1104 the "num" extra is
     * added to the count, for example 4 + 2 shows 6, and data must be non-null. For 1106 the label
     * shows one more than commentNum, while commentNum itself stays unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1104) {
            int serialAdd = data.getExtras().getInt("num");
            commentNum = serialAdd + commentNum;
            comment_num.setText(commentNum + "");
        } else if (resultCode == 1106) {
            comment_num.setText((commentNum + 1) + "");
        }
    }


}
