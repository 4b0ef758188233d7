/*
 * Places an outgoing phone call from the current activity and, when the call starts from a
 * contact, customer or clue record, uploads a communication record after the call ends. A call
 * overload stores the source record and dials through init, which registers a call-state listener.
 * The listener notes the start time on off-hook and, on the return to idle, runs checkNetType,
 * which waits for Wi-Fi or 4G before saveCommunication and save read the call-log duration and
 * post the record. resultUpdate then opens PrimissionValidate for connected calls. Every caller
 * shares one instance, so each new call overwrites the previous call's state.
 */
package com.belneza.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cyrovio.legacy.R;
import com.belneza.LegacyWrapper;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.uitools.ToastUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话操作工具类
 */

public class CallActionTool {

    /**
     * Created on first use and then reused by every later initListener.
     */
    private TelephonyManager tm;
    /**
     * Replaced on every init; cancel unregisters only the latest one.
     */
    private MyPhoneListener myPhoneListener;
    /**
     * Set true only after an off-hook state is seen, so an idle callback received right after
     * registration does not trigger a save; init resets it to false.
     */
    private boolean isCall = false;
    private String num;
    /**
     * Wall-clock millis at off-hook and at the return to idle. firstCallTime feeds the record's
     * title and start times, endCallTime its end time.
     */
    private long firstCallTime;
    private long endCallTime;
    /**
     * Duration in seconds of the newest outgoing call-log entry for num, read in save. Zero marks
     * the call as not connected and suppresses the follow-up screen.
     */
    private long callTime;
    /**
     * True only when from matches the contact, customer or clue resource string; otherwise the
     * idle handler saves nothing.
     */
    private boolean isSave;

    /**
     * Source record type and its primary key. from is compared with resource strings and is also
     * sent as the module type of the detail request.
     */
    private String from,fromPrimarykey;
    private Context context = BaseApplication.context;
    /**
     * Module type of the communication record itself, used for the permission check, the module id
     * lookup and the request keys.
     */
    private final String moduleType = context.getString(R.string.app_communication1);
    private MyTimer myTimer;
    /**
     * Set once a save has been attempted. If that attempt found no record data yet,
     * getModelDataResult sees this flag and restarts the save when the data arrives.
     */
    private boolean isUpData;
    private SharedPreferences mySharedPreferences;


    /**
     * Parser for the detail response; only the three-argument call overload creates it.
     */
    private DetailParse parse;
    /**
     * Record data whose map supplies the contact or customer name for the upload; save sends
     * nothing while it is null.
     */
    private DetailParseBean parseBean;

    private CallActionTool() {

    }

    private static class CallActionToolHolder {
        private static final CallActionTool sInstance = new CallActionTool();
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and then shared by every caller.
     */
    public static CallActionTool getInstance() {
        return CallActionToolHolder.sInstance;
    }


    /**
     * For callers that already hold the record data, so no detail request is sent.
     */
    public void call(DetailParseBean parseBean,String from,String fromPrimarykey,String num){
        this.parseBean = parseBean;
        this.from = from;
        this.fromPrimarykey = fromPrimarykey;
        if (this.from.equals(context.getString(R.string.app_contact1))||this.from.equals(context.getString(R.string.app_customer1))||this.from.equals(context.getString(R.string.app_clue1))){
            isSave = true;
        }else {
            isSave = false;
        }
        init(num);
    }

    /**
     * Clears parseBean and fetches the record data while the call is placed. init must run first
     * because it loads the mySharedPreferences that getModelData reads.
     */
    public void call(String from,String fromPrimarykey,String num){
        parseBean = null;
        this.from = from;
        this.fromPrimarykey = fromPrimarykey;
        if (this.from.equals(context.getString(R.string.app_contact1))||this.from.equals(context.getString(R.string.app_customer1))||this.from.equals(context.getString(R.string.app_clue1))){
            isSave = true;
        }else {
            isSave = false;
        }
        parse = new DetailParse();
        init(num);
        getModelData(from,fromPrimarykey);
    }






    /***
     * 拨打电话
     *
     * @param num
     */
    public void call(String num) {
        // Plain dial with no record attached, so the idle handler skips saving.
        isSave = false;
        init(num);
    }

    //拨打电话，并对电话状态监听
    private void init(String num) {
        this.num = num;
        // 已经有了权限，就直接拨打，并进入监听状态
        isUpData = false;
        isCall = false;
        // The listener is registered before both checks below, so it is active even when those
        // checks return early.
        initListener();
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + num));
        // Without CALL_PHONE permission, or without a current activity, this returns before
        // dialing and before the preferences and timer below are set up.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Activity activity = LegacyWrapper.getCurrentActivity();
        if (null == activity) {
            return;
        }
        activity.startActivity(intent);
        // save and getModelData read the user id and name from these preferences.
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        myTimer = new MyTimer();
    }

    //监听当前电话状态（主要监听是否正在通话）,并在通话结束时保存通话记录
    private void initListener() {
        if (tm == null) {
            tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
        }
        // 注册监听
        myPhoneListener = new MyPhoneListener();
        tm.listen(myPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //取消监听并清理操作
    public void cancel(){
        if (tm != null && myPhoneListener != null) {
            // LISTEN_NONE stops all callbacks to this listener.
            tm.listen(myPhoneListener, MyPhoneListener.LISTEN_NONE);
        }
    }

    /**
     * 电话状态监听器：内部类
     */
    class MyPhoneListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // 响铃状态
                case TelephonyManager.CALL_STATE_RINGING:

                    break;
                // 接听状态
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isCall = true;
                    firstCallTime = System.currentTimeMillis();
                    break;
                // 空闲状态
                case TelephonyManager.CALL_STATE_IDLE:
                    // Saves only if an off-hook state was seen since init. endCallTime is recorded
                    // even when isSave is false.
                    if(isCall){
                        endCallTime = System.currentTimeMillis();
                        if (isSave){
                            checkNetType();
                        }
                    }
                    break;
            }
        }

    }

    //网络良好时直接保存，否则每秒检测一次网络，最多检测10次
    private void checkNetType(){
        // The network counts as good when Wi-Fi is active or the reported mobile type is "4G".
        // Otherwise a toast is shown and the check repeats on the timer.
        if (AppUtil.isWiFiActive(context) || AppUtil.isFastMobileNetwork(context).equals("4G")) {
            saveCommunication(true);
        }else {
            ToastUtil.showToast(context,"正在保存沟通记录");
            myTimer.intervalTimeEnd(1000, 10, new MyTimer.OnIntervalTimeEndListener() {
                @Override
                public void OnIntervalTimeEnd(int num) {
                    // On the first good check the record is saved at once, with no 500 ms delay,
                    // and the timer stops. If the tenth check still fails, a toast reports that
                    // the record cannot be uploaded.
                    if (AppUtil.isWiFiActive(context) || AppUtil.isFastMobileNetwork(context).equals("4G")) {
                        saveCommunication(false);
                        myTimer.cancel();
                    } else {
                        if (num == 10) {
                            ToastUtil.showToast(context, "当前网络状态不佳,无法上传通通记录!");
                        }
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the field. Here true means the network was good on the first check, so
     * the save is delayed by 500 ms; false saves at once.
     */
    private void saveCommunication(boolean isSave){
        // The flag is set before the null check, so a detail response that arrives later can
        // restart the save.
        isUpData = true;

        if (null == parseBean){
            return;
        }

        // Stops any retry timer that is still running before the save is scheduled.
        myTimer.cancel();
        if (isSave){
            myTimer.doTimeEnd(500, new MyTimer.OnTimeEndListener() {
                @Override
                public void onTimeEnd() {
                    save();
                }
            });
        }else {
            save();
        }


    }

    /**
     * Reads the call duration, checks that the user may create records in the communication
     * module, then posts one new record. Nothing is sent when that permission is missing or the
     * stored user id is empty.
     */
    private void save() {
        getCallLogState();

        try {
            //先取出当前的权限列表，再通过当前的权限点获取到moduleid
            boolean permissionsMoudleType = CheckMoudleIdType.initPermissionsMoudleType(context,moduleType,1);
            if (permissionsMoudleType){
                String user_id = mySharedPreferences.getString("userid","");
                String userName = mySharedPreferences.getString("name","");
                if (!user_id.equals("")) {//先判断Id是否为空，不为空在发送办理请求

                    JSONObject json = new JSONObject();
                    json.put("requestcommand", MethodName.GET_CUD(moduleType));//办理请求
                    json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));

                    json.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType));//moduleId
                    json.put("relId", "");//点击行的id
                    json.put("relName", "");//moduleName
                    json.put("moduleType", "");//点击行的 moduleType
                    json.put("userId", user_id);//用户id
                    json.put("isCUD", "add");

                    JSONArray jsonArray = new JSONArray();
                    JSONObject item = new JSONObject();
                    // The item goes into the array before it is filled; the array holds the same
                    // object, so the later puts still reach the request.
                    jsonArray.put(item);

                    item.put("ownerName", userName);//当前用户
                    item.put("ownerId", user_id);//当前用户id

                    HashMap<String, Object> modelSetParms = parseBean.getMapInfo();
                    // The title is "电话沟通-", then the record's name, a space and the formatted
                    // start time.
                    item.put("name", "电话沟通-"+modelSetParms.get("name").toString()+" "+BaihuiTimeChange.StampToDateString(firstCallTime+"")); //标题：电话沟通-联系人名称-时间

                    // How the record is linked depends on the source. A contact fills the contact
                    // fields and copies its customer when known. A customer fills the customer
                    // fields. A clue fills the contact fields only when the data has a
                    // customerName.
                    if (from.equals(context.getResources().getString(R.string.app_contact1))){
                        item.put("contactClueName", modelSetParms.get("name").toString());  //联系名称
                        item.put("contactClueId", fromPrimarykey);  //联系人ID
                        item.put("contactClueType", context.getResources().getString(R.string.app_contact1));  //沟通对象类型
                        if (modelSetParms.containsKey("customerName")) {
                            item.put("customerName", modelSetParms.get("customerName").toString());  //客户名称
                            item.put("customerId", modelSetParms.get("customerId").toString());  //客户ID
                        }
                    }else if (from.equals(context.getResources().getString(R.string.app_customer1))){
                        item.put("customerName", modelSetParms.get("name").toString());  //客户名称
                        item.put("customerId", fromPrimarykey);  //客户ID
                    }else if (from.equals(context.getResources().getString(R.string.app_clue1))){
                        if (modelSetParms.containsKey("customerName")) {
                            item.put("contactClueName", modelSetParms.get("name").toString());  //联系名称
                            item.put("contactClueId", fromPrimarykey);  //联系人ID
                            item.put("contactClueType", context.getResources().getString(R.string.app_clue1));  //沟通对象类型
                        }
                    }


                    item.put("mobile", num); //电话沟通号码

                    // argA5001, planTime and comTime all use the call start; argA5002 uses the
                    // end.
                    item.put("argA5001", BaihuiTimeChange.StampToDateString(firstCallTime+""));  //提醒时间
                    item.put("planTime", BaihuiTimeChange.StampToDateString(firstCallTime+"")); //沟通时间
                    item.put("argA5002", BaihuiTimeChange.StampToDateString(endCallTime+"")); //沟通结束时间
                    item.put("comTime", BaihuiTimeChange.StampToDateString(firstCallTime+""));  //发生时间

                    String result = "";
                    // A zero duration, from a zero-second call or no matching log entry, gives the
                    // result "未接通". Any other call leaves the result empty.
                    if (callTime == 0) {//未接通
                        result = "未接通";
                    }
                    item.put("result", result); //沟通结果

                    json.put(MethodName.GET_JSON_KEY(moduleType), jsonArray);

                    // The server response is delivered to resultUpdate.
                    new XUtilsPost(context.getResources().getString(R.string.apiurllink), json, context, resultUpdate, "正在上传,请稍后..");

                }

            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On a "200" code, reads the new record's id from data. For connected calls (callTime not
     * zero) it opens PrimissionValidate for that record on the current activity. Empty responses
     * and parse errors are ignored.
     */
    Handler resultUpdate = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (JsonParseUtil.getInstance(context).getString("code",json).equals("200")) {
                        String id = "";
                        JSONObject data = json.getJSONObject("data");
                        id = data.getString("id");

                        if (callTime != 0) {//接通,发起点评
                            Activity activity = LegacyWrapper.getCurrentActivity();
                            if (null == activity){
                                return;
                            }
                            new PrimissionValidate(activity, id, moduleType, "", "", "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });


    /**
     * Called with from and fromPrimarykey, so the source type is used as the module type. Without
     * a stored user id, only a toast is shown and parseBean stays null.
     */
    private void getModelData(String moduleType,String relId){
        JSONObject json = new JSONObject();
        try {
            String user_id = mySharedPreferences.getString("userid","");
            if (!user_id.equals("")) {//先判断Id是否为空，不为空在发送办理请求
                json.put("requestcommand", MethodName.GET_METHOD(moduleType));
                json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                json.put("id", relId);

                json.put("formtemplateVer",MethodName.GET_FORMTEMPLATE_VER(moduleType));
                json.put("userId", user_id);
                json.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType));//点击行的 moduleId
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), json, context, getModelDataResult, "加载数据...",moduleType);
            } else {
                ToastUtil.showToast(context,"未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context,"错误信息：" + e.toString());
        }

    }

    /**
     * Closes the progress dialog and parses the response into parseBean. If the call has already
     * ended and a save was tried while the data was missing, it reruns the network check so the
     * save now goes through.
     */
    Handler getModelDataResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {
                parseBean = parse.parse(msg.obj.toString(), "", context);
                if (isUpData){
                    checkNetType();
                }
            }
        }
    });


    // 获取最近一次呼出该号码的通话时长
    private boolean getCallLogState() {
        // Matches outgoing entries whose number equals num exactly, newest first, and takes the
        // duration of the first one. If nothing matches, callTime is left unchanged.
        Cursor cursor = context.getContentResolver().query(
                CallLog.Calls.CONTENT_URI, new String[] {
                        CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION}, CallLog.Calls.NUMBER + "=? and " + CallLog.Calls.TYPE + "= ?",
                new String[] {num, String.valueOf(CallLog.Calls.OUTGOING_TYPE)}, CallLog.Calls.DATE + " DESC");
        if (cursor.moveToNext()) {
            callTime = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
        }
        return false;
    }
}
