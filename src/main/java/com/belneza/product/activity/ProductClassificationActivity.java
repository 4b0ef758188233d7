/*
 * Lets the user browse product categories level by level and pick one. Each product_category
 * request sends the current parent id and search text, and listResult replaces the shown rows with
 * the reply. The adapter reports taps through RxAndroidTools: flag 101 records a choice and shows
 * confirm, and flag 102 pushes the category onto beanList and loads its children. Back, refresh
 * and search reload the level of beanList's last entry, or the top level when it is empty.
 * Confirming returns the choice with result code 10081.
 */
package com.belneza.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseActivity;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.XUtilsPost;
import com.belneza.product.adapter.ProductClassificationAdapter;
import com.belneza.product.bean.ProductClassificationBean;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.RefreshListView;
import com.belneza.uitools.SnackbarTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductClassificationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RxAndroidTools.OnObserverToolListener2,
        TextView.OnEditorActionListener{
    @BindView(R.id.right_text)
    TextView rightText;//关闭
    @BindView(R.id.left_img)
    ImageView leftImg;//上一级
    @BindView(R.id.center_text)
    TextView centerText;//标题  产品分类、选择产品分类
    @BindView(R.id.list)
    RefreshListView list;
    @BindView(R.id.next)
    TextView next;//确定
    @BindView(R.id.search_val)
    EditText searchVal;//搜索

    private RxAndroidTools subject;//全局通信
    private ArrayList<ProductClassificationBean> dataList;//数据集合		
    private ProductClassificationAdapter adapter;//数据适配器
    /**
     * This is the path from the top level to the level now shown. Its last element is the current
     * parent, and an empty list means the top level.
     */
    private  ArrayList<ProductClassificationBean> beanList;//逐级分类
    /**
     * These are set only by flag 101 and returned on confirm; both stay null until a category is
     * tapped.
     */
    private String chioceName,chioceId;//当前选择的id

    /**
     * This search text is sent with every list request; it changes only on the search key or the
     * delete button.
     */
    private String searchVallist="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_classification);
        ButterKnife.bind(this);

        initData();
        getListData("");
        setMyTitle("", "");


    }

    /**
     * title id，逐层传递该内容
     */
    private void setMyTitle(String id,String type){

        // A non-empty id means a sub-level: the title shows that parent's name and the right text
        // offers to close. An empty id restores the top-level title.
        if(id.length()>0){//进入下级列表状态
            rightText.setText("关闭");
            centerText.setText(type);
        }else{
            centerText.setText("选择产品分类");
            rightText.setText("");

        }
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        subject = new RxAndroidTools();
        // Registering here lets onNext receive the events the adapter raises through the same
        // subject.
        subject.addObserver(this);

        dataList=new ArrayList<>();
        adapter=new ProductClassificationAdapter(context,dataList,subject);
        beanList=new ArrayList<>();

        list.setAdapter(adapter);
        list.setOnRefreshListener(this);
        searchVal.setOnEditorActionListener(this);

    }


    /**
     * 读取intent中的字符串，不存在时返回默认值
     */
    private String getIntentContent(Intent intent,String key,String defaultVal){
        if(intent.hasExtra(key)){
            return(intent.getStringExtra(key));
        }else{
            return (defaultVal);
        }
    }

    /**
     * 获取数据
     */
    private void getListData(String parent_id) {
        JSONObject entity = getJSON();
        try {
            entity.put("requestcommand",  "product_category");
            entity.put("searchVallist", searchVallist);
            // An empty parent id asks for the top-level categories.
            entity.put("id", parent_id);
            new XUtilsPost(
                    getResources().getString(R.string.apiurllink),
                    entity, context, listResult, "点赞中...");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @OnClick({R.id.right_text, R.id.left_img, R.id.center_text, R.id.next,R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                onBackPressed();
                break;
/**
 *
 * 上一级
 */
            case R.id.left_img:
                // With no parent on the stack, this button leaves the screen; otherwise it pops
                // the current level. For example, path [A, B] becomes [A], and A's children load
                // with A's name as the title.
                if(beanList.size()==0){
                    onBackPressed();
                    return;
                }

                beanList.remove(beanList.size()-1);

                if(beanList.size()==0){//返回到顶级状态
                    rightText.setVisibility(View.GONE);
                    getListData("");
                    setMyTitle("", "");
                }else{
                    String id=beanList.get(beanList.size()-1).getId();
                    setMyTitle(id, beanList.get(beanList.size()-1).getName());
                    getListData(id);
                }
                break;
            case R.id.center_text:
                break;
            case R.id.delete:
                searchVal.setText("");
                // Only the stored search term is cleared; the list keeps its rows until the next
                // request.
                searchVallist="";
                //去掉键盘
                InputMethodManager imm2 = (InputMethodManager)searchVal.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.next:
                Intent intent = new Intent();
                intent.putExtra("name",chioceName);
                intent.putExtra("id",chioceId);
                intent.putExtra("key","categoryName");

                // The caller receives name, id and the key categoryName under result code 10081.
                setResult(10081,intent);
                finish();
                break;

        }
    }
/**
 * 产品列表，数据获取
 */
    Handler listResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        public void OnHandlerNext(Message msg) {
            // Empty responses are ignored and the current rows stay.
            if (msg.obj.toString().equals(""))
                return;
            String data = msg.obj.toString();
            try {
                JSONObject ret = new JSONObject(data);
                int code = ret.getInt("code");

                if (code == 200) {
                    // The list is cleared only on a 200 reply, so an error response keeps the
                    // previous rows and shows the server message.
                    dataList.clear();
                    JSONObject info = ret.getJSONObject("data");

                    JSONArray array = info.getJSONArray("listdata");

                    JsonParseUtil instance = JsonParseUtil.getInstance(context);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ProductClassificationBean bean = new ProductClassificationBean();
                        // Each field is read through JsonParseUtil, and lastLevel is copied as the
                        // string it returns.
                        bean.setId(instance.getString("id",object));
                        bean.setName(instance.getString("name", object));
                        bean.setLastLevel(instance.getString("lastLevel",object));

                        dataList.add(bean);
                    }

                    adapter.notifyDataSetChanged();
                } else {


                    SnackbarTools.showErrorMsg( ret.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
    });

    @Override
    public void onRefresh() {
        // Refresh reloads the level on top of beanList, then stops the spinner at once without
        // waiting for the reply.
        if(beanList.size()==0){
            getListData("");
        }else{
            getListData(beanList.get(beanList.size()-1).getId());
        }

        list.setRefreshing(false);

    }

    @Override
    public void onNext(int flag, Object... listId) {
        switch (flag){
            /**
             *
             * 点击效果
             */
            case 101:
                // Flag 101 carries the id first and the name second.
                chioceId = (String) listId[0];
                chioceName = (String) listId[1];
                next.setVisibility(View.VISIBLE);
                break;
            /**
             *
             * 跳转下级列表
             */
            case 102:
                // Drilling down hides confirm until a category on the new level is tapped;
                // chioceId and chioceName keep their earlier values meanwhile.
                next.setVisibility(View.GONE);

                ProductClassificationBean bean= (ProductClassificationBean) listId[0];
                beanList.add(bean);
                String id=bean.getId();
                setMyTitle(id,bean.getName());
                getListData(id);
                rightText.setVisibility(View.VISIBLE);

                break;
        }
    }


    /**
     * 重新刷新数据
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. The typed text becomes searchVallist and the current
        // level reloads with it; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
            //去掉键盘
            InputMethodManager imm2 = (InputMethodManager)searchVal.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            searchVallist=searchVal.getText().toString();
            if(beanList.size()>0){
                getListData(beanList.get(beanList.size() - 1).getId());
            }else{
                getListData("");
            }
                return true;
            }
        return false;
    }
}
