/*
 * Shows a fixed ten-row list and, when SetData is called, sends a data request for the current
 * user and walks the answer. SetData reads the stored user id, builds a JSON request and hands it
 * to XUtilsPost together with the gettime_ll handler. It then opens a progress dialog, which a
 * delayed runnable also closes. When gettime_ll gets message code 2, it closes the dialog and
 * passes the response text to jsonToMap, which sorts the top-level keys as numbers and passes each
 * entry's known fields to L.s. SetData relies on get_activity, which onAttach sets, so it can only
 * run after the fragment is attached.
 */
package com.belneza.ClientPublicPool.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPersonalDetailsPage_1 extends Fragment {
    private View view;
    private ListView xlv_fragment_personal_details_page_1;
    /**
     * Set in onAttach and used by SetData for the preferences, the request and the dialog. It is
     * null before the fragment is attached.
     */
    private Activity get_activity;
    private Handler handler2 = new Handler();

    /**
     * Fallback that closes the progress dialog if no response has closed it yet. SetData posts it
     * through handler2.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyProgressDialog.cancel();
        }
    };

    /**
     * Receives the request result from XUtilsPost. Only what == 2 is handled and every other code
     * is ignored.
     */
    Handler gettime_ll = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    MyProgressDialog.cancel();

                    // An empty response skips parsing. The dialog has already been closed on the
                    // line above either way.
                    if (!msg.obj.toString().equals("")) {
                        try {
                            jsonToMap(msg.obj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so no parent is given for the root view's layout parameters.
        view = inflater.inflate(R.layout.fragment_personal_details_page_1, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The adapter's rows are fixed and do not depend on any data that SetData fetches.
        xlv_fragment_personal_details_page_1.setAdapter(new MyBaseAdapter());
    }

    public ListView getXlv_fragment_personal_details_page_1() {
        return xlv_fragment_personal_details_page_1;
    }



    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always ten rows, whatever the response holds.
            return 10;
        }

        @Override
        public Object getItem(int position) {
            // The item is the position itself, and getItemId below returns 0 for every row, so ids
            // cannot tell rows apart.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Reuses a row view the list passes back and takes its Holder from the tag. Only new
            // views are inflated and tagged.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(FragmentPersonalDetailsPage_1.this.getActivity())
                        .inflate(
                                R.layout.fragment_personal_details_page_1_item,
                                null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Positions 0 and 1 get c1, 3 gets c2 and 4 gets c3. Positions 2 and 5 to 9 set no
            // image, so they show the layout's own image on a new view, or whatever image a
            // recycled view last held.
            switch (position) {
                case 0:
                    holder.iv_oval.setImageResource(R.drawable.c1);
                    break;

                case 1:
                    holder.iv_oval.setImageResource(R.drawable.c1);
                    break;

                case 2:

                    break;
                case 3:
                    holder.iv_oval.setImageResource(R.drawable.c2);
                    break;
                case 4:
                    holder.iv_oval.setImageResource(R.drawable.c3);
                    break;
                default:
                    break;
            }
            return convertView;
        }

        /**
         * Caches the ImageView lookup so a recycled row does not call findViewById again.
         */
        public class Holder {
            public ImageView iv_oval;

            public Holder(View view) {
                iv_oval = (ImageView) view.findViewById(R.id.iv_oval);
            }

        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        get_activity = activity;
    }

    /**
     * The parameter is used as a JSON key, not as the command value; the command itself is fixed.
     */
    public void SetData(String requestcommand) {
        JSONObject obj = new JSONObject();
        try {
            // Reads the user id from the app's private preferences. A missing id gives an empty
            // string, which takes the toast branch instead of sending.
            SharedPreferences SP = get_activity.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String usrid = SP.getString("userid", "");
            SP.getString("name", "");
            if (!usrid.equals("")) {
                // The request carries the fixed command, the time from GetTimeBySP, the caller's
                // key mapped to a fixed id, and a fixed userId. The stored user id only decides
                // whether to send and is not put in the request.
                obj.put("requestcommand", "cust_timershaft");
                obj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(get_activity));
                obj.put(requestcommand, "40288fb451470e8f0151470fa7950000");
                obj.put("userId", "40288fb450eba3860150ebd1c13a0001");

                // The response goes to gettime_ll, whose case 2 closes the dialog opened on the
                // next line.
                new XUtilsPost(getResources().getString(R.string.apiurllink), obj, get_activity, gettime_ll, "\u52a0\u8f7d\u6570\u636e...");
                // Whichever comes first, the response or the delayed runnable, closes this dialog.
                // The runnable is not removed when the response arrives, so cancel runs again when
                // it fires.
                MyProgressDialog.getInstance().creatDialog(get_activity, "\u52a0\u8f7d\u6570\u636e...", false, false);
                // close the progress dialog after 10 seconds
                handler2.postDelayed(runnable,
                        10000);
            } else {
                Toast.makeText(this.getActivity(),"\u672a\u80fd\u83b7\u53d6\u5f53\u524d\u7528\u6237\u4fe1\u606f",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Only errors raised while building the request JSON reach this catch; the toast
            // appends the exception text.
            e.printStackTrace();
            Toast.makeText(this.getActivity(),"\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the response as an object whose keys are integers and whose values are JSON arrays of
     * objects. Nothing is stored or shown; each present field is only passed to L.s. A
     * JSONException goes back to gettime_ll, which prints it.
     */
    @SuppressLint("NewApi")
    public void jsonToMap(String json) throws JSONException {

        JSONObject jsStr = new JSONObject(json);
        new TreeMap<String, String>();
        List<String> mapKeys = new ArrayList<String>();
        // Collects every top-level key name so the keys can be sorted.
        for (int i = 0; i < jsStr.names().length(); i++) {
            mapKeys.add(jsStr.names().get(i).toString());
        }
        // sort the keys numerically, largest first
        Collections.sort(mapKeys,
                new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        // Returns -1 when lhs is the larger number, which puts it first, and 1 in
                        // every other case. Example: keys "3" and "12" come out as 12 then 3,
                        // while plain string order would put 3 first. A key that is not a number
                        // makes Integer.parseInt throw NumberFormatException, which the
                        // JSONException catch in gettime_ll does not cover.
                        if (Integer.parseInt(lhs.toString()) > Integer
                                .parseInt(rhs.toString())) {
                            return Integer.parseInt(lhs.toString()) == Integer
                                    .parseInt(rhs.toString()) ? 0 : -1;
                        } else {
                            return 1;
                        }
                    }
                }
        );
        for (String temp : mapKeys) {
            L.s("\u5e74\u4efd\u662f" + temp);
            Object value = jsStr.get(temp);
            L.s("value is " + value);
            String tt = value.toString();
            // The value's text is parsed again as an array, so each top-level value must be a JSON
            // array or a JSONException ends the walk. An empty array is skipped.
            JSONArray jsArray2 = new JSONArray(tt);
            if (jsArray2.length() > 0) {
                for (int h = 0; h < jsArray2.length(); h++) {
                    // Each element must be an object. A missing field is skipped, and a present
                    // one is read with getString.
                    JSONObject childs = jsArray2.getJSONObject(h);
                    if (childs.has("id")) {
                        L.s("id is " + childs.getString("id"));
                    }
                    if (childs.has("comTime")) {
                        L.s("comTime is " + childs.getString("comTime"));
                    }
                    if (childs.has("planTime")) {
                        L.s("planTime is " + childs.getString("planTime"));
                    }
                    if (childs.has("entityName")) {
                        L.s("entityName is " + childs.getString("entityName"));
                    }
                    if (childs.has("mdhm")) {
                        L.s("mdhm is " + childs.getString("mdhm"));
                    }

                    if (childs.has("result")) {
                        L.s("result is " + childs.getString("result"));
                    }
                    if (childs.has("status")) {
                        L.s("status is " + childs.getString("status"));
                    }
                    if (childs.has("theme")) {
                        L.s("theme is " + childs.getString("theme"));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Each lifecycle callback passes a fixed string to L.s before calling super.
        L.s("do onresume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        L.s("do ondestroy");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        L.s("do onstart");
        super.onStart();
    }

    @Override
    public void onStop() {
        L.s("do onstop");
        super.onStop();
    }

    @Override
    public void onPause() {
        L.s("do onpause");
        super.onPause();
    }

}
