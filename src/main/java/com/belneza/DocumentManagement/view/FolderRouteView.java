/*
 * Shows a horizontal breadcrumb of folders for whichever crumb list pageSign selects, and keeps it
 * in step with messages on a shared RxAndroidTools subject. setShowType builds the root crumbs,
 * onNext pushes, pops or queries crumbs, and backFolder pops one level and announces the parent.
 * In each list index 0 is the current, deepest folder, while the row shows the root on the left,
 * so new crumbs go to list index 0 and to the row's end.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.activity.DocumentNewFolder;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.MyHorizontalScrollView;

import java.util.ArrayList;

public class FolderRouteView extends LinearLayout implements RxAndroidTools.OnObserverToolListener, MyHorizontalScrollView.ScrollBottomListener {

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.hsl)
    MyHorizontalScrollView hsl;
    @BindView(R.id.all)
    LinearLayout all;

    private Context context;
    private RxAndroidTools subject;

    private int getWidth;
    private int nowPage = -1, showType, pageSign;

    /**
     * One crumb list per page; setShowType creates only the lists its type needs, so the others
     * stay null.
     */
    private ArrayList<FolderRouteItemView> last;
    private ArrayList<FolderRouteItemView> myFiles;
    private ArrayList<FolderRouteItemView> share;
    private ArrayList<FolderRouteItemView> recycleBin;
    private ArrayList<FolderRouteItemView> search;

    /**
     * One MsgBean reused for every outgoing message; each send overwrites its type and msg.
     */
    private MsgBean msgBean;

    public FolderRouteView(Context context) {
        super(context);
        onCreate(context);
    }

    public FolderRouteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public FolderRouteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.document_folder_route_view, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
        hsl.setScrollBottomListener(this);
    }

    /**
     * Each list starts with one root crumb that has an empty id and no bean, built with the
     * current subject, which is null until addSubject runs. Type 0 selects last (501 falls to the
     * default case), type 1 selects search (507) and type 2 selects myFiles (502); any other type
     * keeps the old lists and pageSign.
     */
    public void setShowType(int type) {
        this.showType = type;
        if (type == 0) {
            last = new ArrayList<>();
            myFiles = new ArrayList<>();
            share = new ArrayList<>();
            recycleBin = new ArrayList<>();
            last.add(new FolderRouteItemView(context, "最近", "", null, subject));
            myFiles.add(new FolderRouteItemView(context, "我的文档", "", null, subject));
            share.add(new FolderRouteItemView(context, "共享文档", "", null, subject));
            recycleBin.add(new FolderRouteItemView(context, "回收站", "", null, subject));
            pageSign = 501;
        } else if (type == 1) {
            search = new ArrayList<>();
            search.add(new FolderRouteItemView(context, "搜索", "", null, subject));
            pageSign = 507;
        } else if (type == 2) {
            myFiles = new ArrayList<>();
            share = new ArrayList<>();
            myFiles.add(new FolderRouteItemView(context, "我的文档", "", null, subject));
            share.add(new FolderRouteItemView(context, "共享文档", "", null, subject));
            pageSign = 502;
        }
        reloadVIew();
    }

    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        this.subject.addObserver(this);
    }

    @Override
    public void onNext(Object object) {
        MsgBean bean = (MsgBean) object;
        // 613 switches page: msg2 becomes pageSign and the row is rebuilt from that list.
        if (bean.getType() == 613) {
            nowPage = (int) bean.getMsg();
            pageSign = (int) bean.getMsg2();
            reloadVIew();
        } else if (bean.getType() == 617) {
            ListDataBean data = (ListDataBean) bean.getMsg();
            // Skipped when the current crumb already has this id, so opening the same folder again
            // adds no duplicate.
            if (!seleteFolderList(pageSign).get(0).getmId().equals(data.getId())) {
                seleteFolderList(pageSign).add(0, new FolderRouteItemView(context, data.getName(), data.getId(), data, subject));
                content.addView(seleteFolderList(pageSign).get(0));
                changeItemArrow();
                changeVisbility();
            }
        } else if (bean.getType() == 619) {
            FolderRouteItemView view = (FolderRouteItemView) bean.getMsg2();
            int index = seleteFolderList(pageSign).lastIndexOf(view);
            for (int i = 0; i < index; i++) {
                content.removeView(seleteFolderList(pageSign).get(i));
            }
            // Views leave the row first while the indexes still point at them; the list is then
            // trimmed at index 0 index times, since each removal shifts the rest down.
            for (int i = 0; i < index; i++) {
                seleteFolderList(pageSign).remove(0);
            }
            changeItemArrow();
            changeVisbility();
        } else if (bean.getType() == 621) {
            Intent intent = new Intent(context, DocumentNewFolder.class);
            // The parent is the current crumb's id and the level is the list size, so at the root
            // the level is 1.
            intent.putExtra("pid", seleteFolderList(pageSign).get(0).getmId());
            intent.putExtra("level", seleteFolderList(pageSign).size());
            context.startActivity(intent);
        } else if (bean.getType() == 714) {
            seleteFolderList(pageSign).get(0).getListData();
        } else if (bean.getType() == 717) {
            // 717 is answered with 718 carrying the current depth.
            msgBean.setType(718);
            msgBean.setMsg(seleteFolderList(pageSign).size());
            subject.setMsg(msgBean);
        }
    }

    private void reloadVIew() {
        content.removeAllViews();
        // Back to front, so the root, at the list's end, lands leftmost.
        for (int i = seleteFolderList(pageSign).size() - 1; i >= 0; i--) {
            content.addView(seleteFolderList(pageSign).get(i));
        }
    }

    private void changeItemArrow() {
        msgBean.setType(624);
        msgBean.setMsg(seleteFolderList(pageSign));
        subject.setMsg(msgBean);
    }

    /**
     * 502, 503, 504 and 507 have their own lists; every other value, 501 included, selects last.
     */
    private ArrayList<FolderRouteItemView> seleteFolderList(int type) {
        switch (type) {
            case 502:
                return myFiles;
            case 503:
                return share;
            case 504:
                return recycleBin;
            case 507:
                return search;
        }
        return last;
    }

    public boolean backFolder() {
        // Pops only when a parent exists: sends 618 with the parent crumb's bean, then drops the
        // current crumb from row and list. Returns false at the root or when the list is null.
        if (seleteFolderList(pageSign) != null&&seleteFolderList(pageSign).size() > 1) {
            msgBean.setType(618);
            msgBean.setMsg(seleteFolderList(pageSign).get(1).getBean());
            subject.setMsg(msgBean);
            content.removeView(seleteFolderList(pageSign).get(0));
            seleteFolderList(pageSign).remove(0);
            changeItemArrow();
            changeVisbility();
            return true;
        }
        return false;
    }

    private void changeVisbility() {
        MyTimer t = new MyTimer();
        // After 500 ms, scrolls to the full horizontal range so the deepest crumb is in view.
        t.doTimeEnd(500, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                hsl.smoothScrollTo(hsl.getComputeHorizontalScrollRange(), 0);
            }
        });
    }

    @Override
    public void scrollBottom(int l, int t, int oldL, boolean ifClampedX, boolean ifClampedY) {
        L.s(t);
    }
}
