/*
 * Network client for report subscriptions. Each request method stores its callback in a field,
 * builds a JSON command with the user id from the baihui_tempdata preferences and a request time,
 * and posts it through XUtilsPost, naming one of four Handlers. Each Handler acts only on message
 * what==2: it closes the progress dialog, parses the reply string, and either calls the stored
 * callback or, on code 200 for cancel and subscribe, shows a toast, finishes the host Activity and
 * sets BaseApplication.isnormalchanged. Any request without a user id shows a toast and sends
 * nothing.
 */
package com.belneza.ReportForm.Data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.ReportForm.bean.ListBean;
import com.belneza.application.BaseApplication;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportFormData {
    /**
     * Used for preferences, resources and toasts, and cast to Activity by the cancel and subscribe
     * handlers, so it must be an Activity on those paths.
     */
    private Context context ;
    public ReportFormData(Context context){
        this.context = context;
    }
    /**
     * Set by getReportFormListData and read by reportFormListHand; each new call replaces it.
     */
    private ReportFormListDataListener listDataListener;
    public void getReportFormDetailsData(ReportFormDetailsDataListener listener){

    }
    /**返回页面刷新listview的回调(show_fragment_public)*/
    private ReportFormData.RefreshListener refreshListener;
    public interface RefreshListener{
        void refresh();
    }
    /**
     * Set by getSearchData; searchHand calls it with the parsed results.
     */
    private ReportFormData.SearchListener searchListener;
    public interface SearchListener{
        void Search(ArrayList<ListBean> listdata);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread building this object,
     * so ReportFormData must be created on a thread with a Looper, normally the main thread.
     */
    Handler reportFormListHand = new Handler(){
        //重写消息解析
        @Override
        public void handleMessage(Message msg){
            // Only what==2 is handled; any other message is ignored.
            if (msg.what==2){
                try {
                    // A failure while closing the dialog is logged and does not stop parsing.
                    MyProgressDialog.cancel();
                }catch (Exception e){e.printStackTrace();}
                // msg.obj must be non-null. An empty reply shows a toast, and the listener is not
                // called.
                String Back=msg.obj.toString();
                if (!Back.equals("")) {
                    //解析数据表
                      ArrayList<ListBean> list = new ArrayList<>();
                    /*
                     * {"data":[
                     * {"dashboardId":"13","iconPath":"/appimg/字段提取图标/img/组 14@2x.png","name":"审批单照","flipId":"3"}
					 * ,{"dashboardId":"1","iconPath":"/appimg/字段提取图标/img/合并图层 4@2x.png","name":"新增一条客户后的局","flipId":"8"}
					 * ,{"dashboardId":"2","iconPath":"/appimg/字段提取图标/img/未标星拷贝@2x.png","name":"变更多个联系人失败后的局","flipId":"4"}
					 * ],
					 * "code":200
					 * }
					 * */
                    try {
                        // Unlike the search handler, this handler does not check the "code" field
                        // before reading "data".
                        JSONObject obj = new JSONObject( Back);
                        JSONArray array = obj.getJSONArray("data");
                        // Every item needs name, flipId, iconPath and dashboardId as strings; a
                        // missing one throws JSONException.
                        for (int i=0;i<array.length();i++){
                            JSONObject data = array.getJSONObject(i);
                            ListBean bean = new ListBean();
                            bean.setName(data.getString("name"));
                            bean.setFlipId(data.getString("flipId"));
                            bean.setIconPath(data.getString("iconPath"));
                            bean.setDashboardId(data.getString("dashboardId"));
                            list.add(bean);
                        }
                        listDataListener.ReportFormListData(list);
                    }catch (JSONException e){
                        // Beans parsed before the error are still delivered. For example, a bad
                        // third item yields a list of two.
                        listDataListener.ReportFormListData(list);
                        e.printStackTrace();
                    }
                } else {Utils.showToast(context, "服务器返回NULL! ");}
            }
        }
    } ;
    public interface ReportFormDetailsDataListener{
        void ReportFormDetailsData(String jsonArraydata);
    }
    public interface ReportFormListDataListener{
        void ReportFormListData(ArrayList<ListBean> listdata);
    }
    /**
     * Posts chars_synlist for the current user; the reply goes through reportFormListHand to
     * listDataListener. No progress dialog is opened here, although the handler cancels one.
     */
    public void getReportFormListData( ReportFormListDataListener listDataListener) {
        this.listDataListener = listDataListener ;
        //加载动态报表的真实数据
        //获取当前用户信息
        String userid="";
        // Mode 0 is MODE_PRIVATE. An empty user id means nothing is sent and the listener is never
        // called.
        userid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
        if (!userid.equals("")) {
            JSONObject listdata = new JSONObject();
            try {
                listdata.put("requestcommand", "chars_synlist");
                listdata.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                listdata.put("userId", userid);
                //网络加载数据
                XUtilsPost xUtilsPost = new XUtilsPost(context.getResources().getString(R.string.apiurllink), listdata, context, reportFormListHand, "获取中...");
            } catch (JSONException e) {
                e.printStackTrace();
                // put only throws for invalid values, such as non-finite numbers; the message is
                // shown as a toast.
                Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "未能获取报表信息", Toast.LENGTH_SHORT).show();
        }
    }
    //取消关注
    public void cancelReportformAttention(String flipId, RefreshListener refreshListener){
        this.refreshListener =refreshListener;
        //加载动态报表的真实数据
        //获取当前用户信息
        String userid="";
        userid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
        if (!userid.equals("")){
            JSONObject listdata = new JSONObject();
            try {
                // The report's flipId is sent under the key "id" with the chars_cancelsyn command.
                listdata.put("requestcommand","chars_cancelsyn");
                listdata.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
                listdata.put("userId",userid);
                listdata.put("id",flipId);
                //网络加载数据
                XUtilsPost xUtilsPost = new XUtilsPost(context.getResources().getString(R.string.apiurllink),listdata,context,cancelReportformAttentionHand,"获取中...");
                // The dialog is opened after the post has started; cancelReportformAttentionHand
                // closes it when the reply arrives.
                MyProgressDialog.getInstance().creatDialog(context, "正在取消...", false, false);
            }catch (JSONException e){e.printStackTrace();Toast.makeText(context,"错误信息："+e.toString(),Toast.LENGTH_SHORT).show();}
        }else {Toast.makeText(context,"未能获取报表信息",Toast.LENGTH_SHORT).show();}
    }
    /**
     * On code 200 the host Activity is finished and the shared flag is set so other pages see the
     * change; any other code only closes the dialog.
     */
    Handler cancelReportformAttentionHand = new Handler(){
        //重写消息解析
        @Override
        public void handleMessage(Message msg){
            if (msg.what==2){
                try {
                    MyProgressDialog.cancel();
                }catch (Exception e){e.printStackTrace();}
                String Back=msg.obj.toString();
                if (!Back.equals("")) {
                    //解析数据表
                    try {
                        JSONObject js = new JSONObject(Back);
                        // A reply without "code" throws JSONException, which is reported with the
                        // "no data" toast.
                        if (js.getInt("code")==200){
                            ToastUtil.showToast(context, "取消成功");
                            ((Activity)context).finish();
                            //保证其他页面变化
                            BaseApplication.isnormalchanged = true ;
                        }
                    }catch (JSONException e){ToastUtil.showToast(context, "暂时没有相关数据");e.printStackTrace();}
                } else {Utils.showToast(context, "服务器返回NULL! ");}
            }
        }
    };
    /**
     * Posts chars_searchlist with the keys text as searchVal; results reach searchListener through
     * searchHand.
     */
    public void getSearchData(SearchListener searchListener,String keys){
        this.searchListener =searchListener;
        //加载动态报表的真实数据
        //获取当前用户信息
        String userid="";
        userid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
        if (!userid.equals("")){
            JSONObject listdata = new JSONObject();
            try {
                listdata.put("requestcommand","chars_searchlist");
                listdata.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
                listdata.put("userId",userid);
                listdata.put("searchVal",keys);
                //网络加载数据
                XUtilsPost xUtilsPost = new XUtilsPost(context.getResources().getString(R.string.apiurllink),listdata,context,searchHand,"获取中...");
                MyProgressDialog.getInstance().creatDialog(context, "正在查询...", false, false);
            }catch (JSONException e){e.printStackTrace();Toast.makeText(context,"错误信息："+e.toString(),Toast.LENGTH_SHORT).show();}
        }else {Toast.makeText(context,"未能获取报表信息",Toast.LENGTH_SHORT).show();}
    }
    Handler searchHand  = new Handler(){
        //重写消息解析
        @Override
        public void handleMessage(Message msg){
            if (msg.what==2){
                try {
                    MyProgressDialog.cancel();
                }catch (Exception e){e.printStackTrace();}
                String Back=msg.obj.toString();
                if (!Back.equals("")) {
                    //解析数据表
                      try {
                        JSONObject js = new JSONObject(Back);
                        // A non-200 code is ignored, and Search is not called.
                        if (js.getInt("code")==200){
                            JSONArray array = js.getJSONArray("data");
                            ArrayList<ListBean> listdata = new ArrayList<>();
                            // An empty result shows the toast and still calls Search with an empty
                            // list.
                            if (array.length() == 0) {
                                ToastUtil.showToast(context, "暂时没有相关数据");
                            }
                            for (int i=0;i<array.length();i++){
                                // A JSONException on any item skips the Search call entirely,
                                // unlike the list handler, which delivers partial results.
                                JSONObject item = array.getJSONObject(i);
                                ListBean bean = new ListBean();
                                bean.setName(item.getString("name"));
                                bean.setDashboardId(item.getString("dashboardId"));
                                bean.setFlipId(item.getString("flipId"));
                                bean.setIconPath(item.getString("iconPath"));
                                listdata.add(bean);
                            }
                            searchListener.Search(listdata);

                        }
                    }catch (JSONException e){ToastUtil.showToast(context, "暂时没有相关数据");e.printStackTrace();}
                } else {Utils.showToast(context, "服务器返回NULL! ");}
            }
        }
    } ;
    /**
     * Turns the map's values into the synlist array and posts chars_syn. Map keys are ignored, and
     * order follows HashMap iteration.
     */
    public void upReportformAttention(upReportformAttentionListener listener, HashMap<String ,ListBean> listdata){
        searchListener = searchListener;
        JSONArray array = new JSONArray();
        try{
            // Example: two beans give synlist [{"flipId":..,"dashboardId":..},{...}], one object
            // per bean.
            Collection<ListBean> coll = listdata.values();
            for (ListBean object:coll){
                //进行数据变化
                JSONObject object1 = new JSONObject();
                object1.put("flipId",object.getFlipId());
                object1.put("dashboardId",object.getDashboardId());
                array.put(object1);
            }
		/* {"requesttime":"86165985686",
		 * "requestcommand":"chars_syn"
		 * "userId":"35"
		 * ,"synlist":[{
		 * 				"dashboardId" : ".3", "flipId" : ".5"
		 * 				}]
		 * }*/
        }catch (JSONException e){e.printStackTrace();}
        // The array is built before the user-id check, so with no user id it is discarded and
        // nothing is sent.
        JSONObject listdata2 = new JSONObject();
        try {
            String userid="";
            userid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
            if (!userid.equals("")){
                listdata2.put("requestcommand","chars_syn");
                listdata2.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
                listdata2.put("userId",userid);
                listdata2.put("synlist",array);
                //网络加载数据
                XUtilsPost xUtilsPost = new XUtilsPost(context.getResources().getString(R.string.apiurllink),listdata2,context,upReportformAttentionHand,"获取中...");
                MyProgressDialog.getInstance().creatDialog(context, "正在查询...", false, false);
            }else {Toast.makeText(context,"未能获取报表信息",Toast.LENGTH_SHORT).show();}
        }catch (JSONException e){e.printStackTrace();Toast.makeText(context,"错误信息："+e.toString(),Toast.LENGTH_SHORT).show();}
    }
    public interface upReportformAttentionListener{
        void upReportformAttention(String tag);
    }
    /**
     * Mirrors cancelReportformAttentionHand: on code 200 it shows the success toast, finishes the
     * host Activity and sets the shared flag.
     */
    Handler upReportformAttentionHand  = new Handler(){
        //重写消息解析
        @Override
        public void handleMessage(Message msg){
            if (msg.what==2){
                try {
                    MyProgressDialog.cancel();
                }catch (Exception e){e.printStackTrace();}
                String Back=msg.obj.toString();
                if (!Back.equals("")) {
                    //解析数据表
                    try {
                        JSONObject js = new JSONObject(Back);
                        if (js.getInt("code")==200){
                            ToastUtil.showToast(context, "关注成功!");
                            ((Activity)context).finish();
                            //保证其他页面变化
                            BaseApplication.isnormalchanged = true ;
                        }
                    }catch (JSONException e){ToastUtil.showToast(context, "暂时没有相关数据");e.printStackTrace();}
                } else {Utils.showToast(context, "服务器返回NULL! ");}
            }
        }
    } ;
}
