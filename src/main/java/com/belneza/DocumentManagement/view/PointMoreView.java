/*
 * Floating button with a fold-out panel of upload and new-folder buttons, driven by clicks and by
 * messages on a shared RxAndroidTools subject. nowPage sets the look through changeStatus and
 * decides whether the main button toggles the panel or opens file-type selection directly.
 * expanded tracks the panel, which openCloseAnim scales and slides. permission comes from the
 * folder bean in 617, 618 or 619 messages and, with a module permission check, gates both actions.
 */
package com.belneza.DocumentManagement.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.activity.DocumentSelectFileType;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ToastUtil;

public class PointMoreView extends RelativeLayout implements MyTimer.OnTimeEndListener, RxAndroidTools.OnObserverToolListener {

    @BindView(R.id.up_files)
    ImageView upFiles;
    @BindView(R.id.new_files)
    ImageView newFiles;
    @BindView(R.id.chioce)
    LinearLayout chioce;
    @BindView(R.id.point)
    ImageView point;
    @BindView(R.id.line)
    ImageView line;

    private Context context;
    private RxAndroidTools subject;
    /**
     * While false, the upload and new-folder buttons do nothing.
     */
    private boolean expanded;

    /**
     * permission stays 0 until a folder message arrives.
     */
    private int nowPage = 0, permission;
    private MsgBean msgBean;
    private MyTimer myTimer;

    public PointMoreView(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    public PointMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public PointMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }

    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.point_more_view, this);
        ButterKnife.bind(this);
        // Applies page 0's look and runs a collapse; before layout the panel height is 0, so all
        // offsets are 0 and the end listener hides the panel.
        changeStatus(nowPage);
        openCloseAnim(chioce, nowPage);
        msgBean = new MsgBean();
        myTimer = new MyTimer();
    }


    @OnClick({R.id.up_files, R.id.new_files, R.id.point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_files: {
                // Below 2 the module permission check must pass; 2 or more skips it.
                if (permission < 2) {
                    if (!CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 1)) {
                        ToastUtil.showToast(context, "您没有上传权限");
                        return;
                    }
                }
                if (!expanded)
                    return;
                click();
                showSelectFileType();
                break;
            }
            case R.id.new_files: {
                // Permission 1 is always refused, 0 only when the module check fails, and 2 or
                // more always passes.
                if (permission == 1 || (permission < 2 && !CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 1))) {
                    ToastUtil.showToast(context, "您没有在该文件夹新建权限");
                    return;
                }
                if (!expanded)
                    return;
                msgBean.setType(621);
                subject.setMsg(msgBean);
                click();
                break;
            }
            case R.id.point: {
                // On page 0 the main button goes straight to file-type selection, with the same
                // gate as upload; elsewhere it toggles the panel.
                if (nowPage == 0) {
                    if (permission < 2) {
                        if (!CheckMoudleIdType.initPermissionsMoudleType(context, context.getResources().getString(R.string.bh_document_file1), 1)) {
                            ToastUtil.showToast(context, "您没有上传权限");
                            return;
                        }
                    }
                    showSelectFileType();
                } else
                    click();
                break;
            }
        }
    }

    private void click() {
        // Made visible first so an expand can be seen; the end listener hides it only after a
        // collapse.
        chioce.setVisibility(VISIBLE);
        if (expanded)
            expanded = false;
        else
            expanded = true;
        openCloseAnim(chioce, nowPage);
    }

    private void openCloseAnim(final LinearLayout view, int pageType) {
        float translationY;
        // Shown pose is full scale at translationY; hidden pose is zero height and half width at
        // translationYOff. With a 300 px panel, page 0 uses 125 shown and 200 hidden, other pages
        // 0 and 120.
        float translationYOff = view.getHeight() / 2.5f;
        if (pageType == 0) {
            translationYOff = view.getHeight() / 1.5f;
            translationY = view.getHeight() / 2.4f;
        } else {
            translationY = 0;
        }
        ObjectAnimator oa;
        if (expanded)
            oa = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F),
                    PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                    PropertyValuesHolder.ofFloat("translationY", translationYOff, translationY));
        else
            oa = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F),
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f),
                    PropertyValuesHolder.ofFloat("translationY", translationY, translationYOff));

        oa.setDuration(250).start();
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expanded) {
                    chioce.setVisibility(INVISIBLE);
                }
            }
        });
    }

    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        this.subject.addObserver(this);
    }

    @Override
    public void onNext(Object o) {
        MsgBean bean = (MsgBean) o;
        // 613: an open panel collapses with the old page's offsets, and changeStatus for the new
        // page runs 300 ms later, after the 250 ms collapse.
        if (bean.getType() == 613) {
            myTimer.doTimeEnd(300, this);
            if (expanded) {
                expanded = false;
                openCloseAnim(chioce, nowPage);
            }
            nowPage = (int) bean.getMsg();
        } else if (bean.getType() == 603) {
            if (((ListDataBean) bean.getMsg()).isSelected()) {
                setVisibility(GONE);
            }
        } else if (bean.getType() == 609) {
            if (nowPage != 3)
                setVisibility(VISIBLE);
        } else if (bean.getType() == 706) {
            if (getVisibility() == GONE && nowPage != 3)
                setVisibility(VISIBLE);
        } else if (bean.getType() == 617 || bean.getType() == 619 || bean.getType() == 618) {
            ListDataBean data = (ListDataBean) bean.getMsg();
            try {
                permission = Integer.parseInt(data.getPermissionType());
            } catch (Exception e) {
                permission = 3;
            }
        }
    }

    /**
     * Page 0 hides the separator and new-folder button; pages 1 and 2 show both; page 3 hides the
     * whole view; other values change nothing.
     */
    private void changeStatus(int nowPageType) {
        switch (nowPageType) {
            case 0:
                line.setVisibility(INVISIBLE);
                newFiles.setVisibility(GONE);
                point.setImageResource(R.drawable.point_button_2);
                setVisibility(VISIBLE);
                break;
            case 1:
            case 2:
                point.setImageResource(R.drawable.point_button);
                line.setVisibility(VISIBLE);
                newFiles.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                break;
            case 3:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimeEnd() {
        changeStatus(nowPage);
    }

    public void showSelectFileType() {
        Intent intent = new Intent(context, DocumentSelectFileType.class);
        context.startActivity(intent);
    }
}
