/*
 * Shows the action buttons for the document pages and decides which of them are visible, based on
 * messages from a shared RxAndroidTools channel. Buttons come from addLocalButton, or from
 * addNetButton, which keys them by label and switches the view into select-page mode. addSubject
 * then passes the channel to every existing button and registers this view as an observer, so
 * buttons must be added before it is called. onNext records the page, the current bean, its
 * permission and the folder level, and classifies the selection. changeButtonNum combines that
 * state with the type from setType to pick one of the setButtonVisibleGone overloads, which also
 * check module permissions through CheckMoudleIdType.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ButtonPageView extends LinearLayout implements RxAndroidTools.OnObserverToolListener {
    @BindView(R.id.all)
    LinearLayout all;
    /**
     * Buttons from addLocalButton, in insertion order; getButtonCount reports these only when
     * isSelectPage is false.
     */
    private ArrayList<ButtonItemView> localButtons;
    /**
     * Buttons from addNetButton, keyed by their label; the visibility methods look buttons up by
     * fixed labels, so those labels must have been added here.
     */
    private LinkedHashMap<String, ButtonItemView> netButtons;
    private int screenWidth;
    private Context context;
    private ArrayList<ListDataBean> listDataBeans;
    /**
     * Width handed to every ButtonItemView; it equals the full display width in pixels.
     */
    private int buttonWidth;
    /**
     * Permission level taken from the selected bean. The thresholds 1, 2 and 3 in
     * setButtonVisibleGone unlock progressively more buttons. It starts at 3, the level of a
     * page's root (going back to the root also gives 3).
     */
    private int permission = 3;
    private ListDataBean bean;
    /**
     * Chooses which visibility set changeButtonNum applies: 0 and 1 depend on page and selection,
     * 2 to 4 use the four-button overload, other values change nothing.
     */
    private int type;
    /**
     * Folder level from a 718 message; the share button can only appear when it is 1.
     */
    private int level;
    private RxAndroidTools subject;
    /**
     * Maps a selected bean id to whether that bean is a file; its values drive isSingle, isFiles
     * and isMix.
     */
    private HashMap<String, Boolean> selectedMap;
    boolean isSingle;
    boolean isFiles;
    boolean isMix;
    /**
     * Number of file entries in selectedMap, compared with the map size to tell all-files,
     * all-folders and mixed selections apart.
     */
    private int mixCount;
    @BindView(R.id.view)
    View view;
    private MsgBean msgBean;
    /**
     * Page index from the last 613 message, used when onNext calls changeButtonNum.
     */
    private int page;
    /**
     * Set by addNetButton; turns on selection tracking in onNext and makes getButtonCount report
     * net buttons.
     */
    boolean isSelectPage;

    public ButtonPageView(@NonNull Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    public ButtonPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public ButtonPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }

    private void onCreate() {
        // Inflating into this view must come before ButterKnife.bind, otherwise R.id.all and
        // R.id.view cannot be found.
        LayoutInflater.from(context).inflate(R.layout.document_page_button, this);
        ButterKnife.bind(this);
        localButtons = new ArrayList<>();
        netButtons = new LinkedHashMap<>();
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        listDataBeans = new ArrayList<>();
        buttonWidth = screenWidth;// 确定规定按钮宽度
        selectedMap = new HashMap<>();
        msgBean = new MsgBean();
    }

    /**
     * Each label is passed twice, together with its index, the total count and buttonWidth. The
     * button is added both to the layout and to localButtons, so a repeated label gives two
     * buttons.
     */
    public void addLocalButton(String... buttonName) {
        for (int i = 0; i < buttonName.length; i++) {
            ButtonItemView itemView = new ButtonItemView(context);
            itemView.setButtonNameSizeImg(buttonName[i], buttonName[i], i, buttonName.length, buttonWidth);
            all.addView(itemView);
            localButtons.add(itemView);
        }
    }

    /**
     * A repeated label replaces the earlier map entry, but both views stay in the layout, and only
     * the later one is then controlled by the visibility methods.
     */
    public void addNetButton(String... buttonName) {
        for (int i = 0; i < buttonName.length; i++) {
            ButtonItemView itemView = new ButtonItemView(context);
            itemView.setButtonNameSizeImg(buttonName[i], buttonName[i], i, buttonName.length, buttonWidth);
            all.addView(itemView);
            netButtons.put(buttonName[i], itemView);
        }
        isSelectPage = true;
    }

    /**
     * Only buttons already added receive the subject. A null subject is still passed to the
     * buttons, but this view is then not registered as an observer.
     */
    public void addSubject(RxAndroidTools subject) {
        for (int i = 0; i < localButtons.size(); i++) {
            localButtons.get(i).addSubject(subject);
        }
        Collection<ButtonItemView> values = netButtons.values();
        for (ButtonItemView view : values) {
            view.addSubject(subject);
        }
        this.subject = subject;
        if (subject != null)
            subject.addObserver(this);
    }

    @Override
    public void onNext(Object msg) {
        // Every message on the channel is cast to MsgBean, and the meaning of getMsg depends on
        // the type code checked below.
        MsgBean bean = (MsgBean) msg;
        if (bean.getType() == 613) {
            page = (int) bean.getMsg();
        } else if (bean.getType() == 609) {
            // nothing to do for this message
        } else if (bean.getType() == 706) {
            // A 706 message empties the selection without recomputing the flags or button
            // visibility.
            selectedMap.clear();
        } else if (bean.getType() == 603
                || bean.getType() == 608) {
            // In select-page mode, a selected bean triggers a 717 message. The same msgBean
            // instance is reused, so only its type is set here.
            this.bean = (ListDataBean) bean.getMsg();
            if (isSelectPage && this.bean.isSelected()) {
                msgBean.setType(717);
                subject.setMsg(msgBean);
            }
        } else if (bean.getType() == 718) {
            // Relies on bean having been set by an earlier 603 or 608 message. Permission is
            // refreshed only for folders, and a missing or non-numeric permission type falls back
            // to 3 because parseInt throws.
            level = (int) bean.getMsg();
            if (!this.bean.isFile()) {
                try {
                    permission = Integer.parseInt(this.bean.getPermissionType());
                } catch (Exception e) {
                    permission = 3;
                }
            }
            if (isSelectPage) {
                // The map is cleared first, so afterwards it holds at most the current bean, and
                // only if that bean is selected.
                selectedMap.clear();
                if (selectedMap.containsKey(this.bean.getId()) && !this.bean.isSelected()) {
                    selectedMap.remove(this.bean.getId());
                }
                if (this.bean.isSelected()) {
                    selectedMap.put(this.bean.getId(), this.bean.isFile());
                }
                mixCount = 0;
                Collection<Boolean> values = selectedMap.values();
                for (Boolean value : values) {
                    {
                        if (value) {
                            mixCount++;
                        }
                    }
                }
                // Example: one selected file gives size 1 and mixCount 1, so isSingle and isFiles
                // are true. An empty map has mixCount 0 equal to size 0, so it takes the else
                // branch with isFiles true and isMix false.
                if (selectedMap.size() == 1) {
                    isSingle = true;
                    if (mixCount != 0) {
                        isFiles = true;
                    } else {
                        isFiles = false;
                    }
                } else {
                    isSingle = false;
                    // Example: three entries with one file give mixCount 1, which is neither 0 nor
                    // 3, so isMix is true.
                    if (mixCount == 0 || mixCount == selectedMap.size()) {

                        if (mixCount == selectedMap.size()) {
                            isMix = false;
                            isFiles = true;
                        } else {
                            isFiles = false;
                            isMix = false;
                        }
                    } else {
                        isMix = true;
                        isFiles = false;
                    }
                }
                changeButtonNum(page);
            }
        } else if (bean.getType() == 617 || bean.getType() == 619 || bean.getType() == 618) {
            // Messages 617, 618 and 619 update permission from the bean they carry, with the same
            // fallback to 3, and do not check whether it is a file.
            ListDataBean dataBean = (ListDataBean) bean.getMsg();
            try {
                permission = Integer.parseInt(dataBean.getPermissionType());
            } catch (Exception e) {
                permission = 3;
            }
        }


    }

    /**
     * For type 0 or 1, pages 0 to 2 use the selection flags, and page 3 shows only restore and
     * permanent delete. Any other page leaves visibility unchanged. Types 2, 3 and 4 always show
     * cancel, plus move-to, copy-to or upload-to respectively.
     */
    public void changeButtonNum(int page) {
        if (type == 0 || type == 1) {
            switch (page) {
                case 0:
                case 1:
                    publicButtonChange();

                    break;
                case 3:
                    setButtonVisibleGone(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE,
                            View.GONE, View.VISIBLE);
                    break;

                case 2:
                    publicButtonChange();

                    break;
            }
        } else if (type == 2) {
            setButtonVisibleGone(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        } else if (type == 3) {
            setButtonVisibleGone(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        } else if (type == 4) {
            setButtonVisibleGone(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        }

    }

    /**
     * The requested sets are: a single file gets rename, move, copy, download and delete; a single
     * folder gets rename, share and delete; a mixed selection gets delete only; several files get
     * move, copy, download and delete; several folders get share and delete. Permission checks can
     * still hide any of them.
     */
    private void publicButtonChange() {
        if (isSingle) {
            if (isFiles) {
                setButtonVisibleGone(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
            } else {
                setButtonVisibleGone(View.VISIBLE, View.GONE, View.GONE, View.GONE,
                        View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
            }
        } else {
            if (isMix == true) {
                setButtonVisibleGone(View.GONE, View.GONE, View.GONE, View.GONE,
                        View.GONE, View.GONE, View.VISIBLE, View.GONE);
            } else {
                if (isFiles) {
                    setButtonVisibleGone(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                } else {
                    setButtonVisibleGone(View.GONE, View.GONE, View.GONE, View.GONE,
                            View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                }
            }

        }
    }

    /**
     * The arguments are upper bounds that permission and module checks can only reduce. Every
     * label looked up here must exist in netButtons, because a missing key yields null, and bean
     * must be set for the rename check. Example: a file with permission 2 and all module checks
     * passing shows download and copy as requested, while rename, move, share and delete are
     * hidden.
     */
    private void setButtonVisibleGone(int renameVisible, int restoreVisible, int moveVisible, int copyVisible, int downloadVisible, int shareVisible, int deleteVisible, int totallyDeleteVisible) {
        if (permission >= 1) {
            netButtons.get("下载").setVisibility(downloadVisible);
        } else {
            netButtons.get("下载").setVisibility(View.GONE);
        }
        if (permission >= 2 && CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 1)) {
            netButtons.get("复制").setVisibility(copyVisible);
        } else {
            netButtons.get("复制").setVisibility(View.GONE);
        }

        if (permission >= 2 && CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 4)) {
            if (bean.isFile() && permission == 2) {
                netButtons.get("重命名").setVisibility(GONE);
            } else {
                netButtons.get("重命名").setVisibility(renameVisible);
            }
        } else {
            netButtons.get("重命名").setVisibility(GONE);
        }

        if (permission >= 3 && CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 4)) {
            netButtons.get("移动").setVisibility(moveVisible);
            if (level == 1) {
                netButtons.get("共享").setVisibility(shareVisible);
            } else {
                netButtons.get("共享").setVisibility(GONE);
            }
        } else {
            netButtons.get("移动").setVisibility(GONE);
            netButtons.get("共享").setVisibility(GONE);
        }

        if (permission >= 3 && CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 3)) {
            netButtons.get("删除").setVisibility(deleteVisible);
        } else {
            netButtons.get("删除").setVisibility(GONE);
        }

        // Restore and permanent delete depend only on the module check, not on permission, and
        // keep their current visibility when that check fails.
        if (CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 4)) {
            netButtons.get("恢复").setVisibility(restoreVisible);
        }
        if (CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 3)) {
            netButtons.get("永久删除").setVisibility(totallyDeleteVisible);
        }
    }


    /**
     * Each label is optional here, thanks to the containsKey checks. Cancel is never gated,
     * copy-to needs permission 2 and module code 1, move-to needs permission 3 and code 4, and
     * upload-to needs permission 2 with no module check.
     */
    private void setButtonVisibleGone(int cancelVisible, int moveToVisible, int copyToVisible, int uploadToVisible) {
        if (netButtons.containsKey("取消")) {
            netButtons.get("取消").setVisibility(cancelVisible);
        }
        if (permission >= 2 && CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 1)) {
            if (netButtons.containsKey("复制到")) {
                netButtons.get("复制到").setVisibility(copyToVisible);
            }
        } else {
            if (netButtons.containsKey("复制到")) {
                netButtons.get("复制到").setVisibility(GONE);
            }
        }

        if (permission >= 3 && CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 4)) {
            if (netButtons.containsKey("移动到")) {
                netButtons.get("移动到").setVisibility(moveToVisible);
            }
        } else {
            if (netButtons.containsKey("移动到")) {
                netButtons.get("移动到").setVisibility(GONE);
            }
        }
        if (netButtons.containsKey("上传到") && permission >= 2) {
            netButtons.get("上传到").setVisibility(uploadToVisible);
        } else {
            if (netButtons.containsKey("上传到")) {
                netButtons.get("上传到").setVisibility(GONE);
            }
        }
    }

    public int getButtonCount() {

        if (isSelectPage) {
            return netButtons.size();
        } else {
            return localButtons.size();
        }

    }

    /**
     * The new type only takes effect on the next changeButtonNum call.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Affects only the net buttons; local buttons keep their visibility.
     */
    public void setAllVisibility(boolean isVisibility) {
        Collection<ButtonItemView> values = netButtons.values();
        for (ButtonItemView value : values) {
            if (isVisibility) {
                value.setVisibility(VISIBLE);
            } else {
                value.setVisibility(GONE);
            }
        }
    }

    private void aFile() {

    }

    private void aFolder() {

    }

    private void share() {

    }
}
