/*
 * Builds the personal-centre screen. onViewCreated wires the click listeners and then requests the
 * user's profile from the API, using the user id stored in preferences. Replies come back through
 * two Handlers, each of which acts only on what == 2 and first dismisses the shared progress
 * dialog. Clicks open other activities, start a customer-service chat, open the avatar editor, or
 * pass logout to a Callback found by FragmentUtil. avatarChange and the broadcast receiver both
 * send the new photo URL to the server. The local findViewById searches rootView, so it works only
 * after onViewCreated has stored that view.
 */
package com.belneza.PersonalCenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Wlist.MaterialTextView;
import com.belneza.fragment.FragmentUtil;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_PersonalCenter extends ShowHeadImageFragment implements View.OnClickListener {
    private MaterialTextView personal_information_text;
    private RadioButton rb_my;
    private View rootView;
    private List<HashMap<String, Object>> bookList;
    private HashMap<String, Object> rowItem;
    private int index;
    private LinearLayout bottom_all;
    private SharedPreferences mySharedPreferences;
    private BitmapUtils bitmap;
    private RoundImageView ri_headImg;
    private Object tenpHeadOriginalUrl;
    private MyTimer myTimer;
    private RelativeLayout linearLayout1;

    /**
     * Only inflates the layout. Every lookup happens in onViewCreated, because this fragment's
     * findViewById needs rootView to be set first.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_personal_center,container,false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any findViewById call below; until then rootView is null and every
        // lookup would throw.
        this.rootView=view;
        // getPersionData reads "userid" from this preference file. changeMessage opens the same
        // file again and reads the same key.
        mySharedPreferences= getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        bitmap = new BitmapUtils(getContext());
        ri_headImg=(RoundImageView)findViewById(R.id.ri_headImg);
        ri_headImg.setOnClickListener(this);
        linearLayout1=(RelativeLayout) findViewById(R.id.linearLayout1);
        ((MaterialTextView) findViewById(R.id.center_information_text)).setOnClickListener(this);
        ((MaterialTextView) findViewById(R.id.personal_wallet)).setOnClickListener(this);
        ((TextView) findViewById(R.id.personal_information_aboutus)).setOnClickListener(this);
        ((TextView) findViewById(R.id.information_change_password)).setOnClickListener(this);
        ((Button) findViewById(R.id.personal_center_logout)).setOnClickListener(this);
        ((MaterialTextView) findViewById(R.id.information_mail_list)).setOnClickListener(this);
        ((MaterialTextView) findViewById(R.id.personal_set)).setOnClickListener(this);
        bottom_all=(LinearLayout)findViewById(R.id.bottom_all);
        myTimer=new MyTimer();
        personal_information_text=(MaterialTextView) findViewById(R.id.personal_information_text);
        personal_information_text.setOnClickListener(this);
        // Runs last because the reply handler uses bitmap and ri_headImg, and both are assigned
        // above.
        getPersionData();
    }


    /**
     * The generic return type lets callers skip a cast. The search covers only this fragment's
     * root view, not the whole activity.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return this.rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.center_information_text:
                // Falls back to an empty string when no user id is stored, and the intent is still
                // started with it.
                String searchuserida = mySharedPreferences.getString("userid", "");
                Intent intents = new Intent(getContext(),
                        Activity_PersonalInformation.class);
                intents.putExtra("SEARCH_USERID", searchuserida);
                startActivity(intents);
                break;
            case R.id.personal_information_text:

                CSCustomServiceInfo info=new CSCustomServiceInfo.Builder().name("").build();
                RongIM.getInstance().startCustomerServiceChat(getContext(),

                        "YOUR_CUSTOMER_SERVICE_ID", "在线客服",info);
                break;
            case R.id.personal_set:
                Intent intent = new Intent(getContext(), Activity_PersonalCenterSet.class);
                startActivity(intent);
                break;
            case R.id.information_mail_list:
                startActivity(new Intent(getContext(),Activity_MailList.class));
                break;
            case R.id.ri_headImg:
                showReviseHeadImage(ri_headImg, getContext(), true);
                break;
            case R.id.information_change_password:
                startActivity(new Intent(getContext(), Activity_ChangePassword.class));
                break;
            case R.id.center_information_back:
                break;
            case R.id.personal_center_logout:
                // If FragmentUtil finds no Callback, the logout click does nothing.
                Callback callback = FragmentUtil.getCallback(this, Callback.class);
                if (callback != null) {
                    callback.onLogout();
                }
                break;
            case R.id.personal_wallet:

                break;
            case R.id.personal_information_aboutus:
                startActivity(new Intent(getContext(), Activity_AboutUs.class));
                break;

            default:
                break;
        }

    }

    /**
     * Receives the reply to the profile request, because getPersionData passes this handler to
     * XUtilsPost. Messages with any other what value are ignored.
     */
    Handler getuserlist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    // The cancel is wrapped in try so that a failure while closing the dialog does
                    // not stop the reply from being processed.
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty reply body shows the "server returned NULL" toast, and nothing else is
                // updated.
                if (!msg.obj.toString().equals("")) {
                    try {
                        String inJsonString = msg.obj.toString();
                        JSONObject jsonObject = new JSONObject(inJsonString);
                        String ccodes = "";
                        // If "code" is missing, ccodes stays empty and the else branch runs.
                        // There, getString("message") throws JSONException when that key is also
                        // missing, and the catch below only prints it.
                        if (jsonObject.has("code")) {
                            ccodes = jsonObject.getString("code");
                        }

                        if (ccodes.equals("200")) {
                            if (jsonObject.has("data")) {


                                JSONObject data = jsonObject.getJSONObject("data");


                                jsonParse(data, "orgName");
                                mobilePhone = jsonParse(data, "mobilePhone");
                                email = jsonParse(data, "email");
                                String photo = jsonParse(data, "photo");
                                jsonParse(data, "qq");
                                jsonParse(data, "name");
                                // tempPhoto holds only the path part of the address. The full
                                // image URL is the imgurllink string resource followed by this
                                // path.
                                tempPhoto = photo;

                                if(tempPhoto.length()!=0){
                                    // Clearing the cache entry first makes BitmapUtils fetch the
                                    // image again, so a replaced avatar stored under the same path
                                    // does not come from the cache.
                                    bitmap.clearCache(getResources().getString(R.string.imgurllink)+tempPhoto);
                                    bitmap.display(ri_headImg, getResources().getString(R.string.imgurllink)+tempPhoto);
                                }

                                // Fields missing from the reply are saved as empty strings,
                                // because jsonParse returns "" for them.
                                SPManager.putString(getContext(), "email", email);
                                SPManager.putString(getContext(), "mobilePhone",
                                        mobilePhone);

                            }
                        } else {
                            String codemessage = jsonObject.getString("message");

                            Utils.showToast(getContext(),
                                    codemessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utils.showToast(getContext(), "服务器返回NULL! ");

                }
            }
        }

    };
    /**
     * These stay null until the first reply with code "200" and a "data" object has been handled.
     */
    protected String mobilePhone;
    protected String tempPhoto;
    protected String email;

    /**
     * Sends requestcommand "user_persinfo" together with a timestamp and the user id. When no user
     * id is stored, it shows a toast and sends nothing.
     */
    public void getPersionData() {

        JSONObject header = new JSONObject();
        try {
            String userId = mySharedPreferences.getString("userid", "");
            if (!userId.equals("")) {

                header.put("requestcommand", "user_persinfo");
                header.put("requesttime", new BaihuiTimeChange().GetTimeBySP(getContext()));
                header.put("userId", userId);

                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        header, getContext(), getuserlist,
                        "获取中...");

            } else {
                Toast.makeText(getContext(), "未能获取用户信息", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Returns an empty string when the key is absent or cannot be read as a string, so the handler
     * above never has to check for a missing field.
     */
    private String jsonParse(JSONObject jsonObject, String name) {
        String getData = "";
        if (jsonObject.has(name)) {
            try {
                getData = jsonObject.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return getData;
    }
    
    /**
     * Handles the reply to changeMessage. Apart from closing the dialog, it only reacts to an
     * empty body; the content of a non-empty reply is not read.
     */
    Handler changeMessageHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg.obj.toString().equals("")) {
                    Utils.showToast(getContext(), "服务器返回NULL! ");

                }
            }
        }

    };
    /**
     * Sends requestcommand "user_persinfoupdate" with headOriginalUrl, inherited from the parent
     * class, as the new photo. The user id gate works the same way as in getPersionData.
     */
    public void changeMessage(){
        JSONObject header=new JSONObject();
        try {
            String userId=getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("userid","");
            if (!userId.equals("")) {

                header.put("requestcommand", "user_persinfoupdate");
                header.put("requesttime", new BaihuiTimeChange().GetTimeBySP(getContext()));
                header.put("userId", userId);
                header.put("photo",headOriginalUrl);
                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        header,getContext(),changeMessageHand,
                        "获取中...");
                // The dialog is opened after the request is started, and changeMessageHand closes
                // it when the reply arrives.
                MyProgressDialog.getInstance().creatDialog(getContext(), "正在更新个人信息...", false,false);

            } else {
                Toast.makeText(getContext(), "未能获取用户信息", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Any intent delivered to this receiver starts the upload, whatever its action is.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            L.s("----进入 个人中心,头像更换 --广播接收---");
            changeMessage();
        }

    };

    /**
     * Runs the same upload as the broadcast receiver.
     */
    @Override
    public void avatarChange() {
        changeMessage();
    }

    /**
     * The logout click looks up this interface with FragmentUtil.getCallback and calls onLogout on
     * the result when one is found.
     */
    public interface Callback {
        void onLogout();
    }

}
