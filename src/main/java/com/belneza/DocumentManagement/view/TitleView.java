/*
 * A title bar for the document screens whose icons and caption follow a screen mode and the
 * current selection. It talks to the rest of the screen only through a shared RxAndroidTools
 * subject. addSubject must be called first, because it registers onNext for incoming MsgBean
 * messages and supplies the subject that clicks post to. Incoming messages update the page,
 * file-type filter, sort order, selection and level. Outgoing messages reuse the single msgBean
 * instance, so its type and payload are overwritten before each send.
 */
package com.belneza.DocumentManagement.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.activity.DocumentNewFolder;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.LightView;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

public class TitleView extends LinearLayout implements RxAndroidTools.OnObserverToolListener {

    private Context context;
    @BindView(R.id.all_select)
    TextView allSelect;
    /**
     * Index of the file-type filter shown after the page name. Message 610 sets it, and messages
     * 617, 618 and 619 reset it to 0.
     */
    private int fileType = 0;
    /**
     * The select-all toggle sent with message 607; back() resets it to false.
     */
    private boolean seletedAllStatus;
    @BindView(R.id.text)
    TextView text;
    private PopupWindow popupWindow;
    /**
     * Items currently chosen in the list, kept by setChioceCount. Its size decides whether the bar
     * shows the normal icons or the selection controls.
     */
    private ArrayList<ListDataBean> seletedList;
    private RxAndroidTools titleSubject;
    @BindView(R.id.search)
    LightView search;
    /**
     * One reused outgoing message: every send mutates this same object rather than building a new
     * one.
     */
    private MsgBean msgBean;
    /**
     * Screen mode from setShowStatus. Modes 0 and 1 let the type chooser open, mode 1 fixes the
     * caption, and mode 5 keeps the search and type controls hidden in setIconVisible.
     */
    private int type;
    @BindView(R.id.chioce_type)
    TextView chioceType;
    private int nowPage;
    @BindView(R.id.back)
    LightView back;
    /**
     * Current sort order: 1 draws the time icon and 0 the letter icon, and changeSort toggles
     * between them.
     */
    private int sortNum = 1;
    @BindView(R.id.sort)
    LightView sort;
    @BindView(R.id.text2)
    TextView text2;
    private FolderRouteView folderRouteView;
    @BindView(R.id.more)
    ImageView more;
    /**
     * Set by message 718 and passed to the new-folder screen as the "level" extra.
     */
    private int level;

    public TitleView(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }

    /**
     * Shared by all three constructors. The layout must be inflated into this view before binding,
     * so the annotated fields are non-null only after this runs.
     */
    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.document_title, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
        seletedList = new ArrayList<>();
    }

    /**
     * Every listed mode hides more and sort, and modes 2 to 8 also hide search. Modes 2 and 4 show
     * the all-select button as a confirm action, and modes 5 to 8 swap the main caption for text2.
     * Any other value, such as 0, leaves the inflated layout as it is.
     */
    public void setShowStatus(int type) {
        this.type = type;
        switch (type) {
            case 1:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                text.setText("搜索");
                break;
            case 2:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                allSelect.setVisibility(VISIBLE);
                allSelect.setText("确定");
                text.setText("新建文件夹");
                break;
            case 3:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                text.setText("添加用户");
                break;
            case 4:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                allSelect.setVisibility(VISIBLE);
                allSelect.setText("确定");
                text.setText("共享设置");
                break;
            case 5:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                text.setVisibility(GONE);
                text2.setVisibility(VISIBLE);
                text2.setText("选择文件存储位置");
                break;
            case 6:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                text.setVisibility(GONE);
                text2.setVisibility(VISIBLE);
                text2.setText("传输列表");
                break;
            case 7:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                text.setVisibility(GONE);
                text2.setVisibility(VISIBLE);
                text2.setText("选择委派人员");
                break;
            case 8:
                more.setVisibility(GONE);
                sort.setVisibility(GONE);
                search.setVisibility(GONE);
                text.setVisibility(GONE);
                text2.setVisibility(VISIBLE);
                text2.setText("文件信息");
                break;
        }
    }

    public void setChioceCount(ListDataBean bean, int position) {
        // A bean marked single empties the list first, so selecting it leaves exactly that one
        // item. The contains checks keep duplicates out and make deselecting an absent item a
        // no-op.
        if (bean.isSingle())
            seletedList.clear();
        if (bean.isSelected()) {
            if (!seletedList.contains(bean))
                seletedList.add(bean);
        } else {
            if (seletedList.contains(bean))
                seletedList.remove(bean);
        }
    }

    /**
     * With no selection, it restores the page caption and the normal icons, except those the mode
     * keeps hidden. With a selection, it hides them and shows all-select, except in mode 5.
     */
    private void setIconVisible() {
        if (seletedList.size() == 0) {
            changeTitleStatus(nowPage);
            if (type != 5)
                search.setVisibility(VISIBLE);
            if (type != 1 && type != 5) {
                sort.setVisibility(VISIBLE);
                more.setVisibility(VISIBLE);
            }
            if (type != 5)
                chioceType.setVisibility(VISIBLE);
            allSelect.setVisibility(GONE);
        } else {
            search.setVisibility(GONE);
            if (type != 1 && type != 5) {
                sort.setVisibility(GONE);
                more.setVisibility(GONE);
            }
            chioceType.setVisibility(GONE);
            if (type != 5)
                allSelect.setVisibility(VISIBLE);
        }
    }

    /**
     * Mode 1 always shows the search caption. Otherwise pages 0 to 3 pick a prefix joined with
     * getTypeText(fileType); for example, page 3 with filter 0 gives the "回收站·" prefix plus
     * getTypeText(0). Any other page leaves the caption unchanged.
     */
    public void changeTitleStatus(int position) {
        if (type == 1) {
            text.setText("搜索");
        } else {
            switch (position) {
                case 0:
                    text.setText("最近·" + msgBean.getTypeText(fileType));
                    break;
                case 1:
                    text.setText("我的文档·" + msgBean.getTypeText(fileType));
                    break;
                case 2:
                    text.setText("共享文档·" + msgBean.getTypeText(fileType));
                    break;
                case 3:
                    text.setText("回收站·" + msgBean.getTypeText(fileType));
                    break;
            }
        }
    }

    @Override
    public void onNext(Object o) {
        if (o instanceof MsgBean) {
            MsgBean bean = (MsgBean) o;
            // Page change: the page index comes from msg, and that page's filter and sort come
            // from the DocumentListItemView in msg3. Both are redrawn without posting anything.
            if (bean.getType() == 613) {
                nowPage = (int) bean.getMsg();
                DocumentListItemView view = (DocumentListItemView) bean.getMsg3();
                fileType = view.getPageType();
                sortNum = view.getSortType();
                changeTitleStatus(nowPage);
                changeSort(true);
            } else if (bean.getType() == 603 || bean.getType() == 608) {
                setChioceCount((ListDataBean) bean.getMsg(), (int) bean.getMsg2());
                if (seletedList.size() == 0) {
                    msgBean.setType(609);
                    titleSubject.setMsg(msgBean);
                }
            } else if (bean.getType() == 610) {
                fileType = (int) bean.getMsg();
                changeTitleStatus(nowPage);
                popupWindow.dismiss();
            } else if (bean.getType() == 612) {
                back();
            } else if (bean.getType() == 712) {
                String s = (String) bean.getMsg2();
                msgBean.setType(713);
                msgBean.setMsg(seletedList);
                msgBean.setMsg2(s);
                titleSubject.setMsg(msgBean);
            } else if (bean.getType() == 706) {
                if (seletedList.size() > 0) {
                    back();
                    setIconVisible();
                }
            } else if (bean.getType() == 623) {
                Intent intent = new Intent(context, DocumentNewFolder.class);
                intent.putExtra("pid", seletedList.get(0).getId());
                intent.putExtra("share", true);
                intent.putExtra("level", level);
                context.startActivity(intent);
            } else if (bean.getType() == 617 || bean.getType() == 619 || bean.getType() == 618) {
                fileType = 0;
                changeTitleStatus(nowPage);
            } else if (bean.getType() == 718) {
                level = (int) bean.getMsg();
            }
        }
    }

    /**
     * Call this before any click or message handler that posts, since those use titleSubject
     * directly.
     */
    public void addSubject(RxAndroidTools titleSubject) {
        this.titleSubject = titleSubject;
        titleSubject.addObserver(this);
    }

    @OnClick({R.id.chioce_type, R.id.search, R.id.all_select, R.id.back, R.id.sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chioce_type:
                // The type chooser opens only in modes 0 and 1.
                if (type == 0 || type == 1)
                    showPopupWindow_more(chioceType);
                break;
            case R.id.sort:
                changeSort(false);
                break;
            case R.id.search:
                msgBean.setType(615);
                titleSubject.setMsg(msgBean);
                break;
            case R.id.all_select:
                // Flips select-all and broadcasts it together with the current page.
                seletedAllStatus = !seletedAllStatus;
                sendMsgClickAll();
                break;
            case R.id.back:
                back();
                break;
        }
    }

    /**
     * Back works in order: first it clears a selection, then it tries the folder route, and only
     * then does it post 604.
     */
    private void back() {
        if (seletedList.size() > 0) {
            seletedList.clear();
            seletedAllStatus = false;
            sendMsgClickAll();
        } else {
            // A null folder route, or backFolder returning false, leads to message 604 being
            // posted.
            if ((folderRouteView == null || !folderRouteView.backFolder())) {
                msgBean.setType(604);
                titleSubject.setMsg(msgBean);
            }
        }
    }

    private void sendMsgClickAll() {
        msgBean.setType(607);
        msgBean.setMsg(seletedAllStatus);
        msgBean.setMsg2(nowPage);
        titleSubject.setMsg(msgBean);
    }

    private void changeSort(boolean init) {
        // Worked example: from 1 this sets -1, and the increment below gives 0 (letter icon and
        // toast); from 0 the increment gives 1 (time icon). With init set, the current value is
        // only drawn, with no toast and no 709 message.
        if (!init && sortNum == 1) {
            sortNum = -1;
        }
        int src = 0;
        if (!init) {
            sortNum += 1;
        }
        switch (sortNum) {
            case 0:
                src = R.drawable.sort_letter;
                if (!init) {
                    ToastUtil.showToast(context, "字母排序");
                }
                break;
            case 1:
                src = R.drawable.sort_number;
                if (!init) {
                    ToastUtil.showToast(context, "时间排序");
                }
                break;
        }
        if (!init) {
            msgBean.setType(709);
            msgBean.setMsg(sortNum);
            msgBean.setMsg2(nowPage);
            titleSubject.setMsg(msgBean);
        }
        sort.setImgResource(getResources().getDrawable(src));
    }

    /**
     * Builds a fresh chooser on each call, wired to the same subject and preset with the current
     * page and filter. The window is kept in popupWindow so the 610 branch can dismiss it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showPopupWindow_more(View v) {
        ChioceFileType type = new ChioceFileType(context);
        type.addSubject(titleSubject);
        type.setDefaultContent(nowPage, fileType);
        // The final true makes the window focusable, and with the background set below, a touch
        // outside it dismisses it.
        popupWindow = new PopupWindow(type, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.chioce_file_type));
        popupWindow.showAsDropDown(v, 5, 0);
    }

    /**
     * Optional; while it is null, back() skips folder navigation and posts 604 directly.
     */
    public void setFolderRouteView(FolderRouteView folderRouteView) {
        this.folderRouteView = folderRouteView;
    }
}
