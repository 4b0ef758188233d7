/*
 * Shows a paged list of notices with their praises and comment threads, and sends praise, comment,
 * reply, delete and image-upload requests for them. Each request is a JSON body posted through
 * XUtilsPost, and its reply arrives at one of the Handler fields. The list handler rebuilds
 * ListData and commentsAndPraisesMap and installs a fresh adapter. The praise, comment and delete
 * handlers just start another list load. The adapter rebuilds each row's praise and comment lines
 * on every bind from that notice's JSON text, while image uploads chain one request per photo
 * through num and two URL lists before getData posts the comment.
 */
package com.belneza.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Wlist.CommentTextView;
import com.belneza.activity.MainActivity;
import com.belneza.application.BaseApplication;
import com.belneza.common.model.CommentImgModel;
import com.belneza.listadapter.XListView;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.multi_image_selector.MultiImageSelectorFragment;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.newface.FaceConversionUtil;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notice_Fragment extends Fragment {
    /**
     * Only textsize2 is read later: as the sp size of each notice body, and as the size argument
     * that the praise lines pass to SetTextView.
     */
    int textsize1, textsize2, textsize5;
    private ListView listView;
    private String username, userid;
    private XListView xlist_notice;
    /**
     * Maps each notice id, as a string, to the JSON text holding that notice's praises and
     * commentPage. It is replaced whole by a successful list response that carries
     * commentsAndPraisesMap, and kept as it was when the key is absent.
     */
    private HashMap<String, String> commentsAndPraisesMap;
    /**
     * ListData backs the adapter, with one map per notice built in getPreWarninglist. Each
     * non-empty page replaces it instead of appending, so a load-more shows only the newly fetched
     * page.
     */
    private ArrayList<HashMap<String, Object>> ListData, ListPraises, ListComment;
    private BitmapUtils bitmapUtils;
    private MyAdapterScreen1 myadapter1;
    private boolean isVisibleToUser;
    private float density;
    private int densityDpi;
    private int pixelSize, pixelSize2;
    private String tempId, tempDataId;
    private View view;
    /**
     * Index in photoList of the next photo to upload. It starts at 1 because the chain's first
     * upload is the photo at index 0, and getlistresult sets it back to 1 after a comment is
     * posted.
     */
    protected int num = 1;
    /**
     * photoList holds the images handed to setPicToView. Each successful upload appends the
     * server's url and thumbnailUrl to originalUrlList and thumbnailUrlList at the same index, and
     * getData reads the two lists pair by pair.
     */
    private ArrayList<String> photoList, thumbnailUrlList, originalUrlList;
    /**
     * Together with tempId and tempDataId, these are the message, comment id and notice id that
     * getuploadresult passes to getData once the last photo has uploaded.
     */
    private String tempSendMessage;
    /**
     * Callback that shows a comment's images full size. The adapter passes the URL list for one
     * comment, the index of the tapped slot (0, 1 or 2) and the photo count it computed for that
     * comment.
     */
    public interface BigPhotoListener {
        void BigPhoto(ArrayList<String> photoUrlList, int no, int flag);
    }
    /**
     * Set through setBigPhotoListener. The image click listeners call it directly, so it must be
     * set before any comment image can be tapped.
     */
    private BigPhotoListener bigPhotoListener;

    private int screenWidth;
    /**
     * screenHeight drives the scroll offsets in the comment box's touch handler, which records
     * yDown on press and yUp on release.
     */
    private float screenHeight, yDown, yUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because initData, the Handlers and the adapter reach a Context and
        // child views through it. setUserVisibleHint also uses view != null to tell whether the
        // layout exists yet.
        view = inflater.inflate(R.layout.fragment_notice, container, false);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
        float dpi = dm.scaledDensity;

        // The integer division happens before scaling. On a 1080-pixel-wide screen at density 3.0,
        // 1080 / 19 gives 56 and pixelSize becomes 168. onActivityCreated recomputes it from a
        // float width, giving 56.84 * 3, which truncates to 170.
        pixelSize = (int) ((screenWidth / 19) * density);
        textsize1 = 26;
        textsize2 = 26;
        textsize5 = 26;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float dpi = dm.scaledDensity;
        float width = dm.widthPixels;
        textsize1 = 26;
        textsize2 = 26;
        density = dm.density;
        densityDpi = dm.densityDpi;
        pixelSize = (int) ((width / 19) * density);

        // The user id and name are read once here into the fields that getData and delData check.
        // initData and the click listeners read the id again from the same preferences when they
        // run.
        SharedPreferences userInfosp = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        userid = userInfosp.getString("userid", "");
        username = userInfosp.getString("name", "");
        photoList = new ArrayList<>();
        originalUrlList = new ArrayList<>();
        thumbnailUrlList = new ArrayList<>();
        // One BitmapUtils instance serves the avatars and all comment images, so its cache is
        // shared across rows.
        bitmapUtils = new BitmapUtils(getActivity());
        xlist_notice = (XListView) view.findViewById(R.id.xlist_notice);
        xlist_notice.setPullLoadEnable(true);
        // A refresh restarts at page 0 and a load-more advances att_page by one. Both stop the
        // header or footer animation right away, before the request is sent, and both go through
        // againData so the page size stays 20 and the comment page size stays 50.
        xlist_notice.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                xlist_notice.stopRefresh();
                att_page = 0;
                againData();
            }

            @Override
            public void onLoadMore() {
                xlist_notice.stopLoadMore();
                att_page++;
                againData();
            }
        });
        xlist_notice.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The first visible position is stored only when scrolling settles. The top offset
                // of the first child is sampled on every state change once data exists.
                // getPreWarninglist uses the pair to put the list back after it swaps in a new
                // adapter.
                if (scrollState == SCROLL_STATE_IDLE) {
                    scrolledX = xlist_notice.getFirstVisiblePosition();
                }
                if (null != ListData)
                {
                    View v = xlist_notice.getChildAt(0);
                    scrolledY = (v == null) ? 0 : v.getTop();
                }
                L.s("listview's x is " + scrolledX + " , listview's y is " + scrolledY);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // First load. att_page is still 0, so the request carries no pageNo.
        initData("", att_page, 20, 0, 50);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads again each time the fragment becomes visible. The view check skips calls that
        // arrive before onCreateView, when initData would have no view to take a Context from.
        if (isVisibleToUser && view != null) {
            initData("", att_page, 20, 0, 50);
        }
    }
    /**
     * Shared reload path for refresh, load-more and every successful praise, comment or delete. It
     * uses the current att_page.
     */
    private void againData() {
        initData("", att_page, 20, 0, 50);
    }
    int scrolledX = 0, scrolledY = 0;
    int att_page = 0;

    /**
     * Builds the qixin_noticelist request. A zero paging argument means that key is omitted, so
     * page 0 sends no pageNo and a comment page number of 0 is never sent. The keyword comes from
     * MainActivity.searchKeyWord and the user id is read from preferences on each call. A
     * JSONException while filling the body is only printed, and the request still goes out with
     * the keys already set. The reply goes to getPreWarninglist.
     */
    public void initData(String searchKeyWord, int pageNo, int pageSize, int pageNoComment, int pageSizeComment) {
        String userid = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("userid", "");
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("requestcommand", "qixin_noticelist");
            jsonObject.put("requesttime",
                    new BaihuiTimeChange().GetTimeBySP(view.getContext()));
            jsonObject.put("userId", userid);
            jsonObject.put("searchKeyWord", MainActivity.searchKeyWord);
            if (pageNo != 0) {
                jsonObject.put("pageNo", pageNo);
            }
            if (pageSize != 0) {
                jsonObject.put("pageSize", pageSize);
            }

            if (pageNoComment != 0) {
                jsonObject.put("pageNoComment", pageNoComment);
            }
            if (pageSizeComment != 0) {
                jsonObject.put("pageSizeComment", pageSizeComment);
            }

            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XUtilsPost(getResources().getString(R.string.apiurllink),
                jsonObject, view.getContext(), getPreWarninglist, "请求中...");
    }

    /**
     * Parses a list response. Only what == 2 is handled, and only code "200" changes anything; a
     * reply without a code leaves it empty and is ignored. A non-empty datas array replaces
     * ListData. When datas is empty or missing, a toast is shown while the page is visible,
     * att_page steps back by one and the handler returns before touching the adapter.
     */
    Handler getPreWarninglist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    JSONObject allData = new JSONObject(msg.obj.toString());
                    String code = "";
                    if (allData.has("code")) {
                        code = allData.getString("code");
                    }
                    if (code.equals("200"))
                    {
                        if (allData.has("data")) {//含有data
                            L.s("data is " + allData.getString("data"));
                            JSONObject data = allData.getJSONObject("data");
                            if (data.has("noticesPage")) {//含有noticesPage
                                JSONObject recruitmentsPage = data.getJSONObject("noticesPage");
                                if (recruitmentsPage.has("datas")) {//含有datas
                                    JSONArray arrayList = recruitmentsPage.getJSONArray("datas");
                                    if (arrayList.length() > 0) {
                                        // Fresh lists on each response, so the adapter only ever
                                        // sees the latest page.
                                        ListData = new ArrayList<HashMap<String, Object>>();
                                        ListPraises = new ArrayList<HashMap<String, Object>>();
                                        ListComment = new ArrayList<HashMap<String, Object>>();
                                        for (int i = 0; i < arrayList.length(); i++) {
                                            JSONObject thearray = arrayList.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<String, Object>();
                                            String id = JsonHasValue(thearray, "id", "");
                                            String title = JsonHasValue(thearray, "title", "");
                                            String content = JsonHasValue(thearray, "content", "");
                                            String creatorName = JsonHasValue(thearray, "creatorName", "");
                                            // createdTime is required: getJSONObject throws when
                                            // it is missing, and the catch at the end of this
                                            // handler then skips everything after it, including
                                            // installing the adapter.
                                            JSONObject createtime = thearray.getJSONObject("createdTime");
                                            String functionTableName = JsonHasValue(thearray, "functionTableName", "");
                                            String dataId = JsonHasValue(thearray, "dataId", "");
                                            String moduleId = JsonHasValue(thearray, "moduleId", "");
                                            String portraitUri = JsonHasValue(thearray, "portraitUri", "");
                                            JSONArray qusers = null;
                                            if(thearray.has("qusers"))
                                            {
                                                qusers = thearray.getJSONArray("qusers");
                                            }
                                            // Stays empty when createdTime has no time value, so
                                            // the row shows only the creator's name and spacing.
                                            String sendtime = "";
                                            if (!JsonHasValue_time(createtime, "time", "").equals("")) {
                                                BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
                                                sendtime = BaihuiTimeChange.StampToDateString(JsonHasValue_time(createtime, "time", ""));
                                            }

                                            map.put("id", id);
                                            map.put("title", title);
                                            map.put("content", content);
                                            map.put("creatorName", creatorName);
                                            map.put("createdtime", sendtime);
                                            // Caps how many comment and reply lines getView draws
                                            // for this notice. The adapter reads it back with
                                            // Integer.parseInt on its string form.
                                            map.put("item_num_max", 2);
                                            map.put("functionTableName", functionTableName);
                                            map.put("dataId", dataId);
                                            map.put("moduleId", moduleId);
                                            map.put("portraitUri", portraitUri);
                                            // Stored as the JSONArray itself, or null when the
                                            // notice has no qusers, which getView checks before
                                            // counting reads.
                                            map.put("qusers", qusers);
                                            ListData.add(map);
                                        }
                                    } else {
                                        if (isVisibleToUser) {
                                            ToastUtil.showToast(view.getContext(), "无通知公告数据");
                                        }
                                        // Example: at page 3 a load-more raises att_page to 4. If
                                        // page 4 comes back empty, att_page returns to 3, so the
                                        // next pull asks for page 4 again instead of 5.
                                        --att_page;
                                        return;
                                    }
                                }
                                else {
                                    if (isVisibleToUser) {
                                        ToastUtil.showToast(view.getContext(), "无通知公告数据");
                                    }
                                    --att_page;
                                    return;
                                }
                            }
                            else {
                                // No noticesPage shows the toast but does not return.
                                // commentsAndPraisesMap is still updated, and the adapter is
                                // rebuilt over whatever ListData already held.
                                if (isVisibleToUser) {
                                    ToastUtil.showToast(view.getContext(), "无通知公告数据");
                                }
                            }

                            if (data.has("commentsAndPraisesMap")) {
                                JSONObject commentsAndPraisesJsonMap = data.getJSONObject("commentsAndPraisesMap");
                                // Values are kept as strings so that getView parses a notice's
                                // entry only when its row is bound.
                                commentsAndPraisesMap = null;
                                commentsAndPraisesMap = new HashMap<String, String>();
                                commentsAndPraisesMap = toHashMap(commentsAndPraisesJsonMap);
                            }
                        }

                        // With no rows, the divider is removed so the empty list draws no
                        // separator lines.
                        if (null != ListData) {
                            if (ListData.size() > 0) {

                            } else {
                                xlist_notice.setDivider(null);
                            }
                        } else {
                            xlist_notice.setDivider(null);
                        }
                        // A new adapter resets the list to the top, so the position saved by the
                        // scroll listener is applied right after. A saved offset of 0 skips this,
                        // which also happens when the first child sat exactly at the top.
                        xlist_notice.setAdapter(new MyAdapterScreen1(
                                view.getContext()));
                        if(scrolledY != 0)
                        {
                            xlist_notice.setSelectionFromTop(scrolledX, scrolledY);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Converts each value to its string form with + "", so nested objects become their JSON text.
     * Example: {"12":{"praises":[]}} becomes the entry "12" -> {"praises":[]} as text. A key whose
     * get fails is printed and left out.
     */
    private static HashMap<String, String> toHashMap(JSONObject object) {
        HashMap<String, String> data = new HashMap<>();

        Iterator it = object.keys();
        while (it.hasNext()) {
            String key = String.valueOf(it.next());
            String value = null;
            try {
                value = object.get(key) + "";
                data.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Handles the reply to getData's comment or reply post. On code 200 it resets the upload
     * chain, clears the selector's shared static result list and adapter so the next comment
     * starts with no images, closes the input activity and reloads. Any other code goes to
     * ReturnLogin. An empty body is ignored, and the progress dialog is cancelled in both cases.
     */
    Handler getlistresult = new Handler() {
        private ArrayList<Boolean> isOptionParasList;
        private ArrayList<Boolean> isInvokPortList;
        private boolean isInvokPort;
        private int formsSize;
        private String method;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject allData = new JSONObject(msg.obj.toString());
                        int code = allData.getInt("code");

                        if (code == 200)
                        {
                            ToastUtil.showToast(getActivity(), "评论成功");

                            num = 1;
                            originalUrlList.clear();
                            thumbnailUrlList.clear();
                            photoList.clear();
                            MultiImageSelectorActivity.resultList.clear();
                            MultiImageSelectorFragment.setmImageAdapter(null);
                            AppStackUtil.getInstance().finishActivity(ArgueInputActivity.class);
                            againData();
                        } else {
                            new ReturnLogin(allData.getString("code"), getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        }
    };
    /**
     * Handles the reply to delData. On 200 the list reloads so the removed line disappears, and
     * otherwise the code goes to ReturnLogin. The dialog that delData opened is cancelled before
     * parsing, so a body that fails to parse does not leave it showing.
     */
    Handler delresult = new Handler() {
        private ArrayList<Boolean> isOptionParasList;
        private ArrayList<Boolean> isInvokPortList;
        private boolean isInvokPort;
        private int formsSize;
        private String method;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject allData = new JSONObject(msg.obj.toString());
                        int code = allData.getInt("code");

                        if (code == 200)
                        {
                            ToastUtil.showToast(getActivity(), "删除成功");
                            againData();
                        } else {
                            new ReturnLogin(allData.getString("code"), getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        }
    };

    /**
     * Handles the reply to a praise tap. Success reloads the whole list, which is how the praise
     * icon and name line get updated. Failure shows the server's message, or a fixed text when
     * there is none, and then passes the code to ReturnLogin. An empty body gets its own toast.
     */
    Handler getgoodresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject allData = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (allData.has("code")) {
                            code = allData.getString("code");
                        }

                        String message = "";
                        if (allData.has("message")) {
                            message = allData.getString("message");
                        } else {
                            message = "服务器未返回message";
                        }

                        if (code.equals("200")) {
                            againData();
                        } else {
                            Utils.showToast(view.getContext(), message);

                            new ReturnLogin(code, getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(view.getContext(), "服务器返回NULL! ");
                }
            }
        }
    };

    /**
     * Binds ListData rows. getCount and getItem read the outer field on every call, so the adapter
     * follows whichever list the latest response left there, and that field must not be null once
     * the adapter is set.
     */
    public class MyAdapterScreen1 extends BaseAdapter {
        private Context context;
        private LayoutInflater mInflater;

        public MyAdapterScreen1(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return ListData.size();
        }

        @Override
        public Object getItem(int position) {
            return ListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Shared by every getView call and reassigned on each one. The listeners below capture
         * final locals, not this field.
         */
        private ViewHolderScreen1 holder = null;

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            holder = null;
            View itemView = null;
            // Only a null convertView inflates a new row. Recycled rows get their holder back
            // through getTag, so every view state below has to be set again on each bind.
            if ((convertView == null)) {
                holder = new ViewHolderScreen1();
                itemView = mInflater.inflate(R.layout.zcode_notice2, null);
                holder.item_notice_read = (TextView) itemView.findViewById(R.id.item_notice_read);
                holder.notice_title = (TextView) itemView.findViewById(R.id.notice_title);
                holder.notice_from_time = (TextView) itemView.findViewById(R.id.notice_from_time);
                holder.notice_content = (TextView) itemView.findViewById(R.id.notice_content);
                holder.ll01 = (LinearLayout) itemView.findViewById(R.id.ll01);
                holder.callman = (ImageButton) itemView.findViewById(R.id.callman);
                holder.faceicon = (ImageButton) itemView.findViewById(R.id.faceicon);

                holder.item_attention_userimg = (ImageView) itemView.findViewById(R.id.item_attention_userimg);
                holder.item_attention_changelist = (LinearLayout) itemView.findViewById(R.id.item_attention_changelist);
                holder.item_attention_good = (ImageView) itemView.findViewById(R.id.item_attention_good);
                holder.item_attention_talk = (ImageView) itemView.findViewById(R.id.item_attention_talk);
                holder.item_attention_say = (EditText) itemView.findViewById(R.id.item_attention_say);
                holder.item_attention_chatlist = (LinearLayout) itemView.findViewById(R.id.item_attention_chatlist);
                holder.jiange = (LinearLayout) itemView.findViewById(R.id.jiange);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolderScreen1) convertView.getTag();
                itemView = convertView;
            }

            L.s("listData's map is " + ListData.get(position));
            holder.notice_title.setText("" + ListData.get(position).get("title"));
            holder.notice_from_time.setText(ListData.get(position).get("creatorName")
                    + "    " + ListData.get(position).get("createdtime"));
            holder.notice_content
                    .setText("" + ListData.get(position).get("content"));
            // setTextSize with one argument takes sp, so the body uses 26 sp while the praise
            // lines get 26 as a plain number.
            holder.notice_content.setTextSize(textsize2);

            // An empty portraitUri shows the default icon. Otherwise the cached copy for that URL
            // is dropped before display, so the avatar is loaded again every time the row is
            // bound.
            if (ListData.get(position).get("portraitUri").toString()
                    .trim().length() != 0) {
                bitmapUtils.clearCache(context.getResources().getString(R.string.imgurllink)
                        + ListData.get(position).get("portraitUri").toString().trim());
                // 加载图片
                bitmapUtils.display(holder.item_attention_userimg,
                        context.getResources().getString(R.string.imgurllink)
                                + ListData.get(position).get("portraitUri").toString().trim());
            } else {
                holder.item_attention_userimg.setImageResource(R.drawable.user_icon);
            }

            // Counts the qusers entries whose isView is "1". Example: five entries with isView 1,
            // 0, 1, 1 and one without the key give "(3/5)". An entry that fails to parse is
            // printed and not counted.
            JSONArray qusers = null;
            if(ListData.get(position).get("qusers") != null)
            {
                qusers = (JSONArray) ListData.get(position).get("qusers");
                int readCount = 0;
                if(qusers.length() > 0)
                {
                    for(int read = 0; read < qusers.length(); read++)
                    {
                        try {
                            JSONObject object = qusers.getJSONObject(read);
                            if(object.has("isView"))
                            {
                                String isView = object.getString("isView");
                                /**
                                 * 1：表示 已读
                                 * 0：未读
                                 * */
                                if(isView.equals("1"))
                                {
                                    ++readCount;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                holder.item_notice_read.setText("(" + readCount + "/" + qusers.length() + ")");
            }
            holder.item_notice_read.setVisibility(View.INVISIBLE);

            // Reset before the praise check and the rebuild, because a recycled row may still show
            // the blue icon or child views from another notice.
            holder.item_attention_good.setImageResource(R.drawable.dianzan);
            holder.item_attention_changelist.removeAllViews();
            holder.item_attention_chatlist.removeAllViews();
            // Only notices found in commentsAndPraisesMap get praise and comment lines. The lookup
            // converts the id to a string to match the keys that toHashMap stored.
            if (null != commentsAndPraisesMap && commentsAndPraisesMap.containsKey(ListData.get(position).get("id") + "")) {
                String thiscomment = commentsAndPraisesMap.get(ListData.get(position).get("id") + "");
                try {
                    JSONObject data = new JSONObject(thiscomment);
                    if (data.has("praises")) {
                        JSONArray praises = data.getJSONArray("praises");
                        // The raw praises array is kept in the row map as thecomment and is what
                        // the detail screen receives. A row never bound with praises passes the
                        // text "null", because + "" turns the missing value into that.
                        ListData.get(position).put("thecomment", data.getString("praises"));
                        SharedPreferences userInfosp = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                        String userid = userInfosp.getString("userid", "");
                        String praisesInfo = "";
                        // Turns the praise icon blue if any praiser's userId equals the stored
                        // user id. The loop only sets the icon; the names are gathered separately
                        // below.
                        for (int read = 0; read < praises.length(); read++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            JSONObject thearray = praises
                                    .getJSONObject(read);

                            String commentUserName = thearray
                                    .getString("userName")
                                    + "";

                            String commentUserId = thearray.getString("userId")
                                    + "";
                            if (null != commentUserId && null != userid && commentUserId.equals(userid)) {
                                holder.item_attention_good.setImageResource(R.drawable.dianzan_blue);
                            }
                        }

                        // With more than four praisers, the first four names are shown followed by
                        // the total count. Example: seven praises give the first four userName
                        // values joined by commas, and then the second text view shows the count
                        // 7. With four or fewer, every name is listed.
                        if (praises.length() > 4) {
                            String tempPraises = "";
                            for (int read = 0; read < 4; read++) {
                                JSONObject thearray = praises
                                        .getJSONObject(read);

                                String userId = "";
                                if (thearray.has("userId")) {
                                    userId = thearray.getString("userId");
                                }

                                String userName = "";
                                if (thearray.has("userName")) {
                                    userName = thearray.getString("userName");

                                    if (read == 0) {
                                        tempPraises = userName;
                                    } else {
                                        tempPraises += "," + userName;
                                    }
                                }
                            }
                            // When no praiser has a userName the joined text is empty, and no
                            // praise line is added.
                            if (!tempPraises.equals("")) {
                                LayoutInflater inflater = LayoutInflater.from(holder.item_attention_chatlist.getContext());
                                View layout = inflater.inflate(R.layout.item_guanzhu_first, null);
                                LinearLayout lin = (LinearLayout) layout
                                        .findViewById(R.id.baobiao_content);
                                SetTextView(lin.getContext(), lin, LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER, tempPraises, textsize2,
                                        Color.rgb(10, 124, 205));
                                SetTextView(lin.getContext(), lin, LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER, "等" + praises.length() + "人觉得很赞", textsize2,
                                        Color.rgb(0, 0, 0));
                                holder.item_attention_chatlist.addView(layout);
                            }
                        } else {
                            // Same joining as above, without a count, for four or fewer praises.
                            String tempPraises = "";
                            for (int read = 0; read < praises.length(); read++) {
                                JSONObject thearray = praises
                                        .getJSONObject(read);

                                String userId = "";
                                if (thearray.has("userId")) {
                                    userId = thearray.getString("userId");
                                }

                                String userName = "";
                                if (thearray.has("userName")) {
                                    userName = thearray.getString("userName");

                                    if (read == 0) {
                                        tempPraises = userName;
                                    } else {
                                        tempPraises += "," + userName;
                                    }
                                }
                            }
                            if (!tempPraises.equals("")) {
                                LayoutInflater inflater = LayoutInflater.from(holder.item_attention_chatlist.getContext());
                                View layout = inflater.inflate(R.layout.item_guanzhu_first, null);
                                LinearLayout lin = (LinearLayout) layout
                                        .findViewById(R.id.baobiao_content);
                                SetTextView(lin.getContext(), lin, LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER, tempPraises, textsize2,
                                        Color.rgb(10, 124, 205));
                                SetTextView(lin.getContext(), lin, LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER, "觉得很赞", textsize2,
                                        Color.rgb(0, 0, 0));
                                holder.item_attention_chatlist.addView(layout);
                            }
                        }
                    }

                    // Comment lines come from commentPage.datas. An entry without it draws no
                    // comment lines and no load-more line.
                    if (data.has("commentPage")) {
                        if (data.getJSONObject("commentPage").has("datas")) {
                            JSONArray commentPage = data.getJSONObject("commentPage").getJSONArray("datas");
                            if (commentPage.length() > 0) {
                                // This local num hides the upload counter field. It counts
                                // top-level comments and their replies together against
                                // item_num_max. With the limit of 2, a first comment with three
                                // replies shows the comment and one reply, and then the outer loop
                                // stops as well.
                                int num = 0;
                                for (int read = 0; read < commentPage.length(); read++) {
                                    if(num >= Integer.parseInt(ListData.get(position).get("item_num_max") + ""))
                                    {
                                        break;
                                    }
                                    ++num;
                                    JSONObject thearray = commentPage
                                            .getJSONObject(read);

                                    String id = "";
                                    if (thearray.has("id")) {
                                        id = thearray.getString("id");
                                    }
                                    final String tempcommentId = id;

                                    String commentUserId = "";
                                    if (thearray.has("commentUserId")) {
                                        commentUserId = thearray.getString("commentUserId");
                                    }
                                    final String tempcommentUserId = commentUserId;

                                    String commentUserName = "";
                                    if (thearray.has("commentUserName")) {
                                        commentUserName = thearray.getString("commentUserName");
                                    }
                                    final String tempcommentUserName = commentUserName;

                                    // commentTime and all twelve photo keys are read with methods
                                    // that throw when the key is missing. One such comment makes
                                    // the catch at the end of getView skip the rest of this row's
                                    // comment lines. An empty photo string means that slot has no
                                    // image.
                                    JSONObject commentTime = thearray.getJSONObject("commentTime");
                                    String commentUserTime = "";

                                    if (!JsonHasValue_time(commentTime, "time",
                                            "").equals("")) {
                                        BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
                                        commentUserTime = BaihuiTimeChange
                                                .StampToDateString(JsonHasValue_time(
                                                        commentTime, "time", ""));
                                    }

                                    String replyUserId = "";
                                    if (thearray.has("replyUserId")) {
                                        replyUserId = thearray.getString("replyUserId");
                                    }

                                    String replyUserName = "";
                                    if (thearray.has("replyUserName")) {
                                        replyUserName = thearray.getString("replyUserName");
                                    }

                                    String content = "";
                                    if (thearray.has("content")) {
                                        content = thearray.getString("content");
                                    }

                                    String seq = "";
                                    if (thearray.has("seq")) {
                                        seq = thearray.getString("seq");
                                    }

                                    String contentSphoto1 = thearray.getString("contentSphoto1");
                                    String contentSphoto2 = thearray.getString("contentSphoto2");
                                    String contentSphoto3 = thearray.getString("contentSphoto3");
                                    String contentBphoto1 = thearray.getString("contentBphoto1");
                                    String contentBphoto2 = thearray.getString("contentBphoto2");
                                    String contentBphoto3 = thearray.getString("contentBphoto3");

                                    String replySphoto1 = thearray.getString("replySphoto1");
                                    String replySphoto2 = thearray.getString("replySphoto2");
                                    String replySphoto3 = thearray.getString("replySphoto3");
                                    String replyBphoto1 = thearray.getString("replyBphoto1");
                                    String replyBphoto2 = thearray.getString("replyBphoto2");
                                    String replyBphoto3 = thearray.getString("replyBphoto3");

                                    // Each comment gets its own inflated wrapper, and the text
                                    // view goes inside it before the wrapper is added to the row's
                                    // chat list.
                                    final LayoutInflater inflater = LayoutInflater.from(holder.item_attention_chatlist.getContext());
                                    final View layout = inflater.inflate(R.layout.item_guanzhu_first, null);
                                    final LinearLayout lin = (LinearLayout) layout
                                            .findViewById(R.id.baobiao_content);
                                    new FaceConversionUtil().getFileText(layout.getContext());
                                    CommentTextView view_1 = new CommentTextView(context);
                                    view_1.changeTextComment(commentUserName, content);

                                    lin.addView(view_1);
                                    holder.item_attention_chatlist.addView(layout);
                                    // A tap compares the comment's author with the stored user id.
                                    // The author gets a delete prompt that calls delData with seq
                                    // 1 and no reply id. Anyone else opens ArgueInputActivity to
                                    // reply to this comment with request code 0x0e.
                                    lin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SharedPreferences userInfosp = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                                            String userid = userInfosp.getString("userid", "");

                                            if (null != userid && userid.equals(tempcommentUserId)) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setCancelable(false);
                                                builder.setTitle("是否删除评论？");
                                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        delData(tempcommentId, 1, "");
                                                    }
                                                });
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                });
                                                builder.show();
                                            } else {
                                                Intent intent = new Intent(view.getContext(), ArgueInputActivity.class);
                                                intent.putExtra("commentId", tempcommentId);
                                                intent.putExtra("dataId", ListData.get(position).get("id") + "");
                                                intent.putExtra("from", getResources().getString(R.string.app_notice1));
                                                intent.putExtra("replyUserName", tempcommentUserName);
                                                intent.putExtra("commentUserId", tempcommentUserId);
                                                startActivityForResult(intent, 0x0e);
                                            }
                                        }
                                    });

                                    // The small-photo URLs go into the list passed to the
                                    // big-photo callback, while the large-photo URLs are displayed
                                    // in the thumbnails. Whichever slot is filled first brings
                                    // reCount from 0 to 1, so reCount always ends equal to
                                    // reBtList.size().
                                    ArrayList<String> reBtList = new ArrayList<String>();
                                    CommentImgModel imgModel = new CommentImgModel(getActivity());
                                    holder.item_attention_chatlist.addView(imgModel);
                                    int reCount = 0;
                                    if (contentSphoto1.length() > 0) {
                                        reBtList.add(getResources().getString(R.string.imgurllink)+contentSphoto1);
                                        imgModel.getDetail_comment_img_001().setVisibility(View.VISIBLE);
                                        // The view is made visible before the load starts, and
                                        // slots whose photo string is empty are left as
                                        // CommentImgModel created them.
                                        bitmapUtils.display(imgModel.getDetail_comment_img_001(), getResources().getString(R.string.imgurllink) + contentBphoto1);
                                        reCount = 1;
                                    }
                                    if (contentSphoto2.length() > 0) {
                                        reBtList.add(getResources().getString(R.string.imgurllink)+contentSphoto2);
                                        imgModel.getDetail_comment_img_002().setVisibility(View.VISIBLE);
                                        bitmapUtils.display(imgModel.getDetail_comment_img_002(), getResources().getString(R.string.imgurllink) + contentBphoto2);
                                        ++reCount;
                                    }
                                    if (contentSphoto3.length() > 0) {
                                        reBtList.add(getResources().getString(R.string.imgurllink)+contentSphoto3);
                                        imgModel.getDetail_comment_img_003().setVisibility(View.VISIBLE);
                                        bitmapUtils.display(imgModel.getDetail_comment_img_003(), getResources().getString(R.string.imgurllink) + contentBphoto3);
                                        ++reCount;
                                    }

                                    final ArrayList<String> btList = reBtList;
                                    final int btCount = reCount;
                                    // Each slot passes its fixed index 0, 1 or 2 along with the
                                    // photo count. The listeners are attached whether or not that
                                    // slot's image was made visible.
                                    imgModel.detail_comment_img_001_Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bigPhotoListener.BigPhoto(btList, 0, btCount);
                                        }
                                    });

                                    imgModel.detail_comment_img_002_Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bigPhotoListener.BigPhoto(btList, 1, btCount);
                                        }
                                    });

                                    imgModel.detail_comment_img_003_Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            bigPhotoListener.BigPhoto(btList, 2, btCount);
                                        }
                                    });

                                    // Replies are drawn right after their parent comment and use
                                    // up the same num budget, so they count toward item_num_max
                                    // too.
                                    if(thearray.has("childs"))
                                    {
                                        JSONArray childs = thearray.getJSONArray("childs");
                                        if(childs.length() > 0)
                                        {
                                            for(int item = 0; item < childs.length(); ++item)
                                            {
                                                if(num >= Integer.parseInt(ListData.get(position).get("item_num_max") + ""))
                                                {
                                                    break;
                                                }
                                                ++num;
                                                JSONObject childArray = childs.getJSONObject(item);

                                                String replyId = "";
                                                if(childArray.has("id"))
                                                {
                                                    replyId = childArray.getString("id");
                                                }
                                                final String tempreplyId = replyId;

                                                // replyTime is required in the same way as
                                                // commentTime. If it is missing, getJSONObject
                                                // throws before the reply is drawn.
                                                JSONObject child_commentTime = childArray.getJSONObject("replyTime");
                                                String child_commentUserTime = "";

                                                if(child_commentTime != null)
                                                {
                                                    if (!JsonHasValue_time(child_commentTime, "time",
                                                            "").equals("")) {
                                                        BaihuiTimeChange BaihuiTimeChange = new BaihuiTimeChange();
                                                        child_commentUserTime = BaihuiTimeChange
                                                                .StampToDateString(JsonHasValue_time(
                                                                        child_commentTime, "time", ""));
                                                    }
                                                }

                                                String commentUserId_child = "";
                                                if(childArray.has("commentUserId"))
                                                {
                                                    commentUserId_child = childArray.getString("commentUserId");
                                                }

                                                String commentUserName_child = "";
                                                if(childArray.has("commentUserName"))
                                                {
                                                    commentUserName_child = childArray.getString("commentUserName");
                                                }

                                                String replyUserId_child = "";
                                                if(childArray.has("replyUserId"))
                                                {
                                                    replyUserId_child = childArray.getString("replyUserId");
                                                }

                                                String replyUserName_child = "";
                                                if(childArray.has("replyUserName"))
                                                {
                                                    replyUserName_child = childArray.getString("replyUserName");
                                                }

                                                String content_child = "";
                                                if(childArray.has("content"))
                                                {
                                                    content_child = childArray.getString("content");
                                                }

                                                String contentSphoto1_child	= childArray.getString("contentSphoto1");
                                                String contentSphoto2_child = childArray.getString("contentSphoto2");
                                                String contentSphoto3_child	= childArray.getString("contentSphoto3");
                                                String contentBphoto1_child	= childArray.getString("contentBphoto1");
                                                String contentBphoto2_child	= childArray.getString("contentBphoto2");
                                                String contentBphoto3_child	= childArray.getString("contentBphoto3");
                                                String replySphoto1_child	= childArray.getString("replySphoto1");
                                                String replySphoto2_child = childArray.getString("replySphoto2");
                                                String replySphoto3_child = childArray.getString("replySphoto3");
                                                String replyBphoto1_child = childArray.getString("replyBphoto1");
                                                String replyBphoto2_child = childArray.getString("replyBphoto2");
                                                String replyBphoto3_child = childArray.getString("replyBphoto3");

                                                final LayoutInflater inflater_child = LayoutInflater.from(holder.item_attention_chatlist.getContext());
                                                final View layout_child = inflater_child.inflate(R.layout.item_guanzhu_first, null);
                                                final LinearLayout lin_child = (LinearLayout) layout_child
                                                        .findViewById(R.id.baobiao_content);
                                                new FaceConversionUtil().getFileText(layout_child.getContext());
                                                CommentTextView view_2 = new CommentTextView(context);
                                                view_2.changeTextReply(replyUserName_child, commentUserName_child, content_child);

                                                lin_child.addView(view_2);
                                                holder.item_attention_chatlist.addView(layout_child);
                                                final String child_tempreplyUserName = replyUserName_child;
                                                final String child_tempreplyUserId = replyUserId_child;
                                                // For a reply, the stored user id is compared with
                                                // the reply's replyUserId. A match offers deletion
                                                // through delData with seq 2, passing the parent
                                                // comment's id and this reply's id. Otherwise
                                                // ArgueInputActivity opens to reply under the parent
                                                // comment, addressed to the reply's replyUserName
                                                // and replyUserId.
                                                lin_child.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        SharedPreferences userInfosp = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                                                        String userid = userInfosp.getString("userid", "");

                                                        if (null != userid && userid.equals(child_tempreplyUserId)) {
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                            builder.setCancelable(false);
                                                            builder.setTitle("是否删除回复？");
                                                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    delData(tempcommentId, 2, tempreplyId);
                                                                }
                                                            });
                                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                }
                                                            });
                                                            builder.show();
                                                        } else {
                                                            Intent intent = new Intent(view.getContext(), ArgueInputActivity.class);
                                                            intent.putExtra("commentId", tempcommentId);
                                                            intent.putExtra("dataId", ListData.get(position).get("id") + "");
                                                            intent.putExtra("from", getResources().getString(R.string.app_notice1));
                                                            intent.putExtra("replyUserName", child_tempreplyUserName);
                                                            intent.putExtra("commentUserId", child_tempreplyUserId);
                                                            startActivityForResult(intent, 0x0e);
                                                        }
                                                    }
                                                });

                                                // Reply images come from the reply photo fields, not
                                                // the content fields. Unlike the comment above, the
                                                // count is taken straight from the list size.
                                                ArrayList<String> reBtList_child = new ArrayList<String>();
                                                CommentImgModel imgModel_child = new CommentImgModel(getActivity());
                                                holder.item_attention_chatlist.addView(imgModel_child);
                                                if (replySphoto1_child.length() > 0) {
                                                    reBtList_child.add(getResources().getString(R.string.imgurllink)+replySphoto1_child);
                                                    imgModel_child.getDetail_comment_img_001().setVisibility(View.VISIBLE);
                                                    bitmapUtils.display(imgModel_child.getDetail_comment_img_001(), getResources().getString(R.string.imgurllink) + replyBphoto1_child);
                                                }
                                                if (replySphoto2_child.length() > 0) {
                                                    reBtList_child.add(getResources().getString(R.string.imgurllink)+replySphoto2_child);
                                                    imgModel_child.getDetail_comment_img_002().setVisibility(View.VISIBLE);
                                                    bitmapUtils.display(imgModel_child.getDetail_comment_img_002(), getResources().getString(R.string.imgurllink) + replyBphoto2_child);
                                                }
                                                if (replySphoto3_child.length() > 0) {
                                                    reBtList_child.add(getResources().getString(R.string.imgurllink)+replySphoto3_child);
                                                    imgModel_child.getDetail_comment_img_003().setVisibility(View.VISIBLE);
                                                    bitmapUtils.display(imgModel_child.getDetail_comment_img_003(), getResources().getString(R.string.imgurllink) + replyBphoto3_child);
                                                }

                                                final ArrayList<String> btList_child = reBtList_child;
                                                final int btCount_child = reBtList_child.size();
                                                imgModel_child.detail_comment_img_001_Listener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        bigPhotoListener.BigPhoto(btList_child, 0, btCount_child);
                                                    }
                                                });

                                                imgModel_child.detail_comment_img_002_Listener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        bigPhotoListener.BigPhoto(btList_child, 1, btCount_child);
                                                    }
                                                });

                                                imgModel_child.detail_comment_img_003_Listener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        bigPhotoListener.BigPhoto(btList_child, 2, btCount_child);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                }

                                // One load-more line is added after the comment lines whenever
                                // commentPage has any entries, even when every entry fit under
                                // item_num_max. Tapping it opens the same detail screen as tapping
                                // the row.
                                final LayoutInflater inflater_cq = LayoutInflater
                                        .from(holder.item_attention_chatlist
                                                .getContext());
                                final View layout_cq = inflater_cq.inflate(
                                        R.layout.item_guanzhu_first, null);
                                final LinearLayout lin_cq = (LinearLayout) layout_cq
                                        .findViewById(R.id.baobiao_content);
                                String content = "加载更多";
                                new FaceConversionUtil().getFileText(
                                        layout_cq.getContext());
                                CommentTextView view_3 = new CommentTextView(context);
                                view_3.MoreTextComment(content);

                                lin_cq.addView(view_3);
                                holder.item_attention_chatlist.addView(layout_cq);
                                lin_cq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, Object> map = ListData.get(position);
                                        Intent intent = new Intent();
                                        intent.setClass(view.getContext(), Activity_CommentDetail.class);

                                        Bundle bundle = new Bundle();

                                        // The whole row map travels as one string made by
                                        // transMapToString, together with the praises text saved
                                        // earlier as thecomment.
                                        bundle.putString("list", transMapToString(map));
                                        bundle.putString("comment", ListData.get(position).get("thecomment") + "");
                                        bundle.putString("from", "notice");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Each tap sends sys_praise for this notice id, and the reply goes to getgoodresult,
            // which reloads the list. The user id is read at tap time, and an empty one stops with
            // a toast.
            holder.item_attention_good
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                SharedPreferences userInfosp = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                                String userid = userInfosp.getString("userid", "");
                                String username = userInfosp.getString("name", "");

                                if (!userid.equals("")) {

                                    jsonObject.put("requestcommand", "sys_praise");
                                    jsonObject.put("requesttime",
                                            new BaihuiTimeChange().GetTimeBySP(view.getContext()));
                                    jsonObject.put("userId", userid);
                                    jsonObject.put("moduleType", getResources().getString(R.string.app_notice1));
                                    jsonObject.put("id", ListData.get(position).get("id") + "");

                                    new XUtilsPost(
                                            getResources().getString(R.string.apiurllink),
                                            jsonObject, view.getContext(), getgoodresult, "搜索中...");
                                } else {
                                    ToastUtil.showToast(view.getContext(), "未能获取当前用户信息");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(view.getContext(), "错误信息：" + e.toString());
                            }
                        }
                    });

            // On release, the list is scrolled by offsets computed from where the finger lifted,
            // and the comment input opens. Example with screenHeight 1920: a release at y 1500
            // runs both below-middle branches, scrolling by -420 and then 540. A release at y 600
            // runs the two above-middle branches with -1320 and -360. A release exactly at the
            // middle runs none of them.
            holder.item_attention_say.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            yDown = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            yUp = event.getRawY();
                            if ((yUp - screenHeight / 2) > 0) {
                                xlist_notice.smoothScrollBy((int) (yUp - screenHeight), 1);
                            }
                            if ((yUp - screenHeight / 2) > 0) {
                                xlist_notice.smoothScrollBy((int) (yUp - screenHeight / 2), 1);
                            }
                            if ((yUp - screenHeight / 2) < 0) {
                                xlist_notice.smoothScrollBy((int) (yUp - screenHeight), 1);
                            }
                            if ((yUp - screenHeight / 2) < 0) {
                                xlist_notice.smoothScrollBy((int) (yUp - screenHeight / 2), 1);
                            }
                            Intent intent = new Intent(view.getContext(), ArgueInputActivity.class);
                            intent.putExtra("commentId", "");
                            intent.putExtra("dataId", ListData.get(position).get("id") + "");
                            intent.putExtra("from", getResources().getString(R.string.app_notice1));
                            intent.putExtra("replyUserName", "");
                            intent.putExtra("commentUserId", "");
                            startActivityForResult(intent, 0x0e);
                            break;
                    }
                    // Returning false leaves the touch for the EditText to handle as well.
                    return false;
                }
            });
            // The comment icon scrolls by half a screen height and opens ArgueInputActivity for a
            // new top-level comment, with empty commentId and reply fields.
            holder.item_attention_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    xlist_notice.smoothScrollBy((int) (screenHeight / 2), 1);
                    Intent intent = new Intent(view.getContext(), ArgueInputActivity.class);
                    intent.putExtra("commentId", "");
                    intent.putExtra("dataId", ListData.get(position).get("id") + "");
                    intent.putExtra("from", getResources().getString(R.string.app_notice1));
                    intent.putExtra("replyUserName", "");
                    intent.putExtra("commentUserId", "");
                    startActivityForResult(intent, 0x0e);
                }
            });

            // Tapping anywhere else on the row opens the detail screen with this notice's
            // serialized map and praises.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = ListData.get(position);
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), Activity_CommentDetail.class);

                    Bundle bundle = new Bundle();

                    bundle.putString("list", transMapToString(map));
                    bundle.putString("comment", ListData.get(position).get("thecomment") + "");
                    bundle.putString("from", "notice");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            return itemView;
        }
    }

    /**
     * Holds the views looked up once per inflated row. It is stored with setTag so recycled rows
     * skip findViewById.
     */
    public final class ViewHolderScreen1 {
        public TextView notice_title, notice_from_time, notice_content,item_notice_read;
        public LinearLayout ll01;
        public ImageButton callman, faceicon;

        public ImageView item_attention_userimg,item_attention_good,item_attention_talk;
        public LinearLayout item_attention_changelist,item_attention_chatlist;
        public LinearLayout jiange;
        public EditText item_attention_say;

    }

    /**
     * Serializes a map as key'value pairs separated by ^, writing a null value as empty text and
     * adding no separator after the last pair. Example: a map holding id=7 and qusers=null gives
     * id'7^qusers' in the map's own iteration order. The loop appends in its update clause, after
     * the body has fetched the entry.
     */
    public static String transMapToString(Map map) {
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator
                .hasNext(); sb.append(entry.getKey().toString() + "'"
                + (null == entry.getValue() ? "" : entry.getValue().toString()) + (iterator
                .hasNext() ? "^" : ""))) {
            entry = (java.util.Map.Entry) iterator.next();
        }

        return sb.toString();
    }

    /**
     * Returns the value under name as a string, or defaultText when the key is absent or getString
     * fails. Callers pass "" so that a missing field can be tested with equals("").
     */
    public String JsonHasValue(JSONObject jsonObject, String name,
                               String defaultText) {
        if (jsonObject.has(name)) {
            try {
                defaultText = jsonObject.getString(name);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultText;
    }

    /**
     * Same lookup, used for the time field inside the createdTime, commentTime and replyTime
     * objects.
     */
    public String JsonHasValue_time(JSONObject jsonObject, String name,
                                    String defaultText) {
        if (jsonObject.has(name)) {
            try {
                defaultText = jsonObject.getString(name);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultText;
    }

    /**
     * Adds a new TextView to parentLayout first and styles it afterwards, so the caller gets back
     * a view that is already attached. The text is set from the plain content string.
     */
    public TextView SetTextView(Context context, LinearLayout parentLayout,
                                int width, int height, int gravity, String content, int textSize,
                                int color) {
        TextView typeTV = new TextView(context);
        parentLayout.addView(typeTV);
        typeTV.setGravity(gravity);
        SpannableString CharText = new SpannableString(content);
        CharText.setSpan(new AbsoluteSizeSpan(textSize), 0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeTV.setTextColor(color);
        typeTV.setText(content);
        typeTV.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        return typeTV;
    }

    /**
     * Applies an AbsoluteSizeSpan, measured in pixels, over the whole of CharText and sets that
     * text. The caller's SpannableString is changed in place, so the span stays if the caller
     * reuses it.
     */
    public TextView SetTextView2(Context context, LinearLayout parentLayout,
                                 int width, int height, int gravity, SpannableString CharText,
                                 int textSize, int color) {
        String content = CharText.toString();
        TextView typeTV = new TextView(context);
        parentLayout.addView(typeTV);
        typeTV.setGravity(gravity);
        int length = content.length();
        CharText.setSpan(new AbsoluteSizeSpan(textSize), 0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeTV.setTextColor(color);
        typeTV.setText(CharText);

        typeTV.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return typeTV;
    }

    public void setBigPhotoListener(BigPhotoListener bigPhotoListener) {
        this.bigPhotoListener = bigPhotoListener;
    }

    /**
     * Loads an image for Html tags straight from its URL on the calling thread and sizes it to the
     * image's own dimensions. Any failure to open or read the URL returns null.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
            } catch (Exception e) {
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * Posts a new comment, or a reply when commentId is non-empty, for notice dataId. Text and
     * selected images may not both be empty, and an image-only post sends a fixed content text.
     * Uploaded URLs are paired by index with the three photo keys, so originalUrlList must hold at
     * most three entries and thumbnailUrlList at least as many. The stored userid must be
     * non-empty, and the reply goes to getlistresult.
     */
    public void getData(String reMessage, String commentId, String dataId) {
        final String message = reMessage;

        if (message.length() == 0
                && MultiImageSelectorActivity.resultList.size() == 0) {
                ToastUtil.showToast(getActivity(), "亲 ~ 评论不能为空 ~");
                return;
            }
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectComment = new JSONObject();
        try {
            jsonObjectComment.put("dataId", dataId);
            if (message.length() != 0) {
                jsonObjectComment.put("content", message);
            } else {
                jsonObjectComment.put("content", "发送图片");
            }

            // A reply stores its images under the reply photo keys, and gets commentId and
            // sys_commentreply further down. A new comment uses the content photo keys.
            if (commentId.length() != 0) {
                List<String> reCBphoto = new ArrayList<String>();
                reCBphoto.add("replyBphoto1");
                reCBphoto.add("replyBphoto2");
                reCBphoto.add("replyBphoto3");

                List<String> reCSphoto = new ArrayList<String>();
                reCSphoto.add("replySphoto1");
                reCSphoto.add("replySphoto2");
                reCSphoto.add("replySphoto3");

                // Images are attached only while the selector still holds a selection; the URL
                // lists themselves are filled by getuploadresult.
                if (MultiImageSelectorActivity.resultList.size() > 0) {
                    for (int i = 0; i < originalUrlList.size(); i++) {
                        jsonObjectComment.put(reCBphoto.get(i),
                                originalUrlList.get(i));
                        jsonObjectComment.put(reCSphoto.get(i),
                                thumbnailUrlList.get(i));
                    }
                }
            } else {
                List<String> reCBphoto = new ArrayList<String>();
                reCBphoto.add("contentBphoto1");
                reCBphoto.add("contentBphoto2");
                reCBphoto.add("contentBphoto3");

                List<String> reCSphoto = new ArrayList<String>();
                reCSphoto.add("contentSphoto1");
                reCSphoto.add("contentSphoto2");
                reCSphoto.add("contentSphoto3");

                if (MultiImageSelectorActivity.resultList.size() > 0) {
                    for (int i = 0; i < originalUrlList.size(); i++) {
                        jsonObjectComment.put(reCBphoto.get(i),
                                originalUrlList.get(i));
                        jsonObjectComment.put(reCSphoto.get(i),
                                thumbnailUrlList.get(i));
                    }
                }
                jsonObject.put("requestcommand", "sys_comment");
            }

        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        try {
            // Uses the userid field read in onActivityCreated, not a fresh read from preferences.
            if (!userid.equals("")) {
                jsonObject.put("requesttime",
                        new BaihuiTimeChange().GetTimeBySP(getActivity()));
                jsonObject.put("userId", userid);
                jsonObject.put("userName", username);
                jsonObject.put("moduleType",
                        getResources().getString(R.string.app_notice1));
                jsonObject.put("comment", jsonObjectComment);

                // The request command is decided here from commentId, and it overwrites any
                // command put earlier.
                if (commentId.length() != 0) {
                    jsonObject.put("commentId", commentId);
                    jsonObject.put("requestcommand", "sys_commentreply");
                } else {
                    jsonObject.put("requestcommand", "sys_comment");
                }

                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        jsonObject, getActivity(), getlistresult, "加载数据...");
            } else {
                ToastUtil.showToast(getActivity(), "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
        }
    }

    // ========================================图片上传处理
    /**
     * 生成缩略图
     */
    public Bitmap createImageThumbnail(String path, int newHeight, int newWidth) {
        L.s("--newHeight--"+newHeight+"newWidth"+newWidth);
        // The first decode only reads the image size. inSampleSize is the smaller of the height
        // ratio and the width ratio, so the result stays at least as large as requested in both
        // directions. Example: an image 4000 high and 3000 wide asked for 200 by 300 gives ratios
        // 20 and 10, so 10, which BitmapFactory rounds down to the power of two 8. newHeight and
        // newWidth must be non-zero because they are divisors.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        int srcWidth = option.outHeight;
        int srcHeight = option.outWidth;
        int inSampleSize = srcWidth / newHeight < srcHeight / newWidth ? srcWidth
                / newHeight
                : srcHeight / newWidth;
        option.inSampleSize = inSampleSize;
        // RGB_565 stores two bytes per pixel and no alpha channel.
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
        return bitmap;
    }

    /**
     * 功  能: 压缩质量 转换为BASE64 数组
     */
    public String bitmapToBase64(Bitmap bitmap) {
        // Compresses to JPEG at quality 100, then encodes with Base64 DEFAULT flags, which break
        // the output into lines. A null bitmap or an IOException returns null. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray still works after close.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uploads one image string as uploadfile with sys_uploadimg, adding userId only when the
     * stored id is non-empty. The reply goes to getuploadresult, which decides whether another
     * photo follows. The log prints the string's length divided by 1024.
     */
    private void setPicToView(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            L.s("----图片 大小---" + url.length() / 1024);

            jsonObject.put("uploadfile", url);
            jsonObject.put("requestcommand", "sys_uploadimg");
            jsonObject.put("requesttime",
                    new BaihuiTimeChange().GetTimeBySP(getActivity()));
            SharedPreferences userInfosp = getActivity().getSharedPreferences(
                    "baihui_tempdata", Context.MODE_PRIVATE);
            String userid = userInfosp.getString("userid", "");
            if (!userid.equals("")) {
                jsonObject.put("userId", userid);
            }

            new XUtilsPost(getResources().getString(R.string.apiurllink),
                    jsonObject, getActivity(), getuploadresult, "获取会话标识中...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
        }
    }

    /**
     * Handles one upload reply. On 200 it appends the returned url and thumbnailUrl, then either
     * uploads the next photo or ends the chain by posting the comment. Any other code goes to
     * ReturnLogin, and an empty body shows a toast. The dialog is cancelled in every case with
     * what == 2.
     */
    Handler getuploadresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    L.s("msg.toString is " + msg.obj.toString());
                    try {
                        JSONObject result = new JSONObject(msg.obj.toString());
                        int code = result.getInt("code");
                        if (code == 200)
                        {
                            // 图片的url
                            String thumbnailUrl = "";
                            String originalUrl = "";

                            JSONObject jsonResultData = result.getJSONObject("data");
                            originalUrl = jsonResultData.getString("url");
                            thumbnailUrl = jsonResultData.getString("thumbnailUrl");

                            // Example with three selected photos: photo 0 was sent and num is 1.
                            // Its reply finds 3 < 2 false, so it sends photo 1 and sets num to 2.
                            // The next reply sends photo 2 and sets num to 3. The last reply finds
                            // 3 < 4, so getData posts with three URL pairs.
                            originalUrlList.add(originalUrl);
                            thumbnailUrlList.add(thumbnailUrl);

                            // 获取下一张图片
                            if (MultiImageSelectorActivity.resultList.size() < num + 1) {
                                // 上传评论数据
                                getData(tempSendMessage, tempId, tempDataId);
                            } else {
                                setPicToView(photoList.get(num));
                                num++;
                            }

                        } else {
                            new ReturnLogin(result.getString("code"),
                                    getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(getActivity(), "服务器返回NULL! ");
                }
                MyProgressDialog.cancel();
            }
        }
    };

    /**
     * seq 1 deletes the comment with the given id, and seq 2 deletes the reply replyId under that
     * comment. The progress dialog opens after the request is queued, and delresult closes it. An
     * empty stored userid stops with a toast.
     */
    public void delData(String commentId, int willchangeList, String replyId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!userid.equals("")) {
                jsonObject.put("requesttime",
                        new BaihuiTimeChange().GetTimeBySP(getActivity()));
                jsonObject.put("userId", userid);
                jsonObject.put("moduleType", getResources().getString(R.string.app_notice1));

                jsonObject.put("requestcommand", "sys_commentreplydel");
                jsonObject.put("id", commentId);
                jsonObject.put("seq", willchangeList);
                if (willchangeList == 2) {
                    jsonObject.put("replyId", replyId);
                }
                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        jsonObject, getActivity(), delresult, "加载数据...");

                MyProgressDialog.getInstance().creatDialog(getActivity(), "删除中...", false, false);
            } else {
                ToastUtil.showToast(getActivity(), "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
        }
    }

    @Override
    public void onResume() {
        // Clears the shared BaseApplication flag whenever this fragment resumes; nothing else here
        // reads it.
        if(BaseApplication.isnormalchanged)
        {
            BaseApplication.isnormalchanged = false;
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1106 triggers a reload, whatever request the result answers.
        if (resultCode == 1106) {
            againData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
