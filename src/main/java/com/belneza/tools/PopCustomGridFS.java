/*
 * Shows a full-screen popup with a draggable grid of modules and saves the order the user picks to
 * the server. The constructor builds and displays the popup, then getModel posts sys_getbasicinfo.
 * gettimehandler1 stores the returned modules array in the "functionlist" preference, and
 * SetFunctionList rebuilds the grid from it. A drag calls MyAdapter.reorderItems, which points
 * send_list at the adapter's reordered list. The save button joins each item's url into a comma
 * list and posts sys_modulesort; gettimehandler reloads and closes on success, and every dismissal
 * sends a "close" message to the caller's handler.
 */
package com.belneza.tools;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyrovio.legacy.R;
import com.belneza.network.XUtilsPost;
import com.belneza.uitools.DragGrid;
import com.belneza.uitools.DragGridBaseAdapter;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creating an instance is enough to show the popup, since there is no separate show method. The
 * instance keeps the popup, the grid and the pending order together.
 */
public class PopCustomGridFS {
    private Activity act;
    private View getview;
    /**
     * Each row in these lists is a map holding one GridViewItem under the key "item", the form
     * that getView, reorderItems and the save handler all read.
     */
    List<HashMap<String, GridViewItem>> hashMapList = new ArrayList<HashMap<String, PopCustomGridFS.GridViewItem>>();
    private DragGrid grid;
    /**
     * Stays null until the first drag; the save button treats null or empty as "nothing changed"
     * and only shows a toast.
     */
    List<HashMap<String, GridViewItem>> send_list = null;
    private Animation slide_bottom_to_top, slide_top_to_bottom, push_left_ina, push_right_inb;
    private int duration = 1000;
    // 定时器
    private Timer timer;
    // 定时任务
    private TimerTask task;
    boolean isAnimaltion = true;
    private int num = 0;
    int Height = 0;
    boolean isfirstview = false;
    boolean isUp = false;
    boolean isDown = false;
    public int firstVisibleItem1 = -1;
    public int secondVisibleItem = -1;
    int viewcount = 0;
    //显示
    private PopupWindow popupWindow;
    View contentView;
    /**
     * Caller-supplied handler, which may be null; when set, it gets one message with what 1 and
     * obj "close" on dismiss.
     */
    Handler handler;
    Message message;
    private DisplayImageOptions options;

    @SuppressWarnings({"deprecation", "unchecked"})
    public PopCustomGridFS(Activity act, View getview, Handler handler) {
        this.act = act;
        this.getview = getview;
        this.handler = handler;
        if (this.handler != null) {
            // The Message is obtained once here and reused by the dismiss listener, which is why
            // that listener checks the handler before touching it.
            message = handler.obtainMessage();
        }

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.logo2).cacheInMemory(true)
                .cacheOnDisc(true).build();

        contentView = LayoutInflater.from(this.act).inflate(
                R.layout.z_custom_draggrid, null);
        grid = (DragGrid) contentView.findViewById(R.id.dg_draggrid);
        ImageView backimg = (ImageView) contentView.findViewById(R.id.center_information_back);
        final TextView textViewSave = (TextView) contentView.findViewById(R.id.textViewSave);
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width is the full screen and height leaves out the status bar. For example, a 1080×1920
        // display with a 63-pixel status bar gives 1080×1857; the true argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(contentView, width, height - getStatusBarHeight(), true);

        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(this.act.getResources().getDrawable(
                R.color.none_color));
        // Centered, then moved down by the status bar height.
        popupWindow.showAtLocation(getview, Gravity.CENTER, 0, getStatusBarHeight());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal: the back image, a successful save, or any other way the
                // popup closes.
                if (PopCustomGridFS.this.handler != null) {
                    message.obj = "close";
                    message.what = 1;
                    PopCustomGridFS.this.handler.sendMessage(message);
                }
            }
        });

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Only recolors the label while it is pressed; returning false leaves the event
        // unconsumed, so the click listener below still fires.
        textViewSave.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        textViewSave.setTextColor(Color.rgb(41, 105, 198));
                        break;
                    case MotionEvent.ACTION_UP:
                        textViewSave.setTextColor(Color.WHITE);
                        break;
                }
                return false;
            }
        });

        textViewSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-empty send_list means at least one drag has happened since this popup was
                // built.
                if (send_list != null && send_list.size() > 0) {
                    String modulelistids = "";
                    // Builds the comma list from each item's url, which holds the server's
                    // modulePort. For example, urls "3", "7", "5" give "3,7,5", with no leading or
                    // trailing comma.
                    for (int i = 0; i < send_list.size(); i++) {
                        String str = send_list.get(i).get("item").url;
                        if (i != 0) {
                            modulelistids = modulelistids + "," + str;
                        } else {
                            modulelistids = modulelistids + str;
                        }
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("requestcommand", "sys_modulesort");
                        String requestime = new BaihuiTimeChange().GetTimeBySP(PopCustomGridFS.this.act);
                        obj.put("requesttime", requestime);
                        // userId is added only when one is stored, so the request can go out
                        // without it.
                        String userid = ((Activity) PopCustomGridFS.this.act).getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("userid", "");
                        if (!userid.equals("")) {
                            obj.put("userId", userid);
                        }

                        obj.put("modules", modulelistids);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // gettimehandler is the handler passed for this call, so the save reply is
                    // handled there.
                    new XUtilsPost(PopCustomGridFS.this.act.getResources().getString(R.string.apiurllink), obj,

                            PopCustomGridFS.this.act, gettimehandler, "调整中");

                } else {
                    Toast.makeText(PopCustomGridFS.this.act, "您没有做任何修改，无需保存", Toast.LENGTH_SHORT).show();
                }

            }
        });
        getModel();
    }

    /**
     * Handles the sys_modulesort reply. Only what 2 is read, with msg.obj as the response text; an
     * empty text is ignored.
     */
    Handler gettimehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String code = "";
            if (msg.what == 2) {

                if (msg.obj.toString().equals("")) {
                    return;
                }

                JSONObject obj = null;
                try {
                    obj = new JSONObject(msg.obj.toString());
                    if (obj.has("code")) {
                        code = obj.getString("code");
                    }
                    System.out.println(msg.obj.toString());
                    // On "200", the list is requested again through getModel before the popup
                    // closes, so the "functionlist" preference is refreshed from the server.
                    if (code.equals("200")) {
                        Toast.makeText(act, "调整成功", Toast.LENGTH_SHORT).show();
                        getModel();
                        popupWindow.dismiss();
                    } else {
                        Toast.makeText(act, "调整失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 when the resource
     * is not found, and the popup then spans the full display height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = act.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Rebuilds the grid from the "functionlist" preference, a JSON array whose objects each need
     * moduleId, moduleName, modulePort and moduleUrl. An empty preference leaves the grid as it
     * was. Bad JSON or a missing field throws JSONException, which is logged. The current adapter
     * then stays in place, because setAdapter runs only after every element has parsed.
     */
    public void SetFunctionList() {
        SharedPreferences userInfo = act.getSharedPreferences("baihui_tempdata",
                Context.MODE_PRIVATE);

        String funclist = userInfo.getString("functionlist", "");
        L.s("funclist is " + funclist);
        if (!funclist.equals("")) {

            MyAdapter adapter;
            try {
                List<HashMap<String, GridViewItem>> tlist = new ArrayList<HashMap<String, GridViewItem>>();
                JSONArray jsonVlue = new JSONArray(funclist);
                for (int i = 0; i < jsonVlue.length(); i++) {
                    JSONObject polyObj = jsonVlue.getJSONObject(i);
                    String funcCode = polyObj.getString("moduleId");
                    String funcName = polyObj.getString("moduleName");
                    String fumcurl = polyObj.getString("modulePort");
                    String funcpicurl = polyObj.getString("moduleUrl");
                    HashMap<String, PopCustomGridFS.GridViewItem> map = new HashMap<String, PopCustomGridFS.GridViewItem>();
                    // Index i becomes the item's position, so positions follow the server's order,
                    // not later drag order.
                    GridViewItem iii = this.getGridViewItem(funcCode, funcName, fumcurl, i, funcpicurl);
                    map.put("item", iii);
                    tlist.add(map);
                }
                functionnum = tlist.size();
                // A new adapter over a new list is set each time; send_list keeps pointing at
                // whatever list the last drag touched.
                adapter = new MyAdapter(this.act, tlist);
                grid.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Handles the sys_getbasicinfo reply. On "200", "data" is itself a JSON string, parsed a
     * second time, and its "modules" array replaces the "functionlist" preference. Without
     * "modules", the preference is committed unchanged.
     */
    Handler gettimehandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String code = "";
            if (msg.what == 2) {
                if (msg.obj.toString().equals("")) {
                    return;
                }

                JSONObject obj = null;
                try {
                    obj = new JSONObject(msg.obj.toString());
                    if (obj.has("code")) {
                        code = obj.getString("code");
                    }
                    if (code.equals("200")) {
                        if (obj.has("data")) {
                            String result = obj.getString("data");
                            JSONObject jobj = new JSONObject(
                                    result);
                            JSONArray jarray = null;
                            if (jobj.has("modules")) {
                                jarray = jobj.getJSONArray("modules");
                            }

                            SharedPreferences.Editor user = act.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).edit();

                            if (jarray != null) {
                                user.putString("functionlist", jarray.toString());
                            }
                            user.commit();
                        }

                    } else {
                        // A failure reply must carry "message". If it doesn't, getString throws,
                        // the catch below logs it, and SetFunctionList is skipped.
                        String mess = obj.getString("message");
                        Utils.showToast(act, mess);
                        // Goes to login only for code "1007".
                        new ReturnLogin(code, act);
                    }
                    // Reached on success and on failure codes alike, so the grid shows whatever
                    // list is stored, possibly one from an earlier load.
                    SetFunctionList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };

    /**
     * Builds and posts the sys_getbasicinfo request, and the reply goes to gettimehandler1, which
     * fills the grid. Called once from the constructor and again after a successful save.
     */
    public void getModel() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("requestcommand", "sys_getbasicinfo");
            String requestime = new BaihuiTimeChange().GetTimeBySP(act);
            obj.put("requesttime", requestime);
            String userid = ((Activity) act).getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("userid", "");
            if (!userid.equals("")) {
                obj.put("userId", userid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XUtilsPost(act.getResources().getString(R.string.apiurllink), obj,
                act, gettimehandler1, "获取中");

    }

    /**
     * funcode fills both id and funccode. SetFunctionList passes modulePort as url and moduleUrl
     * as picurl.
     */
    public GridViewItem getGridViewItem(String funcode, String title, String url, int i, String picurl) {
        GridViewItem ii = new GridViewItem(funcode, url, title, funcode, i, picurl);
        return ii;
    }

    /**
     * One grid cell: title is shown as text, picurl selects the image, and url is the value the
     * save request sends.
     */
    public class GridViewItem {

        public String id;
        public String title;
        public String url;
        public String funccode;//功能模块的code
        public int position;
        public String picurl;//图片url

        public GridViewItem() {

        }

        public GridViewItem(String id, String url, String title, String funccode, int position, String picurl) {
            this.id = id;
            this.url = url;
            this.title = title;
            this.funccode = funccode;
            this.position = position;
            this.picurl = picurl;
        }

    }

    /**
     * Set to the item count by each SetFunctionList that parses fully.
     */
    int functionnum = 0;

    /**
     * Adapter over a list it holds by reference, so reorderItems changes that list in place.
     * reorderItems and setHideItem are the DragGridBaseAdapter methods it implements for dragging.
     */
    public class MyAdapter extends BaseAdapter implements DragGridBaseAdapter {

        private List<HashMap<String, GridViewItem>> list;
        private LayoutInflater mInflater;
        /**
         * Last position passed to setHideItem; -1 means none.
         */
        private int mHidePosition = -1;

        public MyAdapter(Context context, List<HashMap<String, GridViewItem>> list) {
            this.list = list;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            L.s("--list.size()--" + list.size());
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            if (mInflater != null) {
                view = mInflater.inflate(R.layout.activity_gridview_item, null);
                ImageView imgv = (ImageView) view.findViewById(R.id.item_cust_img1);
                TextView tv = (TextView) view.findViewById(R.id.title);
                HashMap<String, GridViewItem> item = list.get(position);
                final GridViewItem ii = item.get("item");
                // An empty picurl shows the local user_icon. Otherwise BitmapUtils loads the
                // imgurllink string resource followed by picurl.
                if (!ii.picurl.equals("")) {
                    BitmapUtils bitmapUtils1 = new BitmapUtils(act);
                    bitmapUtils1.display(imgv, act.getResources().getString(R.string.imgurllink) + ii.picurl);
                } else {
                    BitmapUtils bitmapUtils1 = new BitmapUtils(act);
                    imgv.setImageResource(R.drawable.user_icon);
                }
                tv.setText(ii.title);
            }
            return view;
        }

        /**
         * Moves the item at oldPosition to newPosition by adjacent swaps, shifting the items in
         * between by one. For example, [A,B,C,D,E] with old 1 and new 3 swaps 1↔2 and then 2↔3,
         * giving [A,C,D,B,E]. The set at newPosition then writes B where it already is, and equal
         * positions leave the list unchanged.
         */
        @Override
        public void reorderItems(int oldPosition, int newPosition) {
            HashMap<String, GridViewItem> temp = list.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }

            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            list.set(newPosition, temp);
            send_list = null;
            send_list = new ArrayList<HashMap<String, PopCustomGridFS.GridViewItem>>();
            // send_list now refers to the adapter's own list, so later drags change it too and the
            // save button sends the current order.
            send_list = list;

        }

        @Override
        public void setHideItem(int hidePosition) {
            // Records the hidden position and redraws the grid.
            this.mHidePosition = hidePosition;
            notifyDataSetChanged();
        }

    }

    /**
     * Each grid child fades from transparent to opaque while sliding down from one own-height
     * above, over 300 ms. The 0.5 delay is a fraction of that duration, so children start 150 ms
     * apart, in normal order.
     */
    public LayoutAnimationController getAnimationController() {
        //动画一:Alpa-->表示淡入淡出 0.0表示完全透明，1.0表示完全不透明
        int duration = 300;
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);
        //动画二:表示y轴方向平移
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(duration);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);//第二个参数为间隔时间
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//动画的顺序
        return controller;
    }

    public void rotateyAnimRun(final View view) {
        // The animator runs from 1.0 to 0.0 over 500 ms, and the listener copies each value to
        // alpha and both scales, so the view shrinks and fades out. The listener is added after
        // start() but still receives the later frames.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zhy", 1.0f, 0.0f).setDuration(500);

        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                view.setAlpha(cVal);
                view.setScaleX(cVal);
                view.setScaleY(cVal);
            }
        });
    }

    public void propertyValuesHolder(View view) {
        // Over 1 s, alpha and both scales rise from 0.7 to 1.0 and then settle at 0.9.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1.0f, 0.9f);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f, 0.9f);

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.0f, 0.9f);

        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(1000).start();// 开始.动画
    }

    public void propertyValuesHolder2(View view) {
        // Every keyframe is 0.9, so the view moves to 0.9 alpha and scale and holds there for 1 s.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.9f, 0.9f, 0.9f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 0.9f, 0.9f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 0.9f, 0.9f);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(1000).start();// 开始.动画
    }

}
