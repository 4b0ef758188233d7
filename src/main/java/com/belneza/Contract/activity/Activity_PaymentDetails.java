/*
 * Shows one payment plan of a contract with the actual payments recorded against it, and lets the
 * user edit plan fields, like the plan, comment on it, add an actual payment, or delete the plan
 * or an actual payment. onCreate reads the intent extras and two form template versions, initView
 * binds the views, and GetData posts the plan request. Its handler getlistresult builds the plan
 * form and then calls GetData_2, whose handler getlistresult_2 lays out the actual payment rows
 * and closes the loading dialog. Each request runs through XUtilsPost and reports back to a
 * Handler that acts only on message what 2. onResume reloads everything when the shared
 * BaseApplication.isNewOrchanged flag is set. A 10000 ms runnable cancels the loading dialog if no
 * answer comes.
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
import com.belneza.Contract.model.Cut;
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
 * Besides the detail page, this activity is the single click listener for the praise, comment, add
 * and delete controls wired up in initView.
 */
public class Activity_PaymentDetails extends ShowHeadImageActivity implements View.OnClickListener {
    private ListScrollView listScrollView;
    private LinearLayout ll_activity_personal_details;
    /**
     * Handed to every addMyView_1 call while the plan form is built. upData later walks all its
     * values to collect each field's identification and shown text.
     */
    private HashMap<String, PersonalDetailsModelItem> allDetailsModelItemMap;
    private HashMap<String, MultiselectModel> multiselectModelsMap;
    private SharedPreferences mySharedPreferences;
    private Context myContext;
    /**
     * Main-thread handler whose only job here is to post and remove the loading-dialog timeout
     * runnable.
     */
    private Handler handler2 = new Handler();
    //原始访问
    private HashMap<String, String> mapInfo = new HashMap<String, String>();
    protected DrawerContentGridView contentGridView;
    protected DrawerContentGridView contentGridView_New;
    // 超时后关闭加载框
    Runnable runnable = new Runnable() {
        // Posted with a 10000 ms delay after GetData, GetData_2, deleteData and deletePlan send
        // their requests. Only result_delete and plan_Delete remove it again.
        public void run() {
            MyProgressDialog.cancel();
        }
    };
    protected ArrayList<CommentBean> commentBeansList;
    /**
     * Names of the users who liked the plan. PraiseDetails receives this list, and praiseResult
     * appends the current user's name on a like and drops the last entry on an unlike.
     */
    protected ArrayList<String> praisesNameList;
    protected HashMap<String, Object> commentMap;
    private View menu;
    private TextView correlation_title_new, correlation_title_guanlian, comment_num;
    private LinearLayout content1;
    private GridView drawer_content_1;
    private MultiDirectionSlidingDrawer mDrawer1;
    private String sendmessage, name, contractName;
    protected String allMsg;
    private ImageView iv_comment, topview1_back_pd;
    private TextView plan_delete, praise_num;
    /**
     * Starts as the size of praisesNameList in getlistresult and then moves by one in
     * praiseResult, so it matches the list only as long as both change together.
     */
    private int praiseNum;
    /**
     * Comment count from the parser. onActivityResult adds to it when result code 1104 comes back.
     */
    protected int commentNum;
    protected ArrayList<HashMap<String, Object>> commentlist;
    private boolean isMenuVisible;
    /**
     * True once the current user's id appears among the praisers. praiseResult reads it to decide
     * whether the sys_praise answer counts as a like or an unlike, then flips it.
     */
    protected boolean ispraise;
    private boolean isNew = false;
    private String[] primaryKeyArray;
    /**
     * primarykey is sent as contractId and also as the id for comments and praise. id_2 is the
     * plan id used for loading, updating and deleting the plan. moduleId goes only into the update
     * request.
     */
    private String primarykey, id_2, moduleId;
    /**
     * Template versions come from preferences and fall back to "none". formtemplateVerName is both
     * the preference key and the name handed to DetailParse for the plan form.
     */
    private String formtemplateVer, formtemplateVer_2, formtemplateVerName;
    private LinearLayout personal_details_ll_group_bottom, ll_payment_details_add;
    private ImageView iv_praise, iv_payment_add;
    private TextView ll_payment_details_remind;
    private RelativeLayout group_bottom_ll;
    private float screenHeight, screenWidth;
    private int menuPadding = 10;
    private ArrayList<String> photoList;
    protected ArrayList<String> modulePortList;
    protected ArrayList<String> newModulePortList;
    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;

    /**
     * getExtras() returns null when the intent carries no extras, so this screen must be started
     * with them. "name" falls back to "", while the other getString calls return null for a
     * missing key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payment_details);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float densityDpi = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        myContext = this;
        Bundle b = this.getIntent().getExtras();
        contractName = b.getString("contractName");
        name = b.getString("name", "");
        primarykey = b.getString("primarykey");
        id_2 = b.getString("id");
        moduleId = b.getString("moduleId");

        // The same string serves as the preference key for the plan template version and as the
        // version name given to the parser in getlistresult.
        formtemplateVerName = "payment_plan_version";
        formtemplateVer = SPManager.getString(this, formtemplateVerName, "none");
        formtemplateVer_2 = SPManager.getString(this, "payment_actual_version", "none");
        // initView has to come before GetData, because it creates mySharedPreferences and
        // mapInfoActualList, which the request and its handlers use.
        initView();
        GetData();
    }

    private void initView() {
        allDetailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new HashMap<String, MultiselectModel>();
        // Private preference file holding the logged-in user's "userid" and "name". Every request
        // method reads them first and skips the request when userid is empty.
        mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        // The field initializer at its declaration has already created this list, so clearing it
        // here cannot hit null.
        allDetailsModelItem_pay.clear();
        photoList = new ArrayList<String>();
        // Actual-payment rows, one map per payment. getlistresult_2 appends to it and onResume
        // clears it before a reload.
        mapInfoActualList = new ArrayList<>();
        ll_payment_details_remind = (TextView) findViewById(R.id.ll_payment_details_remind);
        ll_payment_details_add = (LinearLayout) findViewById(R.id.ll_payment_details_add);
        iv_payment_add = (ImageView) findViewById(R.id.iv_payment_add);
        iv_payment_add.setOnClickListener(this);
        originalUrlList = new ArrayList<String>();
        thumbnailUrlList = new ArrayList<String>();
        plan_delete = (TextView) findViewById(R.id.plan_delete);
        // The delete-plan action is always shown. Clicking it opens the confirmation dialog in
        // setDialogDel with the "删除计划" choice.
        plan_delete.setVisibility(View.VISIBLE);
        plan_delete.setOnClickListener(this);
        praise_num = (TextView) findViewById(R.id.praise_num);
        comment_num = (TextView) findViewById(R.id.comment_num);
        comment_num.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_praise.setOnClickListener(this);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
        topview1_back_pd = (ImageView) findViewById(R.id.topview1_back_pd);
        personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
        listScrollView = (ListScrollView) findViewById(R.id.listScrollView);
        ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        group_bottom_ll = (RelativeLayout) findViewById(R.id.group_bottom_ll);
        // The top-left back arrow behaves exactly like the system back key.
        topview1_back_pd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        primaryKeyArray = new String[]{primarykey};
    }

    protected int num = 1;

    /**
     * Sends payment_plangetinfobyid with the plan id, the contract id and the plan template
     * version, and routes the answer to getlistresult. With no stored userid only a toast appears:
     * no request, dialog or timeout.
     */
    public void GetData() {
        JSONObject jsonObject = new JSONObject();
        try {
            String client_id = mySharedPreferences.getString("userid", "");
            String u_isper = mySharedPreferences.getString("name", "");
            if (!client_id.equals("")) {
                jsonObject.put("requestcommand", "payment_plangetinfobyid");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                jsonObject.put("id", id_2);
                jsonObject.put("formtemplateVer", formtemplateVer);
                jsonObject.put("contractId", primarykey);
                jsonObject.put("userId", client_id);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, getlistresult, "加载数据...");
                // The modal loading dialog opened here stays up through GetData_2. It closes at
                // the end of getlistresult_2, or after 10000 ms when the runnable fires.
                MyProgressDialog.getInstance().creatDialog(this, "加载数据...", false, false);
                handler2.postDelayed(runnable, 10000);
            } else {
                Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called only from getlistresult once the plan has been handled. It requests the
     * actual-payment form with its own template version and routes the answer to getlistresult_2.
     * It opens no dialog of its own and relies on the one GetData showed.
     */
    public void GetData_2() {
        JSONObject jsonObject = new JSONObject();
        try {
            String client_id = mySharedPreferences.getString("userid", "");
            String u_isper = mySharedPreferences.getString("name", "");
            if (!client_id.equals("")) {
                jsonObject.put("requestcommand", "payment_actualgetinfobyid");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                jsonObject.put("contractId", primarykey);
                jsonObject.put("formtemplateVer", formtemplateVer_2);
                jsonObject.put("userId", client_id);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, getlistresult_2, "加载数据...");
                handler2.postDelayed(runnable, 10000);
            } else {
                Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public ArrayList<PersonalDetailsModel> allDetailsModelItem_pay = new ArrayList<PersonalDetailsModel>();
    /**
     * Handles the plan response: it parses the form template, fills the like and comment counters,
     * builds the plan field views and then starts the actual-payment request.
     */
    Handler getlistresult = new Handler() {
        private ArrayList<Boolean> isInvokPortList;
        private String method;
        private boolean isInvokPort;
        private int formsSize;

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored, which leaves the loading dialog to the 10000 ms
            // timeout.
            if (msg.what == 2) {
                try {
                    // An empty body skips parsing but still reaches GetData_2 below.
                    if (!msg.obj.toString().equals("")) {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        // Anything other than 200 goes to the else branch: it shows the server
                        // message and hands the code to ReturnLogin.
                        int code = jsonObject1.getInt("code");
                        if (code == 200) {
                            // 解析Json工具类
                            DetailParse detailParse = new DetailParse();
                            DetailParseBean parse = detailParse.parse(msg.obj.toString(), formtemplateVerName, myContext);
                            // The raw plan response is kept because getlistresult_2 reads the
                            // actual payment records from it, not from its own response.
                            allMsg = msg.obj.toString();
                            method = parse.getMethod();
                            formsSize = parse.getFormsSize();
                            // 下面是解析器但会的各个List
                            ArrayList<String> boardTitleOnlyList = parse.getBoardTitleOnlyList();
                            ArrayList<String> pojoPropertyNameList = parse.getPojoPropertyNameList();
                            // Stored in the field rather than a local. This is the flat, ordered
                            // list of property names across all field sets. Index i lines up with
                            // pojoPropertyNameList, isInvokPortList, fieldTypeList, readOnlyList
                            // and the parser's visible list.
                            pojoPropertyList = parse.getPojoPropertyList();
                            ArrayList<String> defaultValNameList = parse.getDefaultValNameList();
                            ArrayList<Integer> fieldSetSizeList = parse.getFieldSetSizeList();
                            ArrayList<Boolean> readOnlyList = parse.getReadOnlyList();
                            HashMap<Integer, ArrayList<String>> optionParasNameMap = parse.getOptionParasNameMap();
                            ArrayList<String> fieldTypeList = parse.getFieldTypeList();
                            isInvokPortList = parse.getIsInvokPortList();

                            ArrayList<String> buttonNameList = parse.getButtonName();
                            ArrayList<String> identifNameList = parse.getIdentifName();
                            HashMap<Integer, ArrayList<String>> resIsShowHideListMap = parse.getResIsShowHideListMap();
                            ArrayList<String> pojoPropertyUnitList = parse.getPojoPropertyUnitList();
                            commentBeansList = parse.getCommentBeansList();
                            commentNum = parse.getCommentNum();
                            praisesNameList = parse.getPraisesNameList();
                            praiseNum = praisesNameList.size();
                            praise_num.setText(praiseNum + "");
                            comment_num.setText(commentNum + "");
                            JSONObject jsonInfo = null;
                            new JSONObject(msg.obj.toString());
                            // Walks data.formInfo.plan. A missing key throws JSONException, which
                            // the outer catch only logs, and GetData_2 is then skipped as well.
                            jsonInfo = jsonObject1.getJSONObject("data");
                            jsonInfo = jsonInfo.getJSONObject("formInfo");
                            jsonInfo = jsonInfo.getJSONObject("plan");
                            L.s("-----pojoPropertyList-----" + pojoPropertyList);
                            // Copies only template properties present in the plan object.
                            // getString returns non-string values in their string form, for
                            // example 1500 becomes "1500".
                            for (int i = 0; i < pojoPropertyList.size(); i++) {
                                if (jsonInfo.has(pojoPropertyList.get(i))) {
                                    mapInfo.put(pojoPropertyList.get(i),
                                            jsonInfo.getString(pojoPropertyList.get(i)));
                                }
                            }
                            //  设置是否点赞的状态
                            String userid = mySharedPreferences.getString("userid",
                                    "");
                            // Compares the stored userid with every praiser id. Any match switches
                            // the icon to the red one and sets ispraise.
                            ArrayList<String> praisesUserIdList = parse.getPraisesUserIdList();
                            for (int i = 0; i < praisesUserIdList.size(); i++) {
                                if (userid.equals(praisesUserIdList.get(i))) {
                                    iv_praise.setImageResource(R.drawable.ic_red_praise);
                                    ispraise = true;
                                }
                            }
                            // temp is the running offset into the flat lists, so field k of the
                            // current set sits at index temp + k.
                            temp = 0;
                            // Clearing first means a reload from onResume replaces the form
                            // instead of adding a second copy.
                            ll_activity_personal_details.removeAllViews();
                            // The loop bound is 1, so only the first field set is built, whatever
                            // formsSize or fieldSetSizeList report.
                            for (int j = 0; j < 1; j++) {
                                final PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(
                                        Activity_PaymentDetails.this);
                                // 设置编辑监听器
                                personalDetailsModel
                                        .setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {
                                            @Override
                                            public void textChange(String content) {
                                                upData();
                                            }

                                            @Override
                                            public void chiocePicture() {
                                            }

                                            @Override
                                            public void addressField(String addressField) {
                                            }

                                            @Override
                                            public void setEditStatus() {
                                            }

                                            @Override
                                            public void editTextChange(String content) {
                                            }

                                            @Override
                                            public void lookUp(String identification, String identificationName, String content) {
                                            }

                                            @Override
                                            public void onCleanContent() {
                                            }

                                            @Override
                                            public void addressChoice(String addressField, String nowAddressFieldName) {

                                            }

                                            @Override
                                            public void setDropDownNext(String identification, String content) {
                                                // A drop-down choice saves the form only when
                                                // BaseApplication.isEdit is false and both isFather
                                                // and isSingleEdit are true. In every other
                                                // combination nothing is sent.
                                                if (BaseApplication.isEdit) {

                                                } else {
                                                    if (BaseApplication.isFather) {
                                                        if (BaseApplication.isSingleEdit) {
                                                            upData();
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                // 添加子布局
                                ll_activity_personal_details.addView(personalDetailsModel);
                                // The set's title comes from the same index j as its field count
                                // in fieldSetSizeList.
                                personalDetailsModel.setMyTextTitle(boardTitleOnlyList
                                        .get(j));
                                // With fieldSetSizeList [4, 6] and temp 0, this pass covers flat
                                // indices 0 to 3.
                                for (int k = 0; k < fieldSetSizeList.get(j); k++) {
                                    // The value stays "" when the plan record has no entry for
                                    // this property.
                                    String value = "";
                                    if (mapInfo.containsKey(pojoPropertyList.get(temp
                                            + k))) {
                                        value = mapInfo.get(pojoPropertyList
                                                .get(temp + k)).toString();
                                    }

                                    // Fields the template marks invisible get no view at all.
                                    if (parse.getVisibleList().get(temp + k)) {
                                        // The "name" field is always passed read-only (true) and
                                        // ignores readOnlyList. Every other field uses its
                                        // template flag.
                                        if (pojoPropertyList.get(temp + k).equals("name")) {
                                            personalDetailsModel
                                                    .addMyView_1(
                                                            pojoPropertyNameList
                                                                    .get(temp + k),
                                                            pojoPropertyList
                                                                    .get(temp + k),
                                                            value,
                                                            isInvokPortList
                                                                    .get(temp + k),
                                                            fieldTypeList
                                                                    .get(temp + k),
                                                            0, true, parse,
                                                            k + temp,
                                                            allDetailsModelItemMap
                                                    );
                                        } else {
                                            personalDetailsModel
                                                    .addMyView_1(
                                                            pojoPropertyNameList
                                                                    .get(k + temp),
                                                            pojoPropertyList
                                                                    .get(k + temp),
                                                            value,
                                                            isInvokPortList
                                                                    .get(k + temp),
                                                            fieldTypeList
                                                                    .get(k + temp),
                                                            0,
                                                            readOnlyList
                                                                    .get(k + temp),
                                                            parse, k + temp,
                                                            allDetailsModelItemMap
                                                    );
                                        }
                                    }
                                }
                                // Moves the offset past this set, for example from 0 to 4 when the
                                // set has four fields. The next set would then start at flat index
                                // 4.
                                temp += fieldSetSizeList.get(j);
                            }
                        } else {
                            Toast.makeText(myContext, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            // The ReturnLogin instance is not kept. It is built only with the code
                            // string and this activity.
                            ReturnLogin returnLoign = new ReturnLogin(jsonObject1.getString("code"), Activity_PaymentDetails.this);
                        }
                    }
                    // This runs for a 200 answer, a non-200 answer and an empty body alike. It is
                    // skipped only when a JSONException jumps to the catch.
                    GetData_2();
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.s("-----计划回款详情抛异常-----");
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Saves the plan by putting one JSON object into paymentlist. For each item in
     * allDetailsModelItemMap the key is the item's identification and the value is the text its
     * content view shows. The request is payment_plancud with isCUD "update", and the answer goes
     * to getlistresult_update. No loading dialog or timeout is used here.
     */
    public void upData() {
        /* 构造数据组装 */
        JSONArray datas = new JSONArray();
        JSONObject json1 = new JSONObject();

        // HashMap order is unspecified. That does not matter, because each identification becomes
        // its own key, and a repeated identification simply replaces the earlier value in json1.
        for (PersonalDetailsModelItem item : allDetailsModelItemMap.values()) {
            String identification = item.getTv_content_DetailsModelItem()
                    .getText().toString();
            String content = item.getIdentification();
            try {
                json1.put(content, identification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        datas.put(json1);
        try {
            String client_id = mySharedPreferences.getString("userid", "");
            String u_isper = mySharedPreferences.getString("name", "");
            // Without a stored userid the changed values are not sent. A toast appears instead.
            if (!client_id.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "payment_plancud");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                jsonObject.put("userId", client_id);
                jsonObject.put("isCUD", "update");
                jsonObject.put("id", id_2);
                jsonObject.put("contractId", primarykey);
                jsonObject.put("moduleId",moduleId);
                jsonObject.put("paymentlist", datas);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, getlistresult_update, "正在上传,请稍后..");
            } else {
                Toast.makeText(this, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    protected int temp;
    /**
     * Answer to upData. It logs the body and reads "code" without acting on it. A body without
     * "code" throws, and the catch only prints it.
     */
    Handler getlistresult_update = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    if (!msg.obj.toString().equals("")) {
                        L.s("返回的 数据 ...." + msg.obj);
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        jsonObject1.getInt("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private ArrayList<HashMap<String, String>> mapInfoActualList;
    private VelocityTracker mVelocityTracker;
    private float xDown;
    private float xUp;
    private float yDown;
    private float yUp;
    /**
     * 快速滑动的速度
     */
    public static final int SNAP_VELOCITY = 200;
    /**
     * Handles the actual-payment template response and draws one block per actual payment into
     * ll_payment_details_add, then closes the loading dialog.
     */
    Handler getlistresult_2 = new Handler() {
        private ArrayList<Boolean> isInvokPortList;
        private String method;
        private boolean isInvokPort;
        private int formsSize;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    if (!msg.obj.toString().equals("")) {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        int code = jsonObject1.getInt("code");
                        if (code == 200) {
                            // 解析Json工具类
                            DetailParse detailParse = new DetailParse();
                            // Parses with the actual-payment version name, so this layout's
                            // property lists are separate from the plan's.
                            DetailParseBean parse = detailParse.parse(msg.obj.toString(), "payment_actual_version", myContext);
                            method = parse.getMethod();
                            formsSize = parse.getFormsSize();
                            // 下面是解析器但会的各个List
                            ArrayList<String> boardTitleOnlyList = parse.getBoardTitleOnlyList();
                            ArrayList<String> pojoPropertyNameList = parse.getPojoPropertyNameList();
                            ArrayList<String> defaultValNameList = parse.getDefaultValNameList();
                            ArrayList<Integer> fieldSetSizeList = parse.getFieldSetSizeList();
                            ArrayList<Boolean> readOnlyList = parse.getReadOnlyList();
                            HashMap<Integer, ArrayList<String>> optionParasNameMap = parse.getOptionParasNameMap();
                            ArrayList<String> fieldTypeList = parse.getFieldTypeList();
                            ArrayList<String> pojoPropertyList = parse.getPojoPropertyList();
                            isInvokPortList = parse.getIsInvokPortList();
                            ArrayList<String> buttonNameList = parse.getButtonName();
                            ArrayList<String> identifNameList = parse.getIdentifName();
                            HashMap<Integer, ArrayList<String>> resIsShowHideListMap = parse.getResIsShowHideListMap();
                            ArrayList<String> pojoPropertyUnitList = parse.getPojoPropertyUnitList();

                            JSONObject Jnum;
                            try {
                                // The records come from allMsg, the saved plan response, under
                                // data.formInfo.actual. This response supplies only the field
                                // layout for drawing them.
                                Jnum = new JSONObject(allMsg);
                                Jnum = Jnum.getJSONObject("data");
                                Jnum = Jnum.getJSONObject("formInfo");
                                JSONArray jsonInfoArray = Jnum.getJSONArray("actual");
                                JSONObject jsonInfo = null;
                                // Each element becomes a property-to-string map plus "actualPayId"
                                // taken from its "id". A failure on one element ends the loop, but
                                // rows already added stay in the list.
                                for (int t = 0; t < jsonInfoArray.length(); t++) {
                                    jsonInfo = jsonInfoArray.getJSONObject(t);
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    for (int i = 0; i < pojoPropertyList.size(); i++) {
                                        if (jsonInfo.has(pojoPropertyList.get(i))) {
                                            hashMap.put(pojoPropertyList.get(i), jsonInfo.getString(pojoPropertyList.get(i)));
                                        }
                                    }
                                    hashMap.put("actualPayId", jsonInfo.getString("id"));
                                    // Appends rather than replaces, which is why onResume clears
                                    // the list before reloading.
                                    mapInfoActualList.add(hashMap);
                                }
                            } catch (JSONException e) {
                                L.s("----解析内容详情抛异常--2-");
                            }
                            // With no actual payments the reminder text stays visible and the
                            // container is left as it is.
                            if (mapInfoActualList.size() > 0) {
                                ll_payment_details_remind.setVisibility(View.GONE);
                                // Removes the old rows first so a reload does not show them twice.
                                ll_payment_details_add.removeAllViews();
                                for (int m = 0; m < mapInfoActualList.size(); m++) {
                                    final PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(
                                            Activity_PaymentDetails.this);

                                    personalDetailsModel.setMyTextTitle("");

                                    // Rows use only the first field set, so the flat index is
                                    // simply k with no offset. A set size of 5 means indices 0 to
                                    // 4.
                                    for (int k = 0; k < fieldSetSizeList.get(0); k++) {
                                        String value = "";
                                        if (mapInfoActualList.get(m).containsKey(pojoPropertyList.get(k))) {
                                            value = mapInfoActualList.get(m)
                                                    .get(pojoPropertyList.get(k)).toString();
                                        }
                                        String actualPayId = mapInfoActualList.get(m)
                                                .get("actualPayId");
                                        // The delete wiring below also sits inside this visibility
                                        // check. An invisible field adds nothing, and the row's
                                        // delete button is made visible only when field 0 is
                                        // visible.
                                        if (parse.getVisibleList().get(k)) {
                                            // The "name" property is never drawn in actual-payment
                                            // rows.
                                            if (!pojoPropertyList.get(k).equals("name")) {
                                                personalDetailsModel.addMyView(
                                                        pojoPropertyNameList
                                                                .get(k),
                                                        pojoPropertyList
                                                                .get(k),
                                                        value,
                                                        isInvokPortList
                                                                .get(k),
                                                        fieldTypeList.get(k), 0,
                                                        readOnlyList.get(k), parse, k);
                                            }
                                            if(k==0){
                                                personalDetailsModel.setDeleteVisibility();
                                            }
                                            // Copies into locals that the click listener captures,
                                            // so every row's listener keeps its own payment id and
                                            // view.
                                            String tempActualPayId = actualPayId;
                                            PersonalDetailsModel detailsModelTemp = personalDetailsModel;
                                            personalDetailsModel.getDelete(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Passing the delete string resource as the choice
                                                    // makes setDialogDel hide this row and send
                                                    // deleteData for tempActualPayId.
                                                    setDialogDel(BaseApplication.context.getString(R.string.delete), tempActualPayId, detailsModelTemp);
                                                }
                                            });
                                        }
                                    }
                                    // A Cut view is added after every row as a separator.
                                    Cut cut = new Cut(Activity_PaymentDetails.this);
                                    // 添加子布局
                                    ll_payment_details_add.addView(personalDetailsModel);
                                    ll_payment_details_add.addView(cut);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs for every what 2 message, successful or not. The pending timeout runnable
                // is not removed here.
                MyProgressDialog.cancel();
            }
        }
    };
    /**
     * Written by getlistresult. getlistresult_2 declares a local of the same name, which hides
     * this field inside that handler.
     */
    private ArrayList<String> pojoPropertyList;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Comment list screen. The flag is reset before leaving, and request code 5 is used.
        if (viewId == R.id.comment_num) {// 评论列表
            Intent intent_plan_comments_list = new Intent(
                    Activity_PaymentDetails.this,
                    Activity_Comment_List.class);
            intent_plan_comments_list.putExtra("requestcommand",
                    "contact_comments");
            intent_plan_comments_list.putExtra("from",
                    getResources().getString(R.string.app_payment1));
            intent_plan_comments_list.putExtra("id",
                    primarykey);
            BaseApplication.isNewOrchanged = false;
            startActivityForResult(intent_plan_comments_list, 5);
        } else if (viewId == R.id.iv_praise) {// 点赞
            praiseData();
        } else if (viewId == R.id.plan_delete) {// 删除计划
            // Plan deletion takes its id from id_2, so no id or row view is passed.
            setDialogDel("删除计划", "", null);
        } else if (viewId == R.id.iv_payment_add) {// 新增实际回款
            // The add screen gets the contract id, names and plan id. On return, onResume reloads
            // only if BaseApplication.isNewOrchanged is true.
            Intent intent = new Intent(this, Activity_AddActualPayment.class);
            intent.putExtra("contractId", primarykey);
            intent.putExtra("contractName", contractName);
            intent.putExtra("name", name);
            intent.putExtra("id", id_2);
            startActivity(intent);
        } else if (viewId == R.id.iv_comment) {// 点评
            Intent intent_send_pinglun = new Intent(myContext,
                    ArgueInputActivity.class);
            // Empty commentId, replyUserName and commentUserId start a new top-level comment on
            // the contract. Request code 15 is used.
            intent_send_pinglun.putExtra("commentId", "");
            intent_send_pinglun.putExtra("dataId", primarykey);
            intent_send_pinglun.putExtra("from", getResources().getString(R.string.app_payment1));
            intent_send_pinglun.putExtra("replyUserName", "");
            intent_send_pinglun.putExtra("commentUserId", "");
            startActivityForResult(intent_send_pinglun, 15);
        } else if (viewId == R.id.correlation_title_new) {
            // 相关联新建
            isNew = true;
            // Highlights the "new" tab and shows the grid adapter for new related items. isNew
            // records the choice.
            correlation_title_new
                    .setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_guanlian
                    .setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView_New);
        } else if (viewId == R.id.correlation_title_guanlian) {
            // 相关联选择
            isNew = false;
            // The reverse of the branch above: the "select existing" tab is highlighted and the
            // other adapter is shown.
            correlation_title_guanlian
                    .setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_new
                    .setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView);
        } else if (viewId == R.id.praise_num) {
            // 点赞名单
            Intent intent_praise_name_list = new Intent(this, PraiseDetails.class);
            // Passes the current list of liker names, including any local change made in
            // praiseResult.
            intent_praise_name_list.putStringArrayListExtra("name", praisesNameList);
            startActivity(intent_praise_name_list);
        }
    }

    @Override
    protected void onResume() {
        // Because onResume follows onCreate, a set flag at first start causes a second load. The
        // actual list is cleared first because getlistresult_2 appends to it.
        if (BaseApplication.isNewOrchanged) {
            mapInfoActualList.clear();
            GetData();
            BaseApplication.isNewOrchanged = false;
        }
        super.onResume();
    }

    /**
     * Interprets a 200 answer to sys_praise using ispraise as it was before the request. false
     * means the user just liked, true means the like was withdrawn.
     */
    Handler praiseResult = new Handler() {
        private int formsSize;
        private boolean isInvokPort;
        private String method;
        private ArrayList<Boolean> isOptionParasList;
        private ArrayList<Boolean> isInvokPortList;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    if (!msg.obj.toString().equals("")) {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        int code = jsonObject1.getInt("code");
                        if (code == 200) {
                            if (!ispraise) {
                                iv_praise.setImageResource(R.drawable.ic_red_praise);
                                Toast.makeText(myContext, "赞 +1", Toast.LENGTH_SHORT).show();
                                praiseNum = praiseNum + 1;
                                praise_num.setText(praiseNum + "");
                                ispraise = true;
                                String praisename = mySharedPreferences.getString("name", "");
                                // Adds the name stored in preferences, or "" when none is stored.
                                praisesNameList.add(praisename);
                            } else {
                                iv_praise.setImageResource(R.drawable.p3_2_i_05);
                                Toast.makeText(myContext, "不赞了", Toast.LENGTH_SHORT).show();
                                praiseNum = praiseNum - 1;
                                praise_num.setText(praiseNum + "");
                                ispraise = false;
                                // Withdrawing removes the last name in the list, not an entry
                                // looked up by the user's name.
                                praisesNameList.remove(praisesNameList.size() - 1);
                            }
                        } else {
                            Toast.makeText(myContext, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                            ReturnLogin returnLoign = new ReturnLogin(jsonObject1.getString("code"), Activity_PaymentDetails.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes the "点赞中..." dialog for every what 2 message. praiseData schedules no
                // timeout, so another message code leaves the dialog open.
                MyProgressDialog.cancel();
            }
        }
    };

    /**
     * Likes and unlikes use the same sys_praise command. The server gets the contract id, the user
     * id and name, and the module type from the app_payment1 string. The answer goes to
     * praiseResult.
     */
    public void praiseData() {
        JSONObject jsonObject = new JSONObject();
        try {
            String client_id = mySharedPreferences.getString("userid", "");
            String u_isper = mySharedPreferences.getString("name", "");
            if (!client_id.equals("")) {
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                jsonObject.put("userId", client_id);
                jsonObject.put("userName", u_isper);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1104) {
            Bundle bundle = data.getExtras();
            int num = bundle.getInt("num");
            commentNum = commentNum + num;
            comment_num.setText(commentNum + "");
        } else if (resultCode == 1106) {
            int num = commentNum + 1;
            comment_num.setText(num + "");
        }
    }

    /**
     * Answer to deleteData. It closes the dialog and removes the timeout before parsing. The row
     * was already hidden when the user confirmed, so it stays hidden whatever code comes back.
     */
    Handler result_delete = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            MyProgressDialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler2.removeCallbacks(runnable);
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        jsonObject1.getInt("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Answer to deletePlan. A 200 code sets BaseApplication.isNewOrchanged and closes this screen.
     * Other codes leave the screen open with the dialog already closed.
     */
    Handler plan_Delete = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            MyProgressDialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler2.removeCallbacks(runnable);
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        int code = jsonObject1.getInt("code");
                        if (code == 200) {
                            BaseApplication.isNewOrchanged = true;
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Builds the custom confirmation dialog. choice selects both the message and the action:
     * "删除计划" deletes the plan, the delete string resource hides detailsModelTemp and deletes the
     * actual payment id, and "更改" only matters on cancel.
     */
    private void setDialogDel(String choice, String id, PersonalDetailsModel detailsModelTemp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_PaymentDetails.this);
        View inflate = LayoutInflater.from(Activity_PaymentDetails.this).inflate(R.layout.dialog_personal_details, null);
        final AlertDialog mAlertDialog = builder.create();
        TextView tv_dialog_personal_details = (TextView) inflate.findViewById(R.id.tv_dialog_personal_details);
        if (choice.equals("删除计划")) {
            tv_dialog_personal_details.setText("是否删除该条还款计划?");
        } else {
            tv_dialog_personal_details.setText("是否删除实际还款?");
        }
        Button bt2_dialog_personal_details = (Button) inflate.findViewById(R.id.bt2_dialog_personal_details);
        Button bt1_dialog_personal_details = (Button) inflate.findViewById(R.id.bt1_dialog_personal_details);
        bt2_dialog_personal_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any choice that matches neither string just closes the dialog with no request.
                if (choice.equals("删除计划")) {
                    deletePlan();
                } else if (choice.equals(BaseApplication.context.getString(R.string.delete))) {
                    detailsModelTemp.setVisibility(View.GONE);
                    deleteData(id);
                }
                mAlertDialog.dismiss();

            }
        });
        bt1_dialog_personal_details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // Cancelling with the "更改" choice also resets the shared flag and leaves the
                // screen.
                if (choice.equals("更改")) {
                    BaseApplication.isNewOrchanged = false;
                    onBackPressed();
                }
            }
        });
        mAlertDialog.show();
        // The custom layout replaces the dialog content after show(), and the width is then set on
        // the dialog's window.
        mAlertDialog.setContentView(inflate);
        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // On a screen 1080 px wide, 1080 / 1.5 gives a dialog 720 px wide.
        lp.width = (int) (d.widthPixels / 1.5); // 宽度设置为屏幕的2/3
        dialogWindow.setAttributes(lp);
    }

    /**
     * Deletes one actual payment with payment_actualcud and isCUD "delete", sending the contract
     * id and name along. It opens the "删除中..." dialog and the 10000 ms timeout, and result_delete
     * handles the answer.
     */
    public void deleteData(String actualId) {
        try {
            String client_id = mySharedPreferences.getString("userid", "");
            String u_isper = mySharedPreferences.getString("name", "");
            if (!client_id.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "payment_actualcud");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                jsonObject.put("userId", client_id);
                jsonObject.put("isCUD", "delete");
                jsonObject.put("id", actualId);
                jsonObject.put("contractId", primarykey);
                jsonObject.put("contractName", contractName);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, result_delete, "正在上传,请稍后..");
                MyProgressDialog.getInstance().creatDialog(this, "删除中...", false, false);
                handler2.postDelayed(runnable, 10000);
            } else {
                Toast.makeText(this, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the plan identified by id_2 with payment_plancud and isCUD "delete". plan_Delete
     * handles the answer and closes the screen on code 200.
     */
    public void deletePlan() {
        try {
            String client_id = mySharedPreferences.getString("userid", "");
            String u_isper = mySharedPreferences.getString("name", "");
            if (!client_id.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "payment_plancud");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                jsonObject.put("userId", client_id);
                jsonObject.put("isCUD", "delete");
                jsonObject.put("id", id_2);
                jsonObject.put("contractId", primarykey);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, plan_Delete, "正在上传,请稍后..");
                MyProgressDialog.getInstance().creatDialog(this, "删除中...", false, false);
                handler2.postDelayed(runnable, 10000);
            } else {
                Toast.makeText(this, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
