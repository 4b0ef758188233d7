package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener,
        GestureDetector.OnGestureListener, RelationAddressView.OnRelationAddressListener,
        AdapterView.OnItemClickListener {

    public Context myContext;
    public String moduleId, moduleType, primarykey, formtemplateVer;
    /**
     * Keyed by field name, such as mobilePhone or the value of addressKey.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    public SharedPreferences mySharedPreferences;
    public boolean canEdit;
    public TextView edit_save;
    public View iv_more;
    public ImageView like;
    public LinearLayout ll_activity_personal_details, praise_and_comment;
    public Bundle bundle;
    private ArrayList<RelevanceBean> newRelevanceList;
    private ArrayList<RelevanceBean> relevanceList;
    protected RelativeLayout group_bottom_rl;
    private CalendarTool calendarTool;
    public String methedDetails;
    private ArrayList<String> portList, portListNew;
    private RelationAddressView relationAddressView;
    private String addressKey;
    public static String mainTask; // 主页面的是否是主任务
    private MultiDirectionSlidingDrawer mDrawer1;
    private PersonalDetailsModelItem address;
    private PersonalDetailsModelItem phone;
    Handler getRelevanceresult;

    /**
     * The order of the checks decides the outcome. For example, customer to activity hits the
     * first block and shows the toast, so it never reaches the relation screen below. A false
     * return means a toast, screen or dialog has already been shown.
     */
    public boolean isToNew(String to, String fullName) {
        if (moduleType.equals(getResources().getString(R.string.app_customer1))
                || moduleType.equals(getResources().getString(R.string.app_activity1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
            if (to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_activity1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))) {
                ToastUtil.showToast(myContext, "该模块关联新建功能暂不开放");
                return false;
            }
        }
        if (moduleType.equals(getResources().getString(R.string.app_clue1))
                || moduleType.equals(getResources().getString(R.string.app_clue_pool1))
                || moduleType.equals(getResources().getString(R.string.app_customer1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))
                || moduleType.equals(getResources().getString(R.string.app_contact1))
                || moduleType.equals(getResources().getString(R.string.app_opportunity1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
            if (to.equals(getResources().getString(R.string.app_activity1))
                    || to.equals(getResources().getString(R.string.app_competitor1))) {
                Intent intent = new Intent(myContext, Activity_Relation.class);
                // These keys are written into the shared bundle field, so each call overwrites the
                // previous from/to values.
                bundle.putString("primarykey", primarykey);
                bundle.putString("from", moduleType);
                bundle.putString("to", to);
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        }
        if (moduleType.equals(getResources().getString(R.string.app_competitor1))) {
            if (to.equals(getResources().getString(R.string.app_clue1))
                    || to.equals(getResources().getString(R.string.app_clue_pool1))
                    || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))
                    || to.equals(getResources().getString(R.string.app_contact1))
                    || to.equals(getResources().getString(R.string.app_opportunity1))) {
                Intent intent = new Intent(myContext, Activity_Relation.class);
                bundle.putString("primarykey", primarykey);
                bundle.putString("from", moduleType);
                bundle.putString("to", to);
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        }
        if (moduleType.equals(getResources().getString(R.string.app_activity1))) {
            if (to.equals(getResources().getString(R.string.app_clue1))
                    || to.equals(getResources().getString(R.string.app_clue_pool1))
                    || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))
                    || to.equals(getResources().getString(R.string.app_contact1))) {
                setDialog(to, true, fullName);// 关联
                return false;
            }
        }
        // Any source not handled above that targets one of these modules gets the dialog in
        // creation mode. Only an activity source gets relation mode.
        if (to.equals(getResources().getString(R.string.app_clue1))
                || to.equals(getResources().getString(R.string.app_clue_pool1))
                || to.equals(getResources().getString(R.string.app_customer1))
                || to.equals(getResources().getString(R.string.app_customer_pool1))
                || to.equals(getResources().getString(R.string.app_contact1))) {
            setDialog(to, false, fullName);// 新建
            return false;
        }
        // True only when no rule above handled the target.
        return true;
    }


    /**
     * key carries the address text and value the phone text. The method returns early only when
     * both are null.
     */
    private void setAddressPhone(String key, String value, String name) {
        if (key == null && value == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        final View completeView = LayoutInflater.from(myContext).inflate(R.layout.dialog_choice, null);
        final AlertDialog mAlertDialog = builder.create();
        TextView titleView = (TextView) completeView.findViewById(R.id.item_edit_title);
        final CheckBox chioce_phone_cb = (CheckBox) completeView.findViewById(R.id.chioce_phone_cb);
        final TextView phoneTextView = (TextView) completeView.findViewById(R.id.chioce_phone_tv);
        final CheckBox chioce_address_cb = (CheckBox) completeView.findViewById(R.id.chioce_address_cb);
        final TextView addressTextView = (TextView) completeView.findViewById(R.id.chioce_address_tv);
        final LinearLayout phoneLayout = (LinearLayout) completeView.findViewById(R.id.chioce_phone);
        final LinearLayout addressLayout = (LinearLayout) completeView.findViewById(R.id.chioce_address);
        // address and phone are fields, not locals. If the map lacks these keys, they keep
        // whatever an earlier call assigned.
        if (allDetailsModelItempMap.containsKey(addressKey)) {
            address = allDetailsModelItempMap.get(addressKey);
        }
        // The first phone-like key present wins, in the order mobilePhone, phone, phoneContacts,
        // mobile.
        if (allDetailsModelItempMap.containsKey("mobilePhone")) {
            phone = allDetailsModelItempMap.get("mobilePhone");
        } else if (allDetailsModelItempMap.containsKey("phone")) {
            phone = allDetailsModelItempMap.get("phone");
        } else if (allDetailsModelItempMap.containsKey("phoneContacts")) {
            phone = allDetailsModelItempMap.get("phoneContacts");
        } else if (allDetailsModelItempMap.containsKey("mobile")) {
            phone = allDetailsModelItempMap.get("mobile");
        }
        if (name.equals(getResources().getString(R.string.app_customer1))) {
            titleView.setText("客户相关信息");
        } else if (name.equals(getResources().getString(R.string.app_contact1))) {
            titleView.setText("联系人相关信息");
        }

        // The address choice row appears only when the form's address field already has text and a
        // new non-empty address arrives, so existing data is overwritten only if the user ticks
        // the box.
        if (address != null && address.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0
                && key != null && key.length() != 0) {
            addressLayout.setVisibility(View.VISIBLE);
            if (key != null) {
                addressTextView.setText("地址 : " + key);
            }
        }
        if (phone != null && phone.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0
                && value != null && value.length() != 0) {
            phoneLayout.setVisibility(View.VISIBLE);
            if (phoneTextView != null) {
                phoneTextView.setText("电话 : " + value);
            }
        }

        // When neither row is shown, there is nothing to confirm. Any non-empty new value goes
        // straight into its field and no dialog opens.
        if (phoneLayout.getVisibility() == View.GONE && addressLayout.getVisibility() == View.GONE) {
            if (key != null && address != null && key.length() != 0) {
                address.getEt_content_DetailsModelItem().setText(key + "");
            }
            if (value != null && phone != null && value.length() != 0) {
                phone.getEt_content_DetailsModelItem().setText(value + "");
            }
            return;
        }

        // When only one row is shown, the other value is written directly, and the dialog covers
        // just the conflicting field.
        if (key != null && address != null) {
            if (addressLayout.getVisibility() == View.GONE && key.length() != 0) {
                address.getEt_content_DetailsModelItem().setText(key + "");
            }
        }
        if (value != null && phone != null) {
            if (phoneLayout.getVisibility() == View.GONE && value.length() != 0) {
                phone.getEt_content_DetailsModelItem().setText(value + "");
            }
        }
        Button btcancel = (Button) completeView.findViewById(R.id.bt1_dialog_personal_details);
        Button btinsert = (Button) completeView.findViewById(R.id.bt2_dialog_personal_details);
        btinsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ticked rows overwrite. Leaving both unticked and pressing insert keeps the
                // old form values.
                if (chioce_phone_cb.isChecked()) {
                    if (value != null) {
                        phone.getEt_content_DetailsModelItem().setText(value + "");
                    }
                }
                if (chioce_address_cb.isChecked()) {
                    if (key != null) {
                        address.getEt_content_DetailsModelItem().setText(key + "");
                    }
                }
                mAlertDialog.dismiss();
            }
        });
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        // setContentView must come after show(). Before show() the dialog has not yet installed
        // its own layout, which would then replace this view. The window width can only be set
        // once the window exists.
        mAlertDialog.show();
        mAlertDialog.setContentView(completeView);
        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog width is the screen width divided by 1.2, so a 1080 px screen gives 900 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.2); //设置窗口宽度
        dialogWindow.setAttributes(lp);
    }


    /**
     * 设置编辑状态
     */
    public void editStatus() {//修改状态
        // The reload runs before the permission check, so it happens even for users who cannot
        // edit.
        if (BaseApplication.isNewOrchanged) {
            getModelData(mySharedPreferences, methedDetails, primarykey,
                    formtemplateVer, moduleId, getRelevanceresult);
        }
        if (!canEdit) {
            ToastUtil.showToast(myContext, "对不起,您没有修改权限!");
            return;
        }

        // The global edit flag is set before the views switch. onSetDefaultCheckBox reads it to
        // pick the text colour.
        BaseApplication.isEdit = true;
        otherEdit();
        if (calendarTool != null) {
            calendarTool.setStatus(2);
        }
        edit_save.setVisibility(View.VISIBLE);
        group_bottom_rl.setVisibility(View.GONE);
        if (iv_more != null) {
            iv_more.setVisibility(View.GONE);
        }
        like.setVisibility(View.GONE);
        praise_and_comment.setVisibility(View.GONE);

        // 遍历所有字段
        for (PersonalDetailsModelItem p : allDetailsModelItempMap.values()) {
            p.visibleSuffixIcon(false);// 隐藏图标

            // Port-backed fields and picker-type fields keep their text view and only gain a
            // delete button. Other editable fields copy the text view's content into the edit box
            // and swap visibility.
            if (p.getIsInvokPort() || p.getFieldType().equals("datetime") || p.getFieldType().equals("date") || p.getFieldType().equals("multiselect") || p.getFieldType().equals("dropDown")
                    || p.getFieldType().equals("lookup") || p.getFieldType().equals("decisionbox") || p.getFieldType().equals("address")) {
                if (!p.getReadOnly()) {
                    p.aboutDeleteSearch(true);// 显示删除按钮
                }
            } else {
                if (!p.getReadOnly()) {
                    p.getEt_content_DetailsModelItem().setText(p.getTv_content_DetailsModelItem().getText()); // tv -> et
                    p.getEt_content_DetailsModelItem().setVisibility(View.VISIBLE);// 显示出
                    p.getTv_content_DetailsModelItem().setVisibility(View.GONE);// 隐藏掉
                    p.checkSetVisibility(true);
                }
            }
            // Editable lookups that are not port-backed get colour 2, and other editable fields
            // get colour 1. Read-only fields keep their colour.
            if (p.getFieldType().equals("lookup") && !p.getReadOnly() && !p.getIsInvokPort()) {
                p.changeTextColor(2);
            } else {
                if (!p.getReadOnly()) {
                    p.changeTextColor(1);
                }
            }
        }
        for (MultiselectModel m : multiselectModelsMap.values()) {
            // Multiselect entries get colour 2 even when read-only. Only the delete button depends
            // on isOnlyRead.
            m.changeTextColor(2);
            if (!m.isOnlyRead()) {
                m.aboutDeleteSearch(true);
            }
        }
        if (relationAddressView != null) {
            relationAddressView.setStatus(2);
        }
        // Edit mode closes the sliding drawer if it is open.
        if (mDrawer1.isOpened()) {
            mDrawer1.animateClose();
        }
    }

    /**
     * 对右滑关联进行特殊处理
     */
    private void specialRelevance() {
        try {
            // Indices are collected first and removed afterwards, so the scans walk stable lists.
            ArrayList<Integer> integers = new ArrayList<>();
            ArrayList<Integer> integersnew = new ArrayList<>();
            for (int i = 0; i < relevanceList.size(); i++) {
                if (moduleType.equals(getResources().getString(R.string.app_assignment1)) && mainTask.equals("2")) {// 如果是子任务
                    if (relevanceList.get(i).getModuleName().equals("子任务")) {
                        relevanceList.remove(i);
                        newRelevanceList.remove(i);
                    }
                } else {
                    if (!portList.contains(relevanceList.get(i).getModulePort())) {
                        if (specialRelevanceModule(relevanceList, i)) {

                            integers.add(i);
                        }
                    }
                }
            }
            for (int i = 0; i < newRelevanceList.size(); i++) {
                if (!portListNew.contains(newRelevanceList.get(i).getModulePort())) {
                    if (specialRelevanceModule(newRelevanceList, i)) {
                        integersnew.add(i);
                    }
                } else {
                    if (moduleType.equals(getResources().getString(R.string.app_clue_pool1))
                            || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
                        if (specialRelevanceModule(relevanceList, i)) {
                            integersnew.add(i);
                        }
                    }
                }
            }
            // Removal runs from the highest index down. Removing a low index first would shift the
            // later ones and delete the wrong entries.
            for (int i = integersnew.size() - 1; i >= 0; i--) {
                int index = integersnew.get(i);
                newRelevanceList.remove(index);
            }
            for (int i = integers.size() - 1; i >= 0; i--) {
                int index = integers.get(i);
                relevanceList.remove(index);
            }
        } catch (Exception e) {
            L.s("----右滑关联中相关的特殊处理--抛异常--");
        }
    }

    /**
     * Returns true, meaning removable, when the port matches none of these modules. Entries for
     * the listed modules are never pruned by this test.
     */
    private boolean specialRelevanceModule(ArrayList<RelevanceBean> list, int i) {
        return !list.get(i).getModulePort().equals(getResources().getString(R.string.app_adjunct1))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_claimandback))// 索回
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_requirement))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_task_process))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_opportunity_contact))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_opportunity_stage_history))
                && !list.get(i).getModulePort().equals(getResources().getString(R.string.app_adadress1));
    }

    @Override
    protected void onDestroy() {
        // isSingleEdit is global, so it is reset to true when this screen closes and the next
        // screen starts from that state.
        BaseApplication.isSingleEdit = true;
        super.onDestroy();
    }

    Handler checkUserResult;

    private void checkUser(String primarykey) {
        // 构造Json数据
        JSONObject jsonObject2 = new JSONObject();
        try {
            SharedPreferences sPreferences = myContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String str = sPreferences.getString("name", "");
            // With an empty id nothing is sent; a toast is shown instead. The server reply arrives
            // on checkUserResult.
            if (!primarykey.equals("")) {
                jsonObject2.put("requestcommand", "user_veruser");
                jsonObject2.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                jsonObject2.put("userId", primarykey);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject2, myContext, checkUserResult, "加载数据...");
            } else {
                Toast.makeText(myContext, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(myContext, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    public Handler upAddressResult;

    private void cudAddress(String isCUD, ArrayList<AddressBean> list) {
        try {
            String userId = mySharedPreferences.getString("userid", "");
            // With no stored user id, no request is sent and only a toast is shown.
            if (!userId.equals("")) {
                JSONObject jsonObject2 = new JSONObject();
                JSONArray jsonArrayitem = new JSONArray();
                if (isCUD.equals("delete")) {
                    for (int i = 0; i < list.size(); i++) {
                        jsonObject2.put("id", list.get(i).getId());
                        addressCud(isCUD, userId, jsonObject2, jsonArrayitem, primarykey);
                    }
                } else {
                    // For non-delete operations, all addresses go out in one request, one array
                    // element each. uuId carries the bean's id.
                    for (int i = 0; i < list.size(); i++) {
                        AddressBean item = list.get(i);
                        JSONObject jsonObject3 = new JSONObject();
                        jsonObject3.put("moduleType", moduleType);
                        jsonObject3.put("defaultStatus", item.isDefault());
                        jsonObject3.put("province", item.getProvince());
                        jsonObject3.put("city", item.getCity());
                        jsonObject3.put("district", item.getDistrict());
                        jsonObject3.put("provinceId", item.getProvinceId());
                        jsonObject3.put("cityId", item.getCityId());
                        jsonObject3.put("districtId", item.getDistrictId());
                        jsonObject3.put("detail", item.getAddress());
                        jsonObject3.put("uuId", item.getId());
                        jsonArrayitem.put(jsonObject3);
                    }
                }
                addressCud(isCUD, userId, jsonObject2, jsonArrayitem, primarykey);
            } else {
                ToastUtil.showToast(context, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    /**
     * This fills the common request fields on the given object, shows the upload progress dialog,
     * then posts. The reply arrives on upAddressResult.
     */
    private void addressCud(String isCUD, String userId, JSONObject jsonObject2, JSONArray jsonArrayitem, String primarykey)
            throws JSONException {
        jsonObject2.put("requestcommand", "sys_maddresscud");
        jsonObject2.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
        jsonObject2.put("dataId", primarykey);
        jsonObject2.put("userId", userId);
        jsonObject2.put("isCUD", isCUD);
        jsonObject2.put("maddresslist", jsonArrayitem);
        MyProgressDialog.getInstance().creatDialog(context, "上传中", false,
                false);
        new XUtilsPost(getResources().getString(R.string.apiurllink),
                jsonObject2, context, upAddressResult, "正在上传,请稍后..");
    }

    /**
     * 地址关联
     */
    private void addressRelation() {
        // The address view exists only for modules whose form has the address field. It is created
        // once, appended to the page, and reused on later calls.
        if (allDetailsModelItempMap.containsKey(addressKey)) { // 判断模块是否有这个字段
            if (relationAddressView == null) {// 按需创建
                relationAddressView = new RelationAddressView(context, primarykey, moduleType, allDetailsModelItempMap.get(addressKey).getIsRequired());
                ll_activity_personal_details.addView(relationAddressView);
                relationAddressView.setOnRelationAddressListener(this);
            }
            // Status 0 is reset on every call before the server list is fetched.
            relationAddressView.setStatus(0);
            relationAddressView.getServerAddressList();// 从服务器上拿到数据,在判断显示
        }
    }

    @Override
    public void onSetDefaultCheckBox(String province, String city, String disrity, String detail) {
        // The address text is the province, city and district joined by addDividingLine, followed
        // by the detail.
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText(addDividingLine(province, city, disrity) + detail);
        // Colour 1 is used in edit mode and colour 0 in view mode, matching what editStatus sets.
        if (BaseApplication.isEdit) {
            allDetailsModelItempMap.get(addressKey).changeTextColor(1);
        } else {
            allDetailsModelItempMap.get(addressKey).changeTextColor(0);
        }

        // Auto-save runs only outside edit mode, when both the isFather and isSingleEdit global
        // flags hold. In edit mode the change waits for the normal save.
        if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit) {
            upData();
        }
    }

    @Override
    public void onCleanAddress() {
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText("");
        // Same auto-save condition as onSetDefaultCheckBox, applied after the address is cleared.
        if (!BaseApplication.isEdit && BaseApplication.isFather && BaseApplication.isSingleEdit) {
            upData();
        }
    }
}
