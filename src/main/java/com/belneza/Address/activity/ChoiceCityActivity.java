/*
 * Lets the user drill down from province to city to district and returns the picked names and ids
 * to the caller. Each level's list comes from the server. getAddressJson posts a request built
 * from the current level, the handler parses the reply into a CityBean and rebuilds the ListView
 * adapter, and onChoice stores the pick and then advances or returns. The field level drives all
 * of this, while back steps it down and reloads the parent list.
 */
package com.belneza.Address.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cyrovio.legacy.R;
import com.belneza.Address.adapter.ChoiceCityAdapter;
import com.belneza.Address.bean.CityBean;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.uitools.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceCityActivity extends AutoLayoutActivity implements ChoiceCityAdapter.OnChoiceListener {

    @BindView(R.id.city_listview)
    ListView city_listview ;
    @BindView(R.id.city_back)
    ImageView cityBack ;
    @BindView(R.id.ensure_address)
    TextView ensureAddress ;

    private ChoiceCityAdapter choiceCityAdapter ;

    /**
     * Current depth: 1 province, 2 city, 3 district. onChoice and onBackPressed move it, and
     * getAddressJson uses it to pick the request command.
     */
    private int level = 1 ;
    private String provincePid = "" ;
    private String cityPid = "" ;
    private String districtPid = "" ;
    private String province = "" ;
    private String city = "" ;
    private String district = "" ;
    private SharedPreferences mySharedPreferences ;
    /**
     * Depth at which a pick ends the screen with a result.
     */
    private int enableLevel = 3 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_city);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String enableLevelIntent = getIntent().getStringExtra("enableLevel");
        // Without the extra, or with a non-numeric value, the pick depth stays 3.
        if(enableLevelIntent!=null){
            try{
                enableLevel = Integer.parseInt(enableLevelIntent);
            }catch (Exception e){
            }
        }
        getAddressJson("");
    }

    /**
     * 读取json文件
     */
    private String initData() {
        // Reads the bundled ChineseCities.json asset as UTF-8 text, returning null if it cannot be
        // opened or read.
        StringBuffer sb = new StringBuffer();
        AssetManager am = getAssets();
        try {
            InputStream is = am.open("ChineseCities.json");
            int len = 0;
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "UTF-8"));
            }
            is.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // level is lowered first. From the city list back goes to 1 and reloads provinces with an
        // empty pid, and from the district list it goes to 2 and reloads provincePid's cities.
        // From the province list it falls to 0 and the default branch closes the screen.
        level -- ;
        if(level<=enableLevel){
            ensureAddress.setVisibility(View.GONE);
        }
        switch (level){
            case 1 :
                getAddressJson("");
                break;
            case 2 :
                getAddressJson(provincePid);
                break;
            case 3 :
                getAddressJson(cityPid);
                break;
            default:
                super.onBackPressed();
        }
    }

    /**
     * 开启网络请求获取json
     * @param itemId
     */
    private void getAddressJson(String itemId){
        // Level 1 sends sys_mprodic without a pid, levels 2 and 3 send sys_mcitydic with the
        // parent id, and any other level adds no command. Without a stored userid nothing is sent
        // and a toast is shown.
        try {
            String userId = mySharedPreferences.getString("userid", "");
            if (!userId.equals("")) {
                JSONObject jsonObject=new JSONObject();
                switch (level){
                    case 1:
                        jsonObject.put("requestcommand", "sys_mprodic");
                        break;
                    case 2:
                    case 3:
                        jsonObject.put("requestcommand", "sys_mcitydic");
                        jsonObject.put("pid", itemId);
                        break;
                }
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                jsonObject.put("userId", userId);
                MyProgressDialog.getInstance().creatDialog(context,"上传中",false,false);
                // The reply arrives later on getAddressJsonResult, where the dialog shown above is
                // cancelled.
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getAddressJsonResult,"正在上传,请稍后..");
            } else {
                ToastUtil.showToast(context, "未能请求成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    //选择城市获取json
    public Handler getAddressJsonResult = new Handler() {
        // Only a message with what 2 and a non-empty body is parsed. A reply with code 200 and
        // non-null data replaces the adapter with one built for the current level. Parse errors
        // are only printed, and the dialog is cancelled once handling ends.
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if(!msg.obj.toString().equals("")){
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getInt("code") == 200) {
                            CityBean cityBean = JSON.parseObject(jsonObject.toString(),CityBean.class);
                            if(cityBean.getData()!=null){
                                choiceCityAdapter = new ChoiceCityAdapter(context, cityBean.getData(),level);
                                // Without this listener, taps on the new list would not reach
                                // onChoice.
                                choiceCityAdapter.setOnLastChoiceListener(ChoiceCityActivity.this);
                                city_listview.setAdapter(choiceCityAdapter);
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

    @Override
    public void onChoice(String itemName, String itemId) {
        // Only the slot for the current level is written; deeper slots keep any earlier pick until
        // overwritten.
        switch (level){
            case 1:
                provincePid = itemId ;
                province = itemName ;
                break;
            case 2:
                cityPid = itemId ;
                city = itemName ;
                break;
            case 3:
                districtPid = itemId ;
                district = itemName ;
                break;
        }
        // With enableLevel 2, picking a city returns province and city, leaving district and
        // districtId as their initial empty strings.
        if(level==enableLevel){
            returnAddress();
        }
        // Nothing lies below district, so no increment or request follows.
        if(level==3){
            return;
        }
        level ++ ;
        getAddressJson(itemId);
    }


    /**
     * -1 is Activity.RESULT_OK. All six extras are sent, with empty strings for levels never
     * picked.
     */
    public void returnAddress(){
        Intent intent = new Intent() ;
        intent.putExtra("province",province);
        intent.putExtra("city",city);
        intent.putExtra("district",district);
        intent.putExtra("provinceId",provincePid);
        intent.putExtra("cityId",cityPid);
        intent.putExtra("districtId",districtPid);
        setResult(-1,intent);
        finish();
    }

    /**
     * The back icon runs the same level stepping as the system back key. ensure_address returns
     * whatever has been picked so far.
     */
    @OnClick({R.id.city_back ,R.id.ensure_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_back :
                onBackPressed();
                break;
            case R.id.ensure_address :
                returnAddress();
                break;
        }
    }
}
