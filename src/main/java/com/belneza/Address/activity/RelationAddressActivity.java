/*
 * Shows a customer's list of addresses and lets the user add, edit, delete and mark one as
 * default, then returns the chosen default and the list to the caller. When isNew is false,
 * getAddressList loads the list from the server, and each add, edit or delete is posted through
 * cudAddress, whose success handler reloads the list. When isNew is true, the list comes from the
 * intent, and adds and edits made in CityActivity change only that local list. Both adding and
 * editing go through CityActivity with request codes 0 and 1, and onActivityResult applies the
 * result. onBackPressed always packs the default address fields and the list into the result.
 */
package com.belneza.Address.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Address.adapter.RelationAddressAdapter;
import com.belneza.Address.bean.AddressBean;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelationAddressActivity extends AutoLayoutActivity implements RelationAddressAdapter.OnRelationAddressListener{
    @BindView(R.id.address_back)
    ImageView addressBack;
    @BindView(R.id.add_address)
    ImageView addAddress;
    @BindView(R.id.linearLayout1)
    RelativeLayout linearLayout1;
//客户地址列表
    @BindView(R.id.lv_address)
    ListView lvAddress;
    /**
     * Chooses between the local list passed in by the caller and the server-backed list; read once
     * from the intent.
     */
    private boolean isNew;
//    客户地址集合
    private ArrayList<AddressBean> addressList;
    /**
     * Fields of the address last marked as default or last saved through CityActivity; they start
     * empty, and onBackPressed returns them.
     */
    private String defaultAddress = "",defaultProvince = "",defaultCity = "",defaultDistrict = "";
//    本地缓存
    private SharedPreferences mySharedPreferences;
    private RelationAddressAdapter relationAddressAdapter;
    private String id_2;
    private String moduleType;
    /**
     * Result code handed back to the caller on back press.
     */
    private int DEFAULT_ADDRESS_CODE = 45;
    /**
     * Address being edited; onEdit sets it so that onActivityResult with request code 1 updates
     * that same object.
     */
    private AddressBean editAddressBean;
    /**
     * Result code that CityActivity must return for onActivityResult to apply its data.
     */
    private final int ADDRESS_CHOICE = 44;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relation_address_activity);
        // Binding has to happen before initView, which uses lvAddress.
        ButterKnife.bind(this);
        // initView must run before initIntent: getAddressList, reached from initIntent, reads
        // mySharedPreferences, which initView sets.
        initView();
        initIntent();
    }
    private void initIntent(){
        Intent intent = getIntent();
        isNew = intent.getBooleanExtra("isNew",false);
        if(isNew){
            intent.getStringExtra("defaultAddress");
            // In this mode the caller's list replaces the empty one made in initView; a new list
            // is used when the extra is absent.
            addressList = intent.getParcelableArrayListExtra("address_list");
            if(addressList == null){
                addressList = new ArrayList<>();
            }
            relationAddressAdapter = new RelationAddressAdapter(context, addressList);
            lvAddress.setAdapter(relationAddressAdapter);
        }else{
            // moduleType and id_2 identify the record whose addresses are shown; every server
            // request sends them.
            moduleType = intent.getStringExtra("moduleType");
            id_2 = intent.getStringExtra("id");
            getAddressList();
        }
    }
    //    初始化
    private void initView() {
        addressList = new ArrayList<>();
        mySharedPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        relationAddressAdapter = new RelationAddressAdapter(context, addressList);
        relationAddressAdapter.setOnRelationAddressListener(this);
        lvAddress.setAdapter(relationAddressAdapter);
    }
    @OnClick({R.id.add_address,R.id.address_back})
    public void onClick(View v) {
        switch (v.getId()) {
            //     添加地址
            case R.id.add_address:
                Intent intent = new Intent(context, CityActivity.class);
                // moduleType stays null in the isNew mode, since only the other branch of
                // initIntent sets it.
                intent.putExtra("moduleType",moduleType);
                intent.putExtra("identification","address");
                // Request code 0 marks an add in onActivityResult.
                startActivityForResult(intent,0);
                break;
            case R.id.address_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Called from the adapter when a default checkbox is set; it only changes the values returned
     * on back press, not the list or the server.
     */
    @Override
    public void onSetDefaultCheckBox(String province,String city,String district,String address) {
        defaultAddress = address;
        defaultProvince = province;
        defaultCity = city;
        defaultDistrict = district;
    }

    @Override
    public void onDelete(AddressBean addressBean) {
        cudAddress(addressBean,"delete");
    }

    @Override
    public void onEdit(AddressBean addressBean) {
        editAddressBean = addressBean;
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType",moduleType);
        intent.putExtra("defaultAddress",addressBean.getAddress());
        intent.putExtra("defaultCity",addressBean.getCity());
        intent.putExtra("defaultDistrict",addressBean.getDistrict());
        intent.putExtra("defaultProvince",addressBean.getProvince());
        intent.putExtra("isDefault",addressBean.isDefault());
        // Request code 1 marks an edit of editAddressBean in onActivityResult.
        startActivityForResult(intent,1);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("defaultAddress",defaultAddress);
        intent.putExtra("defaultProvince",defaultProvince);
        intent.putExtra("defaultCity",defaultCity);
        intent.putExtra("defaultDistrict",defaultDistrict);
        intent.putParcelableArrayListExtra("addressList",addressList);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives DEFAULT_ADDRESS_CODE with these extras.
        setResult(DEFAULT_ADDRESS_CODE,intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the list and the default fields untouched.
        if(resultCode == ADDRESS_CHOICE && data != null){
            defaultProvince = data.getStringExtra("province");
            defaultCity = data.getStringExtra("city");
            defaultDistrict = data.getStringExtra("district");
            defaultAddress = data.getStringExtra("address");
            boolean defaultAddressBoolean = data.getBooleanExtra("isDefault",false);
            AddressBean an = null;
            // An add gets a new bean, while an edit reuses editAddressBean, so the changes show in
            // the list that the bean came from.
            if(requestCode == 0){
                an = new AddressBean();
            }else if(requestCode == 1){
                an = editAddressBean;
            }
            an.setProvince(defaultProvince);
            an.setCity(defaultCity);
            an.setDistrict(defaultDistrict);
            an.setAddress(defaultAddress);
            // Only one address stays default. Setting this one clears the flag on all the others
            // first; for example, with three addresses where the second was default, the loop
            // clears the second and an becomes the only default.
            if(defaultAddressBoolean){
                for (int k = 0; k < addressList.size(); k++) {
                    addressList.get(k).setDefault(false);
                }
                an.setDefault(true);
            }
            if(isNew){
                if(requestCode == 0){
                    // Local ids are the list size plus one, so adding to a list of 2 gives the id
                    // "3".
                    an.setId("" + (addressList.size()+1));
                    addressList.add(an);
                }else{
                    // An edited address is moved to the front of the list.
                    addressList.remove(an);
                    addressList.add(0, an);
                }
                relationAddressAdapter.notifyDataSetChanged();
            }else{
                if(requestCode == 0){
                    cudAddress(an,"add");
                }else if(requestCode == 1){
                    cudAddress(an,"update");
                }
            }
        }
    }
    /**
     * Handles the list reply. A what of 2 with a non-empty body is parsed, and only a code of 200
     * replaces addressList; the progress dialog is cancelled in every case.
     */
    public Handler getAddressListResult = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        int code = obj.getInt("code");
                        if (code == 200) {
                            // Clearing first makes the server's list the whole content rather than
                            // an addition to it.
                            addressList.clear();
                            JSONArray jsda = obj.getJSONObject("data").getJSONArray("list");
                            for (int k = 0; k < jsda.length(); k++) {
                                JSONObject sk = jsda.getJSONObject(k);
                                AddressBean ab = new AddressBean();
                                ab.setProvince(JsonParseUtil.getInstance(context).getString("province", sk));
                                ab.setCity(JsonParseUtil.getInstance(context).getString("city", sk));
                                ab.setDistrict(JsonParseUtil.getInstance(context).getString("district", sk));
                                ab.setAddress(JsonParseUtil.getInstance(context).getString("detail", sk));
                                ab.setId(JsonParseUtil.getInstance(context).getString("id", sk));
                                // An isAcquiescent of 1 marks the server's default address; any
                                // other value means not default.
                                if (JsonParseUtil.getInstance(context).getInt("isAcquiescent", sk) == 1) {
                                    ab.setDefault(true);
                                }else{
                                    ab.setDefault(false);
                                }
                                addressList.add(ab);
                            }
                            relationAddressAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            MyProgressDialog.cancel();
        }
    };

    //    获取客户地址信息
    private void getAddressList() {
        JSONObject sbj;
        try {
            // Without a stored userid nothing is sent, and only a toast is shown.
            String userid = mySharedPreferences.getString("userid", "");
            if (!userid.equals("")) {
                sbj = new JSONObject();
                sbj.put("requestcommand", "sys_maddresslist");
                sbj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                sbj.put("userId", userid);
                sbj.put("moduleType",moduleType);
                sbj.put("relDataId",id_2);
                // getAddressListResult cancels the dialog opened here.
                MyProgressDialog.getInstance().creatDialog(context, "加载数据...", false, false);
                new XUtilsPost(getResources().getString(R.string.apiurllink), sbj, context, getAddressListResult, "正在上传,请稍后..");
            } else {
                ToastUtil.showToast(context, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }
    /**
     * Handles the reply to an add, update or delete; on code 200 it toasts and reloads the list
     * through getAddressList.
     */
    public Handler upAddressResult = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        int code = obj.getInt("code");
                        if (code == 200) {
                            ToastUtil.showToast(context, "上传成功");
                            getAddressList();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            MyProgressDialog.cancel();
        }
    };
/**
 * Builds one sys_maddresscud request, and isCUD picks its shape. For add and update the address
 * goes into maddresslist, with update also adding its id. For delete only the top-level id is set
 * and maddresslist is sent empty. Any other value returns without sending anything.
 */
private void cudAddress(AddressBean ab,String isCUD){
    JSONObject sbj;
    try {
        String userid = mySharedPreferences.getString("userid", "");
        if (!userid.equals("")) {
            sbj = new JSONObject();
            JSONArray jsonarr = new JSONArray();
            JSONObject maddress = new JSONObject();
            maddress.put("moduleType",moduleType);
            maddress.put("relDataId",id_2);
            // The default flag is sent as 1 or 0 in isAcquiescent, the same encoding that
            // getAddressListResult reads back.
            if(ab.isDefault()){
                maddress.put("isAcquiescent", 1);
            }else{
                maddress.put("isAcquiescent", 0);
            }
            maddress.put("province", ab.getProvince());
            maddress.put("city", ab.getCity());
            maddress.put("district", ab.getDistrict());
            maddress.put("detail", ab.getAddress());
            if(isCUD.equals("add")){
                jsonarr.put(maddress);
            }else if(isCUD.equals("update")){
                maddress.put("id", ab.getId());
                jsonarr.put(maddress);
            }else if(isCUD.equals("delete")){
                sbj.put("id", ab.getId());
            }else{
                return;
            }
            sbj.put("requestcommand", "sys_maddresscud");
            sbj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            sbj.put("userId", userid);
            sbj.put("isCUD",isCUD);
            sbj.put("maddresslist", jsonarr);
            MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
            new XUtilsPost(getResources().getString(R.string.apiurllink), sbj, context, upAddressResult, "正在上传,请稍后..");
        } else {
            ToastUtil.showToast(context, "未能上传成功客户信息");
        }
    } catch (JSONException e) {
        e.printStackTrace();
        ToastUtil.showToast(context, "错误信息：" + e.toString());
    }
}
}
