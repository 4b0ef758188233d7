/*
 * Lists records near a given point for one module type and opens a record when its row is tapped.
 * onCreate reads the module type, the coordinates and the bj value from the intent, then calls
 * GetNearData. GetNearData posts a cust_nearbycus request through XUtilsPost, with the
 * getpredatalist handler as the callback. When that handler receives a message with what 2 and a
 * non-empty body, MapDecode turns the body into array_location and the inner adapter is attached
 * to the list. The adapter reads array_location directly, so it is created only after that list
 * has been set.
 */
package com.belneza.BaiduMap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.listactivity.CalculateFunction;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.uitools.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationList extends AutoLayoutActivity {
    public ListView location_list;
    Button topview1_back_p;
    ArrayList<HashMap<String, Object>> array_location;
    SortAdapter_ListSelector array_adapter;
    ImageView topview1_forward_p;
    TextView topview1_title_p;
    ImageView topview1_titleimg;
    String moduletype="";
    double mylat;
    double mylng;
    int bj=2000;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationlist);
        location_list= (ListView) findViewById(R.id.location_list);
        topview1_title_p= (TextView) findViewById(R.id.topview1_title_p);
        topview1_titleimg = (ImageView)findViewById(R.id.topview1_titleimg);
        topview1_back_p= (Button) findViewById(R.id.topview1_back_p);
        topview1_back_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moduletype=getIntent().getStringExtra("modules");
        mylat=getIntent().getDoubleExtra("mylat",0);
        mylng=getIntent().getDoubleExtra("mylng",0);
        // Missing extras fall back to 0 for both coordinates and 2000 for bj, so an intent without
        // a position queries around 0, 0.
        bj=getIntent().getIntExtra("bj",2000);
        GetNearData();
    }

    public void GetNearData(){

        JSONObject param = new JSONObject();
        try {
            SharedPreferences sp = getSharedPreferences("baihui_tempdata", 0);
            // A user id cached in the "baihui_tempdata" preferences is required. If none is
            // stored, a toast is shown and neither the request nor the progress dialog is started.
            String userid = sp.getString("userid", "");
            sp.getString("username", "");
            if(!userid.equals("")){
                param.put("requestcommand", "cust_nearbycus");
                param.put("requesttime", new BaihuiTimeChange().GetTimeBySP(LocationList.this));
                param.put("moduleType", moduletype);
                param.put("moduleId", new CalculateFunction().CalculateModuleIDByType(LocationList.this,moduletype));
                param.put("userId", userid);
                // Longitude goes into jd and latitude into wd.
                param.put("jd", mylng);
                param.put("wd", mylat);
                param.put("bj", bj);

                // The response arrives later on getpredatalist, which is also where the progress
                // dialog opened below is cancelled.
                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        param, LocationList.this, getpredatalist,
                        "加载数据...");
                //显示加载框
                MyProgressDialog.getInstance().creatDialog(LocationList.this,
                        "获取数据中...", false, false);
            }else{
                Toast.makeText(LocationList.this,"未能获取当前用户信息",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(LocationList.this,
                    "错误信息："+e.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // 网络数据加载
    Handler getpredatalist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 2 is handled. Other message codes fall through without cancelling the
            // dialog or touching the list.
            switch (msg.what) {
                case 2:// 获取成功信息
                    try {
                        // A failure to cancel the dialog is only logged, so the response is still
                        // processed.
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!msg.obj.toString().equals("")) {
                        //解析返回信息
                        MapDecode gpredata=new MapDecode();
                        // The decoder receives the user's coordinates along with the body. A null
                        // result leaves any earlier adapter in place.
                        array_location=gpredata.MapList(LocationList.this,moduletype,msg.obj.toString(),mylat,mylng);
                        if (array_location!=null) {
                            array_adapter = new SortAdapter_ListSelector(LocationList.this);
                            location_list.setAdapter(array_adapter);
                            array_adapter.notifyDataSetChanged();
                        }
                    } else {
                        Utils.showToast(LocationList.this, "服务器返回NULL! ");
                    }
                    break;
            }
        }
    };

    public class SortAdapter_ListSelector extends BaseAdapter {
        private LayoutInflater mInflater;

        public SortAdapter_ListSelector(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // array_location is non-null whenever this adapter exists, because the handler creates
            // the adapter only after a non-null decode.
            return array_location.size();
        }

        @Override
        public Object getItem(int position) {
            return array_location.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View v = convertView;
            ViewHolder1 holder;
            // A row whose reused view carries no holder tag is inflated afresh; otherwise the
            // tagged holder is reused.
            if (v == null || v.getTag() == null) {
                holder = new ViewHolder1();
                v = mInflater.inflate(R.layout.mylocation_item, parent, false);
                holder.location_item_title= (TextView) v.findViewById(R.id.location_item_title);
                holder.location_item_content= (TextView) v.findViewById(R.id.location_item_content);
                v.setTag(holder);
            } else {
                holder = (ViewHolder1) v.getTag();
            }
            // The title is the module name plus the record's name, and the second line is its
            // address and distance. A missing value appears as "null" through string
            // concatenation.
            String modulename=new CalculateFunction().CalculateModuleNameByType(LocationList.this,moduletype);
            holder.location_item_title.setText(modulename+" "+array_location.get(position).get("name"));
            holder.location_item_content.setText(array_location.get(position).get("address")+" "+array_location.get(position).get("distance"));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener is set again on every bind, so a recycled row opens the
                    // record at its current position. It passes that record's id and the module id
                    // for this list's module type to PrimissionValidate.
                    new PrimissionValidate(LocationList.this, array_location.get(position).get("id")+"", "",  new CalculateFunction().CalculateModuleIDByType(LocationList.this,moduletype), "", "");
                }
            });

            return v;
        }

        class ViewHolder1 {
            public TextView location_item_title;
            public TextView location_item_content;

        }

        //验证字段是否有值
        public String JsonHasValue(JSONObject jsonObject,String JsonString,String defaultvalue){
            // Returns the key's string value when the key exists and can be read. In every other
            // case, including a present key whose read throws, it returns defaultvalue.
            String resultdata="";
            if(jsonObject.has(JsonString)){
                try {
                    resultdata=jsonObject.getString(JsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultdata=defaultvalue;
                }
            }else{
                resultdata=defaultvalue;
            }
            return resultdata;
        }
        //将获取的距离转化为有效信息
        public String dealwithdistance(String distancenum){
            String distancestring="";
            // The input is metres as text. Null or empty input gives an empty string, and
            // non-numeric text makes Float.parseFloat throw. Under 1000 the original text is
            // returned with "(米)", so "850" gives "850(米)". Otherwise the value is converted to
            // kilometres and rounded half-up to two places: "2500" gives 2.50, which prints as
            // "2.5(公里)" because the float drops the trailing zero.
            if(distancenum==null||distancenum.equals("")){
                return "";
            }else{
                float distancefloat= Float.parseFloat(distancenum)/1000;
                if(distancefloat<1){
                    distancestring=distancenum+"(米)";
                }else{
                    BigDecimal bdone=new BigDecimal(distancefloat);
                    BigDecimal bdtwo=bdone.setScale(2, BigDecimal.ROUND_HALF_UP);
                    distancefloat=bdtwo.floatValue();
                    distancestring=distancefloat+"(公里)";
                }
            }
            return distancestring;
        }
    }
}
