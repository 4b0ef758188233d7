/*
 * Lets the user pick one or more products from a server-supplied list and hands them back to the
 * calling screen. onCreate binds the views, initView reads the launch extras and wires the search
 * box, and then getProduct posts a product_list request. The reply reaches the getProductResult
 * handler, which turns each row into a ProductListBean and installs a fresh ChoiceProductsAdapter.
 * Checkbox taps come back through onCheckBoxSelected, which maintains choiceProductsList, and the
 * forward button returns that list as the activity result.
 */
package com.belneza.Contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.adapter.ChoiceProductsAdapter;
import com.belneza.Contract.bean.ProductListBean;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.JsonParseUtil;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择产品Activity
 * */
public class ActivityProductChoiceList extends AutoLayoutActivity implements ChoiceProductsAdapter.OnCheckBoxSelectedListener {

    @BindView(R.id.topview1_back_getnum)
    TextView topview1BackGetnum;
    @BindView(R.id.topview1_title_p)
    TextView topview1TitleP;
    @BindView(R.id.topview1_forward_getnum)
    TextView topview1ForwardGetnum;
    @BindView(R.id.public_pool_get_num_edit)
    EditText publicPoolGetNumEdit;
    @BindView(R.id.cb_public_pool_get_num)
    CheckBox cbPublicPoolGetNum;
    @BindView(R.id.country_lvcountry)
    ListView countryLvcountry;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.search)
    RelativeLayout search;

    private String dataId = "";
    /**
     * Sent as searchVallist; it starts empty so the first load is unfiltered, and afterwards holds
     * the last text submitted from the search box.
     */
    private String searchValue = "";
    /**
     * Read from the "isParent" extra in initView; it decides whether typeFlag is sent and is
     * passed back with the result.
     */
    private boolean isParent;

    /**
     * Holds the products selected across every load; it is not cleared when a search installs a
     * new adapter, so picks made before a search stay in the result.
     */
    private ArrayList<ProductListBean> choiceProductsList;
    private ChoiceProductsAdapter choiceProductsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_pool_sort_get_num);
        ButterKnife.bind(this);
        // initView must run before getProduct because it fills isParent and contractSignDate from
        // the intent, and the request reads both.
        initView();

        //获取数据
        getProduct();
    }

    /**
     * 获取产品列表
     * */
    private void getProduct(){
        JSONObject data_json = new JSONObject();

        String userid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
        // With no stored userid, no request is sent and no progress dialog opens; the user only
        // sees a toast.
        if(!userid.equals("")) {
            try {
                data_json.put("requestcommand","product_list");
                data_json.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
                data_json.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, getResources().getString(R.string.app_product1)));
                data_json.put("userId",userid);
                data_json.put("isHome",false);
                data_json.put("listtemplateVer","none");
                data_json.put("moduleType",getResources().getString(R.string.app_product1));
                data_json.put("orderField","modifiedTime");
                data_json.put("orderType","desc");
                data_json.put("searchVallist",searchValue);
                // Stays "" unless the launching intent carried contractSignDate.
                data_json.put("orderDate",contractSignDate);

                data_json.put("viewId","view_product_all");
                data_json.put("applyType","view_product_all");


                // Only page 1 is requested, with a limit of 500; nothing on this screen asks for a
                // later page.
                data_json.put("currentPage",1);
                if (!isParent)//不是处于父产品
                    data_json.put("typeFlag",1); //父产品不需要参数
                data_json.put("limit",500);

                // The reply is delivered to getProductResult, which also closes the progress
                // dialog opened on the next line.
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), data_json, context ,getProductResult, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(context,"获取数据中...",false,false);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only message code 2 is parsed; any other code just closes the progress dialog. A
     * JSONException is printed and leaves the previous adapter in place.
     */
    Handler getProductResult = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:

                    String result = msg.obj.toString(); // result 为传回的参数

                    if (!result.equals("")) {

                        try {
                            // listtemplate supplies three key groups: the textKeys strings, and
                            // the defaultKey of each entry in properties1 and in properties2.
                            // listdata.list supplies the rows, and each row's values are looked up
                            // by those keys in order.
                            ArrayList<ProductListBean> tempList = new ArrayList<>();

                            ArrayList<String> key9;
                            ArrayList<String> key1 = new ArrayList<>();
                            ArrayList<String> key2 = new ArrayList<>();

                            JSONObject jsstr = new JSONObject(result);
                            JSONObject data = jsstr.getJSONObject("data");
                            JSONObject listtemplate = data.getJSONObject("listtemplate");
                            JSONObject listdata = data.getJSONObject("listdata");

                            JSONArray listjson = listdata.getJSONArray("list");
                            JSONArray keys = listtemplate.getJSONArray("textKeys");

                            JSONObject property = listtemplate.getJSONObject("property");
                            JSONArray properties1 = property.getJSONArray("properties1");
                            JSONArray properties2 = property.getJSONArray("properties2");

                            key9 = new ArrayList<>();

                            getListKey(key9, keys);

                            getListKey2(key1, properties1);
                            getListKey2(key2, properties2);

                            for (int i = 0; i < listjson.length(); i++) {
                                ArrayList<String> values9;
                                ArrayList<String> values1;
                                ArrayList<String> values2;
                                // One bean per row: textKeys values go to list 1, properties1
                                // values to list 2 and properties2 values to list 3.
                                ProductListBean productListBean = new ProductListBean();

                                values9 = new ArrayList<>();
                                values1 = new ArrayList<>();
                                values2 = new ArrayList<>();

                                JSONObject obj = listjson.getJSONObject(i);

                                String product_id = JsonParseUtil.getInstance(context).getString("id", obj);

                                //获取产品以及其属性值
                                getListValue(key9, values9, obj);
                                getListValue(key1, values1, obj);
                                getListValue(key2, values2, obj);

                                productListBean.setId(product_id);
                                productListBean.setPicture(JsonParseUtil.getInstance(context).getString("picture", obj));
                                productListBean.setValueList_1(values9);
                                productListBean.setValueList_2(values1);
                                productListBean.setValueList_3(values2);
                                tempList.add(productListBean);
                            }

                            //生成数据：
                            choiceProductsAdapter = new ChoiceProductsAdapter(context, tempList, ActivityProductChoiceList.this);
                            countryLvcountry.setAdapter(choiceProductsAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                default:
                    break;
            }

            // This call sits after the switch so the dialog closes on empty results, parse errors
            // and unexpected codes alike.
            MyProgressDialog.cancel();
        }
    };

    /**
     * 初始化各种参数
     * */
    private void initView() {

        topview1TitleP.setText(BaseApplication.context.getString(R.string.select_product));


        // The shared layout's checkbox and sidebar are not used on this screen.
        cbPublicPoolGetNum.setVisibility(View.GONE);
        sidrbar.setVisibility(View.GONE);

        Intent intent = getIntent();
        dataId = intent.getStringExtra("id");
        // A missing extra counts as parent, which means typeFlag is left out of the request.
        isParent = intent.getBooleanExtra("isParent",true);
        if (intent.hasExtra("contractSignDate"))
            contractSignDate = intent.getStringExtra("contractSignDate");

        publicPoolGetNumEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts either the keyboard's search action or an Enter key event; event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchValue = publicPoolGetNumEdit.getText().toString();
                    //获取产品列表，根据输入内容搜索
                    getProduct();
                    // Returning true consumes the action; any other action returns false so
                    // default handling continues.
                    return true;
                }

                return false;
            }
        });

        choiceProductsList = new ArrayList<>();

    }

    /**
     * 获取自定义视图的key
     * */
    private void getListKey2(ArrayList<String> key_list, JSONArray properties) throws JSONException {

        // org.json's getString throws when defaultKey is missing, and that aborts the whole parse
        // in the handler.
        for (int i=0;i<properties.length();i++){
            JSONObject object = properties.getJSONObject(i);
            key_list.add(object.getString("defaultKey"));
        }
    }

    /**
     * 获取系统自带视图的key
     * */
    private void getListKey(ArrayList<String> key_list, JSONArray key) throws JSONException {

        // Keys are copied as strings in array order.
        for (int i=0;i<key.length();i++){
            key_list.add(key.getString(i));
        }

    }

    /**
     * 获取j相应的key对应的value值
     * */
    private void getListValue(ArrayList<String> key_list, ArrayList<String> list1, JSONObject obj) {

        // A "picture" key is skipped because the bean stores the picture separately, so the value
        // list can be shorter than the key list. A value that is blank after trimming becomes
        // "暂无", while non-blank values are stored untrimmed. For example, keys [name, picture,
        // spec] with spec "  " yield [the name value, "暂无"].
        for (int i=0;i<key_list.size();i++){
            if(key_list.get(i).equals("picture")) continue;
            list1.add((JsonParseUtil.getInstance(context).getString(key_list.get(i),obj)).trim().length()>0?
                    JsonParseUtil.getInstance(context).getString(key_list.get(i),obj):"暂无");
        }
    }

    @OnClick({R.id.topview1_back_getnum, R.id.topview1_forward_getnum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topview1_back_getnum:
                onBackPressed();
                break;
            case R.id.topview1_forward_getnum:
                // Leaving with an empty selection is refused, and the screen stays open.
                if (choiceProductsList.size()==0){
                    ToastUtil.showToast(context, "至少选择一种产品");
                } else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("productList", choiceProductsList);
                    intent.putExtra("isParent", isParent);
                    // Result code 46 carries the parcelable list under "productList" plus the
                    // isParent flag; onBackPressed then leaves the screen so the caller receives
                    // it.
                    setResult(46, intent);
                    onBackPressed();
                }

                break;

        }
    }



    /**
     * Filled from the intent in initView and sent as orderDate.
     */
    private String contractSignDate = "";

    @Override
    public void onCheckBoxSelected(ProductListBean productListBean) {
       // Each tap toggles the product: a bean already in the list is removed, otherwise it is
       // added. Matching goes through ArrayList.contains and remove, so it depends on
       // ProductListBean's equals.
       if(choiceProductsList.contains(productListBean)){
           choiceProductsList.remove(productListBean);
       }else{
           choiceProductsList.add(productListBean);
       }
    }
}
