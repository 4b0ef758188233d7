/*
 * Binds approval-request rows, each a HashMap keyed by strings, into list items grouped under
 * letter headers, and routes taps to permission checks or to an approve/reject dialog. The
 * constructor fixes showtype, which picks one of two binding paths in getView. Both paths inflate
 * the same layout and reuse views through a holder kept in the view tag. A row shows its
 * SortLetters header only when it is the first row whose letter matches, which the SectionIndexer
 * pair works out. A row tap maps the row's moduleType to a module id from a JSON list in shared
 * preferences, while getifresult turns a server reply into a toast and a what=5 message to the
 * owner's handler.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.CircularImageView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SectionIndexer is met only through getSectionForPosition and getPositionForSection; getSections
 * returns null, so no section array is supplied.
 */
public class SortAdapter_Apply extends BaseAdapter implements SectionIndexer {

    private static final String TAG = "SortAdapter_Apply";
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    /**
     * setTextSize reads this as scaled pixels; textsize1 sizes row titles.
     */
    private float textsize1;
    /**
     * textsize2 sizes the date, module name and status texts.
     */
    private float textsize2;
    private float textsize3;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private Typeface tf;
    private String primarykey;

    /**
     * The owner's handler; when null, no reply is forwarded and message stays null.
     */
    Handler handler;
    private Activity act;
    /**
     * Obtained once in the constructor and reused for each forwarded reply.
     */
    Message message;

    /**
     * A value of 2 selects the compact binding path; any other value selects the full path, where
     * 1 and other values differ only in the viewType passed on tap.
     */
    private int showtype = 0;
    private String moduleId = "";
    /**
     * Used only to remove the progress-dialog timeout runnable when a reply arrives.
     */
    private Handler handler2 = new Handler();

    public SortAdapter_Apply(Activity act, Handler handler, String primarykey, Context context, ArrayList<HashMap<String, Object>> list, int showtype,
                             float textsize1, float textsize2, float textsize3, String moduleId) {
        this.context = context;
        this.list = list;
        this.textsize1 = textsize1;
        this.textsize2 = textsize2;
        this.textsize3 = textsize3;
        this.primarykey = primarykey;

        this.handler = handler;
        if (this.handler != null) {
            // obtainMessage sets this handler as the message's target.
            message = this.handler.obtainMessage();
        }
        this.act = act;
        this.showtype = showtype;
        this.moduleId = moduleId;

        mInflater = LayoutInflater.from(context);
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(ArrayList<HashMap<String, Object>> list) {
        // Keeps the given reference, not a copy, so dialog removals also shrink the caller's list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are removed.
        return position;
    }

    /**
     * ListView Item设置
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //第一个布局
        if (showtype == 2) {
            holder = null;
            // A recycled view carries its ViewHolder1 in its tag; the cast holds because showtype
            // does not change after construction, so every tagged view reaching here came from
            // this branch.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder1) convertView.getTag();
            } else {
                // 获得容器
                holder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.cmlist_item_apply, parent, false);
                // 初始化组件
                holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
                holder.item_cust_title = (TextView) convertView.findViewById(R.id.item_cust_title);
                holder.item_cust_content = (TextView) convertView.findViewById(R.id.item_cust_content);
                holder.item_cust_content_name = (TextView) convertView.findViewById(R.id.item_cust_content_name);
                holder.item_state = (TextView) convertView.findViewById(R.id.item_state);
                // The status text and read icon start hidden on this path, so the icon image
                // chosen below stays invisible unless the icon is made visible.
                holder.item_state.setVisibility(View.GONE);
                holder.item_readed = (ImageView) convertView.findViewById(R.id.item_readed);
                holder.item_readed.setVisibility(View.GONE);
                convertView.setTag(holder);
            }

            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(list.get(position).get("SortLetters") + "");
                holder.catalog.setOnClickListener(null);
            } else {
                // Reset on every bind because recycled views keep the visibility of their previous
                // row.
                holder.catalog.setVisibility(View.GONE);
            }

            holder.item_cust_title.setText(list.get(position).get("name") + "");
            holder.item_cust_title.setTextSize(textsize1);

            //提交时间
            String dateSubmit = BaihuiTimeChange.getDay(list.get(position).get("enrolmentTime") + "");
            // Writes the shared field that the other path logs; each tap rewrites it for its own
            // row before use.
            moduleType = list.get(position).get("moduleType") + "";
            String moduleName = list.get(position).get("moduleName") + "";
            L.i(TAG, "提交时间：" + dateSubmit + "*****moduleType === " + moduleType);

            holder.item_cust_content.setTextSize(textsize2);
            holder.item_cust_content_name.setTextSize(textsize2);
            holder.item_cust_content.setText(dateSubmit);
            holder.item_cust_content_name.setText(moduleName);

            String state = list.get(position).get("approvalStatus") + "";
            // This path compares approvalStatus to display text, while the full path expects the
            // codes "0", "1" and "2".
            if (state.equals("审批中")) {
                holder.item_readed.setImageResource(R.drawable.report_read_off);
            } else {
                holder.item_readed.setImageResource(R.drawable.report_read_on);
            }

            // Rebinding on every bind keeps the captured position equal to the row now shown.
            itemClick(convertView, position, "2");
        }

        //showtype 不为 2 时的布局
        if (showtype != 2) {
            holder2 = null;
            // The tag holds a ViewHolder2 here because every view this adapter inflates comes from
            // this branch.
            if (convertView != null && convertView.getTag() != null) {
                holder2 = (ViewHolder2) convertView.getTag();
            } else {
                // 获得容器
                holder2 = new ViewHolder2();
                convertView = mInflater.inflate(R.layout.cmlist_item_apply, parent, false);

                // 初始化组件
                holder2.catalog = (TextView) convertView.findViewById(R.id.catalog);
                holder2.item_cust_img = (CircularImageView) convertView.findViewById(R.id.item_cust_img);
                holder2.item_cust_img_ll = (LinearLayout) convertView.findViewById(R.id.item_cust_img_ll);
                holder2.item_cust_title = (TextView) convertView.findViewById(R.id.item_cust_title);
                holder2.item_cust_content = (TextView) convertView.findViewById(R.id.item_cust_content);
                holder2.item_cust_content_name = (TextView) convertView.findViewById(R.id.item_cust_content_name);
                holder2.item_state = (TextView) convertView.findViewById(R.id.item_state);
                holder2.item_readed = (ImageView) convertView.findViewById(R.id.item_readed);

                convertView.setTag(holder2);
            }

            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder2.catalog.setVisibility(View.VISIBLE);
                holder2.catalog.setText(list.get(position).get("SortLetters") + "");
                holder2.catalog.setOnClickListener(null);
            } else {
                holder2.catalog.setVisibility(View.GONE);
            }

            int kind_temp = showtype;

            holder2.item_cust_title.setText(list.get(position).get("name") + "");
            holder2.item_cust_title.setTextSize(textsize1);

            //提交时间
            String dateSubmit = BaihuiTimeChange.getDay(list.get(position).get("enrolmentTime") + "");
            String moduleName = list.get(position).get("moduleName") + "";
            String subject = list.get(position).get("name") + "";
            // moduleType here is the shared field, holding the value from the last tap or
            // compact-path bind rather than this row's.
            L.i(TAG, "提交时间：" + dateSubmit + "****模块名：" + moduleName + "****主题：" + subject + "****moduleType：" + moduleType);
            L.i(TAG, "list === " + list.get(position).toString());

            holder2.item_cust_content.setTextSize(textsize2);
            holder2.item_cust_content_name.setTextSize(textsize2);
            holder2.item_state.setTextSize(textsize2);
            holder2.item_cust_content.setText(dateSubmit);

            // "0" shows in approval, "1" passed, "2" rejected; any other value, including a
            // missing key ("null"), shows the revoked label.
            if ("0".equals(list.get(position).get("approvalStatus") + "")) {
                holder2.item_state.setText("审批中");
            } else if ("1".equals(list.get(position).get("approvalStatus") + "")) {
                holder2.item_state.setText("通过");
            } else if ("2".equals(list.get(position).get("approvalStatus") + "")) {
                holder2.item_state.setText("驳回");
            } else {
                holder2.item_state.setText("审批被撤销");
            }

            // The read icon opens the approve/reject dialog for this row.
            holder2.item_readed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openDealDialog(position);
                }
            });

            // viewType is "1" when showtype is 1 and "3" for other non-2 values; the compact path
            // passes "2".
            if (showtype == 1) {
                itemClick(convertView, position, "1");
            } else {
                itemClick(convertView, position, "3");
            }
        }

        return convertView;
    }


    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper and needs
     * one there.
     */
    Handler getifresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        // Wrapped so a failure while closing the dialog does not stop the reply
                        // handling.
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Drops the pending timeout so it cannot close a dialog shown later.
                    handler2.removeCallbacks(runnable);
                    if (!(msg.obj.toString()).equals("")) {
                        JSONObject jso;
                        try {
                            jso = new JSONObject(msg.obj.toString());
                            // "code" is read, but the toast and the forward happen whatever its
                            // value.
                            String code = "";
                            if (jso.has("code")) {
                                code = jso.getString("code");
                            }
                            String msgTs = "";
                            if (jso.has("message")) {
                                msgTs = jso.getString("message");
                            }
                            // With no "message" key the toast text is empty.
                            Toast.makeText(context, msgTs, Toast.LENGTH_SHORT).show();
                            if (handler != null) {
                                // Forwarded as what=5 with obj "yes"; malformed JSON ends in the
                                // catch and skips this.
                                message.obj = "yes";
                                message.what = 5;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context, "服务器返回NULL! ");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Closes the progress dialog; getifresult removes it from handler2 once a reply arrives.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyProgressDialog.cancel();
        }
    };

    private String moduleType = "";
    private ArrayList<HashMap<String, String>> moduleLists;

    /**
     * Attaches the tap handler for one row; viewType is passed unchanged to PrimissionValidate.
     */
    private void itemClick(View convertView, final int position, final String viewType) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.i(TAG, "被点击的当前的数据 === " + list.get(position).toString());
                SharedPreferences sharedPreferences;
                sharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                // A missing functionlist entry gives "", which fails to parse below.
                String securityCode = sharedPreferences.getString("functionlist", "");
                JSONArray jsonArray = null;
                try {
                    // On parse failure jsonArray stays null and getModulePort returns "" as
                    // targetId.
                    jsonArray = new JSONArray(securityCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reads this row's moduleType at tap time, so the shared field is current before
                // lookup.
                moduleType = list.get(position).get("moduleType") + "";
                String targetId = getModulePort(jsonArray, moduleType);
                L.i(TAG, "点击的item targetId === " + targetId + "*****moduleType ==  " + moduleType);
                // Only text equal to "true" grants access; a Boolean true also stringifies to
                // "true", while a missing key gives "null" and is refused.
                String approvalStatus = list.get(position).get("canview") + "";
                if (approvalStatus.equals("true")) {
                    // Constructing the validator is the whole action; the reference is not kept.
                    PrimissionValidate m_validate = new PrimissionValidate(context, list.get(position).get("dataId") + "", list.get(position).get("id") + "", "", targetId, "", "", "apply", viewType);
                } else {
                    Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds moduleLists on each call as one single-entry map per array element, modulePort to
     * moduleId, then scans every map.
     */
    private String getModulePort(JSONArray jsonArray, String moduleType) {
        String port = "";
        moduleLists = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An element lacking either key throws JSONException and is skipped by the
                    // catch.
                    String key = (String) jsonObject.get("modulePort");
                    String value = (String) jsonObject.get("moduleId");
                    hashMap.put(key, value);
                    moduleLists.add(hashMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // The scan does not stop at the first match, so the last element with the key wins: ports
        // "a"→"7" then "a"→"9" give "9" for "a"; no match gives "".
        if (!moduleLists.isEmpty() && moduleLists != null) {
            for (int j = 0; j < moduleLists.size(); j++) {
                if (moduleLists.get(j).containsKey(moduleType)) {
                    port = moduleLists.get(j).get(moduleType);
                }
            }
        }

        return port;
    }

    /**
     * Agree and reject both remove the row locally after showing a toast with the trimmed
     * description; cancel only dismisses.
     */
    private void openDealDialog(final int position) {
        //自定义布局
        final MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog mDialog = builder.create(5);
        /* 文本输入框获取焦点 */
        builder.getApplyDesc().setFocusable(true);
        //按钮点击监听
        builder.getApplyAgreeBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = builder.getApplyDesc().getText().toString().trim();
                L.i(TAG, "描述信息：" + desc);
                ToastUtil.showToast(context, "同意，审批描述：" + desc);
                mDialog.dismiss();
                // position was captured at bind time; notifyDataSetChanged rebinds the visible
                // rows, so later taps capture the shifted positions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        builder.getApplyRejectedBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = builder.getApplyDesc().getText().toString().trim();
                L.i(TAG, "描述信息：" + desc);
                ToastUtil.showToast(context, "驳回，审批描述：" + desc);
                list.remove(position);
                notifyDataSetChanged();
                mDialog.dismiss();
            }
        });
        builder.getApplyCancelBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(context, "取消");
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据position获取该Item的分类首字母的char值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Uses the raw first character, not uppercased; an empty SortLetters string throws
        // StringIndexOutOfBoundsException.
        return (list.get(position).get("SortLetters") + "").charAt(0);
    }

    /**
     * 根据分类的首字符对应的ASCII值的int类型值获得相同首字母的Item的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan per call, and getView calls it for each bound row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = (list.get(i).get("SortLetters") + "").toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // Returned when no row's uppercased first letter equals section; no position equals -1, so
        // no header shows.
        return -1;
    }

    /**
     * 提取英文的首字母，非英文的标记为#
     */
    private String getAlpha(String str) {
        // "  apple" gives "A" and "3d" gives "#"; an empty or all-space string throws on
        // substring.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * ListView的存放组件
     */
    private ViewHolder1 holder;
    class ViewHolder1 {
        //提示性栏（字母栏）
        public TextView catalog;
        //标题，内容和审批状态
        public TextView item_cust_title;
        public TextView item_cust_content;
        public TextView item_cust_content_name;
        public TextView item_state;
        public ImageView item_readed;
    }

    private ViewHolder2 holder2;
    class ViewHolder2 {
        //提示性栏（字母栏）
        public TextView catalog;
        //头像，标题，内容和审批状态
        public CircularImageView item_cust_img;
        public LinearLayout item_cust_img_ll;
        public TextView item_cust_title;
        public TextView item_cust_content;
        public TextView item_cust_content_name;
        public TextView item_state;
        public ImageView item_readed;
    }

    /**
     * 根据键获取Json的值，Json含有此键，取出其值；否则，返回默认值
     */
    public String JsonHasValue(JSONObject jsonobj, String NameString, String defaultStr) {
        // getString turns non-string values into text; a JSONException falls through to the
        // default.
        if (jsonobj.has(NameString)) {
            try {
                return jsonobj.getString(NameString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return defaultStr;
    }

    /**
     * 随机生成随意数
     */
    public int Color() {
        Random random = new Random();
        // nextInt giving 600 yields 600 % 255 = 90.
        int strmax = Math.abs(random.nextInt()) % 255;
        return strmax;
    }
}
