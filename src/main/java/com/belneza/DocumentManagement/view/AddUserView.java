/*
 * Row view for one person being given access: it shows the name, offers three roles in a spinner
 * and can remove itself. The chosen role is kept as a zero-based index and reported as a one-based
 * string by getPermission; a person's saved permission is converted back the same way when the row
 * is built. Pressing delete hides the row and posts a type-620 MsgBean carrying the row itself on
 * the RxAndroidTools subject, so subscribers can find the person and permission through getP and
 * getPermission.
 */
package com.belneza.DocumentManagement.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.common.bean.Person;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;
import java.util.List;

public class AddUserView extends LinearLayout {

    @BindView(R.id.permission_type_spinner)
    Spinner permissionTypeSpinner;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.permission_type)
    TextView permissionType;
    @BindView(R.id.chioce_permission)
    RelativeLayout chiocePermission;
    @BindView(R.id.delete)
    ImageView delete;
    private Person p;
    private PopupWindow popupWindow;
    /**
     * Zero-based index of the chosen role; getPermission adds one to it.
     */
    public int position;
    private RxAndroidTools subject;
    private Context context;
    private String name;
    private String userId;
    private MsgBean msgBean;
    private ListDataBean bean;
    private boolean isFirst = true;

    /**
     * The only constructor that sets p and subject; onCreate reads the id, name and permission
     * from p.
     */
    public AddUserView(Context context, RxAndroidTools subject, Person p) {
        super(context);
        this.subject = subject;
        this.p = p;
        onCreate(context);
    }

    public AddUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public AddUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.document_add_user, this);
        // Binding has to follow inflate, because the bound views exist only after the layout is
        // added to this row.
        ButterKnife.bind(this);
        /*设置传递事件*/
        msgBean = new MsgBean();
        userId = p.getId();
        name = p.getName();
        userName.setText(name);
        // The list order defines the codes: index 0 is code "1", index 1 is "2", index 2 is "3".
        final List<String> strings = new ArrayList<>();
        strings.add("浏览者");
        strings.add("共同拥有者");
        strings.add("管理者");

        MyAdapter adapter = new MyAdapter(strings);
        permissionTypeSpinner.setAdapter(adapter);
        // The listener is attached before the preset selection below, so that selection also
        // updates position and the label.
        permissionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                position = i;
                permissionType.setText(strings.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (p.getPermission() != null) {
            // Example: a saved permission "3" selects index 2, 管理者.
            permissionTypeSpinner.setSelection(Integer.parseInt(p.getPermission()) - 1);
        }
    }


    @OnClick({R.id.chioce_permission, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chioce_permission:
                break;
            case R.id.delete:
                // The row is hidden before it is sent, so it leaves the screen whatever the
                // subscribers do.
                setVisibility(GONE);
                msgBean.setType(620);
                msgBean.setMsg(this);
                subject.setMsg(msgBean);
                break;
        }
    }

    public String getmId() {
        return userId;
    }

    public Person getP() {
        return p;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public String getPermission() {
        // Example: index 1 returns "2".
        return (position + 1) + "";
    }

    /**
     * Spinner adapter that shows each role name in its own document_user_select_role item.
     */
    class MyAdapter extends BaseAdapter {
        private List<String> mList;

        public MyAdapter(List<String> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new item view is inflated on every call, and the recycled view passed in is not
            // reused.
            view = LayoutInflater.from(context).inflate(R.layout.document_user_select_role, null);
            if (view != null) {
                ((TextView) view.findViewById(R.id.text)).setText(mList.get(position));
            }
            return view;
        }
    }

}
