/*
 * Shows a post list in a ListView whose adapter inflates a fixed five item rows. The list is
 * rebuilt in onCreateView, and again whenever the fragment becomes visible after its view exists.
 * initData builds a JSON request from a command, a time stamp and the stored user id, and passes
 * it to XUtilsPost together with the getPreWarninglist handler. For message code 2, that handler
 * parses the reply's data array into EwsBean objects held in mEwsList and then resets the adapter.
 */
package com.belneza.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cyrovio.legacy.R;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tree.EwsBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Post extends Fragment  {

    private View view;
    private ListView listView;
    private ArrayList<EwsBean> mEwsList;

    //是否可见
    private boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_post, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        //Fragment可见且视图已创建时重新初始化列表
        if (isVisibleToUser&&view!=null){
            initView(view);
        }
    }

    private void initData(View view){
        SharedPreferences preferences = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        // If no user id was stored, the request carries an empty userId.
        String userid = preferences.getString("userid","");
        //---- 接口-----
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("requestcommand","sys_getews");
            requestObj.put("requesttime",new BaihuiTimeChange().GetTimeBySP(view.getContext()));
            requestObj.put("userId", userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL comes from the apiurllink string resource. The reply is handed to
        // getPreWarninglist, and the last argument is the text shown while it refreshes.
        new XUtilsPost(this.getResources().getString(R.string.apiurllink),requestObj,view.getContext(),getPreWarninglist,"刷新中...");
    }
    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_post);
        // Each call sets a fresh adapter, so every visible row is re-inflated or rebound.
        listView.setAdapter(new MyBaseAdapter());

    }

    class MyBaseAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count is fixed at five and does not depend on mEwsList.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0, and getItem returns the position itself.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (null == convertView) {
                // Rows are inflated with getActivity() as the context and no parent, so the row
                // layout's root params are not applied.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_post, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            return convertView;
        }

        public class Holder{
            public Holder(View v){

            }
        }
    }


    /**
     * Created at field initialisation, this handler binds to the looper of the thread that
     * constructs the fragment, and handleMessage runs on that thread.
     */
    Handler getPreWarninglist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 2 is handled. Any other message is ignored.
            switch (msg.what) {
            case 2: //预警列表
                Log.i("----预警列表", msg.obj.toString());

                try {
                    JSONObject orgObj = new JSONObject(msg.obj.toString());
                    // The empty default means a reply without "code" skips the success branch
                    // instead of failing on equals.
                    String result="";
                    if(orgObj.has("code")){
                        result = orgObj.getString("code");

                    }
                    if(result.equals("200")){

                        if(orgObj.has("data")){
                            // Each successful reply with "data" replaces the previous list. A
                            // reply without "data" leaves the old mEwsList in place.
                            mEwsList = new ArrayList<EwsBean>();
                            JSONArray ewsArray = orgObj.getJSONArray("data");
                            for(int i=0;i<ewsArray.length();i++){
                                JSONObject ewsObj= ewsArray.getJSONObject(i);
                                // getString throws JSONException if any of the four keys is
                                // missing. That exits the loop and skips the adapter reset,
                                // leaving mEwsList holding only the items added so far.
                                String msg_ewstitle=ewsObj.getString("ewsTitle");
                                String msg_ewstime=ewsObj.getString("ewsTime");
                                String msg_ewsobj=ewsObj.getString("ewsObj");
                                String msg_ewstask=ewsObj.getString("ewsTask");
                                EwsBean ewsBean=new EwsBean();
                                ewsBean.setEwsTitle(msg_ewstitle);
                                ewsBean.setEwsTime(msg_ewstime);
                                ewsBean.setEwsObj(msg_ewsobj);
                                ewsBean.setEwsTask(msg_ewstask);
                                mEwsList.add(ewsBean);
                            }
                        }
                        // Resetting the adapter redraws the list, which still shows five rows.
                        listView.setAdapter(new MyBaseAdapter());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    };
}
