/*
 * Fills and reads the widgets of a record form. It holds the form's single-value fields
 * (PersonalDetailsModelItem, keyed by identification) and its multiselect fields
 * (MultiselectModel, keyed by module name), and writes into them from lookup-selector results,
 * parsed detail records, quote mappings, copied records and server currency data. Callers inject
 * the two maps and the form status through setters before anything else, because most methods use
 * the maps without null checks. checkMaching must run before quoteMaching, which reads the quote
 * list checkMaching builds and may call the presenter given to setNewPresenter. NetTool replies
 * write rates and currencies back into the same shared field map, and getTextColor turns the
 * stored status plus BaseApplication.isEdit into the colour code that most writes apply.
 */
package com.belneza.common.LogicMethod;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.PaymentPlan.view.DetailedView;
import com.belneza.Requirement.activity.Activity_RequirementNew;
import com.belneza.Sales.activity.Activity_ContactRoleList;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Visit.bean.PhotoBean;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.Activity_CurrencyList;
import com.belneza.common.activity.Activity_CustomMod_ManualNew;
import com.belneza.common.activity.Activity_ListSelector;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.bean.QuoteBean;
import com.belneza.common.mvp.presenter.NewPresenterImpl;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.NetTool;
import com.belneza.product.activity.ProductClassificationActivity;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.Validator;
import com.belneza.uitools.PlaceHolderImageView;
import com.belneza.uitools.SnackbarTools;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one form. Every field lookup goes through the two injected maps, and changes
 * to widgets reached through them show up directly in the caller's form, because the maps are held
 * by reference and not copied.
 */
public class MethodManage implements BaseMethod.UIMethod, BaseMethod.DataMethod {
    //---------上下文环境---------
    Context context;
    //---------这是从定制字段中传递过来的IViewGroup---------
    ViewGroup viewGroup;
    //---------文字适配器---------
    Resources resources;
    //---------用户信息Map---------
    LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    //---------用户多选栏Map---------
    LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    //-- 以下是报价对象的存储 --//
    private ArrayList<QuoteBean> quoteNum;
    /**
     * Used only by quoteMaching, to ask for the matching content of a related module once its
     * lookup id is known. It must be set through setNewPresenter before quoteMaching reaches that
     * branch.
     */
    private NewPresenterImpl newPresenter;
    /**
     * Form mode read by getTextColor. As that method's own comment says, 1 is edit, 0 is new and 2
     * is detail.
     */
    private int status;

    /**
     * The Resources are cached because nearly every branch in this class compares module names
     * against resource strings such as R.string.app_customer1.
     */
    public MethodManage(Context context) {
        this.context = context;
        resources = context.getResources();//初始化文字适配器
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * getRelationContent rewrites this map's keys in place, so a caller that keeps the same map
     * sees multiselects move under their newly selected module name.
     */
    public void setMultiselectModelsMap(LinkedHashMap<String, MultiselectModel> multiselectModelsMap) {
        this.multiselectModelsMap = multiselectModelsMap;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Shared by reference with the caller. Methods here look fields up by identification keys such
     * as "currencyName", "ownerName" or "contractAmount" and often assume the key exists.
     */
    public void setAllDetailsModelItempMap(LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap) {
        this.allDetailsModelItempMap = allDetailsModelItempMap;
    }

    //---------------------------从全局设定预先获得当前的本位币--------start---------------------------//
    public void getMoney() {
        // The currency request is sent only after a 3000 ms MyTimer delay. When the reply comes
        // back, the data array is scanned for the first currency whose stanmoneyRate is the string
        // "1". Its name and id are written into currencyName, and getRatebyCurre then fetches its
        // rate. If the form has no currencyName field, the match is found but nothing is written
        // and no rate is requested.
        new MyTimer().doTimeEnd(3000, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                new NetTool(new NetTool.OnResultListener() {
                    @Override
                    public void onResult(final JSONObject infoTag) throws JSONException {
                        if (infoTag.getJSONArray("data").length() > 0) {
                            for (int i = 0; i < infoTag.getJSONArray("data").length(); i++) {
                                JSONObject currencyMap = infoTag.getJSONArray("data").getJSONObject(i);
                                // This is a string comparison, so a rate sent as "1.0" or "1.00"
                                // does not count as the base currency.
                                if (currencyMap.getString("stanmoneyRate").equals("1")) {
                                    //---------设置币种---------
                                    if (allDetailsModelItempMap != null && allDetailsModelItempMap.containsKey("currencyName")) {
                                        allDetailsModelItempMap.get("currencyName").setMyTextContent(currencyMap.getString("currencyName"));//名称
                                        allDetailsModelItempMap.get("currencyName").setNameOfId(currencyMap.getString("id"));//ID
                                        //---------通过币种的ID查询当前的汇率---------
                                        getRatebyCurre(currencyMap.getString("id"));
                                    }
                                    // Stops at the first currency with rate "1", so if several
                                    // currencies qualify, only the earliest in the array is
                                    // applied.
                                    break;
                                }
                            }
                        }
                    }
                }, "cust_currency");
            }
        });

    }
    //---------------------------从全局设定预先获得当前的本位币-------- end--------------------------//

    //----------------------------------------通过币种ID获取汇率主值方法--------start-----------------------//
    public void getRatebyCurre(String currencyId) {
        //获得订单日期
        String orderDate = "";
        // The order date sent with the rate request is taken first from contractSignDate, then
        // from orderDate, and is otherwise left empty. Unlike getMoney, this method does not check
        // allDetailsModelItempMap for null, so the map must already be set.
        if (allDetailsModelItempMap.containsKey("contractSignDate"))
            orderDate = allDetailsModelItempMap.get("contractSignDate").getContent();
        else if (allDetailsModelItempMap.containsKey("orderDate"))
            orderDate = allDetailsModelItempMap.get("orderDate").getContent();

        // Asks "cust_ratebycurre" for the rate of the given currency on the given date. The
        // reply's data.rate string is copied unchanged into currencyRate and exchangeRate,
        // whichever of the two the form has; if it has both, both get the same value.
        new NetTool(new NetTool.OnResultListener() {
            @Override
            public void onResult(final JSONObject infoTag) throws JSONException {
                JSONObject jsonObject = infoTag.getJSONObject("data");
                String rate = jsonObject.getString("rate");
                if (allDetailsModelItempMap.containsKey("currencyRate"))
                    allDetailsModelItempMap.get("currencyRate").setMyTextContent(rate);
                if (allDetailsModelItempMap.containsKey("exchangeRate"))
                    allDetailsModelItempMap.get("exchangeRate").setMyTextContent(rate);
            }
        }, "cust_ratebycurre", "currencyId", currencyId, "orderDate", orderDate);
    }
    //---------新增复制联系人地址具体参数方法--------start-----------------------//

    @Override
    public RelationAddressView copyAddress(final Context context, String title, String primarykey) {
        // Copies the address list held in the static BaseApplication.relationAddressView into a
        // new view built with the given title and primary key. It returns null when no such view
        // is held.
        if (BaseApplication.relationAddressView != null) {
            RelationAddressView relationAddressView = new RelationAddressView(context, title, primarykey, false);
            for (int j = 0; j < BaseApplication.relationAddressView.getAddressList().size(); j++) {
                AddressBean addressBean = BaseApplication.relationAddressView.getAddressList().get(j);
                // The id of each copied bean is set to empty before it is added, so the new view
                // holds the entries without their ids.
                addressBean.setId("");//清空ID
                relationAddressView.addAddressItem(addressBean, false);//逐条添加地址栏
            }
            return relationAddressView;
        }
        return null;
    }
    //---------新增复制联系人地址具体参数方法--------end-----------------------//

    //---------这里进行特殊处理--------start-----------------------//

    @Override
    public void multiselectModelsChange(String _content) {
        //如果有线索选择框则其它的选择框都变为不可修改，且不能进入选择
        if (multiselectModelsMap.containsKey(resources.getString(R.string.app_clue1))) {
            // When a clue multiselect exists, every other multiselect is locked and greyed with
            // colour 0. Keys equal to the clue name, and keys starting with the custom-module
            // prefix, are left untouched.
            for (String key : multiselectModelsMap.keySet()) {
                if (!key.equals(resources.getString(R.string.app_clue1)) && !key.startsWith(resources.getString(R.string.app_custom_mod))) {//排除线索和自定义模块传递参数
                    multiselectModelsMap.get(key).setOnlyRead(true, false);
                    multiselectModelsMap.get(key).changeTextColor(0);//改变值颜色
                }
            }
        }
        //这是恢复编辑状态
        else if (_content == null || _content.length() == 0) {
            //多选框
            for (MultiselectModel multiselectModel : multiselectModelsMap.values()) {
                // Reached only when there is no clue multiselect and the content is null or empty.
                // Every multiselect becomes editable again and takes the mode colour from
                // getTextColor. Non-empty content without a clue key changes nothing.
                multiselectModel.setOnlyRead(false, false);
                //-- 改变文字颜色 --//
                multiselectModel.changeTextColor(getTextColor());
            }
        }
    }

    /**
     * Acts only for the outdoor-visit module, on its "status" field, and only when the form has an
     * unfinishReason field; _content must not be null.
     */
    @Override
    public void myDropDownNext(String identification, String _content, String moduleType) {
        //当外出拜访的完成情况为取消时，必须输入原因。
        if (moduleType.equals(resources.getString(R.string.app_outdoor1)) && identification.equals("status") && allDetailsModelItempMap.containsKey("unfinishReason")) {
            PersonalDetailsModelItem myDetailsItem_unfinishReason = allDetailsModelItempMap.get("unfinishReason");
            // The reason text is cleared in both branches so a stale reason never survives a
            // status change. With the cancel value the field becomes editable and shows its
            // default hint; with any other value it is locked and its hint is blanked.
            if (_content.equals("取消")) {
                myDetailsItem_unfinishReason.setOnlyRead(false);
                myDetailsItem_unfinishReason.getEt_content_DetailsModelItem().setText("");
                myDetailsItem_unfinishReason.getEt_content_DetailsModelItem().setHint(myDetailsItem_unfinishReason.getDefaultValName());
            } else {
                myDetailsItem_unfinishReason.setOnlyRead(true);
                myDetailsItem_unfinishReason.getEt_content_DetailsModelItem().setText("");
                myDetailsItem_unfinishReason.getEt_content_DetailsModelItem().setHint("");
            }
        }
    }

    /**
     * 调用LookUp模块进行选择，获得proRelName与relId验证方法
     *
     * @param to     所选择的关联模块
     * @param bundle 存储数值的变量
     */
    @Override
    public void getRelativeId(String to, Bundle bundle) {
        //商机
        if (to.equals(resources.getString(R.string.app_opportunity1)) && multiselectModelsMap.containsKey(resources.getString(R.string.app_contact1)))
            bundle.putString("primarykey", multiselectModelsMap.get(resources.getString(R.string.app_contact1)).getNameOfId());
            //联系人
        else if (to.equals(resources.getString(R.string.app_contact1)) && multiselectModelsMap.containsKey(resources.getString(R.string.app_customer1)))
            bundle.putString("primarykey", multiselectModelsMap.get(resources.getString(R.string.app_customer1)).getNameOfId());
        else if (to.equals(resources.getString(R.string.app_contact1))) {
            // This is the fallback when there is no customer multiselect. The single fields are
            // scanned in the map's insertion order, and the first field whose module is the
            // customer module supplies primarykey.
            for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                if (personalDetailsModelItem.getModule().equals(resources.getString(R.string.app_customer1))) {
                    bundle.putString("primarykey", personalDetailsModelItem.getNameOfId());
                    break;
                }
            }
        }
        //客户
        else if (to.equals(resources.getString(R.string.app_customer1))) {
            // For a customer target, the first single field whose module starts with the
            // custom-module prefix supplies both primarykey and moduleType. Targets that match
            // none of these branches leave the bundle untouched.
            for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                if (personalDetailsModelItem.getModule().startsWith(resources.getString(R.string.app_custom_mod))) {
                    bundle.putString("primarykey", personalDetailsModelItem.getNameOfId());
                    bundle.putString("moduleType", personalDetailsModelItem.getModule());
                    break;
                }
            }
        }
    }
    //---------这里进行特殊处理--------end-----------------------//

    /**
     * 选择返回值匹配公共方法
     *
     * @param personalDetailsMap
     * @param multiselectMap
     * @param infoField
     * @param longName
     * @param moduleType
     */
    @Override
    public void getRelationContent(HashMap<String, PersonalDetailsModelItem> personalDetailsMap, HashMap<String, MultiselectModel> multiselectMap, String infoField, String longName, String moduleType, final SharedPreferences sp) {
        // These two lists are parallel: entry i says the multiselect stored under old key
        // mutilKey[i] must move to new key mutilNewKey[i]. The move is done after the scan,
        // because changing multiselectModelsMap while iterating its keySet would throw
        // ConcurrentModificationException.
        ArrayList<String> mutilKey = new ArrayList<>();//多选框原MAP的Key
        ArrayList<String> mutilNewKey = new ArrayList<>();//多选框原MAP的新的Key
        //-- 遍历modelMap，检测数据的正确性 --//
        for (String uid : multiselectModelsMap.keySet()) {
            ArrayList<String> multiName = multiselectModelsMap.get(uid).getMultiselectName();
            //在此处查找当前的选择pojo是否存在在其中
            if (multiName.contains(infoField)) {
                if (personalDetailsMap == null || !personalDetailsMap.containsKey(infoField))
                    continue;
                MultiselectModel multiselectModel = multiselectModelsMap.get(uid);
                mutilKey.add(uid);//保存原始的key值
                mutilNewKey.add(infoField);//保存当前的选择pojo
                multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(infoField).getModuleName());//模块名称
                multiselectModel.setName(personalDetailsMap.get(infoField).getTv_content_DetailsModelItem().getText().toString());//名称
                multiselectModel.setNameOfId(personalDetailsMap.get(infoField).getNameOfId());//ID
                multiselectModel.getItem_editor().setText(personalDetailsMap.get(infoField).getTv_content_DetailsModelItem().getText().toString());//显示框
                multiselectModel.setOnlyRead(true, true);//设置只读
                multiselectModel.changeTextColor(0);//改变值颜色
                continue;
            }

            // Otherwise each allowed name is tried in order. A false result from MultifieldSpecial
            // means that method has already filled and queued this multiselect, so the scan stops.
            // A match in multiselectMap and a match in personalDetailsMap can both fire for the
            // same name, and a later name overwrites an earlier fill. Each fill appends another
            // pair to the lists, so one multiselect can be queued more than once.
            for (int i = 0; i < multiName.size(); i++) {
                String lodelName = multiName.get(i);//多选栏的依赖显示名称
                //-- 客户反推分配  --//
                if (!MultifieldSpecial(personalDetailsMap, multiselectMap, moduleType, lodelName, uid, mutilKey, mutilNewKey, infoField, sp))
                    break;
                //-- 检测是否符合条件 --//
                if (multiselectMap != null && multiselectMap.containsKey(lodelName)) {
                    mutilKey.add(uid);//保存原始的key值
                    mutilNewKey.add(lodelName);//保存当前的选择pojo
                    MultiselectModel multiselectModel = multiselectModelsMap.get(uid);
                    multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(lodelName).getModuleName());//模块名称
                    multiselectModel.setName(multiselectMap.get(lodelName).getItem_editor().getText().toString());//名称
                    multiselectModel.setNameOfId(multiselectMap.get(lodelName).getNameOfId());//ID
                    multiselectModel.getItem_editor().setText(multiselectMap.get(lodelName).getItem_editor().getText().toString());//显示框
                    multiselectModel.setOnlyRead(true, true);//设置只读
                    multiselectModel.changeTextColor(0);//改变值颜色
                }
                //-- 做兼容处理 --//
                if (personalDetailsMap != null && personalDetailsMap.containsKey(lodelName)) {
                    mutilKey.add(uid);//保存原始的key值
                    mutilNewKey.add(lodelName);//保存当前的选择pojo
                    MultiselectModel multiselectModel = multiselectModelsMap.get(uid);
                    multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(lodelName).getModuleName());//模块名称
                    multiselectModel.setName(personalDetailsMap.get(lodelName).getTv_content_DetailsModelItem().getText().toString());//名称
                    multiselectModel.setNameOfId(personalDetailsMap.get(lodelName).getNameOfId());//ID
                    multiselectModel.getItem_editor().setText(personalDetailsMap.get(lodelName).getTv_content_DetailsModelItem().getText());//显示框
                    multiselectModel.setOnlyRead(true, true);//设置只读
                    multiselectModel.changeTextColor(0);//改变值颜色
                }
            }
        }

        //--------- modelMap的Key为模块名称，搞成一致 ---------
        for (int i = 0; i < mutilKey.size(); i++) {
            // The multiselect is put under its new key, and the old key is removed unless the two
            // are equal. Example: a model stored under "A" and filled from module "B" ends up only
            // under "B". In a LinkedHashMap a new key goes to the end of iteration order, while a
            // key that already exists keeps its position and gets its value replaced.
            MultiselectModel multiselectModel = multiselectModelsMap.get(mutilKey.get(i));
            //-- 删除后再新建 --//
            multiselectModelsMap.put(mutilNewKey.get(i), multiselectModel);
            if (!mutilNewKey.get(i).equals(mutilKey.get(i)))
                multiselectModelsMap.remove(mutilKey.get(i));
        }

        //--------- 遍历AllPersonalDetailsMap，检测personalDetailsMap存在元素的Identification
        for (PersonalDetailsModelItem myDetailsItem : allDetailsModelItempMap.values()) {
            // The single-field pass runs only when both source maps are non-null. A lookup field
            // whose module is in personalDetailsMap copies that entry's text and id. Otherwise, a
            // field whose module is a key of multiselectMap copies that multiselect's editor text
            // and id. Either way the field is locked and coloured 0.
            if (personalDetailsMap != null && multiselectMap != null) {
                //-- 关于lookUp字段做判断 isChange--//
                if (personalDetailsMap.containsKey(myDetailsItem.getModule()) && myDetailsItem.getFieldType().equals("lookup")) {
                    myDetailsItem.changeTextColor(0);
                    myDetailsItem.getTv_content_DetailsModelItem().setText(personalDetailsMap.get(myDetailsItem.getModule()).getTv_content_DetailsModelItem().getText());//内容
                    myDetailsItem.setNameOfId(personalDetailsMap.get(myDetailsItem.getModule()).getNameOfId());//ID
                    myDetailsItem.setOnlyRead(true);
                }
                //-- 关于多选框匹配改变其属性的处理 --//
                else if (multiselectMap.containsKey(myDetailsItem.getModule())) {
                    myDetailsItem.changeTextColor(0);
                    myDetailsItem.getTv_content_DetailsModelItem().setText(multiselectMap.get(myDetailsItem.getModule()).getItem_editor().getText().toString());//内容
                    myDetailsItem.setNameOfId(multiselectMap.get(myDetailsItem.getModule()).getNameOfId());//ID
                    myDetailsItem.setOnlyRead(true);
                }

                //---------电话复制---------
                if (myDetailsItem.getIdentification().equals("mobilePhone") || myDetailsItem.getIdentification().equals("mobile") || myDetailsItem.getIdentification().equals("phoneContacts")) {
                    if (personalDetailsMap.containsKey("mobilePhone")) {
                        myDetailsItem.getEt_content_DetailsModelItem().setText(personalDetailsMap.get("mobilePhone").getContent());//内容
                    }
                    if (personalDetailsMap.containsKey("mobile")) {
                        myDetailsItem.getEt_content_DetailsModelItem().setText(personalDetailsMap.get("mobile").getContent());//内容
                    }
                    if (personalDetailsMap.containsKey("phoneContacts")) {
                        myDetailsItem.getEt_content_DetailsModelItem().setText(personalDetailsMap.get("phoneContacts").getContent());//内容
                    }
                }
                //---------这里是地址控件的赋值。通过从Map里取，---------
                if (myDetailsItem.getIdentification().equals(longName) && personalDetailsMap.containsKey(longName)) {
                    // Only the field whose identification equals longName receives the copied
                    // address text. Its map icon is hidden after the copy.
                    myDetailsItem.getEt_content_DetailsModelItem().setText(personalDetailsMap.get(longName).getContent());
                    //---------将地址地图图标隐藏---------
                    myDetailsItem.getIv_content_map().setVisibility(View.GONE);
                }
            }
        }
    }
    //---------外出拜访与日程安排分配模块特殊解决---------

    @Override
    public RelationAddressView addressRelation(RelationAddressView relationAddressView, String identification, Context context, String from, String moduleId, LinearLayout parent,
                                               int editOrNew, RelationAddressView.OnRelationAddressListener onRelationAddressListener) {
        //---------初始化视图---------
        if (allDetailsModelItempMap.containsKey(identification)) {
            // Does anything only when the form has the given identification field; otherwise it
            // returns null. A passed-in view is reused and a new one is built only when none is
            // given. The view is added to parent only when it is not already a child of that
            // parent, so repeated calls do not add it twice.
            if (relationAddressView == null)
                relationAddressView = new RelationAddressView(context, from, moduleId, false);
            relationAddressView.setOnRelationAddressListener(onRelationAddressListener);
            // A status of 0 also triggers loading the address list from the server below. Any
            // other value leaves the view's entries as they are.
            relationAddressView.setStatus(editOrNew);
            if (relationAddressView.getParent() != parent)
                parent.addView(relationAddressView);
            //---------是否加载其中内容---------
            if (editOrNew == 0)
                relationAddressView.getServerAddressList();
            return relationAddressView;
        }
        return null;
    }

    @Override
    public String addDividingLine(String address, String province, String city) {
        // Each non-empty part is followed by "|" and empty parts are skipped. Example: ("Road 1",
        // "", "City") gives "Road 1|City|", and three empty parts give "". None of the parts may
        // be null.
        String mAddress = "";
        if (address.length() != 0)
            mAddress = address + "|";
        if (province.length() != 0)
            mAddress += province + "|";
        if (city.length() != 0)
            mAddress += city + "|";
        return mAddress;
    }

    @Override
    public void setAddressPhone(final String address1, final String phone1, final String _type, final String addressKey) {
        //---------无地址和电话过来，则不显示---------
        if (address1 == null && phone1 == null)
            return;

        // The address target is the field under addressKey. The phone target is the first field
        // present among mobilePhone, phone, phoneContacts and mobile, in that order. Either target
        // may end up null, and every later write checks for that.
        PersonalDetailsModelItem mDetailsIte_address;
        PersonalDetailsModelItem mDetailsIte_phone;

        //---------将弹出框的值进行匹配---------
        final AlertDialog.Builder mAlert = new AlertDialog.Builder(context);
        final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        final AlertDialog mAlertDialog = mAlert.create();

        //----------初始化字段----------//
        TextView mTextHM = (TextView) mView.findViewById(R.id.item_edit_title);
        final CheckBox chioce_phone_cb = (CheckBox) mView.findViewById(R.id.chioce_phone_cb);
        TextView chioce_phone_tv = (TextView) mView.findViewById(R.id.chioce_phone_tv);
        final CheckBox chioce_address_cb = (CheckBox) mView.findViewById(R.id.chioce_address_cb);
        TextView chioce_address_tv = (TextView) mView.findViewById(R.id.chioce_address_tv);
        LinearLayout mLinear_chioce_phone = (LinearLayout) mView.findViewById(R.id.chioce_phone);
        LinearLayout mLinear_chioce_address = (LinearLayout) mView.findViewById(R.id.chioce_address);

        //---------需要赋值的地址和电话字段---------
        if (allDetailsModelItempMap.containsKey(addressKey)) {
            mDetailsIte_address = allDetailsModelItempMap.get(addressKey);
        } else {
            mDetailsIte_address = null;
        }
        if (allDetailsModelItempMap.containsKey("mobilePhone")) {
            mDetailsIte_phone = allDetailsModelItempMap.get("mobilePhone");
        } else if (allDetailsModelItempMap.containsKey("phone")) {
            mDetailsIte_phone = allDetailsModelItempMap.get("phone");
        } else if (allDetailsModelItempMap.containsKey("phoneContacts")) {
            mDetailsIte_phone = allDetailsModelItempMap.get("phoneContacts");
        } else if (allDetailsModelItempMap.containsKey("mobile")) {
            mDetailsIte_phone = allDetailsModelItempMap.get("mobile");
        } else
            mDetailsIte_phone = null;

        //---------若地址(电话)栏的值为空，则隐藏地址(电话)栏---------
        if (_type.equals(resources.getString(R.string.app_customer1))) {
            // Only the customer and contact types get a title here. Any other type keeps whatever
            // title the layout supplies.
            mTextHM.setText("客户相关信息");
        } else if (_type.equals(resources.getString(R.string.app_contact1))) {
            mTextHM.setText("联系人相关信息");
        }
        // A row of the dialog is made visible only when its target already holds non-blank text
        // and the incoming value is non-empty. In other words, the dialog appears only where an
        // existing value would be overwritten.
        if (mDetailsIte_address != null && mDetailsIte_address.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0 && address1 != null && address1.length() != 0) {
            mLinear_chioce_address.setVisibility(View.VISIBLE);
            if (address1 != null)
                chioce_address_tv.setText("地址 : " + address1);
        }
        if (mDetailsIte_phone != null && mDetailsIte_phone.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0 && phone1 != null && phone1.length() != 0) {
            mLinear_chioce_phone.setVisibility(View.VISIBLE);
            if (chioce_phone_tv != null)
                chioce_phone_tv.setText("电话 : " + phone1);
        }

        // When both rows are hidden there is nothing to confirm. Non-empty incoming values are
        // written straight into their targets and no dialog is shown.
        if (mLinear_chioce_phone.getVisibility() == View.GONE && mLinear_chioce_address.getVisibility() == View.GONE) {
            if (address1 != null && mDetailsIte_address != null && address1.length() != 0)
                mDetailsIte_address.getEt_content_DetailsModelItem().setText("" + address1);
            if (phone1 != null && mDetailsIte_phone != null && phone1.length() != 0)
                mDetailsIte_phone.getEt_content_DetailsModelItem().setText("" + phone1);
        } else {
            // Even when the dialog is needed, a value whose row stayed hidden is written at once.
            // Only the values with visible rows wait for the user's choice.
            if (address1 != null && mDetailsIte_address != null && mLinear_chioce_address.getVisibility() == View.GONE && address1.length() != 0)
                mDetailsIte_address.getEt_content_DetailsModelItem().setText("" + address1);
            if (phone1 != null && mDetailsIte_phone != null && mLinear_chioce_phone.getVisibility() == View.GONE && phone1.length() != 0)
                mDetailsIte_phone.getEt_content_DetailsModelItem().setText("" + phone1);
            //---------按钮的创建---------
            Button mBtn1 = (Button) mView.findViewById(R.id.bt1_dialog_personal_details);
            Button mBtn2 = (Button) mView.findViewById(R.id.bt2_dialog_personal_details);
            final PersonalDetailsModelItem finalMDetailsIte_address = mDetailsIte_address;
            final PersonalDetailsModelItem finalMDetailsIte_phone = mDetailsIte_phone;
            // The confirm button writes each checked value into its target, and the other button
            // only dismisses. A row is shown only when its target is non-null, so a checked box
            // always has a field to write to.
            mBtn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (chioce_phone_cb.isChecked() && phone1 != null)
                        finalMDetailsIte_phone.getEt_content_DetailsModelItem().setText("" + phone1);
                    if (chioce_address_cb.isChecked() && address1 != null)
                        finalMDetailsIte_address.getEt_content_DetailsModelItem().setText("" + address1);
                    mAlertDialog.dismiss();
                }
            });

            mBtn1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                        }
                    }
            );
            //---------设置dialog的大小---------
            mAlertDialog.show();
            mAlertDialog.setContentView(mView);
            Window dialogWindow = mAlertDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            lp.width = (int) (metrics.widthPixels / 1.2);
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void openPhotoView(final ViewPager viewPager, final ArrayList<Object> urlList, int potion) {
        //--- 加渐入渐出效果 ---//
        final AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        final AlphaAnimation animation2 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(200);
        animation2.setDuration(300);
        viewPager.startAnimation(animation1);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setPageMargin((int) (15 * resources.getDisplayMetrics().density));//图片间的距离
        //--- 初始化viewPager ---//
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PlaceHolderImageView placeHolderImageView = new PlaceHolderImageView(context);
                placeHolderImageView.setPlaceHolder(-1);
                placeHolderImageView.setControl(true);
                // A PhotoBean loads from the resource URL prefix joined with its original URL. Any
                // other object is treated as a file name under the public Pictures directory's
                // "baihui" folder, built from its toString.
                if (urlList.get(position) instanceof PhotoBean) {
                    // --- 前缀+OriginalUrlList 查看图片详情 --- //
                    placeHolderImageView.loadImage(resources.getString(R.string.imgurllink) + ((PhotoBean) urlList.get(position)).getOriginalUrlList());
                } else {
                    //--- 从本地获取 ---//
                    File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    placeHolderImageView.loadImage(f + "/baihui/" + urlList.get(position));
                }
                placeHolderImageView.setPHOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.startAnimation(animation2);
                        viewPager.setVisibility(View.GONE);
                    }
                });
                // The image view is both the page added to the container and the key returned for
                // it. That is why isViewFromObject compares by identity and destroyItem removes
                // the object itself.
                container.addView(placeHolderImageView);

                return placeHolderImageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        //--- 设置当前 ---//
        viewPager.setCurrentItem(potion);
    }

    //---------问题意见反馈模块对于相关字段进行特殊处理，有选择字段为1时，对相关字段进行必填处理---------

    @Override
    public boolean specialTypeRestriction(String identification, String content) {
        // Returns false when the identification is fatherName or fatherContractNo and the content
        // is exactly "1". Every other case returns true, including null content.
        if (identification.equals("fatherName") && content != null && content.equals("1"))
            return false;
        else if ((identification.equals("fatherName") || identification.equals("fatherContractNo")) && content != null && content.equals("1"))
            return false;
        return true;
    }
//---------通过List匹配数据---------//

    @Override
    public void parseListFields(ArrayList<HashMap<String, Object>> personalMapList, HashMap<String, Object> contentMap, JSONObject infoTag, int i) {
        // Row i of personalMapList names the JSON key to read under "get", and the value read is
        // stored in contentMap under that same key. The keys mobilePhone, landline and phone go
        // through the masking path; every other key is copied as is.
        JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
        //-- 判断是否是手机号码 --//
        if ((personalMapList.get(i).get("get") + "").equals("mobilePhone") || (personalMapList.get(i).get("get") + "").equals("landline") ||
                (personalMapList.get(i).get("get") + "").equals("phone")) {
            String phone = "";
            //-- 获取是否是加密类型 --//
            Boolean isEncry = false;
            // A row without an "isencry" entry is never masked.
            if (personalMapList.get(i).containsKey("isencry"))
                isEncry = (Boolean) personalMapList.get(i).get("isencry");
            if (personalMapList.get(i).get("get").equals("mobilePhone") && infoTag.has("mobilePhone")) {
                phone = jsonParseUtil.getString("mobilePhone", infoTag);
                //-- 判断是否需要对手机号码加密 --//
                if (isEncry) {
                    // For a mobile number, dashes and spaces are removed first. If more than 8
                    // characters remain, the four characters at indexes 3 to 6 become "****".
                    // Example: "138-1234-5678" becomes "13812345678" and then "138****5678".
                    phone = phone.replace("-", "").replace(" ", "");
                    if (phone.length() > 8) {
                        String sectionToReplace = phone.substring(3, 7);
                        phone = phone.replace(sectionToReplace, "****");
                    }
                }
            } else if (personalMapList.get(i).get("get").equals("phone") && infoTag.has("phone")) {
                phone = jsonParseUtil.getString("phone", infoTag);
                //-- 判断是否需要对phone加密 --//
                if (isEncry) {
                    // For phone and landline values, once separators are removed and more than 5
                    // characters remain, everything from index 4 on becomes "****". Example:
                    // "0755-8888" becomes "07558888" and then "0755****".
                    phone = phone.replace("-", "").replace(" ", "");
                    if (phone.length() > 5) {
                        String sectionToReplace = phone.substring(4, phone.length());
                        phone = phone.replace(sectionToReplace, "****");
                    }
                }
            } else if (personalMapList.get(i).get("get").equals("landline") && infoTag.has("landline")) {
                phone = jsonParseUtil.getString("landline", infoTag);
                //-- 判断是否需要对landline加密 --//
                if (isEncry) {
                    phone = phone.replace("-", "").replace(" ", "");
                    if (phone.length() > 5) {
                        String sectionToReplace = phone.substring(4, phone.length());
                        phone = phone.replace(sectionToReplace, "****");
                    }
                }
            } else if (personalMapList.get(i).get("get").equals("companyTel") && infoTag.has("companyTel")) {
                phone = jsonParseUtil.getString("companyTel", infoTag);
                //-- 判断是否需要对companyTel加密 --//
                if (isEncry) {
                    phone = phone.replace("-", "").replace(" ", "");
                    if (phone.length() > 5) {
                        String sectionToReplace = phone.substring(4, phone.length());
                        phone = phone.replace(sectionToReplace, "****");
                    }
                }
            } else {//-- 身份证 --//
                if (isEncry && phone.length() > 14) {
                    String sectionToReplace = phone.substring(6, 13);
                    phone = phone.replace(sectionToReplace, "*******");
                }
            }
            // The key is written even when infoTag lacks it; in that case phone is still the empty
            // string it started as.
            contentMap.put(personalMapList.get(i).get("get") + "", phone);
        } else {
            // Non-phone keys are copied only when infoTag contains them, so absent keys leave
            // contentMap unchanged.
            if (infoTag.has(personalMapList.get(i).get("get") + "")) {
                String content = jsonParseUtil.getString(personalMapList.get(i).get("get") + "", infoTag);
                contentMap.put(personalMapList.get(i).get("get") + "", content);
            }
        }
    }

    //---------这是模块名称的获取方法---------//
    @Override
    public String checkModuleName(String moduleType, SharedPreferences sp) {
        //---------拿到全局的Sp---------
        String functionList = sp.getString("functionlist", "");
        // Reads the "functionlist" preference as a JSON array and returns the moduleName of the
        // first entry whose modulePort equals moduleType. It returns an empty string when nothing
        // matches; text that cannot be parsed is also logged and gives an empty string.
        try {
            JSONArray listArr = new JSONArray(functionList);
            for (int i = 0; i < listArr.length(); i++) {
                JSONObject _tag = listArr.getJSONObject(i);
                if (moduleType.equals(_tag.getString("modulePort"))) {
                    return _tag.getString("moduleName");
                }
            }
        } catch (JSONException e) {
            L.s("----普通新建--根据moduleType查看模块名称-checkModuleName -抛异常----");
            e.printStackTrace();
        }
        return "";
    }
    //---------这是模块名称的获取方法---------//

    //---------反推处理---------
    @Override
    public boolean MultifieldSpecial(HashMap<String, PersonalDetailsModelItem> personalDetailsMap, HashMap<String, MultiselectModel> multiselectMap, String moduleType, String lodelName, String uid, ArrayList<String> mutilKey, ArrayList<String> mutilNewKey, String infoField, SharedPreferences sp) {
        // Special case for assignment forms, used when the picked module starts with the
        // custom-module prefix and the name being tried is the customer module. The multiselect is
        // filled from personalDetailsMap[infoField], its module label comes from checkModuleName,
        // and it is queued for rekeying under infoField. The false return tells getRelationContent
        // to stop trying names. This branch requires personalDetailsMap to contain infoField.
        if (infoField.startsWith(resources.getString(R.string.app_custom_mod)) && lodelName.equals(resources.getString(R.string.app_customer1)) && moduleType.equals(resources.getString(R.string.app_assignment1))) {
            mutilKey.add(uid);//保存原始的key值
            mutilNewKey.add(infoField);//保存当前的选择pojo
            MultiselectModel multiselectModel = multiselectModelsMap.get(uid);
            multiselectModel.getItem_selecter().setText(checkModuleName(infoField, sp));//模块名称
            multiselectModel.setName(personalDetailsMap.get(infoField).getTv_content_DetailsModelItem().getText().toString());//名称
            multiselectModel.setNameOfId(personalDetailsMap.get(infoField).getNameOfId());//ID
            multiselectModel.getItem_editor().setText(personalDetailsMap.get(infoField).getTv_content_DetailsModelItem().getText().toString());//显示框
            multiselectModel.setOnlyRead(true, true);//设置只读
            multiselectModel.changeTextColor(0);//改变值颜色
            return false;
        }
        return true;
    }

    //---------邮箱的验证---------
    @Override
    public boolean isType(String testType, String identification) {
        //--- 为空的时候不需要做验证处理 ---//
        if (identification.trim().length() != 0) {
            //-- 此处是邮箱的验证 --//
            if (testType.equals("email")) {
                if (!Validator.isEmail(identification)) {
                    SnackbarTools.showErrorMsg("请输入正确的邮箱格式!");
                    return false;
                }
            }
            //-- 此处是手机的验证 --//
            else if (testType.equals("mobilephone")) {
                if (!Validator.isMobilePhone(identification)) {
                    SnackbarTools.showErrorMsg(" 手机号码格式不正确,请重新输入!");
                    return false;
                }
            }
            //-- 此处是电话的验证 --//
            else if (testType.equals("phone")) {
                // The "phone" type is checked with Validator.isMobile, while "mobilephone" uses
                // Validator.isMobilePhone.
                if (!Validator.isMobile(identification)) {
                    SnackbarTools.showErrorMsg("固定电话号码格式不正确,请重新输入! ");
                    return false;
                }
            }
            //-- 此处是身份证的验证 --//
            else if (testType.equals("idnumber")) {
                if (!IdcardUtils.validateCard(identification)) {
                    SnackbarTools.showErrorMsg("身份证号码格式不正确,请重新输入!");
                    return false;
                }
            }
            //-- 此处是网址的验证 --//
            else if (testType.equals("url")) {
                if (!Validator.isUrl(identification)) {
                    SnackbarTools.showErrorMsg("网址格式不正确,请重新输入!");
                    return false;
                }
            }
        }
        return true;
    }

    //---------时间差比较---------
    @Override
    public Calendar timeJudge(Object content) {
        //-- 字符串处理 --//
        String time = content.toString();
        // Blank text gives null. Trimmed text exactly as long as the pattern "yyyy-MM-dd" (ten
        // characters) is parsed as a date only; anything else is parsed with "yyyy-MM-dd HH:mm".
        // The untrimmed string is what gets passed to DateUtil.parse.
        Calendar mycalendar = Calendar.getInstance();
        if (time.trim().length() == 0) {
            return null;
        } else if (time.trim().length() == "yyyy-MM-dd".length()) {
            mycalendar.setTime(DateUtil.parse(time, "yyyy-MM-dd"));
        } else {
            mycalendar.setTime(DateUtil.parse(time, "yyyy-MM-dd HH:mm"));
        }
        return mycalendar;
    }

    //---------定制字段匹配，主要对lookup字段匹配到相应的位置---------
    @Override
    public DetailParseBean maching(String infoTag, String _type) {
        // DetailParse returns parallel lists: fieldTypeList, pojoPropertyList, moduleList and
        // lookUpIdList share index i. Every lookup field except the owner is pushed into each
        // empty single field, and each empty multiselect, whose module matches. Values already
        // present are kept.
        DetailParse mParseUtil = new DetailParse();
        DetailParseBean mDetailParseBean = mParseUtil.parse(infoTag, _type, context);
        for (int i = 0; i < mDetailParseBean.getFieldTypeList().size(); i++) {
            String fieldType = mDetailParseBean.getFieldTypeList().get(i);
            String pojoProperty = mDetailParseBean.getPojoPropertyList().get(i);
            if (fieldType.equals("lookup") && !pojoProperty.equals("ownerName")) {
                String module = mDetailParseBean.getModuleList().get(i);
                //--- 为具体条目赋值 ---//
                for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                    // A single field is filled only when it is itself a lookup on the same module
                    // and its content is blank. Its text comes from getInfo and its id from the
                    // lookup id list at the same index.
                    if (personalDetailsModelItem.getFieldType().equals("lookup") && personalDetailsModelItem.getModule().equals(module)
                            && personalDetailsModelItem.getContent().toString().trim().length() == 0) {
                        personalDetailsModelItem.setMyTextContent(getInfo(mDetailParseBean, pojoProperty));
                        personalDetailsModelItem.setNameOfId(mDetailParseBean.getLookUpIdList().get(i));
                        personalDetailsModelItem.changeTextColor(getTextColor());
                    }
                }
                //--- 为具体多选框赋值 ---//
                for (MultiselectModel multiselectModel : multiselectModelsMap.values()) {
                    // A multiselect is filled only when its module matches and its editor is
                    // empty. getMultiselectBeanMap must contain that module, or the label lookup
                    // has nothing to read.
                    if (module.equals(multiselectModel.getModule()) && multiselectModel.getItem_editor().getText().toString().trim().length() == 0) {
                        //-- 模块 --//
                        multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(module).getModuleName());
                        //-- 名称 --//
                        multiselectModel.setName(getInfo(mDetailParseBean, pojoProperty));
                        multiselectModel.getItem_editor().setText(getInfo(mDetailParseBean, pojoProperty));
                        //-- ID --//
                        multiselectModel.setNameOfId(mDetailParseBean.getLookUpIdList().get(i));
                        //-- 改变颜色 --//
                        multiselectModel.changeTextColor(getTextColor());
                    }
                }
            }
        }
        //-- 判断集合内是否有相同的元素，只需要抓取一个元素即可 --//
        //--- 赋值给多选框 ---//
        ArrayList<HashMap<String, MultiselectBean>> mMultiselectBeanMapList = mDetailParseBean.getMultiselectBeanMapList();
        for (int i = 0; i < mMultiselectBeanMapList.size(); i++) {
            //--- 取出mapList的Key值 ---//
            for (String key : mMultiselectBeanMapList.get(i).keySet()) {
                // Each map in the multiselect list gives one bean, which then fills empty lookup
                // fields and empty multiselects of its module, just like the loop above.
                MultiselectBean multiselectBean = mMultiselectBeanMapList.get(i).get(key);
                String _module = multiselectBean.getModule();
                //--- 为具体条目赋值 ---//
                for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                    if (personalDetailsModelItem.getFieldType().equals("lookup") && personalDetailsModelItem.getModule().equals(_module)
                            && personalDetailsModelItem.getContent().toString().trim().length() == 0) {
                        personalDetailsModelItem.setMyTextContent(multiselectBean.getContent());
                        personalDetailsModelItem.setNameOfId(multiselectBean.getPojoPropertyId());
                        personalDetailsModelItem.changeTextColor(getTextColor());
                    }
                }
                for (MultiselectModel multiselectModel : multiselectModelsMap.values()) {
                    if (_module.equals(multiselectModel.getModule()) && multiselectModel.getItem_editor().getText().toString().trim().length() == 0) {
                        //-- 模块 --//
                        multiselectModel.getItem_selecter().setText(multiselectModel.getMultiselectBeanMap().get(_module).getModuleName());
                        //-- 名称 --//
                        multiselectModel.getItem_editor().setText(multiselectBean.getContent());
                        multiselectModel.setName(multiselectBean.getContent());
                        //-- ID --//
                        multiselectModel.setNameOfId(multiselectBean.getId());
                        //-- 改变颜色 --//
                        multiselectModel.changeTextColor(getTextColor());
                    }
                }
                // Leaves the key loop after the first key. For a HashMap that is whichever entry
                // iteration yields first, not the entry inserted first.
                break;
            }
        }
        return mDetailParseBean;
    }

    //---------点单向跳转---------报价单
    @Override
    public DetailParseBean quoteMaching(String infoTag, String _type) {
        // quoteNum is built by checkMaching, so that method must run first. relModules records
        // which source modules have already been queried during this call, so each module triggers
        // at most one presenter request per call.
        ArrayList<String> relModules = new ArrayList<>();
        DetailParse mParseUtil = new DetailParse();
        DetailParseBean mDetailParseBean = mParseUtil.parse(infoTag, _type, context);
        for (int i = 0; i < quoteNum.size(); i++) {//通过报价对象解析数据，对条目EDT赋值
            QuoteBean quoteBean = quoteNum.get(i);//当前的报价对象
            HashMap<String, Object> mapInfo = mDetailParseBean.getMapInfo();
            if (mapInfo.containsKey(quoteBean.getFromPojoFieldName())) {
                String content = (String) mapInfo.get(quoteBean.getFromPojoFieldName());
                // The target field named by the mapping's pojoProperty must exist in the form. Its
                // text becomes the parsed value of the mapping's source field.
                allDetailsModelItempMap.get(quoteBean.getPojoProperty()).setMyTextContent(content);
                //-- 改变对象颜色 --//
                allDetailsModelItempMap.get(quoteBean.getPojoProperty()).changeTextColor(getTextColor());
            }
            //-- 去查询关联模块的关联模块是否存在匹配 --//
            if (quoteBean.isRelModules() && !quoteBean.isRequestRelModules() && !relModules.contains(quoteBean.getFromModule())) {
                for (int j = 0; j < mDetailParseBean.getModuleList().size(); j++) {
                    //-- 再去查看是否存在于lookUPModuleList中 --//
                    if (quoteBean.getFromModule().equals(mDetailParseBean.getModuleList().get(j))) {
                        String currentLookUpId = mDetailParseBean.getLookUpIdList().get(j);
                        //-- 存在Id的时候才去查询服务器否则不查询 --//
                        if (currentLookUpId.length() > 0) {
                            //-- 表示模块的Id请求重新请求了一次服务器 --//
                            quoteBean.setRequestRelModules(true);
                            //-- 不重复查询 --//
                            relModules.add(quoteBean.getFromModule());
                            allDetailsModelItempMap.get(mDetailParseBean.getPojoPropertyList().get(j)).setMyTextContent(mDetailParseBean.getMapInfo().get(mDetailParseBean.getPojoPropertyList().get(j)).toString());
                            allDetailsModelItempMap.get(mDetailParseBean.getPojoPropertyList().get(j)).setNameOfId(currentLookUpId);
                            allDetailsModelItempMap.get(mDetailParseBean.getPojoPropertyList().get(j)).changeTextColor(getTextColor());
                            newPresenter.getMatchContent(currentLookUpId, quoteBean.getFromModule());
                        }
                    }
                }
            }
            //-- 初始化请求Id --//
            else {
                // Mappings that are not related-module mappings, are already flagged, or whose
                // module was already queried are flagged as requested. A related-module mapping
                // whose module has no lookup id in this record stays unflagged, so a later call
                // can still query it.
                quoteBean.setRequestRelModules(true);
            }
        }
        //-- 特殊处理 --//
        specialMaching(mDetailParseBean);
        return mDetailParseBean;
    }

    //-- 判断是否可以使用报价对象 --//
    @Override
    public boolean checkMaching(String infoTag, DetailParseBean mDetailParseBean) {
        // The quote list is reset on every call, so quoteMaching sees only the mappings for the
        // latest infoTag. A null quote list returns false and leaves quoteNum empty.
        if (quoteNum == null) {
            quoteNum = new ArrayList<>();
        } else {
            quoteNum.clear();
        }
        if (mDetailParseBean.getQuoteList() == null) {
            return false;
        }
        boolean quoteStatus = false;
        for (int i = 0; i < mDetailParseBean.getQuoteList().size(); i++) {
            // The quote list is indexed in parallel with pojoPropertyList, so entry i maps to the
            // form field pojoPropertyList[i]. Null entries are skipped.
            JSONObject _tag = mDetailParseBean.getQuoteList().get(i);
            if (_tag != null) {
                QuoteBean quoteBean = new QuoteBean();
                quoteBean.setPojoProperty(mDetailParseBean.getPojoPropertyList().get(i));
                try {
                    //-- 判断是否有fromModule --//
                    if (_tag.getString("fromModule").equals(infoTag)) {
                        quoteBean.setFromModule(infoTag);
                        quoteBean.setFromPojoFieldName(_tag.getString("fromPojoFieldName"));
                        quoteStatus = true;
                    }
                    //-- 判断是否relModules中 --//
                    if (_tag.has("relModules")) {
                        JSONArray _relModules = _tag.getJSONArray("relModules");
                        for (int j = 0; j < _relModules.length(); j++) {
                            if (_relModules.getString(j).equals(infoTag)) {
                                quoteBean.setFromModule(_tag.getString("fromModule"));
                                quoteBean.setFromPojoFieldName(_tag.getString("fromPojoFieldName"));
                                quoteBean.setRelModules(true);
                                quoteStatus = true;
                            }
                        }
                    }

                    if (quoteStatus)
                        quoteNum.add(quoteBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The listed modules (contract, payments, supplier, contact, opportunity, customer,
        // receipts) report true even when none of their quote mappings matched.
        if (infoTag.equals(resources.getString(R.string.app_contract1)) || infoTag.equals(resources.getString(R.string.bh_pay1)) ||
                infoTag.equals(resources.getString(R.string.app_supplier1)) || infoTag.equals(resources.getString(R.string.app_contact1)) ||
                infoTag.equals(resources.getString(R.string.bh_pay_actual1)) || infoTag.equals(resources.getString(R.string.app_opportunity1)) ||
                infoTag.equals(resources.getString(R.string.app_customer1)) || infoTag.equals(resources.getString(R.string.bh_receive_actual1)) || infoTag.equals(resources.getString(R.string.bh_receive1)))
            quoteStatus = true;
        return quoteStatus;
    }

    private String getInfo(DetailParseBean mDetailParseBean, String Key) {
        // Returns the value's toString for a key that is present, and an empty string for an
        // absent key.
        if (mDetailParseBean.getMapInfo().containsKey(Key)) {
            return mDetailParseBean.getMapInfo().get(Key).toString();
        } else if (mDetailParseBean.getMapInfo().containsKey(Key)) {
            return mDetailParseBean.getMapInfo().get(Key).toString();
        }
        return "";
    }

    //---------列表增加数据全字段匹配---------合同那块
    @Override
    public DetailParseBean machingAll(String infoTag, String _type) {
        // Unlike maching, this is not limited to lookup fields. Any single field whose
        // identification equals a parsed property (other than the owner), whose content is blank,
        // and whose value exists in mapInfo takes that value and the lookup id at the same index.
        // No colour change is made here.
        DetailParse mParseUtil = new DetailParse();
        DetailParseBean mDetailParseBean = mParseUtil.parse(infoTag, _type, context);
        for (int i = 0; i < mDetailParseBean.getFieldTypeList().size(); i++) {
            String fieldType = mDetailParseBean.getFieldTypeList().get(i);
            String pojoProperty = mDetailParseBean.getPojoPropertyList().get(i);
            if (!pojoProperty.equals("ownerName")) {
                String module = mDetailParseBean.getModuleList().get(i);
                //----为具体条目赋值---
                for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                    if (personalDetailsModelItem.getIdentification().equals(pojoProperty) && personalDetailsModelItem.getContent().toString().trim().length() == 0 && mDetailParseBean.getMapInfo().containsKey(pojoProperty)) {
                        personalDetailsModelItem.setMyTextContent(getInfo(mDetailParseBean, pojoProperty));
                        personalDetailsModelItem.setNameOfId(mDetailParseBean.getLookUpIdList().get(i));
                    }
                }
            }
        }
        return mDetailParseBean;
    }

    //-- 特殊的点单模块匹配 --//
    public void specialMaching(DetailParseBean mDetailParseBean) {
        //-- 是否联合订单 --//
        if (allDetailsModelItempMap.containsKey("fatherContractNo") && mDetailParseBean.getMapInfo().containsKey("contractNo"))
            allDetailsModelItempMap.get("fatherContractNo").setMyTextContent(getInfo(mDetailParseBean, "contractNo"));
        //-- 总金额 --//
        if (allDetailsModelItempMap.containsKey("contractAmount"))
            allDetailsModelItempMap.get("contractAmount").setMyTextContent(getInfo(mDetailParseBean, "signAmount"));
        //-- 币种 --//
        if (allDetailsModelItempMap.containsKey("currencyName")) {
            // The currency name and id are written whenever the form has currencyName, even when
            // the record lacks them, in which case getInfo yields empty strings. The same holds
            // for contractAmount above. fatherContractNo, by contrast, is written only when the
            // record has contractNo.
            allDetailsModelItempMap.get("currencyName").setMyTextContent(getInfo(mDetailParseBean, "currencyName"));
            allDetailsModelItempMap.get("currencyName").setNameOfId(getInfo(mDetailParseBean, "currencyId"));
            // The rate is fetched only when the form has a field to receive it.
            if (allDetailsModelItempMap.containsKey("currencyRate") || allDetailsModelItempMap.containsKey("exchangeRate"))
                getRatebyCurre(getInfo(mDetailParseBean, "currencyId"));
        }
    }

    /**
     * 对于列表页面的赋值返回提取
     *
     * @param data                  返回内容
     * @param addressMKey           多选一位置的地址字段Identification
     * @param module                当前的模块
     * @param addressIdentification 单选框改变是需要赋值的地址Identification
     */
    @Override
    public String chioceLookUpReturn10079(Intent data, String addressMKey, String addressIdentification, String module) {
        // Reads the selector's result. Pair 1 (needtransid1/needtransname1) is the record picked.
        // Pair 2, with address2 and phone2, is its related record. address1 and phone1 belong to
        // pair 1, and "To" names the module picked from.
        String needtransId1 = data.getStringExtra("needtransid1");
        String needTransName1 = data.getStringExtra("needtransname1");
        String needtransId2 = data.getStringExtra("needtransid2");
        String needtransname2 = data.getStringExtra("needtransname2");
        String address1 = data.getStringExtra("address1");
        String phone1 = data.getStringExtra("phone1");
        String address2 = data.getStringExtra("address2");
        String phone2 = data.getStringExtra("phone2");
        String from = data.getStringExtra("To");
        int number = data.getIntExtra("number", -1);
        String type = data.getStringExtra("type");
        String identification = "";
        if (data.getStringExtra("identification") != null)
            identification = data.getStringExtra("identification");
        // A number of -1 means no usable result, so nothing is written and an empty string is
        // returned. The type extra must be present: "M" targets the multiselect keyed by "To", "N"
        // targets the single field keyed by identification.
        if (number != -1) {
            //-- 需要赋值 --//
            if (type.equals("M")) {
                //--- 多选框赋值 ---//
                MultiselectModel multiselectModel = multiselectModelsMap.get(from);
                // The chosen multiselect is always coloured 1 here rather than with getTextColor.
                multiselectModel.setName(needTransName1);
                multiselectModel.setNameOfId(needtransId1);
                multiselectModel.getItem_editor().setText(needTransName1);
                //-- 改变颜色 --//
                multiselectModel.changeTextColor(1);
                //-- 改变客户关注客户 --//
                if (multiselectModelsMap.containsKey(resources.getString(R.string.app_customer1))) {
                    //-- 判断条目存在为一个客户 --//
                    MultiselectModel customDetails = multiselectModelsMap.get(resources.getString(R.string.app_customer1));
                    // The customer multiselect is filled from pair 2 only when its module really
                    // is the customer module and it is still empty. Pair 2's address and phone are
                    // then preferred, falling back to pair 1's. Example: address2 empty with
                    // address1 "A" keeps "A"; phone2 null with phone1 "P" yields "P".
                    if (customDetails.getModule().equals(resources.getString(R.string.app_customer1)) && customDetails.getItem_editor().getText().length() == 0) {
                        customDetails.setName(needtransname2);
                        customDetails.setNameOfId(needtransId2);
                        customDetails.getItem_editor().setText(needtransname2);
                        customDetails.changeTextColor(getTextColor());
                        if (address2 == null || address2.length() == 0) {
                            if (address1 == null || address1.length() == 0)
                                address1 = "";
                        } else
                            address1 = address2;
                        if (phone2 == null || phone2.length() == 0) {
                            if (phone1 == null || phone1.length() == 0)
                                phone2 = "";
                            else
                                phone2 = phone1;
                        }
                    } else {
                        // When the customer multiselect is not filled, pair 1's address is kept,
                        // with null turned into "", and phone2 takes phone1 or "". Phone2 is used
                        // because it is copied into phone1 at the end of the branch.
                        if (address1 == null || address1.length() == 0)
                            address1 = "";
                        if (phone1 == null || phone1.length() == 0)
                            phone2 = "";
                        else
                            phone2 = phone1;
                    }
                } else if (allDetailsModelItempMap.get(addressMKey) != null) {
                    // Used when there is no customer multiselect but the form has the related
                    // single field named by addressMKey. A read-only field, or an empty pair-2 id,
                    // keeps pair 1's contact data; otherwise the field takes pair 2 and pair 2's
                    // contact data is preferred. needtransid2 must be present because its length
                    // is read.
                    PersonalDetailsModelItem personalDetailsItem = allDetailsModelItempMap.get(addressMKey);
                    if (personalDetailsItem.getReadOnly() || needtransId2.length() == 0) {
                        if (address1 == null || address1.length() == 0)
                            address1 = "";
                        if (phone1 == null || phone1.length() == 0)
                            phone2 = "";
                        else
                            phone2 = phone1;
                    } else {
                        personalDetailsItem.setMyTextContent(needtransname2);
                        personalDetailsItem.setNameOfId(needtransId2);
                        personalDetailsItem.changeTextColor(getTextColor());
                        if (address2 == null || address2.length() == 0) {
                            if (address1 == null || address1.length() == 0)
                                address1 = "";
                        } else
                            address1 = address2;
                        if (phone2 == null || phone2.length() == 0) {
                            if (phone1 == null || phone1.length() == 0)
                                phone2 = "";
                            else
                                phone2 = phone1;
                        }
                    }
                } else {
                    // With neither a customer multiselect nor a related field, no address or phone
                    // is passed on.
                    address1 = "";
                    phone2 = "";
                }
                // The phone resolved into phone2 is moved into phone1, so setAddressPhone below
                // receives it.
                phone1 = phone2;
            } else if (type.equals("N")) {
                // The single field named by identification must exist. It takes pair 1's name and
                // id.
                PersonalDetailsModelItem personalDetailsItem = allDetailsModelItempMap.get(identification);
                personalDetailsItem.setMyTextContent(needTransName1);
                personalDetailsItem.setNameOfId(needtransId1);
                personalDetailsItem.changeTextColor(getTextColor());
                // An empty addressMKey means there is no related field, so the contact data is
                // cleared. Otherwise the same read-only or empty-id rule as in the multiselect
                // case decides whether the related field takes pair 2.
                if (addressMKey.length() != 0) {
                    personalDetailsItem = allDetailsModelItempMap.get(addressMKey);
                    if (personalDetailsItem.getReadOnly() || needtransId2.length() == 0) {
                        if (address1 == null || address1.length() == 0)
                            address1 = "";
                        if (phone1 == null || phone1.length() == 0)
                            phone1 = "";
                    } else {
                        personalDetailsItem.setMyTextContent(needtransname2);
                        personalDetailsItem.setNameOfId(needtransId2);
                        personalDetailsItem.changeTextColor(getTextColor());
                        if (address2 == null || address2.length() == 0) {
                            if (address1 == null || address1.length() == 0)
                                address1 = "";
                        } else
                            address1 = address2;
                        if (phone2 == null || phone2.length() == 0) {
                            if (phone1 == null || phone1.length() == 0)
                                phone1 = "";
                        } else
                            phone1 = phone2;
                    }
                } else {
                    address1 = "";
                    phone1 = "";
                }
            } else {
                // A type other than "M" or "N" writes no field and passes on no contact data.
                address1 = "";
                phone1 = "";
            }
            //---------针对外出拜访与日程安排_模块赋值---------
            if (module.equals(resources.getString(R.string.app_outdoor1)) || module.equals(resources.getString(R.string.app_visit1)))
                setAddressPhone(address1, phone1, from, addressIdentification);
            // Only outdoor-visit and visit modules open the address/phone dialog, with "To" as its
            // type, so the title appears for customer or contact picks. The returned value is pair
            // 1's id.
            return needtransId1;
        }
        return "";
    }

    //-- 获得显示颜色变量，根据ActivityMode来确定颜色 --//
    private int getTextColor() {
        // 1为修改 ，0为新建 ,2是详情
        if (status == 1 || (status == 0 && BaseApplication.isEdit)) {
            // Status 1, or status 0 while BaseApplication.isEdit is set, gives 1. Status 0 without
            // isEdit gives 2. Any other status, such as 2, gives 0.
            return 1;
        } else if (status == 0 && !BaseApplication.isEdit)
            return 2;
        else
            return 0;
    }

    @Override
    public String chioceLookUpReturn10080(Intent data, String contentIdentification, String module) {
        // Address and phone default to empty strings when the extras are missing, so
        // setAddressPhone never gets null from this path.
        String needtransId1 = data.getStringExtra("needtransid1");
        String needTransName1 = data.getStringExtra("needtransname1");
        String selLookupType = data.getStringExtra("selLookupType");
        String address = "";
        if (data.getStringExtra("address") != null)
            address = data.getStringExtra("address");
        String phone = "";
        if (data.getStringExtra("phone") != null)
            phone = data.getStringExtra("phone");
        int number = data.getIntExtra("number", -1);
        String type = data.getStringExtra("type");
        String from = data.getStringExtra("To");
        String identification = "";
        if (data.getStringExtra("identification") != null)
            identification = data.getStringExtra("identification");

        //--- 请求将其数据更新 ---//
        if (number != -1) {
            //-- 需要赋值 --//
            if (type.equals("M")) {
                //--- 多选框赋值 ---//
                MultiselectModel multiselectModel = multiselectModelsMap.get(from);
                // The multiselect named by "To" takes the picked name and id, with the mode
                // colour.
                multiselectModel.setName(needTransName1);
                multiselectModel.setNameOfId(needtransId1);
                multiselectModel.getItem_editor().setText(needTransName1);
                //-- 改变颜色 --//
                multiselectModel.changeTextColor(getTextColor());
            } else if (type.equals("N")) {
                //-- 获取当前的条目数据 --//
                PersonalDetailsModelItem personalDetailsItem = allDetailsModelItempMap.get(identification);
                // The single field must exist under identification, and selLookupType must be
                // present for the "N" type. A value of "2" overrides the mode colour with 1.
                // setLookUpTo records which module the value came from.
                personalDetailsItem.setMyTextContent(needTransName1);
                personalDetailsItem.setNameOfId(needtransId1);
                personalDetailsItem.changeTextColor(getTextColor());
                //-- 只是处理了客户地址的匹配 --//
                if (selLookupType.equals("2")) {
                    personalDetailsItem.changeTextColor(1);
                }
                personalDetailsItem.setLookUpTo(from);

            }
            //---------针对外出拜访与日程安排_模块赋值---------
            if (module.equals(resources.getString(R.string.app_outdoor1)) || module.equals(resources.getString(R.string.app_visit1)))
                setAddressPhone(address, phone, from, contentIdentification);
            if (from.equals(resources.getString(R.string.app_customer1))) {
            }
            return needtransId1;
        }
        return "";
    }

    @Override
    public void chioceLookUpReturn10081(Intent data, int editOrDetail) {
        // name, id and key are read from the result, and key must be present because it is
        // compared below. The colour is 1 when editing (editOrDetail 1 or the global isEdit), 0
        // for a new record, and unchanged for other values.
        String name = data.getStringExtra("name");
        String id = data.getStringExtra("id");
        String key = data.getStringExtra("key");
        if (allDetailsModelItempMap.containsKey(key)) {
            PersonalDetailsModelItem personalDetailsModelItem = allDetailsModelItempMap.get(key);
            personalDetailsModelItem.setMyTextContent(name);
            personalDetailsModelItem.setNameOfId(id);
            //-- 改变对象颜色 --//
            if (editOrDetail == 1 || BaseApplication.isEdit)
            {
                personalDetailsModelItem.changeTextColor(1);
            } else if (editOrDetail == 0)
                //-- 新建的时候是这个颜色 --//
                personalDetailsModelItem.changeTextColor(0);
        }
        //---------币种变化时候获取当前汇率---------
        if (key.equals("currencyName")) {
            // A currency change refreshes the rate even when no currencyName field exists in the
            // form.
            getRatebyCurre(id);
        }
    }
    /**
     * Copy mode: single fields take the copied record's values, matched by identification (the
     * owner excepted). Multiselects take the copied selection, matched by module type, and are
     * locked.
     */
    @Override
    public void setCopyContent(HashMap<String, PersonalDetailsModelItem> detailItem, HashMap<String, MultiselectModel> multiselectModels) {
        if (detailItem != null) {
            for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
                if (!"ownerName".equals(item.getIdentification()) && detailItem.containsKey(item.getIdentification())) {
                    PersonalDetailsModelItem copy = detailItem.get(item.getIdentification());
                    item.setMyTextContent(copy.getContent());
                    item.setNameOfId(copy.getNameOfId());
                    // Copied single fields are always coloured 1, whatever the form mode.
                    item.changeTextColor(1);
                }
            }
        }
        if (multiselectModels != null) {
            for (MultiselectModel m : multiselectModelsMap.values()) {
                ArrayList<String> keyName = m.getMultiselectName();
                // Every allowed name of a multiselect that the copied record contains is applied
                // in order, so the last matching name wins. Unlike getRelationContent, the
                // multiselect keeps its original key.
                for (int j = 0; j < keyName.size(); j++) {
                    String moduleType = keyName.get(j);
                    if (multiselectModels.containsKey(moduleType)) {
                        MultiselectModel copy = multiselectModels.get(moduleType);
                        m.getItem_selecter().setText(((MultiselectBean) m.getMultiselectBeanMap().get(moduleType)).getModuleName());
                        m.setName(copy.getItem_editor().getText().toString());
                        m.setNameOfId(copy.getNameOfId());
                        m.getItem_editor().setText(copy.getItem_editor().getText().toString());
                        m.setOnlyRead(true, true);
                        m.changeTextColor(0);
                    }
                }
            }
        }
    }

    //---------这里是处理跳转的具体地址---------

    @Override
    public void intentNew(Context context, Intent intent, String moduleName, Bundle bundle, String modullar) {
        //-- 联系人角色单独处理 --//
        if (moduleName.equals(resources.getString(R.string.app_opportunity_contact))) {
            // The contact-role screen is chosen only when the parent module is the opportunity
            // module. Otherwise the intent gets no target class at all.
            if (modullar.equals(resources.getString(R.string.app_opportunity1))) {
                intent.setClass(context, Activity_ContactRoleList.class);
                bundle.putBoolean("isNew", true);
            }
        } else if (moduleName.equals(resources.getString(R.string.app_assignment1))) {
            intent.setClass(context, Activity_AssignmentManualNew.class);
            // mainTask is "2" when a task is created from within the assignment module and "1"
            // from any other module.
            if (modullar.equals(resources.getString(R.string.app_assignment1)))
                bundle.putString("mainTask", "2");
            else
                bundle.putString("mainTask", "1");
        } else if (moduleName.equals(resources.getString(R.string.app_requirement))) {
            intent.setClass(context, Activity_RequirementNew.class);
            // Requires the form to have a "name" field. Its content is passed to the new screen as
            // dataName.
            bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
        } else {
            if (moduleName.startsWith(resources.getString(R.string.app_custom_mod))) {
                // The text after the last underscore selects the custom module's service names.
                // Example: a module name ending "_12" gives "custom12_cud" and
                // "custom12_getinfobyid".
                String from = moduleName.substring(moduleName.lastIndexOf("_") + 1, moduleName.length());
                intent.setClass(context, Activity_CustomMod_ManualNew.class);
                bundle.putString("from", "");
                bundle.putString("primarykey", "");
                bundle.putString("moduleId", "");
                bundle.putString("relationModular", "");
                bundle.putString("get_functionname", "custom" + from + "_cud");
                bundle.putString("get_infoname", "custom" + from + "_getinfobyid");
                bundle.putString("get_moduletype", moduleName);
            } else {
                // Every other module is resolved to its screen by MethodName.GET_NEW_CLASS.
                intent.setClass(context, MethodName.GET_NEW_CLASS(moduleName));
            }
        }
    }

    @Override
    public String getOwnerNameId() {
        // The owner id is returned only when the owner field exists, has been changed, and holds a
        // non-empty id. In all other cases an empty string is returned.
        if (allDetailsModelItempMap != null && allDetailsModelItempMap.containsKey("ownerName") && allDetailsModelItempMap.get("ownerName").isChange() && allDetailsModelItempMap.get("ownerName").getNameOfId().length() != 0)
            return allDetailsModelItempMap.get("ownerName").getNameOfId();
        return "";
    }

    /**
     * 线索池的退回次数解析
     *
     * @param currentModule 当前的模块
     */

    @Override
    public void cluePoolAndCustPoolRejecterSeting(String currentModule) {
        //-- 线索池单独处理 --//
        if (currentModule.equals(resources.getString(R.string.app_clue_pool1)) || currentModule.equals(resources.getString(R.string.app_customer_pool1))) {
            // Applies to the clue pool and customer pool modules. When the rejection count is
            // empty or parses to 0, setMyVisibility is applied to the count and to rejectedTime
            // and rejecterName where they exist. Text that is not a plain integer makes
            // Integer.valueOf throw NumberFormatException.
            if (allDetailsModelItempMap.containsKey("rejectedNumber")) {
                if (allDetailsModelItempMap.get("rejectedNumber").getTv_content_DetailsModelItem().getText().toString().length() == 0) {
                    allDetailsModelItempMap.get("rejectedNumber").setMyVisibility();
                    if (allDetailsModelItempMap.containsKey("rejectedTime"))
                        allDetailsModelItempMap.get("rejectedTime").setMyVisibility();
                    if (allDetailsModelItempMap.containsKey("rejecterName"))
                        allDetailsModelItempMap.get("rejecterName").setMyVisibility();
                } else if (Integer.valueOf(allDetailsModelItempMap.get("rejectedNumber").getTv_content_DetailsModelItem().getText().toString()) == 0) {
                    allDetailsModelItempMap.get("rejectedNumber").setMyVisibility();
                    if (allDetailsModelItempMap.containsKey("rejectedTime"))
                        allDetailsModelItempMap.get("rejectedTime").setMyVisibility();
                    if (allDetailsModelItempMap.containsKey("rejecterName"))
                        allDetailsModelItempMap.get("rejecterName").setMyVisibility();
                }
            }
        }
    }

    /**
     * //--- 解析地址信息 ---//
     *
     * @param data 返回数据
     * @return 封装好的地址对象
     */

    @Override
    public AddressBean parseAddress(Intent data) {
        // Extras that are missing stay null in the bean, and isDefault falls back to false. The
        // identification extra becomes the bean's address key, which tells the caller which
        // address field the result belongs to.
        String addressIdentification = data.getStringExtra("identification");
        String province = data.getStringExtra("province");
        String city = data.getStringExtra("city");
        String district = data.getStringExtra("district");
        String address = data.getStringExtra("address");
        String provinceId = data.getStringExtra("provinceId");
        String cityId = data.getStringExtra("cityId");
        String districtId = data.getStringExtra("districtId");
        boolean isDefault = data.getBooleanExtra("isDefault", false);
        AddressBean currentBean = new AddressBean();
        currentBean.setProvince(province);
        currentBean.setCity(city);
        currentBean.setDistrict(district);
        currentBean.setAddress(address);
        currentBean.setProvinceId(provinceId);
        currentBean.setDistrictId(districtId);
        currentBean.setCityId(cityId);
        currentBean.setDefault(isDefault);
        //-- 标识 --//
        currentBean.setAddressKey(addressIdentification);
        return currentBean;
    }

    /**
     * 单选框的Intent跳转
     *
     * @param bundle         捆绑变量
     * @param activityMode   当前使用此方法的模块Activity状态
     * @param currentModule  跳转的模块
     * @param thisModuleId   当前模块的ID
     * @param identification 当前字段的Identification
     * @param toName         跳转模块的名称
     * @param parseBean      解析类
     */
    @Override
    public Intent lookUpNIntent(Bundle bundle, String activityMode, String currentModule, String thisModuleId, String identification, String toName, int number, DetailParseBean parseBean) {
        // Currency and settlement modules, and any unit-related identification, open the currency
        // list. That list is given the unit group's id when the form has a unitGroupName field.
        // categoryName opens the product classification screen, and everything else opens the
        // generic list selector.
        Intent intent = new Intent();
        if (currentModule.equals(resources.getString(R.string.app_currency1)) || currentModule.equals(resources.getString(R.string.app_settlement1)) || identification.equals("unitGroupType")
                || identification.equals("mainUnitName") || identification.equals("unitGroupName") || identification.equals("purchaseUnitName") || identification.equals("saleUnitName") || identification.equals("stockUnitName")) {
            intent.setClass(context, Activity_CurrencyList.class);
            if (allDetailsModelItempMap.containsKey("unitGroupName")) {
                bundle.putString("id", allDetailsModelItempMap.get("unitGroupName").getNameOfId());
            }
        } else if (identification.equals("categoryName")) {
            intent.setClass(context, ProductClassificationActivity.class);
        } else {
            intent.setClass(context, Activity_ListSelector.class);
        }
        // These extras make up the request that chioceLookUpReturn10079 and
        // chioceLookUpReturn10080 later read back. Type "N" routes the result to the single field
        // named by identification.
        bundle.putString("from", activityMode);
        bundle.putString("to", currentModule);
        bundle.putString("toName", toName);
        bundle.putString("identification", identification);
        //-- 获得一种类型的一个ID --//
        getRelativeId(currentModule, bundle);
        //-- 当前字段类型 --//
        bundle.putString("selLookupType", allDetailsModelItempMap.get(identification).getSelLookupType());
        bundle.putString("moduleId", thisModuleId);
        bundle.putInt("number", number);
        bundle.putString("type", "N");
        //-- 是否存在客户字段 --//
        if (multiselectModelsMap.containsKey(resources.getString(R.string.app_customer1))) {
            bundle.putBoolean("hasCustomer", true);
        }
        // hasCustomer is only ever put as true in this method, from either a customer multiselect
        // or the parsed record, so its absence is the only false case.
        if (parseBean.isHasCustomer()) {
            bundle.putBoolean("hasCustomer", true);
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 多选框的Intent跳转
     *
     * @param bundle        捆绑变量
     * @param activityMode  当前使用此方法的模块Activity状态
     * @param currentModule 跳转的模块
     * @param thisModuleId  当前模块的ID
     * @param toName        跳转模块的名称
     * @param parseBean     解析类
     */
    @Override
    public Intent lookUpMIntent(Bundle bundle, String activityMode, String currentModule, String thisModuleId, String identification, String toName, int number, DetailParseBean parseBean) {
        // Always opens the generic list selector with type "M", so the result is routed to the
        // multiselect named by "to". Unlike the single-field version, it sends no identification
        // or selLookupType.
        Intent intent = new Intent();
        intent.setClass(context, Activity_ListSelector.class);
        bundle.putString("from", activityMode);
        bundle.putString("to", currentModule);
        bundle.putString("toName", toName);
        //-- 获得一种类型的一个ID --//
        getRelativeId(currentModule, bundle);
        bundle.putString("moduleId", thisModuleId);
        bundle.putInt("number", number);
        bundle.putString("type", "M");
        //-- 是否存在客户字段 --//
        if (multiselectModelsMap.containsKey(resources.getString(R.string.app_customer1))) {
            bundle.putBoolean("hasCustomer", true);
        }
        if (parseBean.isHasCustomer()) {
            bundle.putBoolean("hasCustomer", true);
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 监听字段改变时候的处理事件，
     * 可以对其建立一个公共类，接收参数进行处理。
     */
    @Override
    public void changeNext(String identification) {
        //-- 根据签订日期匹配相应汇率 --//
        if (identification.equals("contractSignDate") || identification.equals("orderDate"))
            getRatebyCurre(allDetailsModelItempMap.containsKey("currencyName") ? allDetailsModelItempMap.get("currencyName").getNameOfId() : "");
    }

    /**
     * 后台回传，对于数据进行处理。
     */
    @Override
    public JSONObject totalCompareToContractAmount(JSONObject info_tag, DetailedView currentDetailView) {
        // Checks only when amount control is on (content equal to the yes value), the contract
        // name is set and the contract amount is set. In every other case info_tag is returned
        // unchanged.
        BigDecimal amountS = null, amountL;
        //-- 金额控制 --//
        if (allDetailsModelItempMap.containsKey("amountControl") && allDetailsModelItempMap.get("amountControl").getContent().equals("是")) {
            //-- 合同名称 --//
            if (allDetailsModelItempMap.containsKey("contractName") && allDetailsModelItempMap.get("contractName").getContent().length() > 0) {
                //-- 合同金额 --//
                if (allDetailsModelItempMap.containsKey("contractAmount") && allDetailsModelItempMap.get("contractAmount").getContent().length() > 0) {
                    // Both totals are compared with compareTo, which ignores scale, so "100" and
                    // "100.00" count as equal. Text that is not numeric makes the BigDecimal
                    // constructor throw NumberFormatException.
                    amountS = new BigDecimal(currentDetailView.getTotalMoney());
                    amountL = new BigDecimal(allDetailsModelItempMap.get("contractAmount").getContent());
                    if (amountS.compareTo(amountL) != 0) {
                        SnackbarTools.showErrorMsg("清单 [整单合计] 必须等于 [合同签订金额] !");
                        // A mismatch shows the error, closes the progress dialog and returns null
                        // in place of info_tag.
                        info_tag = null;
                        MyProgressDialog.cancel();
                    }
                }
            }
        }
        return info_tag;
    }

    /**
     * Must be called before quoteMaching can query related modules; until then the presenter
     * reference is null.
     */
    public void setNewPresenter(NewPresenterImpl newPresenter) {
        this.newPresenter = newPresenter;
    }
}
