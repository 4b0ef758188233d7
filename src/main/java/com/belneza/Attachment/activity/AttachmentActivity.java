/*
 * Shows the files attached to one record, named by the "moduleType" and "dataId" extras, and lets
 * the user add more. onCreate calls ListPreGetData, and so does onResume when
 * BaseApplication.isNewOrchanged is set; it posts a "sys_getfilemessage" request through
 * XUtilsPost, shows a progress dialog and arms a 10-second timeout runnable on myhandler. The
 * reply arrives in getpredatalist, which removes that runnable, turns each entry of data.datas
 * into a HashMap row and binds the rows to a new Attachment_Adpater. Files picked in
 * FileHomeActivity come back through onActivityResult and are queued in UploadFileTool; its bind
 * callback reloads the list. onBackPressed reports allCount to the caller.
 */
package com.belneza.Attachment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Attachment.adapter.Attachment_Adpater;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.swipemenulistview.SwipeMenuListView;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentActivity extends AutoLayoutActivity implements View.OnClickListener {
    Context context=this;
    Activity activity=this;
    private ImageView topview1_forward_ap;
    private ImageView topview1_back_ap;
    private PopupWindow popupWindow;
    private List<ApplicationInfo> mAppList;
    private SwipeMenuListView mListView;
    private Attachment_Adpater mAdapter;
    /**
     * Rows for the adapter, one HashMap per attachment keyed by field name; it is replaced by a
     * new list on every successful reply that contains "datas".
     */
    ArrayList<HashMap<String, Object>> listData_clue_public;

    /* 异步请求数据 */
    private Handler myhandler = new Handler();
    /**
     * Timeout path: it runs only if no reply with what == 2 removed it within 10000 ms of posting.
     * It then cancels the shared progress dialog and shows a toast; any exception from either call
     * is printed, not propagated.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                MyProgressDialog.cancel();//timeout
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Request code passed to FileHomeActivity; onActivityResult only reads picked files when a
     * result carries this code together with RESULT_OK.
     */
    private final   int REQUEST=100;

    /**
     * Created once in initView and only appended to here, so the list handed to setUpLoadFile
     * holds every file picked during this activity's life, not just the latest pick.
     */
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    /**
     * Both values come from intent extras in onCreate, and ListPreGetData calls equals on them, so
     * callers must supply both extras.
     */
    String moduleType="";
    String dataId="";
    private int upLoadCount=0;
    /**
     * Lowered by one for each result with code 1216, whatever its request code, so two such
     * results leave -2; onBackPressed returns any non-zero value to the caller.
     */
    protected int allCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the platform rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_attachment);

        moduleType=getIntent().getStringExtra("moduleType");
        dataId=getIntent().getStringExtra("dataId");

        initView();
        // First load: empty name filter, page 1.
        ListPreGetData(context, getpredatalist, "", 1, myhandler, runnable,moduleType,dataId);
    }

    /**
     * Builds and posts the list request for moduleType and dataId. The user id comes from the
     * "baihui_tempdata" preferences; if it is empty, only a toast is shown and no request, dialog
     * or timeout is started. The handler parameter receives the reply and the runnable acts as the
     * timeout.
     */
    public void ListPreGetData(Context context, Handler getpredatalist, String name, int pageNo, Handler myhandler, Runnable runnable, String moduleType,
                               String dataId) {
        JSONObject sendObj = new JSONObject();
        try {
            SharedPreferences sp = context.getSharedPreferences("baihui_tempdata",
                    context.MODE_PRIVATE);
            String userid = sp.getString("userid", "");
            String username = sp.getString("username", "");

            if (!userid.equals("")) {
                sendObj.put("requestcommand", "sys_getfilemessage");
                BaihuiTimeChange bt = new BaihuiTimeChange();
                sendObj.put("requesttime", bt.GetTimeBySP(context));
                sendObj.put("userId", userid);

                // An empty moduleType and a dataId of "0" are left out of the request, so neither
                // narrows the result.
                if (!moduleType.equals("")) {
                    sendObj.put("moduleType", moduleType);
                }
                if (!dataId.equals("0")) {
                    sendObj.put("dataId", dataId);
                }
                sendObj.put("name", name);
                sendObj.put("pageNo", pageNo);
                // With pageNo 1 and pageSize 500, at most 500 attachments are requested, and no
                // later page is fetched here.
                sendObj.put("pageSize", 500);

                // The request goes to the URL in R.string.apiurllink, and its reply is delivered
                // to getpredatalist.
                XUtilsPost xUtilsPost = new XUtilsPost(
                        context.getResources().getString(R.string.apiurllink),
                        sendObj, context, getpredatalist, "加载数据...");

                MyProgressDialog.getInstance().creatDialog(context, "获取数据中...",
                        false, false);
                // The timeout is armed after the dialog is shown; getpredatalist removes it when
                // the reply comes in.
                myhandler.postDelayed(runnable, 10000);
            } else {
                Toast.makeText(context, "未能获取当前用户信息",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context,
                    "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /* 异步请求数据_回调函数 */
    Handler getpredatalist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myhandler.removeCallbacks(runnable);
                String temp = "";
                // An empty body gets a toast and no list update, so the old rows stay.
                if (!msg.obj.toString().equals("")) {
                    try {
                        // 解析返回数据
                        JSONObject js = new JSONObject(msg.obj.toString());
                        String revcode = "";
                        // If "code" is missing, revcode stays "" and the else branch runs;
                        // getString("message") then throws if that key is also missing, and the
                        // exception is caught and printed below.
                        if (js.has("code")) {
                            revcode = js.getString("code");
                        }

                        SharedPreferences sp = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
                        String USER_NAME = sp.getString("username", "");
                        String USER_ID = sp.getString("userid", "");
                        SharedPreferences.Editor editor = sp.edit();

                        if (revcode.equals("200")) {
                            if (js.has("data")) {
                                JSONObject newjs = js.getJSONObject("data");
                                // The list is rebuilt only when "datas" is present. An empty array
                                // still creates an adapter, so the screen shows no rows.
                                if(newjs.has("datas")){
                                    listData_clue_public = new ArrayList<HashMap<String, Object>>();
                                    JSONArray fileshetx = newjs.getJSONArray("datas");
                                    if (fileshetx != null){
                                        if (fileshetx.length() > 0) {
                                            for (int i = 0; i < fileshetx.length(); i++) {
                                                JSONObject jsonObject = fileshetx.getJSONObject(i);
                                                String dataId_item="";
                                                String fileName="";
                                                String fileSize="";
                                                String id="";
                                                String module="";
                                                String ownerId="";
                                                String ownerName="";
                                                String thumbnailUrl="";
                                                String url="";
                                                String version="";
                                                String oldFileName="";

                                                String createdTime="";

                                                // Any missing key gives "" for its field, so every
                                                // row always has all twelve keys.
                                                dataId_item=JsonHasValue(jsonObject,"dataId","");
                                                fileName=JsonHasValue(jsonObject,"fileName","");
                                                fileSize=JsonHasValue(jsonObject,"fileSize","");
                                                id=JsonHasValue(jsonObject,"id","");
                                                module=JsonHasValue(jsonObject,"module","");
                                                ownerId=JsonHasValue(jsonObject,"ownerId","");
                                                ownerName=JsonHasValue(jsonObject,"ownerName","");
                                                thumbnailUrl=JsonHasValue(jsonObject,"thumbnailUrl","");
                                                url=JsonHasValue(jsonObject,"url","");
                                                version=JsonHasValue(jsonObject,"version","");


                                                oldFileName=JsonHasValue(jsonObject,"oldFileName","");

                                                // createdTime is a nested object; its "time" stamp
                                                // is converted by StampToDateString. Without it the
                                                // row keeps "".
                                                if(jsonObject.has("createdTime")){

                                                    JSONObject timejs=jsonObject.getJSONObject("createdTime");
                                                    BaihuiTimeChange bt = new BaihuiTimeChange();
                                                    createdTime= bt.StampToDateString(timejs.getString("time"));
                                                }

                                                HashMap<String, Object> hashmap = new HashMap<String, Object>();
                                                hashmap.put("dataId",dataId_item);
                                                hashmap.put("fileName",fileName);
                                                hashmap.put("fileSize",fileSize);
                                                hashmap.put("id",id);
                                                hashmap.put("module",module);
                                                hashmap.put("ownerId",ownerId);
                                                hashmap.put("ownerName",ownerName);
                                                hashmap.put("thumbnailUrl",thumbnailUrl);
                                                hashmap.put("url",url);
                                                hashmap.put("version",version);

                                                hashmap.put("createdTime",createdTime);
                                                hashmap.put("oldFileName",oldFileName);

                                                listData_clue_public.add(hashmap);
                                            }
                                        }
                                        // A new adapter is built on every load and gets the
                                        // activity's dataId, not the per-row one.
                                        mAdapter = new Attachment_Adpater(context,
                                                listData_clue_public,dataId);
                                        mListView.setAdapter(mAdapter);
                                    }
                                }
                            }
                        } else {// 报错信息
                            temp = js.getString("message");
                            Utils.showToast(context, temp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(context, "服务器返回NULL! ");
                }
            }
        }

    };

    /**
     * Must run before any reply arrives, because getpredatalist sets the adapter on mListView and
     * onActivityResult appends to upLoadFileMoudles.
     */
    private void initView() {

        topview1_forward_ap = (ImageView) findViewById(R.id.topview1_forward_ap);
        topview1_forward_ap.setOnClickListener(this);
        topview1_back_ap = (ImageView) findViewById(R.id.topview1_back_ap);
        topview1_back_ap.setOnClickListener(this);
        mAppList = getPackageManager().getInstalledApplications(0);
        mListView=(SwipeMenuListView)findViewById(R.id.swipe_listView);
        upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();
    }

    /**
     * Shows a popup with two buttons, anchored below the given view with a 25-by-25 offset. Both
     * buttons open FileHomeActivity at the data directory with REQUEST; the picture button also
     * passes "pic". Each dismisses the popup after starting the picker.
     */
    private void showPopupWindow_more(View view) {
        View contentViews = LayoutInflater.from(this).inflate(R.layout.attachment_pop_item,null);
        Button takephoto = (Button) contentViews.findViewById(R.id.up_pic);
        Button opensystem = (Button) contentViews.findViewById(R.id.up_file);


        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FileHomeActivity.actionStart(AttachmentActivity.this, Environment.getDataDirectory().getAbsolutePath(), REQUEST, "files", "pic");
                popupWindow.dismiss();
            }
        });
        opensystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FileHomeActivity.actionStart(AttachmentActivity.this, Environment.getDataDirectory().getAbsolutePath(),REQUEST,"files");
                popupWindow.dismiss();
            }
        });
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(contentViews, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopuWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping));
        popupWindow.showAsDropDown(view,25,25);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        if(resultCode==1001){

        }else if(resultCode==1216){
            allCount--;
        }

        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK){
            try {
                JSONArray jsonArray = new JSONArray(imageReturnIntent.getStringExtra("files"));
                int addFileNumber = jsonArray.length();
                //上传
                for (int i = 0; i < addFileNumber; i++) {
                    // If the array does not parse, the catch below only logs it, and nothing is
                    // queued or uploaded.
                    UpLoadFileMoudle upLoadFileMoudle = new UpLoadFileMoudle(context, jsonArray.get(i).toString());
                    upLoadFileMoudles.add(upLoadFileMoudle);
                }


                //上传
                UploadFileTool.getInstance(context).setUpLoadFile(upLoadFileMoudles, dataId, moduleType);
                UploadFileTool.getInstance(context).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
                    @Override
                    public void onBindSucceed() {

                        ListPreGetData(context, getpredatalist, "", 1, myhandler, runnable,moduleType,dataId);

                    }
                });


            } catch (JSONException e) {
                L.s("----详情 附件 返回- 抛异常----");
            }
        }
        // Called on every path, including the JSON failure, so the base class still sees every
        // result.
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
    }

    @Override
    public void onClick(View v) {

        // The forward icon opens the popup below itself, and the back icon goes through
        // onBackPressed so allCount is reported.
        int viewId = v.getId();
        //点击更多
        if (viewId == R.id.topview1_forward_ap) {
            showPopupWindow_more(topview1_forward_ap);
        } else if (viewId == R.id.topview1_back_ap) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // setResult has to come before super.onBackPressed finishes the activity, or the caller
        // never sees it. When allCount is 0, no result is set.
        if(allCount!=0){
            Intent data = new Intent();
            data.putExtra("allCount", allCount);
            setResult(1215, data);
        }
        super.onBackPressed();
    }

    /**
     * Returns defValue when the key is absent. getString coerces numbers, so a fileSize of 2048
     * yields "2048". On a JSONException the trace is printed and defValue is returned.
     */
    public String JsonHasValue(JSONObject jsonObject,String param,String defValue){
        String return_param=defValue;
        if(jsonObject.has(param)){
            try {
                return_param=jsonObject.getString(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return  return_param;
    }

    @Override
    protected void onResume() {
        // The flag is static and cleared here, so the first activity to resume consumes it. If it
        // is already set when this activity starts, onResume sends a second request right after
        // the one from onCreate.
        if (BaseApplication.isNewOrchanged) {
            ListPreGetData(context, getpredatalist, "", 1, myhandler, runnable,moduleType,dataId);
            BaseApplication.isNewOrchanged = false;
        }
        super.onResume();
    }
}
