/*
 * Converts a clue into a contact and a customer, and can also create an opportunity from a form
 * the server describes. onCreate reads the clue id and names from the intent, then getData posts a
 * clue_convert request. Its reply, handled in get_clue_convert_data, builds the
 * duplicate-resolution rows through transformation and fills the collapsible opportunity form. The
 * rows sit in clue_convert_all and are mirrored in order by clue_convert_all_view, so addDetails,
 * addTorF and removeMyView can trim them by position, while onActivityResult records what the
 * pickers return in customerType, contactType and the chosen ids. ensure then checks those choices
 * and the form, and posts clue_convertoper, whose answer getEnsureResult handles.
 */
package com.belneza.Clue.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Clue.view_model.ClueConvertItemChoice;
import com.belneza.Clue.view_model.ClueConvertItemDetails;
import com.belneza.Clue.view_model.ClueConvertItemIsTrueOrFalse;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.MultiselectModel.OnMultiselectModelListener;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.Wlist.PersonalDetailsModelItem.OnPersonalDetailsModelItemListener;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.activity.Activity_ListSelector;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.SerializableMap;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线索的转换
 */
public class ActivityClueConvert extends ManualNewActivity implements OnClickListener {

    private RelativeLayout clue_convert_ll2;//转化信息的title
    private LinearLayout clue_convert_ll3;//ll3
    private LinearLayout clue_convert_all;//ll3的所有布局
    private TextView clue_convert_tv_owner;
    private TextView clue_convert_bottom_ensure;
    private TextView clue_convert_bottom_stop;
    private CheckBox clue_convert_tv_title;
    private TextView clue_convert_title;

    private String primarykey; // 线索id
    private String name; // 线索name名字
    private String contactName;//线索中的联系人概览
    /**
     * userid and userid2 start from the same stored key; userid stays the requester sent as
     * userId, while userid2 is replaced by the owner picker's result (resultCode 1103) and sent as
     * ownerId.
     */
    private String userid, userid2, username; // 用户id, 负责人id

    protected String clueId;
    protected String clue_customerName;//线索里的客户名
    protected String clue_contactName;//线索里的联系人名字
    protected String clue_mobilePhone;//线索里联系人的手机号

    protected JSONArray customerNames;//重复的客户名, 用于点击选择客户名
    protected JSONArray contactMobilePhones;//重复的联系人手机号, 用于点击选择联系人
    /**
     * Each element must carry a customerId string, because contactIsrepeat matches it against the
     * customer chosen in the existing-customer list.
     */
    protected JSONArray contactNames;//重复的联系人名, 用于点击跳转到重复联系人, 在添加重复联系人时用到
    /**
     * The phone and customer counts pick one of the four paths in transformation; contactNameNum
     * is read only in the fourth path, where neither phone nor customer name repeats.
     */
    protected int customerNameNum;//重复客户名个数
    protected int contactMobilePhoneNum;//重复联系人手机个数
    protected int contactNameNum;//重复联系人的个数

    protected boolean customerNameRepeat;//是否存在重复的客户名
    protected boolean mobilePhoneRepeat;//是否存在重复的联系人
    private boolean isMobilePhoneNull = false;

    /**
     * Besides 1, 2 and 3 the code also assigns "0" to both fields when there is no customer or
     * contact choice to send; addDetails and addTorF reset both to empty, and ensure refuses to
     * submit while either is empty.
     */
    private String customerType = "";//转换时客户的状态, 新建":1", 添加到已有":2".不进行转换 ":3"
    private String contactType = "";//转换时联系人的状态, 新建":1", 添加到已有":2".不进行转换 ":3"

    /**
     * Filled only by onActivityResult branches; if nothing was picked they stay null, and
     * org.json's put with a null value drops the key, so the request then carries no contactId or
     * customerId.
     */
    private String resultCustomerId;//转换时选择完的客户id
    private String resultContactId;//转换时选择完的联系人id

    /**
     * Toggled by the title checkbox in onClick and reapplied to the form's visibility in onResume.
     */
    boolean isOpen = false;//title是否展开  默认关闭

    /**
     * Holds the rows added to clue_convert_all in the same order, so index i here is the i-th
     * conversion row; removeMyView and the number arguments of addDetails and addTorF depend on
     * this pairing.
     */
    private ArrayList<LinearLayout> clue_convert_all_view;

    /**
     * Read in onCreate for contactName and name, which feed the title and the default text of the
     * form's name field.
     */
    private HashMap<String, Object> map; // 上一个页面传的数据
    private ArrayList<String> ownerNameList, allOwnerNameList; // 所有负责人名字列表
    private ArrayList<String> allOwnerIdList; // 所有负责人id列表
    protected ArrayList<String> pojoPropertyList;
    private ArrayList<String> pojoPropertyNameList;
    private ArrayList<String> createdTimeList;
    private ArrayList<String> createdTimeList2;
    protected ArrayList<Boolean> isInvokPortList;

    private ArrayList<String> customersNameList;
    private ArrayList<String> customersNameList2;
    private ArrayList<String> customerIdList;

    protected JSONArray customers; // 顾客json数组
    private JSONArray contacts; // 联系人json数组

    private ArrayList<String> ownerNameList2;

    private SharedPreferences mySharedPreferences;
    /**
     * Resolved from the opportunity module name and passed to both lookup screens so they know the
     * calling module.
     */
    private String moduleId;

    private Context myContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_convert);
        Bundle bundle = getIntent().getExtras();
        // The caller must put a SerializableMap under "map" and the clue id under "primarykey";
        // primarykey becomes the id sent in getData.
        SerializableMap serializableMap = (SerializableMap) bundle.get("map");
        map = serializableMap.getMap();
        primarykey = bundle.getString("primarykey");
        // contactName is taken whenever the key exists, name only when its value is also non-null;
        // both are concatenated into the page title in initView2.
        if (map.containsKey("contactName")) {
            contactName = map.get("contactName").toString();
        }

        if (map.containsKey("name")) {
            if (map.get("name") != null) {
                name = map.get("name").toString();
            }
        }
        // initView2 must run first: it creates the maps, views and user fields that the response
        // handler of getData writes into.
        initView2();
        getData();
    }

    private void initView2() {
        // MethodManage初始化, from为模块名
        methodManage = new MethodManage(context);
        // from holds the opportunity module name; it is used for the create-permission check,
        // dropdown cascading and both lookup paths.
        from = getResources().getString(R.string.app_opportunity1); // 拿到该模块的名字
        moduleId = CheckMoudleIdType.GetModuleIdByModuleType(myContext,
                getResources().getString(R.string.app_opportunity1));
        allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();
        // Both userid fields read the same stored key here; only the owner picker later makes them
        // differ.
        mySharedPreferences = getSharedPreferences("baihui_tempdata", Activity.MODE_PRIVATE);
        userid = mySharedPreferences.getString("userid", "");
        userid2 = mySharedPreferences.getString("userid", "");
        username = mySharedPreferences.getString("name", "");

        clue_convert_ll2 = (RelativeLayout) findViewById(R.id.clue_convert_ll2);
        clue_convert_ll3 = (LinearLayout) findViewById(R.id.clue_convert_ll33);

        clue_convert_all = (LinearLayout) findViewById(R.id.clue_convert_all);
        ImageView clue_convert_back = (ImageView) findViewById(R.id.clue_convert_back);
        clue_convert_back.setOnClickListener(this);
        clue_convert_bottom_ensure = (TextView) findViewById(R.id.clue_convert_bottom_ensure);
        clue_convert_bottom_ensure.setOnClickListener(this);
        clue_convert_bottom_stop = (TextView) findViewById(R.id.clue_convert_bottom_stop);
        clue_convert_bottom_stop.setOnClickListener(this);

        clue_convert_tv_owner = (TextView) findViewById(R.id.clue_convert_tv_owner);
        clue_convert_tv_owner.setOnClickListener(this);
        clue_convert_tv_owner.setText(username);

        clue_convert_title = (TextView) findViewById(R.id.clue_convert_title);
        clue_convert_title.setText("转换线索 :" + contactName + " " + name);

        clue_convert_tv_title = (CheckBox) findViewById(R.id.clue_convert_tv_title);
        // The checkbox's clicks toggle the opportunity form in onClick rather than relying on its
        // checked-change state.
        clue_convert_tv_title.setOnClickListener(this);

        // 所有负责人列表
        allOwnerIdList = new ArrayList<String>();
        allOwnerNameList = new ArrayList<String>();
        clue_convert_all_view = new ArrayList<LinearLayout>();

    }

    /**
     * Sends the clue_convert request for this clue and shows a progress dialog; the reply arrives
     * in get_clue_convert_data.
     */
    private void getData() {
        JSONObject myobj = new JSONObject();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("baihui_tempdata", Activity.MODE_PRIVATE);
            String userid = sharedPreferences.getString("userid", "");
            String username = sharedPreferences.getString("name", "");
            // Without a stored user id no request is sent and only a toast appears, so the page
            // stays without conversion rows.
            if (!userid.equals("")) {
                myobj.put("requestcommand", "clue_convert");
                myobj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(ActivityClueConvert.this));
                myobj.put("userId", userid);
                myobj.put("id", primarykey);
                new XUtilsPost(getResources().getString(R.string.apiurllink), myobj, this,
                        get_clue_convert_data, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(ActivityClueConvert.this, "获取数据中...", false, false);
            } else {
                ToastUtil.showToast(this, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "错误信息：" + e.toString());
        }
    }

    /**
     * Handles the clue_convert reply: only messages with what 2 and a non-empty body are parsed,
     * and a non-200 code just shows the server message.
     */
    Handler get_clue_convert_data = new Handler() {

        private HashMap<Integer, String> methodList;
        private String method;
        private int map_tag;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        // Closing the dialog is wrapped separately so a failure there cannot stop
                        // the parsing below.
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject parseObject = new JSONObject(msg.obj.toString());
                        if (parseObject.getInt("code") == 200) {
                            JSONObject jo = parseObject.getJSONObject("data");
                            // Every key read here is required; a missing one throws JSONException,
                            // which is only logged, leaving the page without rows or form.
                            clueId = jo.getString("clueId");
                            clue_contactName = jo.getString("contactName");
                            clue_mobilePhone = jo.getString("mobilePhone");
                            clue_customerName = jo.getString("customerName");
                            customerNameOnly = jo.getString("customerNameOnly");
                            contactMobilePhoneOnly = jo.getString("contactMobilePhoneOnly");
                            contactNameOnly = jo.getString("contactNameOnly");
                            customerNameNum = jo.getInt("customerNameNum");
                            contactMobilePhoneNum = jo.getInt("contactMobilePhoneNum");
                            contactNameNum = jo.getInt("contactNameNum");
                            customerNames = jo.getJSONArray("customerNames");
                            contactMobilePhones = jo.getJSONArray("contactMobilePhones");
                            contactNames = jo.getJSONArray("contactNames");
                            // transformation runs before the form is parsed, so
                            // allDetailsModelItempMap is still empty and addDetails cannot prefill
                            // the name field yet; the block after the loop does that once the form
                            // exists.
                            transformation(contactMobilePhoneNum, customerNameNum);
                            DetailParseConvert detailParse = new DetailParseConvert();
                            parseBean = detailParse.parse(msg.obj.toString());
                            // 设置模块名
                            parseBean.setModuleType(getResources().getString(R.string.app_opportunity1));

                            ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();
                            pojoPropertyList = parseBean.getPojoPropertyList();
                            ArrayList<String> defaultValNameList = parseBean.getDefaultValNameList();
                            ArrayList<String> fieldTypeList = parseBean.getFieldTypeList();
                            isInvokPortList = parseBean.getIsInvokPortList();
                            ArrayList<Boolean> isHiddenList = parseBean.getIsHiddenList();
                            ArrayList<String> pojoPropertyTypeList = parseBean.getPojoPropertyTypeList();
                            ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean.getMultiselectBeanMapList();
                            ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
                            // j counts only type "1" properties and indexes the per-field lists,
                            // while multiselectIndex counts type "2" groups; e.g. types
                            // ["1","2","1"] give fields j=0 and j=1 and group 0.
                            int j = 0;
                            int multiselectIndex = 0;
                            PersonalDetailsModel pdModel = new PersonalDetailsModel(myContext);
                            pdModel.setMyTextTitle("");
                            for (int i = 0; i < pojoPropertyList.size(); i++) {
                                if (pojoPropertyTypeList.get(i).equals("1")) {
                                    // A field is added only if it is visible and not hidden;
                                    // readonly and lookup flags are passed on to the model item.
                                    if ((Boolean) parseBean.getVisibleList().get(j)) {
                                        if (!isHiddenList.get(j)) {
                                            String defaultValName = defaultValNameList.get(j);
                                            boolean isReadonly = readOnlyList.get(j);
                                            pdModel.addMyView_Convert(pojoPropertyNameList.get(j),
                                                    pojoPropertyList.get(j), defaultValName,
                                                    isInvokPortList.get(j), fieldTypeList.get(j), 1,
                                                    isReadonly, parseBean, j, allDetailsModelItempMap, 2);
                                            // The same callbacks are installed for each added
                                            // field; only address choice, dropdown cascading and
                                            // lookup act, the rest are empty.
                                            pdModel.setMyOnPersonalDetailsModelItemListener(new OnPersonalDetailsModelItemListener() {
                                                @Override
                                                public void textChange(String module) {
                                                }

                                                @Override
                                                public void onCleanContent() {
                                                }

                                                @Override
                                                public void editTextChange(String content) {
                                                }

                                                @Override
                                                public void chiocePicture() {
                                                }

                                                @Override
                                                public void addressField(String identification) {
                                                }

                                                @Override
                                                public void addressChoice(String province, String city) {
                                                    // Opens the city picker with the current province
                                                    // and field identification under request code 0.
                                                    Intent intent = new Intent(AutoLayoutActivity.context,
                                                            CityActivity.class);
                                                    intent.putExtra("address", province);
                                                    intent.putExtra("identification", city);
                                                    startActivityForResult(intent, 0);
                                                }

                                                @Override
                                                public void setDropDownNext(String identification, String module) {
                                                    methodManage.myDropDownNext(identification, module, from);
                                                }

                                                @Override
                                                public void setEditStatus() {
                                                }

                                                @Override
                                                public void lookUp(String pojoProperty, String module, String identification) {
                                                    Bundle bundle = new Bundle();
                                                    // The lookup intent is built by methodManage under
                                                    // request 1077; onActivityResult here switches on
                                                    // resultCode and then passes every result to the
                                                    // superclass.
                                                    Intent it = methodManage.lookUpNIntent(bundle, from, pojoProperty, moduleId, module, identification, 1, parseBean);
                                                    startActivityForResult(it, 1077);
                                                }
                                            });
                                        }
                                    }
                                    // j advances for invisible and hidden fields too, so the
                                    // parallel lists stay aligned with the property order.
                                    j++;
                                } else if (pojoPropertyTypeList.get(i).equals("2")) {
                                    if (multiselectIndex <= multiselectBeanMapList.size()) {
                                        Iterator it = multiselectBeanMapList.get(multiselectIndex).values().iterator();
                                        // A multiselect group is shown only if every bean in it is
                                        // visible; once one is hidden the flag stays false, e.g.
                                        // visible, hidden, visible gives false.
                                        boolean isVisible = true;
                                        while (it.hasNext()) {
                                            MultiselectBean mb = (MultiselectBean) it.next();
                                            if (isVisible == true) {
                                                isVisible = mb.isVisible();
                                            }
                                        }
                                        if (isVisible) {
                                            pdModel.addViewMultiselect(multiselectBeanMapList.get(multiselectIndex), 1, multiselectModelsMap, parseBean);
                                            // Copied into a final local so the listener sends the
                                            // group's index as "number" to the list selector.
                                            final int number = multiselectIndex;
                                            pdModel.setMyOnMultiselectModelListener(new OnMultiselectModelListener() {
                                                @Override
                                                public void titleChange() {
                                                    // Changing the title clears the related key picked
                                                    // earlier, then lets the inherited titleChangeOther
                                                    // react.
                                                    multiSelectcustomerNameId = "";//多字段关联模块 选中的主键
                                                    titleChangeOther();
                                                }

                                                @Override
                                                public void onContentChange() {
                                                }

                                                @Override
                                                public void onCleanContent() {
                                                    multiSelectcustomerNameId = "";
                                                }

                                                @Override
                                                public void lookUp(String pojoProperty, String module) {
                                                    Intent lookUpIntent = new Intent();
                                                    lookUpIntent.setClass(myContext, Activity_ListSelector.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("from", from);
                                                    bundle.putString("to", pojoProperty);
                                                    bundle.putString("toName", module);
                                                    // Adds the key already chosen in a related module so
                                                    // the selector can narrow its list.
                                                    getRelativeId(pojoProperty, bundle);
                                                    bundle.putString("moduleId", moduleId);//当前模块id
                                                    bundle.putInt("number", number);
                                                    bundle.putString("type", "M");
                                                    // Tells the selector whether a customer multiselect
                                                    // group exists on this form.
                                                    boolean hasCustomer = multiselectModelsMap
                                                            .containsKey(getResources().getString(R.string.app_customer1));
                                                    bundle.putBoolean("hasCustomer", hasCustomer);
                                                    lookUpIntent.putExtras(bundle);
                                                    startActivityForResult(lookUpIntent, 1078);
                                                }

                                                @Override
                                                public void setEditStatus() {
                                                }
                                            });

                                        }
                                        multiselectIndex++;
                                    }
                                }
                            }
                            // The finished maps are handed to methodManage so its dropdown and
                            // lookup helpers see the same items ensure reads later.
                            methodManage.setAllDetailsModelItempMap(allDetailsModelItempMap);
                            methodManage.setMultiselectModelsMap(multiselectModelsMap);
                            methodManage.multiselectModelsChange(oldModule);
                            clue_convert_ll3.addView(pdModel);
                            // Prefills the name field with the clue name, or the contact name when
                            // the clue name is empty, plus "-"; e.g. name "Deal" gives "Deal-".
                            if (allDetailsModelItempMap.containsKey("name")) {
                                allDetailsModelItempMap.get("name").setMyTextContent(
                                        (name.length() == 0 ? contactName : name) + "-");
                            }
                        } else {
                            ToastUtil.showToast(ActivityClueConvert.this, parseObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        L.s("商机转换 抛异常");
                        e.printStackTrace();
                    }

                }
            }
        }

    };

    /**
     * 多选字段查找时, 把关联模块已选中的主键放入bundle
     */
    private void getRelativeId(String pojoProperty, Bundle bundle) {
        // Opportunity lookups use the chosen contact's id, contact lookups use the chosen
        // customer's id from a multiselect group, or else the first single field whose module is
        // customer.
        if (pojoProperty.equals(getResources().getString(R.string.app_opportunity1))
                && multiselectModelsMap.containsKey(getResources().getString(R.string.app_contact1))) {
            bundle.putString("primarykey",
                    multiselectModelsMap.get(getResources().getString(R.string.app_contact1)).getNameOfId());
        } else if (pojoProperty.equals(getResources().getString(R.string.app_contact1))
                && multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1))) {
            bundle.putString("primarykey",
                    multiselectModelsMap.get(getResources().getString(R.string.app_customer1)).getNameOfId());
        } else if (pojoProperty.equals(getResources().getString(R.string.app_contact1))) {
            Iterator<PersonalDetailsModelItem> iterator = allDetailsModelItempMap.values().iterator();
            PersonalDetailsModelItem item;
            // Scans the single-field items until one belongs to the customer module; if none does,
            // the method returns without adding a key.
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                item = iterator.next();
            } while (!item.getModule().equals(getResources().getString(R.string.app_customer1)));
            bundle.putString("primarykey", item.getNameOfId());
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int viewId = view.getId();
        if (viewId == R.id.clue_convert_back) {
            onBackPressed();
        } else if (viewId == R.id.clue_convert_tv_owner) {
            intent = new Intent(this, Activity_OwnerChoiceList.class);
            startActivityForResult(intent, 3);
        } else if (viewId == R.id.clue_convert_bottom_ensure) {
            ensure();
        } else if (viewId == R.id.clue_convert_bottom_stop) {
            finish();
        } else if (viewId == R.id.clue_convert_tv_title) {
            // The form opens only with create permission on the opportunity module; otherwise the
            // checkbox is unchecked so ensure will not send form fields.
            if (CheckMoudleIdType.initPermissionsMoudleType(context, from, 1)) {     //有新建权限
                if (!isOpen) {//如果是关闭的就打开
                    clue_convert_ll3.setVisibility(View.VISIBLE);
                    isOpen = true;//状态为打开
                } else {//关闭
                    clue_convert_ll3.setVisibility(View.GONE);
                    isOpen = false;
                }
            } else {
                SnackbarTools.showErrorMsg("抱歉，您没有新建商机权限，请联系您的管理员。");
                clue_convert_tv_title.setChecked(false);
                clue_convert_ll3.setVisibility(View.GONE);
            }
        }
    }

    //联系人和客户的情况有四套
    protected void transformation(int contactMobilePhoneNum1, int customerNameNum1) {
        int flag = 0;

        //联系人,客户重复
        if (contactMobilePhoneNum1 > 0 && customerNameNum1 > 0) {
            flag = 1;
            //联系人不重复,客户重复
        } else if (contactMobilePhoneNum1 == 0 && customerNameNum1 > 0) {
            flag = 2;
            //联系人重复 客户不重复
        } else if (contactMobilePhoneNum1 > 0 && customerNameNum1 == 0) {
            flag = 3;
            //联系人客户均不重复
        } else if (contactMobilePhoneNum1 == 0 && customerNameNum1 == 0) {
            flag = 4;
        }

        L.s("----进入的是 第" + flag + "套逻辑----");

        switch (flag) {
            case 1:
                ClueConvertItemChoice cyg1 = new ClueConvertItemChoice(this);
                // A "1" flag hides the create-new option; "0" offers a new contact, whose
                // follow-up depends on customerNameOnly.
                if (contactMobilePhoneOnly.equals("1")) {
                    cyg1.hideNew(true);
                } else if (contactMobilePhoneOnly.equals("0")) {
                    cyg1.hideNew(false);
                    cyg1.setSecondtext("新建联系人.");
                    cyg1.setSecondTextLlOnClickListener(new ClueConvertItemChoice.SecondTextLlOnClickListener() {
                        @Override
                        public void setSecondLlOnClick() {//点击新建联系人
                            if (customerNameOnly.equals("1")) {
                                // With the customer flag "1" a new contact must join an existing
                                // customer, so the row opens the customer list with code 11.
                                addDetails(1, true, "添加到已有客户", false, customerNames.toString(),
                                        11, "customerNames");//同样跳转到添加客户列表
                            } else if (customerNameOnly.equals("0")) {
                                // Keeps only the contact choice row before adding a second choice
                                // row for the customer.
                                removeMyView(1);
                                ClueConvertItemChoice cyg2 = new ClueConvertItemChoice(ActivityClueConvert.this);
                                cyg2.setFirsttext("添加到已有客户");
                                cyg2.setSecondtext("新建客户");
                                cyg2.setFirstTextLlOnClickListener(new ClueConvertItemChoice.FirstTextLlOnClickListener() {
                                    @Override
                                    public void setFirstLlOnClick() {
                                        addDetails(2, true, "", false, customerNames.toString(), 11, "customerNames");
                                    }
                                });
                                cyg2.setSecondTextLlOnClickListener(new ClueConvertItemChoice.SecondTextLlOnClickListener() {
                                    @Override
                                    public void setSecondLlOnClick() {
                                        // Both types are assigned after addDetails, because
                                        // addDetails clears them; setting them earlier would be
                                        // lost.
                                        addDetails(2, false, "新建客户 : "
                                                        + clue_customerName + " 与  联系人 : " + clue_contactName, true,
                                                "", 0, "");
                                        customerType = "1";
                                        contactType = "1";
                                    }
                                });
                                cyg2.getClue_convert_firsttext_cb().setChecked(true);
                                clue_convert_all.addView(cyg2);
                                clue_convert_all_view.add(cyg2);
                                // The customer choice starts on add-to-existing, so its list row
                                // is added right away and both types stay empty until a customer
                                // is picked.
                                addDetails(2, true, "", false, customerNames.toString(), 11, "customerNames");
                            }
                        }
                    });
                }
                cyg1.setFirsttext("添加到已有联系人.");
                cyg1.setFirstTextLlOnClickListener(new ClueConvertItemChoice.FirstTextLlOnClickListener() {
                    @Override
                    public void setFirstLlOnClick() {
                        // Reopens the contact list by phone with code 1, replacing every row after
                        // the first.
                        addDetails(1, true, "", false, contactMobilePhones.toString(), 1, "contactNames");
                    }
                });
                cyg1.getClue_convert_firsttext_cb().setChecked(true);
                clue_convert_all.addView(cyg1);
                clue_convert_all_view.add(cyg1);
                // The default add-to-existing contact row is created immediately, leaving both
                // types empty until a contact result arrives.
                addDetails(1, true, "", false, contactMobilePhones.toString(), 1, "contactNames");
                break;
            case 2:
                ClueConvertItemChoice cyg2 = new ClueConvertItemChoice(this);
                // In path 2 only customer names repeat, so the customer flag decides whether
                // creating a new customer is offered.
                if (customerNameOnly.equals("1")) {
                    cyg2.hideNew(true);
                } else if (customerNameOnly.equals("0")) {
                    cyg2.setSecondtext("新建客户");
                    cyg2.setSecondTextLlOnClickListener(new ClueConvertItemChoice.SecondTextLlOnClickListener() {
                        @Override
                        public void setSecondLlOnClick() {
                            // Creating the customer also creates the contact, so both types become
                            // "1" after the row is rebuilt.
                            addDetails(1, false, "新建客户 : "
                                    + clue_customerName + " , 新建联系人 : " + clue_contactName, true, "", 2, "");
                            customerType = "1";
                            contactType = "1";
                        }
                    });
                }
                cyg2.setFirsttext("添加到已有客户.");
                cyg2.setFirstTextLlOnClickListener(new ClueConvertItemChoice.FirstTextLlOnClickListener() {
                    @Override
                    public void setFirstLlOnClick() {
                        // Opens the customer list with code 2; its result is handled in the 0x2
                        // branch of onActivityResult.
                        addDetails(1, true, "", false, customerNames.toString(), 2, "customerNames");
                    }
                });
                cyg2.getClue_convert_firsttext_cb().setChecked(true);
                clue_convert_all.addView(cyg2);
                clue_convert_all_view.add(cyg2);
                addDetails(1, true, "", false, customerNames.toString(), 2, "customerNames");
                break;
            case 3:
                ClueConvertItemChoice cyg3 = new ClueConvertItemChoice(this);
                if (contactMobilePhoneOnly.equals("1")) {
                    cyg3.hideNew(true);
                } else if (contactMobilePhoneOnly.equals("0")) {
                    cyg3.setSecondtext("新建联系人");
                    cyg3.setSecondTextLlOnClickListener(new ClueConvertItemChoice.SecondTextLlOnClickListener() {
                        @Override
                        public void setSecondLlOnClick() {
                            // Without a customer name on the clue only the contact is created and
                            // customerType becomes "0".
                            if (clue_customerName.length() > 0) {//如果用线索客户名字不为空
                                addDetails(1, false, "新建客户: " + clue_customerName + ", 新建联系人: " + clue_contactName, true, ""
                                        , 3, "");
                                contactType = "1";
                                customerType = "1";
                            } else {
                                addDetails(1, false, clue_contactName, true, "", 3, "");
                                contactType = "1";
                                customerType = "0";
                            }
                        }
                    });
                }
                cyg3.setFirsttext("添加到已有联系人.");
                cyg3.setFirstTextLlOnClickListener(new ClueConvertItemChoice.FirstTextLlOnClickListener() {
                    @Override
                    public void setFirstLlOnClick() {
                        // The contact list is opened with code 3, whose result branch asks about
                        // the customer when the chosen contact has one.
                        addDetails(1, true, "", false, contactMobilePhones.toString(), 3, "contactNames");
                    }
                });
                cyg3.getClue_convert_firsttext_cb().setChecked(true);
                clue_convert_all.addView(cyg3);
                clue_convert_all_view.add(cyg3);
                addDetails(1, true, "", false, contactMobilePhones.toString(), 3, "contactNames");
                break;
            case 4:
                // When nothing repeats and the clue has a customer name, both are created at once;
                // number 0 removes every earlier row first.
                if (clue_customerName.length() > 0) {
                    addDetails(0, false, "新建联系人 : " + clue_contactName + ", 新建客户 : "
                            + clue_customerName, true, "", 4, "");
                    contactType = "1";
                    customerType = "1";
                } else {
                    // With no customer name, a contact that repeats only by name still gets the
                    // choice between existing and new.
                    if (contactNameNum > 0) {//有重复联系人
                        ClueConvertItemChoice cyg = new ClueConvertItemChoice(this);
                        cyg.setFirsttext("添加到已有联系人.");
                        cyg.setFirstTextLlOnClickListener(new ClueConvertItemChoice.FirstTextLlOnClickListener() {
                            @Override
                            public void setFirstLlOnClick() {
                                // customerType is set after addDetails cleared it; contactType
                                // stays empty until a contact is picked under code 4.
                                addDetails(1, true, "", false, contactNames.toString(), 4, "contactNames");
                                customerType = "0";
                            }
                        });
                        cyg.setSecondtext("新建联系人.");
                        cyg.setSecondTextLlOnClickListener(new ClueConvertItemChoice.SecondTextLlOnClickListener() {
                            @Override
                            public void setSecondLlOnClick() {
                                // Keeps only the choice row and sets both types directly, since no
                                // detail row is rebuilt here.
                                removeMyView(1);
                                contactType = "1";
                                customerType = "0";
                            }
                        });
                        clue_convert_all.addView(cyg);
                        clue_convert_all_view.add(cyg);
                        cyg.getClue_convert_firsttext_cb().setChecked(true);
                        addDetails(1, true, "", false, contactNames.toString(), 4, "contactNames");
                        // Set after addDetails cleared it, so the default path already carries a
                        // customer type while the contact still needs a pick.
                        customerType = "0";
                    } else {
                        // Plain case: only a new contact is created and no customer is sent.
                        addDetails(0, false, "新建联系人 : " + clue_contactName, true, "", 4, "");
                        contactType = "1";
                        customerType = "0";
                    }
                }
                break;
        }
    }

    /**
     * 转换时 满足条件删除自布局
     * 保留前 number 个 其余进行删除
     */
    protected void removeMyView(int number) {
        for (int i = clue_convert_all_view.size() - 1; i >= number; i--) {
            clue_convert_all.removeView(clue_convert_all_view.get(i));
        }
        for (int i = clue_convert_all_view.size() - 1; i >= number; i--) {
            clue_convert_all_view.remove(i);
        }
    }

    //点击完成发送事件
    private void ensure() {
        // Both conversion types must be set; addDetails and addTorF clear them, so every path
        // needs a final pick or a direct assignment before this passes.
        if (customerType.length() == 0 || contactType.length() == 0) {
            ToastUtil.showToast(this, "请选择转换选项!");
            return;
        }
        JSONObject myobj = new JSONObject();
        JSONObject contactJson = new JSONObject();
        // 点击了就传详细信息,没点就是不传.
        if (clue_convert_tv_title.isChecked()) {//title有数据
            Iterator it = allDetailsModelItempMap.values().iterator();
            while (it.hasNext()) {
                Object content = "";
                PersonalDetailsModelItem item = (PersonalDetailsModelItem) it
                        .next();
                String pojoProperty = item.getIdentification();
                // Plain text-like fields are checked for duplicates and format; date, dropdown,
                // lookup, multiselect and linked fields go to the else branch.
                if (!item.getIsInvokPort()
                        && !item.getFieldType().equals("datetime")
                        && !item.getFieldType().equals("date")
                        && !item.getFieldType().equals("multiselect")
                        && !item.getFieldType().equals("dropDown")
                        && !item.getFieldType().equals("lookup")) {
                    if (item.getFieldType().equals("decisionbox")) {
                        // Checkboxes send a boolean rather than text.
                        content = item.getCheck_box_content().isChecked();
                    } else {
                        content = item.getContent();
                        // A non-empty value flagged as repeat stops the save with a toast naming
                        // the value.
                        if ((item.isRepeat()) && (content.toString().length() != 0)) {
                            ToastUtil.showToast(myContext, content + ",  已存在,请重新填写!");
                            MyProgressDialog.cancel();
                            return;
                        } else if (!methodManage.isType(item.getFieldType(),content.toString())) {
                            MyProgressDialog.cancel();
                            return;
                        }
                    }
                } else {
                    content = item.getContent();
                    // A value equal to the default placeholder becomes a single space, which
                    // counts as empty for the required check below because it is trimmed.
                    if (content.equals(item.getDefaultValName())) {
                        content = " ";
                    }
                    // Start and end fields are parsed into the inherited calendars used by the
                    // date-order check after the loop.
                    if (pojoProperty.trim().equals("startDate")
                            || pojoProperty.trim().equals("contractStartDate")
                            || pojoProperty.trim().equals("beginTime")) {
                        startCalendar = methodManage.timeJudge(content);
                    } else if (pojoProperty.trim().equals("endDate")
                            || pojoProperty.trim().equals("endTime")
                            || pojoProperty.trim().equals("contractEndDate")) {
                        endCalendar = methodManage.timeJudge(content);

                    }
                }
                try {
                    // Required fields with blank content stop the save, naming the field title in
                    // the toast.
                    if (item.getIsRequired() && content.toString().trim().length() == 0) {
                        ToastUtil.showToast(myContext, "请填写必填项 : " + item.getTitle());
                        MyProgressDialog.cancel();
                        return;
                    }
                    // contactRole belongs to the contact, so it goes into the conversion object
                    // instead of the opportunity object.
                    if (pojoProperty.equals("contactRole")) {
                        contactJson.put(pojoProperty, content);//联系人有一个职务
                    } else {
                        myobj.put(pojoProperty, content);
                    }

                    // For linked fields with a chosen id, the id is sent under the field's invoke
                    // key and the lookup step is skipped by continue.
                    if (content.toString().length() != 0 && item.getIsInvokPort()) {//如果是关联字段单独传关联字段
                        // 获取关联id(用于带id上传到后台)
                        if (item.getNameOfId().length() != 0) {
                            myobj.put(item.getIsInvokId(), item.getNameOfId());
                            continue;
                        }
                    }
                    if (item.getFieldType().equals("lookup")) {
                        myobj.put(item.getPojoPropertyId(), item
                                .getNameOfId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.s("----新建保存按钮-抛异常-----");
                }
            }

            // Each multiselect group sends its text, its module key and its selected id; a text
            // still equal to the default is sent as empty.
            try {//多选字段dialog处理
                Iterator it2 = multiselectModelsMap.keySet().iterator();
                while (it2.hasNext()) {
                    String key = (String) it2.next();
                    MultiselectModel multiselectModel = multiselectModelsMap.get(key);
                    if (multiselectModel.getItem_editor().getText().length() == 0 && multiselectModel.isRequired()) {
                        ToastUtil.showToast(myContext, "请填写必填项");
                        MyProgressDialog.cancel();
                        return;
                    }
                    String text = multiselectModel.getName();
                    if (multiselectModel.getName().equals(multiselectModel.getDefaultVal())) {
                        text = "";
                    }
                    myobj.put(multiselectModel.getPojoProperty(), text);
                    myobj.put(multiselectModel.getPojoPropertyModuleType(), key);
                    myobj.put(multiselectModel.getPojoPropertyId(),
                            multiselectModel.getNameOfId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                L.s("---- 多字段 选择 上传 -抛异常---");
            }
            // Rejects a start date later than the end date, or a start earlier than
            // secondCalendar, whenever the calendars involved are set.
            if (startCalendar != null && secondCalendar != null
                    && startCalendar.getTime().getTime() < secondCalendar
                    .getTime().getTime()
                    || startCalendar != null && endCalendar != null
                    && startCalendar.getTime().getTime() > endCalendar
                    .getTime().getTime()) {
                SnackbarTools.showErrorMsg("起始时间应小于结束时间");
                MyProgressDialog.cancel();
                return;
            }
        }
        //无论选不选title都要传
        try {
            contactJson.put("clueId", clueId);
            contactJson.put("ownerName", username);
            contactJson.put("ownerId", userid2);
            contactJson.put("contactId", resultContactId);//已有联系人id
            contactJson.put("customerId", resultCustomerId);//已有客户id
            contactJson.put("customerType", customerType);//客户转换类型
            contactJson.put("contactType", contactType);//联系人转换类型
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 加载数据提交
        JSONObject myobj2 = new JSONObject();
        try {
            if (!userid.equals("")) {
                myobj2.put("requestcommand", "clue_convertoper");
                myobj2.put("requesttime", new BaihuiTimeChange().GetTimeBySP(ActivityClueConvert.this));
                myobj2.put("userId", userid);
                myobj2.put("clueConvert", contactJson);
                // The opportunity object is attached only when some field was put into it, so an
                // unchecked title sends no opportunity key.
                if (myobj.length() != 0) {
                    myobj2.put("opportunity", myobj);
                }

                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        myobj2, this, getEnsureResult, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(
                        ActivityClueConvert.this, "加载数据...", false, false);
            } else {
                ToastUtil.showToast(this, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "错误信息：" + e.toString());
        }
    }

    /**
     * Handles the clue_convertoper reply; the dialog is cancelled for every message with what 2,
     * even with an empty body.
     */
    Handler getEnsureResult = new Handler() {
        private ArrayList<Boolean> isOptionParasList;
        private String method;
        private ArrayList<Boolean> isInvokPortList;
        private boolean isInvokPort;
        private int formsSize;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject parseObject = new JSONObject(msg.obj.toString());
                        if (parseObject.getInt("code") == 200) {
                            JSONObject data = parseObject.getJSONObject("data");
                            // A 200 reply whose result is not "success" is reported as a
                            // uniqueness conflict; non-200 replies show nothing.
                            if (data.getString("result").equals("success")) {
                                //转换成功后跳转到详情页面
                                if (data.has("convertSuccess")) {
                                    // The detail screen opens only when the reply names the new
                                    // record in convertSuccess.
                                    Intent intent = new Intent(ActivityClueConvert.this, Activity_ClueConvertDetails.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("primarykey", data.getString("convertSuccess"));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                // Closes the clue detail screen below this one and marks data as
                                // changed before this page finishes.
                                AppStackUtil.getInstance().finishActivity(ActivityClueDetails.class);
                                BaseApplication.isNewOrchanged = true;
                                finish();
                            } else {//失败提醒
                                ToastUtil.showToast(ActivityClueConvert.this, "存在唯一性冲突,无法转换!");
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();

            }
        }
    };


    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        switch (resultCode) {
            case 1://选客户联系人
                bundle = data.getExtras();
                String resultName = bundle.getString("name");//联系人的名字
                String customerName = bundle.getString("customerName");//客户名
                String id = bundle.getString("id");//联系人id
                String customerId = bundle.getString("customerId");//客户id
                // A contact with no customer is added as existing and no customer is sent.
                if (customerName.trim().length() == 0) {
                    addDetails(1, true, resultName, false, contactMobilePhones.toString(), 1, "contactNames");
                    contactType = "2";
                    customerType = "0";
                    resultContactId = id;
                    break;
                }
                // With the customer flag "1" the picked contact's customer is reused, so both
                // types become "2".
                if (customerNameOnly.equals("1")) {
                    addDetails(1, true, resultName, false, contactMobilePhones.toString(), 1, "contactNames");
                    contactType = "2";
                    customerType = "2";
                    resultContactId = id;
                    resultCustomerId = customerId;
                } else if (customerNameOnly.equals("0")) {
                    // Same customer name as the clue: both are added to existing records.
                    if (customerName.equals(clue_customerName)) {//客户名相同   联系人添加到已有 , 客户添加到已有
                        addDetails(1, true, resultName, false, contactMobilePhones.toString(), 1, "contactNames");
                        contactType = "2";
                        customerType = "2";
                        resultContactId = id;
                        resultCustomerId = customerId;
                    } else {//客户名不同   弹窗确认是否用线索上的客户名
                        addDetails(1, true, resultName, false, contactMobilePhones.toString(), 1, "contactNames");
                        // addTorF sets customerType to "3" and offers switching it to "2";
                        // contactType is assigned after, because addTorF clears both.
                        addTorF(2, "确定按钮传值", "否按钮传值", "是否使用线索客户名  " + clue_customerName, 2);
                        contactType = "2";
                        resultContactId = id;
                        resultCustomerId = customerId;
                    }
                }
                break;
            case 0x2: //选重复客户名   -- 添加到已有客户
                bundle = data.getExtras();
                String customerId2 = bundle.getString("id");
                String customerName2 = bundle.getString("name");
                // Rebuilds the row after the first to show the picked customer.
                addDetails(1, true, customerName2, false, customerNames.toString(), 2, "customerNames");
                // If a duplicate contact already belongs to that customer, the user chooses
                // between that contact and a new one; otherwise a new contact is created under the
                // customer.
                if (contactIsrepeat(customerId2)) {
                    ClueConvertItemChoice itemChoice = new ClueConvertItemChoice(this);
                    itemChoice.setSecondtext("新建联系人");
                    itemChoice.setSecondTextLlOnClickListener(new ClueConvertItemChoice.SecondTextLlOnClickListener() {
                        @Override
                        public void setSecondLlOnClick() {
                            // Keeps the first three rows, e.g. in path 2 the customer choice, the
                            // picked customer and this contact choice.
                            addDetails(3, false, clue_contactName, true, "", 2, "");
                            customerType = "2";//添加到已有客户
                            contactType = "1";//新建联系人
                            resultCustomerId = customerId2;
                        }
                    });
                    itemChoice.setFirsttext("添加到已有联系人.");
                    itemChoice.setFirstTextLlOnClickListener(new ClueConvertItemChoice.FirstTextLlOnClickListener() {
                        @Override
                        public void setFirstLlOnClick() {
                            addDetails(3, true, "", false, contactNames.toString(), 21, "contactNames");
                        }
                    });
                    itemChoice.getClue_convert_firsttext_cb().setChecked(true);
                    clue_convert_all.addView(itemChoice);
                    clue_convert_all_view.add(itemChoice);
                    // Default add-to-existing contact row; both types stay empty until a code 21
                    // result arrives.
                    addDetails(3, true, "", false, contactNames.toString(), 21, "contactNames");
                } else {
                    // Types are assigned after addDetails so they survive its reset.
                    addDetails(1, true, customerName2 + ", 同时新建联系人: " + clue_contactName + "." , false,
                            customerNames.toString(), 2, "customerNames");
                    customerType = "2";
                    contactType = "1";
                    resultCustomerId = customerId2;
                }
                break;
            case 0x3: //选重复联系人(联系人已有)
                bundle = data.getExtras();
                String contactName = bundle.getString("name");
                String contactId = bundle.getString("id");//联系人的id
                String customerId1 = bundle.getString("customerId");//客户id
                String customerName1 = bundle.getString("customerName");
                // A picked contact with its own customer triggers the yes/no row about the clue's
                // customer name, with customerType starting at "3".
                if (customerName1.length() > 0) {//联系人添加到已有, 弹框确认客户名
                    addDetails(1, true, contactName, false,
                            contactMobilePhones.toString(), 3, "contactNames");
                    addTorF(2, "确定按钮传值", "否按钮传值",
                            "是否使用线索客户名  " + clue_customerName + " 替换客户名"
                            , 2);
                    contactType = "2";
                    resultContactId = contactId;
                    resultCustomerId = customerId1;
                } else {
                    // A contact without a customer either gets the clue's customer created ("1")
                    // or no customer ("0").
                    if (clue_customerName.length() > 0) {//添加到已有联系人, 同时新建线索上的客户
                        addDetails(1, true, contactName + " ,同时新建客户 " + clue_customerName, false, contactMobilePhones.toString(),
                                3, "contactNames");
                        contactType = "2";
                        customerType = "1";
                        resultContactId = contactId;
                    } else {
                        addDetails(1, true, contactName, false,
                                contactMobilePhones.toString(), 3, "contactNames");
                        contactType = "2";
                        customerType = "0";
                        resultContactId = contactId;
                    }
                }
                break;
            case 11: //新建联系人  --  添加到已有客户
                bundle = data.getExtras();
                String customerId3 = bundle.getString("id");
                String customerName3 = bundle.getString("name");
                // count is read back from the list screen, which addDetails sent as "count", so
                // the rebuilt row replaces the same position.
                addDetails(bundle.getInt("count"), true, customerName3, false,
                        customerNames.toString(), 11, "customerNames");
                contactType = "1";
                customerType = "2";
                resultCustomerId = customerId3;
                break;
            case 21: //已有客户下选择已有联系人
                bundle = data.getExtras();
                String contactId3 = bundle.getString("id");//联系人的id
                String contactName3 = bundle.getString("name");
                bundle.getString("customerName");
                String customerId4 = bundle.getString("customerId");//客户id
                // Keeps three rows and adds the picked contact, then a yes/no row about the clue's
                // phone that sets contactType to "3" by default.
                addDetails(3, true, contactName3, false, contactNames.toString(), 21, "contactNames");
                addTorF(4, "确定按钮传值", "否按钮传值",
                        "是否使用线索手机号  " + clue_mobilePhone, 1);
                customerType = "2";
                resultCustomerId = customerId4;
                resultContactId = contactId3;
                break;
            case 4:

                bundle = data.getExtras();
                String contactId2 = bundle.getString("id");//联系人的id
                String contactName2 = bundle.getString("name");
                //联系人选择完毕,添加到已有联系人
                addDetails(1, true, contactName2, false,
                        contactNames.toString(), 4, "contactNames");
                // The yes/no row sits at index 2 after the choice row and the rebuilt contact row;
                // contactType starts at "3".
                addTorF(2, "确定按钮传值", "否按钮传值",
                        "是否使用线索联系人中的手机号  " + clue_mobilePhone
                        ,1);
                customerType = "0";
                resultContactId = contactId2;
                break;
            case 1102:
                choice = data.getExtras().getInt("choice");
                customersNameList2.get(choice).equals(name);
                break;

            case 1103:
                bundle = data.getExtras();
                // The new owner is shown and later sent as ownerId and ownerName.
                userid2 = bundle.getString("userid2");
                username = bundle.getString("username");
                clue_convert_tv_owner.setText(username);
                break;
            default:
                break;
        }
        // Every result also reaches the superclass, including codes this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns true when some duplicate contact has the given customerId; a parse failure or
     * missing key ends the scan and returns false.
     */
    private boolean contactIsrepeat(String customerId) {
        try {
            // Works on a parsed copy of contactNames so the scan leaves the field untouched.
            JSONArray originContact = new JSONArray(contactNames.toString());
            for (int i = 0; i < originContact.length(); i++) {
                JSONObject jo = originContact.getJSONObject(i);
                if (jo.getString("customerId").equals(customerId)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            L.s("--判断联系人是否重复抛异常--");
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Rebuilds the conversion rows from position number: keeps the first number rows, clears both
     * types and appends a detail row showing content. The values passed as from (1, 2, 3, 4, 11,
     * 21) match the resultCode branches of onActivityResult.
     */
    private void addDetails(int number, boolean isOpenHead_Click, final String content,
                            boolean isNew, final String array, final int from, final String what) {
        // New records reset the name field to the clue name or contact name plus "-"; otherwise
        // non-empty content replaces it, e.g. "Acme" gives "Acme-".
        if (isNew) {//设置title的名字
            if (allDetailsModelItempMap.containsKey("name")) {
                allDetailsModelItempMap.get("name").setMyTextContent(
                        (name.length() == 0 ? contactName : name) + "-");
            }
        } else {
            if (allDetailsModelItempMap.containsKey("name")) {
                if (content.length() != 0) {
                    allDetailsModelItempMap.get("name").setMyTextContent(content + "-");
                }
            }
        }
        // Clearing both types forces a new pick, or a later assignment by the caller, before
        // ensure will submit.
        contactType = "";
        customerType = "";
        if (clue_convert_all_view.size() > number) {
            removeMyView(number);
        }
        ClueConvertItemDetails detail = new ClueConvertItemDetails(this);
        detail.setText(content, isNew);
        detail.setShow(true);
        clue_convert_all.addView(detail);
        clue_convert_all_view.add(detail);

        // A clickable header opens the choice list with the JSON array, the from code, the key
        // name and the row position as count, under request 101.
        if (isOpenHead_Click) {
            detail.setHeadOnClick(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ActivityClueConvert.this,
                            Activity_ClueChioceList.class);
                    intent.putExtra("json", array);
                    intent.putExtra("from", from);
                    intent.putExtra("what", what);
                    intent.putExtra("count", number);
                    startActivityForResult(intent, 101);
                }
            });
        }
    }

    /**
     * Appends a yes/no row after the first number rows and presets the chosen type to "3";
     * typeValue 1 targets contactType, any other value customerType.
     */
    private void addTorF(int number, String stringT, String stringF, String content, final int typeValue) {
        L.s("----布局数量----" + clue_convert_all_view.size() + "---限制数---" + number);
        // Both types are cleared first, so callers that also set the other type must do so after
        // this call.
        contactType = "";
        customerType = "";
        if (clue_convert_all_view.size() > number) {//添加之前先删除多余的布局
            removeMyView(number);
        }
        if (typeValue == 1) {//1 是联系人归属状态   添加到已有 还是 不转换
            contactType = "3";
        } else {//其余是客户归属状态
            customerType = "3";
        }
        ClueConvertItemIsTrueOrFalse cciitof = new ClueConvertItemIsTrueOrFalse(this);
        clue_convert_all.addView(cciitof);
        clue_convert_all_view.add(cciitof);
        cciitof.setText(content);
        // Yes keeps "3", no switches the same type to "2"; the other type is left as the caller
        // set it.
        cciitof.setTOnClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeValue == 1) {
                    contactType = "3";
                } else {
                    customerType = "3";
                }
            }
        });
        cciitof.setFOnClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeValue == 1) {
                    contactType = "2";
                } else {
                    customerType = "2";
                }
            }
        });
    }

    /**
     * Reapplies the form's visibility from isOpen when returning from a picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isOpen) {
            clue_convert_ll3.setVisibility(View.VISIBLE);
        } else {
            clue_convert_ll3.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared whenever a multiselect title changes or its content is cleaned.
     */
    private String multiSelectcustomerNameId = "";//多字段关联模块 选中的主键id
    private int choice;
    private Handler handler2 = new Handler();
    /**
     * The three flags come from the clue_convert reply as "1" or "0"; "1" hides the create-new
     * option in transformation, and customerNameOnly also steers the contact-pick branch.
     */
    private String customerNameOnly = "";//客户名是否重复字段
    private String contactNameOnly = "";//联系人是否重复字段
    private String contactMobilePhoneOnly = "";//联系人手机号是否重复字段

}
