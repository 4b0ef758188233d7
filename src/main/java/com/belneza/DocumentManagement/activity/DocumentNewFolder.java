/*
 * Creates a folder, or in share mode edits who an existing folder is shared with. The mode depends
 * on the "share" extra; "pid" is the parent id when creating and the folder's own id when sharing.
 * Chosen users are kept in two parallel lists: `persons` holds the Person data and `userViews`
 * holds their row views in `userLl`. Both are filled from ActivityShareChoice results or from the
 * server's share list. A submit message (type 607) checks the input and builds one JSON request of
 * comma-joined ids, permissions and user types. It posts that through XUtilsPost, and on success
 * the result handler sets the flag that DocumentListActivity reads in onResume.
 */
package com.belneza.DocumentManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.contract.SearchContract;
import com.belneza.DocumentManagement.view.AddUserView;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.ActivityShareChoice;
import com.belneza.common.bean.Person;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SerializableMap;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentNewFolder extends BaseActivity implements SearchContract.SearchView, RxAndroidTools.OnObserverToolListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.folder_name)
    EditText folderName;
    @BindView(R.id.up_files_remind)
    CheckBox upFilesRemind;
    @BindView(R.id.share_files_remind)
    CheckBox shareFilesRemind;
    @BindView(R.id.user_ll)
    LinearLayout userLl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.button_all)
    LinearLayout buttonAll;
    @BindView(R.id.share_text)
    TextView shareText;
    @BindView(R.id.chioce_all)
    LinearLayout chioceAll;
    @BindView(R.id.folder_name_rl)
    RelativeLayout folderNameRl;
    /**
     * Message bus shared with the title view and with every AddUserView row created here.
     */
    private RxAndroidTools subject;
    /**
     * Row views in the same order as persons; submission pairs persons.get(i) with
     * userViews.get(i).getPermission().
     */
    private ArrayList<AddUserView> userViews;
    /**
     * Request code passed to ActivityShareChoice when picking users.
     */
    private int CHIOCE_USER = 6;
    private ArrayList<Person> persons;
    private boolean isShareChioce;
    private String pId;
    private MsgBean msgBean;
    /**
     * People removed through a row's remove message (type 620); their ids are sent as
     * delGroupidOrUserid.
     */
    private ArrayList<Person> deletes;
    /**
     * Holds the "level" extra minus one; a missing extra gives 0, so level becomes -1.
     */
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.document_new_folder);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        msgBean=new MsgBean();
        subject = new RxAndroidTools();
        userViews = new ArrayList<>();
        persons=new ArrayList<>();
        deletes =new ArrayList<>();
        subject.addObserver(this);
        upFilesRemind.setOnCheckedChangeListener(this);
        shareFilesRemind.setOnCheckedChangeListener(this);
        title.addSubject(subject);
        isShareChioce=getIntent().getBooleanExtra("share",false);
        pId =getIntent().getStringExtra("pid");
        level=getIntent().getIntExtra("level",0);
        // The decrement happens before both the visibility check and the request body, so an extra
        // of 2 gives level 1, which hides the share controls and is sent as "level": 1.
        level--;
        if (level>0){
            shareText.setVisibility(View.GONE);
            chioceAll.setVisibility(View.GONE);
            buttonAll.setVisibility(View.GONE);
        }
        // In share mode the name row is hidden, the title gets status 4, and the current share
        // list is loaded, so rows appear only after the server replies.
        if (isShareChioce){
            folderNameRl.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            title.setShowStatus(4);
            getShare();
        }else {
            title.setShowStatus(2);
        }
    }

    @Override
    public void onNext(Object t) {
        MsgBean message = (MsgBean) t;
        if (message.getType() == 604) {
            onBackPressed();
        } else if (message.getType() == 620) {
            userLl.removeView((AddUserView) message.getMsg());
            userViews.remove(message.getMsg());
            deletes.add(((AddUserView) message.getMsg()).getP());
            persons.remove(((AddUserView) message.getMsg()).getP());
        } else if (message.getType() == 607) {
            // Checks run in order, and the first one that fails shows its toast and stops the
            // submit. In create mode the trimmed name must have 1 to 20 characters; in share mode
            // at least one person is needed. The untrimmed text is what gets sent.
            if (!isShareChioce&&folderName.getText().toString().trim().length() == 0) {
                toast("文件名不能为空!");
            } else if (!isShareChioce&&folderName.getText().toString().trim().length() > 20) {
                toast("文件名不能大于20个字符!");
            } else if (isShareChioce&&persons.size() == 0) {
                toast("请添加共享用户");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Create mode sends name plus parent pId; share mode sends the folder's own id
                    // under "id".
                    if (!isShareChioce) {
                        jsonObject.put("name", folderName.getText().toString());
                        jsonObject.put("pId", pId);
                    }else {
                        jsonObject.put("id", pId);
                    }
                    jsonObject.put("level", level);
                    // isShared is 1 in share mode or when anyone is selected, otherwise 0.
                    if (isShareChioce) {
                        jsonObject.put("isShared", 1);
                    }else if (persons != null && persons.size() > 0) {
                        jsonObject.put("isShared", 1);
                    } else {
                        jsonObject.put("isShared", 0);
                    }
                    if (upFilesRemind.isChecked()) {
                        jsonObject.put("isUploadMessage", 1);
                    } else {
                        jsonObject.put("isUploadMessage", 0);
                    }
                    if (shareFilesRemind.isChecked()) {
                        jsonObject.put("isShareMessage", 1);
                    } else {
                        jsonObject.put("isShareMessage", 0);
                    }
                    if (persons != null) {
                        String permissions = "";
                        String ids = "";
                        String userTypes = "";
                        // Builds three parallel comma-joined strings. Flag 1 maps to userType "2",
                        // 2 to "3" and 3 to "1"; any other flag adds nothing to userTypes. For
                        // persons a (flag 1) and b (flag 3), groupidOrUserid is "a,b" and userType
                        // is "2,1".
                        for (int i = 0; i < persons.size(); i++) {
                            Person p = persons.get(i);
                            ids = getUpString(ids, p.getId());
                            permissions = getUpString(permissions, userViews.get(i).getPermission());
                            switch (Integer.valueOf(p.getFlag())){
                                case 1:
                                    userTypes = getUpString(userTypes, "2");
                                    break;
                                case 2:
                                    userTypes = getUpString(userTypes, "3");
                                    break;
                                case 3:
                                    userTypes = getUpString(userTypes, "1");
                                    break;
                            }
                        }
                        jsonObject.put("userType", userTypes);
                        jsonObject.put("groupidOrUserid", ids);
                        jsonObject.put("permissionType", permissions);
                    }
                    String delIds = "";
                    for (int i = 0; i < deletes.size(); i++) {
                        Person p = deletes.get(i);
                        delIds = getUpString(delIds, p.getId());
                    }
                    jsonObject.put("delGroupidOrUserid", delIds);
                    newFolder(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    private String getUpString(String userids,String id) {
        if (userids.length()==0){
            userids+=id;
        }else {
            userids+=","+ id;
        }
        return userids;
    }

    @Override
    public void toast(String content) {
        ToastUtil.showToast(context, content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.button_all})
    public void onClick() {
        ArrayList<String> ids = new ArrayList<>();
        if (persons != null) {
            for (int i = 0; i < persons.size(); i++) {
                ids.add(persons.get(i).getId());
            }
        }
        Intent intent = new Intent(context, ActivityShareChoice.class);
        Bundle bundle=new Bundle();
        bundle.putString("from","user");
        bundle.putStringArrayList("ids", ids);
        intent.putExtras(bundle);
        startActivityForResult(intent, CHIOCE_USER);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(Color.parseColor("#2f93cf"));
        } else {
            buttonView.setTextColor(Color.parseColor("#bae2f8"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled chooser changes nothing. The returned map's
        // values are Person objects, keyed so that its keys match AddUserView.getmId().
        if (resultCode == -1) {
            SerializableMap map = (SerializableMap) data.getExtras().get("map");
            HashMap<String, Object> chioce = map.getMap();
            String[] names = new String[chioce.size()];
            int index = 0;
            // persons is rebuilt entirely from the chooser's selection, in the map's iteration
            // order.
            if (persons == null) {
                persons = new ArrayList<>();
            } else {
                persons.clear();
            }
            for (Object p : chioce.values()) {
                names[index] = ((Person) p).getName();
                index++;
                persons.add((Person) p);
            }
            // Diffs current rows against the selection. Rows whose key is gone are removed, and
            // keys still present are taken out of chioce so they are not added twice. With rows
            // {a, b} and choice {b, c}, row a is removed, b is kept and only c gets a new row.
            HashMap<String, AddUserView> yearVeiws = new HashMap<>();
            for (int i = 0; i < userViews.size(); i++) {
                AddUserView rl = userViews.get(i);
                yearVeiws.put(rl.getmId(), rl);
            }
            ArrayList<String> deletes = new ArrayList<>();
            for (String s : yearVeiws.keySet()) {
                if (!chioce.containsKey(s)) {
                    deletes.add(s);
                }else {
                    chioce.remove(s);
                }
            }
            for (int i = 0; i < deletes.size(); i++) {
                yearVeiws.get(deletes.get(i)).setVisibility(View.GONE);
                userViews.remove(yearVeiws.get(deletes.get(i)));
                userLl.removeView(yearVeiws.get(deletes.get(i)));
            }
            index = 0;
            for (Object p : chioce.values()) {
                names[index] = ((Person) p).getName();
                index++;
                AddUserView userView = new AddUserView(context, subject, (Person) p);
                userLl.addView(userView);
                userViews.add(userView);
            }
        }
    }

    /**
     * Asks the server for the folder's current share list; the reply is handled by getShareResult.
     */
    public void getShare() {
        try {
            JSONObject jsonObject = new JSONObject();
            String uid = mySharedPreferences.getString("userid", "");
            jsonObject.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
            jsonObject.put("userId", uid);
            jsonObject.put("requestcommand", "documents_sharedUserList");
            jsonObject.put("id",pId);
            new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getShareResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the user id, request time and a command chosen by mode to the body built in onNext,
     * then posts it; the reply is handled by newFolderResult.
     */
    public void newFolder(JSONObject sObj) {
        try {
            String uid = mySharedPreferences.getString("userid", "");
            sObj.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));
            sObj.put("userId", uid);
            if (isShareChioce) {
                sObj.put("requestcommand", "documents_sharefolders");
            } else {
                sObj.put("requestcommand", "documents_createfolder");
            }
            new XUtilsPost(getResources().getString(R.string.apiurllink), sObj, context, newFolderResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the response JSON from msg.obj. If data.result is "success", it sets
     * BaseApplication.isNewOrchanged so the list screen refreshes on resume, then goes back. Any
     * other result is explained through showFailMsg.
     */
    Handler newFolderResult = (new HandlerTools()).createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                JSONObject data = json.getJSONObject("data");
                if (data.getString("result").equals("success")) {
                    BaseApplication.isNewOrchanged =true;
                    ToastUtil.showToast(AutoLayoutActivity.context, "操作成功");
                    onBackPressed();
                } else {
                    showFailMsg(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * Maps data.judgeResult to a toast: "00" name too long, "-1" duplicate name at the same level,
     * "-2" no permission, "-3" folder no longer exists, "-4" sharing was cancelled. Any other code
     * shows nothing.
     */
    private void showFailMsg(JSONObject data) throws JSONException {
        String result=data.getString("judgeResult");
        if (result.equals("00")) {
            ToastUtil.showToast(context, "文件名称过长,请小于20字符");
        }
        if (result.equals("-1")) {
            ToastUtil.showToast(context, "已有同级目录名称");
        }
        if (result.equals("-2")) {
            ToastUtil.showToast(context, "用户无操作权限");
        }
        if (result.equals("-3")) {
            ToastUtil.showToast(context, "文件夹已不存在");
        }
        if (result.equals("-4")) {
            ToastUtil.showToast(context, "被取消共享");
        }
    }

    /**
     * Loads data.userList into persons. It maps server userType 1 to flag "3", 2 to "1" and 3 to
     * "2", which reverses the mapping used on submit. It then builds a row for every entry in
     * persons and ticks each reminder checkbox whose value is 1.
     */
    Handler getShareResult = (new HandlerTools()).createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                JSONObject jsInt=json.getJSONObject("data");
                JSONArray js = jsInt.getJSONArray("userList");
                int size = js.length();
                for (int i = 0; i < size; i++) {
                    JSONObject sanJson = js.getJSONObject(i);
                    Person person=new Person();
                    person.setId(JsonParseUtil.getInstance(context).getString("groupidOrUserid", sanJson));
                    person.setPermission(JsonParseUtil.getInstance(context).getString("permissionType", sanJson));
                    person.setName(JsonParseUtil.getInstance(context).getString("userName", sanJson));
                    switch (Integer.valueOf(JsonParseUtil.getInstance(context).getString("userType", sanJson))){
                        case 1:
                            person.setFlag("3");
                            break;
                        case 2:
                            person.setFlag("1");
                            break;
                        case 3:
                            person.setFlag("2");
                            break;
                    }
                    persons.add(person);
                }
                for (int i = 0; i <persons.size(); i++) {
                    AddUserView userView=new AddUserView(context,subject,persons.get(i));
                    userLl.addView(userView);
                    userViews.add(userView);
                }
                int isUp = jsInt.getInt("isUploadMessage");
                int isShare = jsInt.getInt("isShareMessage");
                if (isUp == 1) {
                    upFilesRemind.setChecked(true);
                }
                if (isShare == 1) {
                    shareFilesRemind.setChecked(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });
}
