/*
 * Edits one address made of a region chosen in ChoiceCityActivity, a free-text detail line and a
 * default-address checkbox. initIntent loads the starting values from the intent, and
 * getAddressConf asks the server whether the detail line is required for this moduleType.
 * onActivityResult takes the region picked in ChoiceCityActivity. On save the inputs are checked,
 * then the screen either closes with no result or returns the edited address with result 44,
 * together with the identification and itemId it was given.
 */
package com.belneza.Address.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.uitools.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends AutoLayoutActivity {

    @BindView(R.id.city_save)
    TextView citySave;
    @BindView(R.id.choice_city)
    TextView choiceCity;
    @BindView(R.id.city_address_required)
    TextView city_address_required;
    @BindView(R.id.choice_city_address)
    EditText choiceCityAddress;
    @BindView(R.id.choice_city_image)
    ImageView choice_city_image;
    @BindView(R.id.city_back)
    ImageView cityBack;
    @BindView(R.id.check_box_content)
    CheckBox checkBoxContent;

    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Set from the server reply, where "1" makes the detail line required. It stays null until the
     * reply arrives, and the save check uses "1".equals so null is accepted.
     */
    private String detailReq;
    private String moduleType;
    private String defaultProvince = "";
    private String defaultCity = "";
    private String defaultDistrict = "";
    private String defaultAddress = "";
    private String addressPosition;
    private SharedPreferences mySharedPreferences;
    private boolean isDefault;
    /**
     * Starting region parts plus detail text, compared on save with the current text to decide
     * whether to close without a result.
     */
    private String lastDefaultAddress;
    private String identification;
    private String itemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity);
        ButterKnife.bind(this);
        initIntent();
        getAddressConf();
    }


    private void initIntent() {
        mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        Intent cityIntent = getIntent();
        moduleType = cityIntent.getStringExtra("moduleType");
        defaultProvince = cityIntent.getStringExtra("defaultProvince");
        defaultCity = cityIntent.getStringExtra("defaultCity");
        defaultDistrict = cityIntent.getStringExtra("defaultDistrict");
        defaultAddress = cityIntent.getStringExtra("defaultAddress");
        provinceId = cityIntent.getStringExtra("provinceId");
        cityId = cityIntent.getStringExtra("cityId");
        districtId = cityIntent.getStringExtra("districtId");
        isDefault = cityIntent.getBooleanExtra("isDefault", false);
        identification = cityIntent.getStringExtra("identification");
        itemId = cityIntent.getStringExtra("itemId");
        addressPosition = cityIntent.getStringExtra("addressPosition");
        lastDefaultAddress = defaultProvince + defaultCity + defaultDistrict + defaultAddress;
        checkBoxContent.setChecked(isDefault);
        // Without a starting district both fields stay empty. Otherwise all three region parts
        // must be non-null, since addDividingLine calls length on each.
        if (defaultDistrict == null) {
            return;
        }
        choiceCity.setText(addDividingLine(defaultProvince, defaultCity, defaultDistrict));
        choiceCityAddress.setText(defaultAddress);

    }

    /**
     * Joins the non-empty parts, each followed by "|". Example: province P, empty city and
     * district D give "P|D|". Every argument must be non-null.
     */
    private String addDividingLine(String defaultProvince, String defaultCity, String defaultDistrict) {
        String defaultAddress = "";
        if (defaultProvince.length() != 0) {
            defaultAddress += defaultProvince + "|";
        }
        if (defaultCity.length() != 0) {
            defaultAddress += defaultCity + "|";
        }
        if (defaultDistrict.length() != 0) {
            defaultAddress += defaultDistrict + "|";
        }
        return defaultAddress;
    }

    /**
     * Takes the region from ChoiceCityActivity, which finishes with -1 (RESULT_OK). A cancelled or
     * empty return leaves the previous region. Only the region text is refreshed and the detail
     * line is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && data != null) {
            defaultProvince = data.getStringExtra("province");
            defaultCity = data.getStringExtra("city");
            defaultDistrict = data.getStringExtra("district");
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            districtId = data.getStringExtra("districtId");
            choiceCity.setText(addDividingLine(defaultProvince, defaultCity, defaultDistrict));
        }
    }

    /**
     * One handler serves save, back, delete and both region pickers. Delete clears only the region
     * text, not the stored names or ids.
     */
    @OnClick({R.id.city_save, R.id.city_back, R.id.choice_city, R.id.choice_city_image, R.id.delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_save:
                // Checks run in order: a region must be shown, then the detail line is required
                // when detailReq is "1". If the default flag and the combined text match the
                // starting values, the screen just closes without setting a result.
                if (choiceCity.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(context, "请选择地区信息!");
                } else if (choiceCityAddress.getText().toString().trim().length() == 0 && "1".equals(detailReq)) {
                    ToastUtil.showToast(context, "请填写详细地址信息!");
                } else if (isDefault == checkBoxContent.isChecked() && (choiceCity.getText().toString().trim() + choiceCityAddress.getText().toString().trim()).equals(lastDefaultAddress)) {
                    onBackPressed();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("province", defaultProvince);
                    intent.putExtra("city", defaultCity);
                    intent.putExtra("district", defaultDistrict);
                    intent.putExtra("address", choiceCityAddress.getText().toString());
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("identification", identification);
                    intent.putExtra("itemId", itemId);
                    // An unchecked box adds no isDefault extra at all, so the receiver falls back
                    // to its own default.
                    if (checkBoxContent.isChecked()) {
                        //设置是否为默认地址
                        intent.putExtra("isDefault", true);
                    }
                    // The edited address returns with code 44, not RESULT_OK, so the caller must
                    // test for 44.
                    setResult(44, intent);
                    onBackPressed();
                }
                break;
            case R.id.city_back:
                onBackPressed();
                break;
            case R.id.delete:
                choiceCity.setText("");
                break;
            case R.id.choice_city:
            case R.id.choice_city_image:
                Intent intent = new Intent(CityActivity.this, ChoiceCityActivity.class);
                // addressPosition becomes the picker's enableLevel. If it is null or not a number,
                // the picker returns at district level.
                intent.putExtra("enableLevel", addressPosition);
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 开启网络请求获取地址是否必填
     */
    private void getAddressConf() {
        // Posts sys_maddressconf with the intent's moduleType and handles the reply on
        // getAddressConfResult. Without a stored userid no request is made, so detailReq stays
        // null and the detail line stays optional.
        try {
            String userId = mySharedPreferences.getString("userid", "");
            if (!userId.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "sys_maddressconf");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                jsonObject.put("userId", userId);
                jsonObject.put("moduleType", moduleType);
                MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getAddressConfResult, "正在上传,请稍后..");
            } else {
                ToastUtil.showToast(context, "未能请求成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    //获取地址是否必填
    public Handler getAddressConfResult = new Handler() {
        // A reply with what 2, a non-empty body and code 200 sets detailReq from data and shows
        // the required marker for "1". Other values leave the marker as the layout set it, and the
        // dialog is cancelled once handling ends.
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            detailReq = JsonParseUtil.getInstance(context).getString("detailReq", dataObject);
                            if (detailReq.equals("1")) {
                                city_address_required.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            MyProgressDialog.cancel();
        }
    };
}
