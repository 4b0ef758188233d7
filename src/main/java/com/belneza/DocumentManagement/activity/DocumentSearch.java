/*
 * Search screen that shows a search popup under the pop view, a result list and a folder route,
 * all wired to one RxAndroidTools subject. The title, folder route, list, button bar, popup
 * SearchView and ListPresenterImpl each receive that subject, and the activity registers itself as
 * an observer. Components therefore exchange MsgBean messages instead of calling each other.
 * onNext switches on the message type to show the empty notice, the result tip or the manage bar,
 * or to finish the activity. The presenter and list view both get page sign 507, the same value
 * this activity sends as msg2 in its refresh requests.
 */
package com.belneza.DocumentManagement.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.mvp.contract.ListContract;
import com.belneza.DocumentManagement.mvp.presenter.ListPresenterImpl;
import com.belneza.DocumentManagement.view.ButtonAllView;
import com.belneza.DocumentManagement.view.DocumentListItemView;
import com.belneza.DocumentManagement.view.FolderRouteView;
import com.belneza.DocumentManagement.view.SearchView;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.listadapter.XListView;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSearch extends BaseActivity implements ListContract.ListView, XListView.IXListViewListener, RxAndroidTools.OnObserverToolListener {
    @BindView(R.id.serach_list_view)
    DocumentListItemView serachListView;
    @BindView(R.id.notice_text)
    LinearLayout noticeText;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.serach_tip)
    TextView serachTip;
    @BindView(R.id.button)
    ButtonAllView button;
    @BindView(R.id.pop)
    TextView pop;
    /**
     * 管理按钮
     */
    @BindView(R.id.button_all)
    LinearLayout buttonAll;
    @BindView(R.id.folder_route)
    FolderRouteView folderRoute;


    /**
     * One message object is reused for every outgoing publish, so fields set earlier stay set:
     * after onRefresh, a later type 714 message still carries msg2 507.
     */
    private MsgBean msgBean;
    private SearchView serachView;
    private PopupWindow popupWindow;
    private ListPresenterImpl searchPresenter;
    private RxAndroidTools subject;
    private ArrayList<ListDataBean> listDataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.document_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        msgBean = new MsgBean();
        subject = new RxAndroidTools();
        subject.addObserver(this);
        listDataBeans = new ArrayList<>();
        title.addSubject(subject);
        title.setShowStatus(1);
        title.setFolderRouteView(folderRoute);
        serachView = new SearchView(context);
        searchPresenter = new ListPresenterImpl(context, subject, this);
        // The same 507 is given to the list view and sent as msg2 by onRefresh and onLoadMore;
        // keep all three in step.
        searchPresenter.setPageSign(507);
        folderRoute.addSubject(subject);
        folderRoute.setShowType(1);
        serachListView.setPageSign(507);
        serachListView.addSubject(subject);
        button.initButton(1);
        button.addSubject(subject);
        // The manage bar starts hidden; onNext shows it on type 603 and hides it on 609 or a false
        // 607.
        buttonAll.setVisibility(View.GONE);
        // Showing is deferred because showAsDropDown needs the anchor attached to a window, and a
        // PopupWindow shown straight from onCreate fails for lack of a window token.
        new MyTimer().doTimeEnd(100, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                showPopupWindow_more(pop);
            }
        });
    }


    /**
     * Every message is cast to MsgBean; a type 706 message carries a JSON string in msg and a
     * boolean in msg3, and when that boolean is true listDataBeans is cleared first.
     */
    @Override
    public void onNext(Object o) {
        MsgBean bean = (MsgBean) o;
        if (bean.getType() == 706) {
            try {
                if ((boolean) ((MsgBean) o).getMsg3())
                    listDataBeans.clear();
                JSONObject jsonObject = new JSONObject((String) ((MsgBean) o).getMsg());
                if (jsonObject.has("data")) {
                    jsonObject = jsonObject.getJSONObject("data");
                    if (jsonObject.has("listdata")) {
                        jsonObject = jsonObject.getJSONObject("listdata");
                        if (jsonObject.has("list")) {
                            // For {"data":{"listdata":{"list":[]}}} with listDataBeans empty, the
                            // notice is shown and the tip hidden; a non-empty list does the
                            // reverse; if data, listdata or list is missing, visibility is left as
                            // it was.
                            if (jsonObject.getJSONArray("list").length() != 0) {
                                noticeText.setVisibility(View.GONE);
                                serachTip.setVisibility(View.VISIBLE);
                            } else {
                                if (listDataBeans.size() == 0) {
                                    noticeText.setVisibility(View.VISIBLE);
                                    serachTip.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bean.getType() == 604) {
            finish();
        } else if (bean.getType() == 615) {
            showPopupWindow_more(pop);
        } else if (bean.getType() == 710) {
            String tip = (String) bean.getMsg();
            // A query abc gives the tip 搜索"abc"的结果为 :, after which the most recently created popup
            // is dismissed.
            serachTip.setText("搜索\"" + tip + "\"的结果为 :");
            popupWindow.dismiss();
        } else if (bean.getType() == 603) {
            buttonAll.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 607) {
            // Type 607 carries a boolean; only false hides the manage bar, and true leaves it as
            // it is.
            boolean selectAll = (boolean) bean.getMsg();
            if (!selectAll)
                buttonAll.setVisibility(View.GONE);
        } else if (bean.getType() == 609) {
            buttonAll.setVisibility(View.GONE);

        }
    }

    @Override
    public void toast(String message) {
        ToastUtil.showToast(context, message);
    }

    /**
     * Refresh and load-more publish the same type 707 message with msg2 507, so nothing here tells
     * the two apart.
     */
    @Override
    public void onRefresh() {
        msgBean.setType(707);
        msgBean.setMsg2(507);
        subject.setMsg(msgBean);
    }

    @Override
    public void onLoadMore() {
        msgBean.setType(707);
        msgBean.setMsg2(507);
        subject.setMsg(msgBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNewOrchanged is an application-wide flag; resetting it after publishing type 714 sends
        // the message once per change instead of on every resume.
        if (BaseApplication.isNewOrchanged) {
            msgBean.setType(714);
            subject.setMsg(msgBean);
            BaseApplication.isNewOrchanged = false;
        }
    }

    /**
     * Builds a new focusable PopupWindow around the same SearchView on every call and stores it in
     * popupWindow, so type 710 dismisses only the latest one; serachView is given the subject
     * again each time.
     */
    @TargetApi(21)
    private void showPopupWindow_more(View v) {
        serachView.addSubject(subject);
        popupWindow = new PopupWindow(serachView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_input_backgound));
        popupWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * Back does not call super; it publishes type 612, and within this class finish is called only
     * when a type 604 message reaches onNext.
     */
    @Override
    public void onBackPressed() {
        msgBean.setType(612);
        subject.setMsg(msgBean);
    }

    @Override
    protected void onDestroy() {
        // History is saved on every destroy, including one caused by a configuration change.
        serachView.saveHistory();
        super.onDestroy();
    }
}
