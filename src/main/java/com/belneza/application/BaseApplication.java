/*
 * Sets up process-wide state when the application is created, before any activity runs. It stores
 * the main thread id, Thread, Handler and Looper, the application context and this instance in
 * static fields. It also initialises the Baidu map SDK, SealUserInfoManager and Universal Image
 * Loader, and builds the shared portrait display options. In the main app process or the
 * io.rong.push process only, it opens the user database and configures RongIM: push registration,
 * the location and user-info providers, the message, connection and conversation listeners, read
 * receipts and a custom message type. Finally, it loads face data on a background thread and
 * installs a Cockroach exception handler.
 */
package com.belneza.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.cyrovio.legacy.R;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.BaiduMap.BaiduLocationActivity;
import com.belneza.ICurrentActivity;
import com.belneza.IRelateModuleLoader;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.network.MyProgressDialog;
import com.belneza.newface.FaceConversionUtil;
import com.belneza.ry.CustomizeMessage;
import com.belneza.ry.SealUserInfoManager;
import com.belneza.ry.db.Friend;
import com.belneza.ry.listener.MyConnectionStatusListener;
import com.belneza.ry.listener.MyConversationBehaviorListener;
import com.belneza.ry.listener.MyLocationListener;
import com.belneza.ry.listener.MyReceiveMessageListener;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;

import java.util.HashMap;

public class BaseApplication extends MultiDexApplication {

    /**
     * Stays -1 until onCreate stores the main thread's tid, so getMainThreadId returns -1 if
     * called before that.
     */
    private static int mMainThreadId = -1;

    private static Handler mMainThreadHandler;
    private static Thread mMainThread;
    private static Looper mMainLooper;
    public static Context context;
    private static DisplayImageOptions options;

    int locfunction = 0;

    public LocationClient mLocationClient;

    public ICurrentActivity currentActivityProxy;
    public IRelateModuleLoader relatedModuleLoader;

    public void setRelatedModuleLoader(IRelateModuleLoader relatedModuleLoader) {
        this.relatedModuleLoader = relatedModuleLoader;
    }

    // 定位相关
    MapView mMapView;
    BaiduMap mBaiduMap;
    public Vibrator mVibrator;

    private com.baidu.location.LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String tempcoor = "gcj02";

    double mylat = 0;
    double mylng = 0;

    public static boolean isEdit =false;
    public static int ChatMsgCount;
    public static int SysMsgCount;
    public static int AttMsgCount;
    public static int AnnMsgCount;
    public static int ExaMsgCount;
    public static int EwsMsgCount;
    public static boolean isNewOrchanged;
    public static boolean isnormalchanged = false;
    public static boolean isFather = true;
    public static boolean isSingleEdit = true;
    public static boolean isInitialization;//是否初始化

    private static BaseApplication mInstance;
    public static HashMap<String, PersonalDetailsModelItem> detailsModelItemMapTemp;
    public static HashMap<String,MultiselectModel> multiselectModelsMapTemp;//存放多选组件内容
    public static boolean isNetworkRunning=false;
    public static RelationAddressView relationAddressView;//地址组件

    /**
     * Returns the instance stored in onCreate, or null if called before the application has been
     * created; getApplication returns the same object.
     */
    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Done first, because the Baidu map SDK must be initialised before any MapView is created.
        SDKInitializer.initialize(getApplicationContext());

        context = getApplicationContext();
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        // Created on the thread running onCreate, which is the main thread, so this Handler posts
        // to the main Looper.
        mMainThreadHandler = new Handler();
        mMainLooper = getMainLooper();
        // Set before the managers below are initialised, so anything they call can already reach
        // getInstance.
        mInstance = this;

        SealUserInfoManager.init(context);
        mVibrator =(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        /**
         * 缓存图片
         */
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.de_default_portrait)
                .showImageOnFail(R.drawable.de_default_portrait)
                .showImageOnLoading(R.drawable.de_default_portrait)
                .displayer(new FadeInBitmapDisplayer(300)).cacheInMemory(true).build();
        // The options show the same default portrait while loading, on failure and for an empty
        // URI, fade images in over 300 ms and cache them in memory. The loader itself uses the
        // library's default configuration.
        ImageLoaderConfiguration config = ImageLoaderConfiguration
                .createDefault(BaseApplication.this);
        ImageLoader.getInstance().init(config);
        
        // getCurProcessName can return null. The equals calls are ordered so that null fails both
        // tests, which limits the IM setup to the main process and the io.rong.push process.
        if (getApplicationInfo().packageName.equals(getCurProcessName(BaseApplication.context))||

                "io.rong.push".equals(getCurProcessName(BaseApplication.context))) {
            SealUserInfoManager.getInstance().openDB();

            /**
             * 华为离线消息推送初始化
             */
            RongPushClient.registerHWPush(this);

            /**
             * 小米离线消息推送初始化
             */
            RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

            // Push registration comes before RongIM.init, and every RongIM setter below comes
            // after it.
            RongIM.init(this);

            // The listener is built with zero coordinates and empty strings and is not kept, so
            // whatever it does happens in its constructor.
            new MyLocationListener(BaseApplication.this, 0, 0, "", "");
            RongIM.setLocationProvider(new RongIM.LocationProvider() {
                @Override
                public void onStartLocation(Context context,
                                            RongIM.LocationProvider.LocationCallback callback) {
                    // A location request from a conversation opens BaiduLocationActivity; the
                    // callback is not passed on or used here.
                    Intent intent = new Intent(context, BaiduLocationActivity.class);
                    context.startActivity(intent);
                }
            });

            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());

            RongIM.getInstance();
            
            RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
            // Each lookup fetches the friend from SealUserInfoManager and wraps its id, name and
            // portrait URI in a RongIM UserInfo. The true argument asks RongIM to cache what is
            // returned.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                @Override
                public UserInfo getUserInfo(String userId) {

                    Friend friendByID = SealUserInfoManager.getInstance().getFriendByID(userId);//根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
                    return new UserInfo(friendByID.getUserId(), friendByID.getName(), Uri.parse(friendByID.getPortraitUri()));
                }

            }, true);
            RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());

            // 开启消息阅读状态的会话类型：单聊、群聊、讨论组
            Conversation.ConversationType[] types = new Conversation.ConversationType[3];
            types[0] = Conversation.ConversationType.PRIVATE;
            types[1] = Conversation.ConversationType.GROUP;
            types[2] = Conversation.ConversationType.DISCUSSION;

            // Read receipts are switched on only for private, group and discussion conversations.
            RongIM.getInstance().setReadReceiptConversationTypeList(types);

            RongIM.getInstance().enableNewComingMessageIcon(true);//开启消息提醒
            RongIM.getInstance().enableUnreadMessageIcon(true);//开启底部栏未读消息提示

            /**
             * 注册自定义 Message
             */
            RongIM.registerMessageType(CustomizeMessage.class);

        }
        // Face data loads on its own thread so onCreate does not wait for it; code on the main
        // thread may therefore run before the load finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(BaseApplication.this);
            }
        }).start();
        initCockroach();
        // The framework's onCreate is called last, after all the static state and SDK setup above.
        super.onCreate();
    }

    public static BaseApplication getApplication() {
        return mInstance;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * Not named getMainThreadHandler: the framework's ContextWrapper has an instance method of
     * that name, which a static method may not hide.
     */
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    /**
     * 获得当前进程的名字
     *
     * @param context
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {

        // Compares this process's pid with each running process and returns the matching name, or
        // null when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }

    private void initCockroach(){
        // The callback can arrive on any thread, so the handling is posted to the main Looper,
        // where the toast and the dialog cancel run.
        Cockroach.install( new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread t, final Throwable e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            L.d("Cockroach", t + "\n" + e.toString() );
                            e.printStackTrace();
                            ToastUtil.showToast( context, "CRM出现异常!请检查是否是最新版本" );
                            MyProgressDialog.cancel();
                            // When the failure text says an activity could not start,
                            // AppStackUtil's finishActivity is also called, with no argument.
                            if(e.toString().contains("Unable to start activity")){
                                AppStackUtil.getInstance().finishActivity();
                            }
                        } catch (Throwable ex) {
                            // 处理异常时再出错则忽略
                        }
                    }
                });
            }
        });
    }



    /**
     * Returns the shared image options built in onCreate, or null before that.
     */
    public static DisplayImageOptions getOptions() {
        return options;
    }
}
