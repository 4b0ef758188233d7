/*
 * A LinearLayout that inflates a dialog body, binds its controls with ButterKnife, and sets the
 * title, message and visible controls for a numeric type through setType. Clicks on the close
 * icon, the left button and the right button all go through onClick to a single
 * OnButtonClickListener. The right button passes the edited name only in type 1, and only after
 * checking it. The listener must be set with setOnButtonClickListener before any bound control is
 * clicked, because onClick calls it directly.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.uitools.ToastUtil;

/**
 * 说明: 弹出菜单
 */
public class ButtonDialogView extends LinearLayout {
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.remind_edit)
    EditText remindEdit;
    private OnButtonClickListener mListener;


    /**
     * Set by setType. Value 1 is rename mode, which shows the edit box and makes the right button
     * check and return its text.
     */
    private int type;//type =1 重命名状态

    private Context context;

    public ButtonDialogView(Context context) {
        super(context);
        onCreate(context);
    }

    public ButtonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ButtonDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**
     * Shared by all three constructors. The layout is inflated into this view before
     * ButterKnife.bind so that the bound ids exist as children when they are looked up.
     */
    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.docunment_button_dialog, this);
        ButterKnife.bind(this);
    }

    /**
     * Only sets texts and makes controls visible, and never hides anything. Calling it twice on
     * one instance with different types keeps views shown by the earlier call. Types outside 1–10
     * still store type but leave the inflated layout unchanged. name fills the edit box in type 1
     * and becomes the message in type 4; every other type ignores it.
     */
    public void setType(int type, String name) {
        this.type = type;
        switch (type) {
            case 1:
                // Rename mode shows the close icon and the edit box. The other types instead
                // reveal the left button and the divider line.
                delete.setVisibility(View.VISIBLE);
                remindEdit.setVisibility(View.VISIBLE);
                remindEdit.setText(name);
                remind.setText("-  重命名  -");
                break;
            case 2://移动
                remind.setText("-  移动提示  -");
                remindText.setText("您确认移动到该文件夹中么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 3://删除
                remind.setText("-  删除提示  -");
                remindText.setText("您确认删除么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 4://操作提示
                remind.setText("-  操作提示  -");
                remindText.setText(name);
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 5://复制提示
                remind.setText("-  复制提示  -");
                remindText.setText("您确认复制到该文件夹中么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 6://上传提示
                remind.setText("-  上传提示  -");
                remindText.setText("您确认上传到该文件夹中么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 7://下载提示
                remind.setText("-  下载提示  -");
                remindText.setText("您确认下载该文件么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 8://清空提示
                remind.setText("-  删除提示  -");
                remindText.setText("您确认清除所选中文件么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 9://恢复提示
                remind.setText("-  恢复提示  -");
                remindText.setText("您确认恢复所选中文件么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 10://删除提示
                remind.setText("-  删除提示  -");
                remindText.setText("您确认删除所选中文件么?");
                leftButton.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The close icon and the left button both call onLeftButtonClick. The right button calls
     * onRightButtonClick with a name string, which is empty outside rename mode.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick(String names);
    }

    @OnClick({R.id.delete, R.id.left_button, R.id.right_button})
    public void onClick(View view) {
        // The delete and left_button cases make the same call, so the listener cannot tell the
        // close icon from the left button.
        switch (view.getId()) {
            case R.id.delete:
                mListener.onLeftButtonClick();
                break;
            case R.id.left_button:
                mListener.onLeftButtonClick();
                break;
            case R.id.right_button:
                // In rename mode the trimmed text must be 1 to 20 characters long. For example, "
                // ab  " trims to length 2 and passes, but the untrimmed text with its spaces is
                // what reaches the listener. A failed check shows a toast and returns without
                // calling the listener.
                if (type == 1) {
                    if (remindEdit.getText().toString().trim().length() == 0) {
                        ToastUtil.showToast(context, "文件名不能为空!");
                        return;
                    }
                    if (remindEdit.getText().toString().trim().length() > 20) {
                        ToastUtil.showToast(context, "文件名不能大于20个字符!");
                        return;
                    }
                    mListener.onRightButtonClick(remindEdit.getText().toString());
                } else {
                    mListener.onRightButtonClick("");
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void setOnButtonClickListener(OnButtonClickListener mListener) {
        this.mListener = mListener;
    }
}
