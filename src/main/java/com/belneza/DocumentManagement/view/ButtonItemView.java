/*
 * A RelativeLayout button for the document module that shows a label and an icon chosen from a
 * type string, and exchanges MsgBean messages through a shared RxAndroidTools subject. On a click,
 * checkButton loads the button's index and its action-or-tab flag into msgBean; onClick then
 * either posts a message directly or opens a MyDialog whose confirm posts type 712. As an
 * observer, onNext stores the ListDataBean carried by 603 messages. For 713 messages whose label
 * matches its own, it starts DocumentChioceFolder or posts a 614 message. setButtonNameSizeImg and
 * addSubject must run before any click or message, because name and buttonSubject are used
 * directly.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.activity.DocumentChioceFolder;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.MyDialog;

import java.util.ArrayList;

/**
 * 说明: 文件管理模块下button自定义控件
 */
public class ButtonItemView extends RelativeLayout implements View.OnClickListener, RxAndroidTools.OnObserverToolListener {
    @BindView(R.id.button_item)
    TextView buttonItem;
    @BindView(R.id.button_img)
    ImageView buttonImg;
    /**
     * The outgoing message reused across clicks. checkButton fills its msg and msg2, and onClick
     * sets its type before posting it.
     */
    private MsgBean msgBean;
    private String name;
    private int num;
    /**
     * True for action labels such as 重命名 or 删除, and false for section tabs such as 最近 or 回收站. It
     * is written only by setButtonStatus.
     */
    private boolean isNetButton;
    private RxAndroidTools buttonSubject;
    private ArrayList<ListDataBean> seletedList;
    /**
     * The item from the last 603 message. showButtonDialog hands it to the dialog builder.
     */
    private ListDataBean bean;
    private Context context;
    /**
     * The text from the dialog's confirm button: the edited name in rename mode, otherwise empty.
     * It is sent as msg3 of the 614 message.
     */
    public String content;

    public ButtonItemView(Context context) {
        super(context);
        this.context = context;
        onCreate();

    }


    public ButtonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();

    }

    public ButtonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }


    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.document_button_item, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
        this.setOnClickListener(this);
        // Width -1 matches the parent, height -2 wraps the content, and weight 1 makes sibling
        // buttons in a LinearLayout parent share its width equally.
        this.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
    }

    /**
     * btName becomes name, which drives every later click and message decision. The button acts
     * only if name equals one of the labels tested in checkButton and onClick; type only picks the
     * icon.
     */
    public void setButtonNameSizeImg(String btName, String type, int num, int leftResId, int rightResId) {
        this.name = btName;
        this.num = num;
        buttonItem.setText(btName);
        setButtonImg(type);
    }

    /**
     * A type string not listed here leaves the layout's icon unchanged. 移动 and 移动到 share one icon,
     * as do 复制 and 复制到.
     */
    private void setButtonImg(String type) {
        if (type.equals("回收站")) {
            buttonImg.setImageResource(R.drawable.delete_files);
        } else if (type.equals("最近")) {
            buttonImg.setImageResource(R.drawable.last);
        } else if (type.equals("我的文档")) {
            buttonImg.setImageResource(R.drawable.my_files);
        } else if (type.equals("共享文档")) {
            buttonImg.setImageResource(R.drawable.share_files);
        } else if (type.equals("重命名")) {
            buttonImg.setImageResource(R.drawable.file_rename);
        } else if (type.equals("恢复")) {
            buttonImg.setImageResource(R.drawable.files_reduction);
        } else if (type.equals("移动") || type.equals("移动到")) {
            buttonImg.setImageResource(R.drawable.files_move);
        } else if (type.equals("复制") || type.equals("复制到")) {
            buttonImg.setImageResource(R.drawable.files_repeat);
        } else if (type.equals("下载")) {
            buttonImg.setImageResource(R.drawable.file_download);
        } else if (type.equals("共享")) {
            buttonImg.setImageResource(R.drawable.files_share);
        } else if (type.equals("删除")) {
            buttonImg.setImageResource(R.drawable.files_delete);
        } else if (type.equals("永久删除")) {
            buttonImg.setImageResource(R.drawable.files_forever_delete);
        } else if (type.equals("上传到")) {
            buttonImg.setImageResource(R.drawable.upload);
        } else if (type.equals("取消")) {
            buttonImg.setImageResource(R.drawable.cancel);
        }
    }


    @Override
    public void onNext(Object o) {
        // Values that are not a MsgBean, and 613 messages, are ignored.
        if (o instanceof MsgBean) {
            MsgBean bean = (MsgBean) o;
            if (bean.getType() != 613) {
                // A 713 message carries an action label in msg2 and the selected items in msg.
                // Every observer of the subject receives it, and comparing the label with name
                // makes only the matching button react. For example, 移动 on the 移动 button starts
                // DocumentChioceFolder with from=2, and 复制 uses from=3.
                if (bean.getType() == 713) {
                    String type = (String) bean.getMsg2();
                    seletedList = (ArrayList<ListDataBean>) bean.getMsg();
                    if (type.equals("移动") && name.equals("移动")) {
                        Intent intent = new Intent(context, DocumentChioceFolder.class);
                        intent.putExtra("from", 2);
                        intent.putParcelableArrayListExtra("seletedList", seletedList);
                        context.startActivity(intent);
                    } else if (type.equals("复制") && name.equals("复制")) {
                        Intent intent = new Intent(context, DocumentChioceFolder.class);
                        intent.putParcelableArrayListExtra("seletedList", seletedList);
                        intent.putExtra("from", 3);
                        context.startActivity(intent);
                    } else if (type.equals(name)) {
                        // A fresh bean is created before checkButton runs, so the index and label
                        // that checkButton writes land in the 614 message that is actually posted.
                        msgBean = new MsgBean();
                        msgBean.setType(614);
                        checkButton();
                        msgBean.setMsg2(seletedList);
                        msgBean.setMsg3(content);
                        buttonSubject.setMsg(msgBean);
                    }
                } else if (bean.getType() == 603) {
                    this.bean = (ListDataBean) bean.getMsg();
                }
            }


        }
    }

    /**
     * Passing null stores null and registers nothing.
     */
    public void addSubject(RxAndroidTools subject) {
        buttonSubject = subject;
        if (buttonSubject != null) {
            buttonSubject.addObserver(this);
        }
    }

    /**
     * msg is the button's index within its group and msg2 is its label. For example, 删除 gives msg
     * 6, msg2 删除 and isNet true.
     */
    private void setButtonStatus(int msg, boolean isNet) {
        msgBean.setMsg(msg);
        msgBean.setMsg2(name);
        this.isNetButton = isNet;
    }

    @Override
    public void onClick(View v) {
        // Must run first, so that isNetButton and msgBean reflect this button's label before the
        // branch below chooses an action.
        checkButton();
        // Labels that need confirmation open a dialog of the matching ButtonDialogView type; for
        // example, 永久删除 opens type 8. 移动 and 复制 post 712 directly, 共享 posts 623, and 取消 posts a
        // new 607 bean with msg false and msg2 0.
        if (isNetButton) {
            if (name.equals("重命名")) {
                showButtonDialog(1);
            } else if (name.equals("移动到")) {
                showButtonDialog(2);
            } else if (name.equals("复制到")) {
                showButtonDialog(5);
            } else if (name.equals("上传到")) {
                showButtonDialog(6);
            } else if (name.equals("下载")) {
                showButtonDialog(7);
            } else if (name.equals("永久删除")) {
                showButtonDialog(8);
            } else if (name.equals("恢复")) {
                showButtonDialog(9);
            } else if (name.equals("删除")) {
                showButtonDialog(10);
            } else if (name.equals("移动") || name.equals("复制")) {
                msgBean.setType(712);
                buttonSubject.setMsg(msgBean);
            } else if (name.equals("共享")) {
                msgBean.setType(623);
                buttonSubject.setMsg(msgBean);
            } else if (name.equals("取消")) {
                msgBean = new MsgBean();
                msgBean.setType(607);
                msgBean.setMsg2(0);
                msgBean.setMsg(false);
                buttonSubject.setMsg(msgBean);
            }
        } else {
            // Tabs post 601 with their index; for example, 回收站 sends msg 3.
            msgBean.setType(601);
            buttonSubject.setMsg(msgBean);
        }

    }

    /**
     * The two chains are independent: a tab label matches only the first and an action label only
     * the second. A label found in neither leaves msgBean and isNetButton as they were.
     */
    private void checkButton() {
        if (name.equals("最近")) {
            setButtonStatus(0, false);
        } else if (name.equals("共享文档")) {
            setButtonStatus(2, false);
        } else if (name.equals("我的文档")) {
            setButtonStatus(1, false);
        } else if (name.equals("回收站")) {
            setButtonStatus(3, false);
        }
        if (name.equals("重命名")) {
            setButtonStatus(0, true);
        } else if (name.equals("恢复")) {
            setButtonStatus(1, true);
        } else if (name.equals("移动")) {
            setButtonStatus(2, true);
        } else if (name.equals("复制")) {
            setButtonStatus(3, true);
        } else if (name.equals("下载")) {
            setButtonStatus(4, true);
        } else if (name.equals("共享")) {
            setButtonStatus(5, true);
        } else if (name.equals("删除")) {
            setButtonStatus(6, true);
        } else if (name.equals("永久删除")) {
            setButtonStatus(7, true);
        } else if (name.equals("移动到")) {
            setButtonStatus(9, true);
        } else if (name.equals("复制到")) {
            setButtonStatus(10, true);
        } else if (name.equals("上传到")) {
            setButtonStatus(11, true);
        } else if (name.equals("取消")) {
            setButtonStatus(12, true);
        }
    }

    private void showButtonDialog(int type) {
        final MyDialog.Builder builder = new MyDialog.Builder(context);
        // The dialog is created before the listener is attached, so the callbacks below can close
        // myDialog.
        final MyDialog myDialog = builder.create(11);
        builder.setTypeOnclickListener(bean, type, new ButtonDialogView.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                myDialog.cancel();
            }

            @Override
            public void onRightButtonClick(String content) {
                // Stored for the 614 message that onNext builds later. The msgBean posted here was
                // already prepared by checkButton in onClick.
                ButtonItemView.this.content = content;
                msgBean.setType(712);
                buttonSubject.setMsg(msgBean);
                myDialog.cancel();
            }
        });
        myDialog.show();
    }


}
