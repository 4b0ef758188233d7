/*
 * Shows the document list screen and links its views through one RxAndroidTools subject that they
 * all share. `initView` registers the button, list, title, more-button and folder-route views,
 * then the activity itself, on that subject, then builds the presenter and asks it for the first
 * list. Back presses and the "changed" flag set by DocumentNewFolder are sent out as messages
 * instead of being handled here. Only message types 604 (close) and 615 (open search) are acted on
 * by the activity.
 */
package com.belneza.DocumentManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.contract.ListContract;
import com.belneza.DocumentManagement.mvp.presenter.ListPresenterImpl;
import com.belneza.DocumentManagement.view.ButtonAllView;
import com.belneza.DocumentManagement.view.DocumentListView;
import com.belneza.DocumentManagement.view.FolderRouteView;
import com.belneza.DocumentManagement.view.PointMoreView;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.SnackbarTools;

public class DocumentListActivity extends BaseActivity implements ListContract.ListView, RxAndroidTools.OnObserverToolListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.list)
    DocumentListView list;
    @BindView(R.id.button)
    ButtonAllView button;
    @BindView(R.id.more_button)
    PointMoreView moreButton;
    @BindView(R.id.folder_route)
    FolderRouteView folderRoute;
    /**
     * Shared message bus; every view registered in initView and the presenter get this same
     * instance.
     */
    private RxAndroidTools subject;
    /**
     * One reusable message object; its type is overwritten before each send.
     */
    private MsgBean msgBean;
    private ListPresenterImpl listPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.document_list_activity);
        ButterKnife.bind(this);
        // initView needs ButterKnife.bind to have filled the @BindView fields first, or every
        // addSubject call would hit a null view.
        initView();
    }

    private void initView() {
        msgBean = new MsgBean();
        subject = new RxAndroidTools();
        button.initButton(0);
        button.addSubject(subject);
        list.setShowType(0);
        list.addSubject(subject);
        title.addSubject(subject);
        moreButton.addSubject(subject);
        folderRoute.addSubject(subject);
        folderRoute.setShowType(0);
        // The activity subscribes last, so its onNext sees the same messages as the views.
        subject.addObserver(this);
        listPresenter = new ListPresenterImpl(context, subject,this);
        listPresenter.updateList(false);
        title.changeTitleStatus(0);
        title.setFolderRouteView(folderRoute);
        // When opened with extra from="create", the file-type picker is shown after a delay of 500
        // passed to MyTimer, so it appears after the screen and list setup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("from") && bundle.getString("from").equals("create")) {
            MyTimer timer = new MyTimer();
            timer.doTimeEnd(500, new MyTimer.OnTimeEndListener() {
                @Override
                public void onTimeEnd() {
                    moreButton.showSelectFileType();
                }
            });
        }
    }

    /**
     * Back does not call super, so it never finishes the activity directly. It sends message type
     * 612 to every observer, and the activity only closes when a 604 message comes back through
     * onNext.
     */
    @Override
    public void onBackPressed() {
        msgBean.setType(612);
        subject.setMsg(msgBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseApplication.isNewOrchanged is set by DocumentNewFolder after a successful request.
        // The list then gets a 714 message, and the flag is cleared so it is handled once.
        if (BaseApplication.isNewOrchanged) {
            msgBean.setType(714);
            subject.setMsg(msgBean);
            BaseApplication.isNewOrchanged = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Observers are dropped before super.onDestroy so the subject no longer holds the views or
        // this activity.
        subject.deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onNext(Object t) {
        // Assumes every message on the subject is a MsgBean; any other type would throw
        // ClassCastException here.
        MsgBean msgBean = (MsgBean) t;
        if (msgBean.getType() == 604) {
            finish();
        } else if (msgBean.getType() == 615) {
            Intent intent = new Intent(context, DocumentSearch.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void toast(String content) {
        SnackbarTools.showErrorMsg(content);
    }
}
