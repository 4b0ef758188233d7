/*
 * Checks Android runtime permissions for a feature on a wrapped activity and, if any is missing,
 * asks the system for them and shows a toast. needPermission maps a numeric type to one private
 * check method. Each method returns true when all the permissions it checks are granted; otherwise
 * it calls ActivityCompat.requestPermissions with its own request code and returns false. The
 * user's answer arrives later through the activity's permission-result callback with that code, so
 * a false return means the caller must check again afterwards. requestAllPermissions asks without
 * checking, and requestOverLayPermissions only checks.
 */
package com.belneza.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.belneza.uitools.ToastUtil;

public class PermissionUtils {
    /**
     * Request codes 110 to 118, one per request method; the activity's onRequestPermissionsResult
     * receives the code that was used, which identifies the group of permissions that was
     * answered.
     */
    private static final int REQUECT_CODE_ALL = 110;
    private static final int REQUECT_CODE_SDCARD = 111;
    private static final int REQUECT_CODE_CAMERA = 112;
    private static final int REQUECT_CODE_CALL_PHONE = 113;
    private static final int REQUECT_CODE_LOCATION = 114;
    private static final int REQUECT_CODE_CONTACTS = 115;
    private static final int REQUECT_CODE_SMS = 116;
    private static final int REQUECT_CODE_CHAT = 117;
    private static final int REQUECT_CODE_CALENDAR = 118;

    /**
     * The activity serves both for the permission checks and as the host of the permission dialogs
     * and toasts.
     */
    private Activity context;
    private static volatile PermissionUtils sInst;

    public PermissionUtils(Activity context) {
        this.context = context;
    }

    /**
     * 判断是否已有权限,没有则请求
     */
    public boolean needPermission(int type) {
        // Runtime permissions exist from API 23; on older versions they are granted at install, so
        // every type reports true without a request.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Types 1 to 8 select storage, camera, phone call, location, contacts, SMS, chat and
        // calendar; any other value falls through to true.
        switch (type) {
            case 1:
                return requestReadSDCardPermissions();
            case 2:
                return requestCamerPermissions();
            case 3:
                return requestCallPhonePermissions();
            case 4:
                return requestLocationPermissions();
            case 5:
                return requestReadConstantPermissions();
            case 6:
                return requestSMSPermissions();
            case 7:
                return requestChatPermissions();
            case 8:
                return requestCalendar();
            default:
                break;
        }
        return true;
    }

    /**
     * 聊天相关权限
     */
    private boolean requestChatPermissions() {
        // If any one of the five is missing, all five are requested together; for example, with
        // only RECORD_AUDIO denied, the request array still names all five and false is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED //调用摄像头
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED//读取sd卡
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED//定位
                || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED//录音
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) { //通讯录
            ActivityCompat.requestPermissions(context, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.RECORD_AUDIO},
                    REQUECT_CODE_CHAT);
            // The toast is shown right after the request call, which returns without waiting for
            // the user.
            ToastUtil.showLongToast(context, "请开启权限!,否则会影响正常聊天", 3);
            return false;
        }
        return true;
    }

    /**
     * 获取所有权限
     */
    public void requestAllPermissions() {
        // No check is made first and nothing is returned; the result comes back under
        // REQUECT_CODE_ALL.
        ActivityCompat.requestPermissions(context,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUECT_CODE_ALL);
    }


    /**
     * 打电话
     * 没有权限 就请求权限
     */
    private boolean requestCallPhonePermissions() {
        // A denied CALL_PHONE issues the request with code 113 and returns false; the caller
        // learns the outcome only from the result callback.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) { //打电话
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE},
                    REQUECT_CODE_CALL_PHONE);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * @Description 读取存储卡
     * 没有权限 就请求权限
     */
    private boolean requestReadSDCardPermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) { //读取sd卡
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUECT_CODE_SDCARD);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * 照相相关权限
     */
    private boolean requestCamerPermissions() {
        // If either the camera or the storage permission is missing, both are requested under
        // REQUECT_CODE_CAMERA.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED //调用摄像头
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) { //读取sd卡
            ActivityCompat.requestPermissions(context, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUECT_CODE_CAMERA);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * @Description 读取联系人
     */
    private boolean requestReadConstantPermissions() {
        // Same single-permission pattern: check READ_CONTACTS, and if it is denied, request it
        // with code 115 and return false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUECT_CODE_CONTACTS);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * @Description 发送短信
     */
    private boolean requestSMSPermissions() {
        // Only SEND_SMS is checked and requested, under code 116.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.SEND_SMS}, REQUECT_CODE_SMS);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * @Description <p>定位
     */
    private boolean requestLocationPermissions() {
        // Checks ACCESS_FINE_LOCATION, whereas the chat check uses ACCESS_COARSE_LOCATION.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUECT_CODE_LOCATION);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * @Description <p>日程
     */
    private boolean requestCalendar() {
        // Only WRITE_CALENDAR is checked and requested; reading the calendar is a separate Android
        // permission.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.WRITE_CALENDAR}, REQUECT_CODE_CALENDAR);
            ToastUtil.showLongToast(context, "请开启权限!", 3);
            return false;
        }
        return true;
    }

    /**
     * @Description 显示弹窗
     */
    public boolean requestOverLayPermissions() {
        // Settings.canDrawOverlays exists only from API 23, so older versions return true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(context)) {
                // The same long toast is queued three times, so it is shown three times in
                // succession.
                for (int i = 0; i < 3; i++) {
                    Toast.makeText(context, "显示弹窗提示,需要手动开启该权限!", Toast.LENGTH_LONG).show();
                }
                // No request is made here; overlay drawing is granted by the user in system
                // settings, so this keeps returning false until then.
                return false;
            }
        }
        return true;
    }
}
