/*
 * Folder picker screen for the document module, built around one RxAndroidTools subject shared by
 * the title, list, button and folder-route views, a ListPresenterImpl and the activity itself.
 * initView wires them all, loads the list, then publishes one starting message from the intent
 * extras: a seletedList becomes SEND_CMDCLIST, otherwise a path list becomes SEND_FILE_LIST of
 * UpLoadFileMoudle items. Back presses and a resume after a folder change are also published as
 * MsgBean messages, while the activity itself acts only on CLICK_BACK, by finishing.
 */
package com.belneza.DocumentManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

/**
 * description：选择文件夹界面
 */
public class DocumentChioceFolder extends BaseActivity implements ListContract.ListView, RxAndroidTools.OnObserverToolListener {
    /**
     * Filled by ButterKnife.bind in onCreate through DocumentChioceFolder_ViewBinding; these
     * fields are null before that call and after unbind.
     */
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

    private ListPresenterImpl listPresenter;
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    private RxAndroidTools subject;
    /**
     * One instance is reused for every message this activity publishes, so each send overwrites
     * the type while msg keeps its last payload unless reset.
     */
    private MsgBean msgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.document_list_activity);
        // Must follow setContentView so the bound ids exist, and precede initView, which uses
        // every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ToastUtil.showToast(context, "请选择文件存放位置");
        Intent intent = getIntent();
        ArrayList seletedList = null;
        ArrayList<String> path = null;
        // Both extras are optional; when both are present, seletedList wins because the branch
        // below checks it first.
        if (intent.hasExtra("seletedList")) {
            seletedList = intent.getParcelableArrayListExtra("seletedList");
        }
        if (intent.hasExtra("path")) {
            path = intent.getStringArrayListExtra("path");
        }
        upLoadFileMoudles = new ArrayList<>();
        msgBean = new MsgBean();
        subject = new RxAndroidTools();

        // from defaults to 0 when the extra is missing.
        button.initButton(getIntent().getIntExtra("from", 0));
        button.addSubject(subject);
        list.setShowType(1);
        list.setOnlyShowFolder(true);
        list.addSubject(subject);
        title.addSubject(subject);
        folderRoute.addSubject(subject);
        folderRoute.setShowType(2);
        // All views and this activity are registered on the subject before any message is
        // published further down.
        subject.addObserver(this);
        moreButton.setVisibility(View.GONE);
        // The presenter receives the same subject, so its traffic and the views' share one channel
        // with this activity.
        listPresenter = new ListPresenterImpl(context, subject, this);
        listPresenter.updateList(true);
        title.changeTitleStatus(0);
        title.setFolderRouteView(folderRoute);
        title.setShowStatus(5);
        if (seletedList != null) {
            msgBean.setType(MsgBean.SEND_CMDCLIST);
            msgBean.setMsg(seletedList);
            subject.setMsg(msgBean);
        } else if (path != null) {
            for (int i = 0; i < path.size(); i++) {
                // Each path string becomes one UpLoadFileMoudle; an empty path list still
                // publishes SEND_FILE_LIST with an empty list.
                UpLoadFileMoudle upLoadFileMoudle = new UpLoadFileMoudle(context, path.get(i).toString());
                upLoadFileMoudles.add(upLoadFileMoudle);
            }
            msgBean.setType(MsgBean.SEND_FILE_LIST);
            msgBean.setMsg(upLoadFileMoudles);
            subject.setMsg(msgBean);
        }

    }


    @Override
    public void onBackPressed() {
        // The back key does not finish the activity here; it only publishes CLICK_PHYSICS_BACK,
        // and the activity closes when a CLICK_BACK message later reaches onNext.
        msgBean.setType(MsgBean.CLICK_PHYSICS_BACK);
        subject.setMsg(msgBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNewOrchanged is a static flag on BaseApplication; clearing it right after publishing
        // means NEW_FOLDER_SUCCESS goes out once per change, not on every resume.
        if (BaseApplication.isNewOrchanged) {
            msgBean.setType(MsgBean.NEW_FOLDER_SUCCESS);
            subject.setMsg(msgBean);
            BaseApplication.isNewOrchanged = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every observer of the subject, not only this activity, before the activity is
        // destroyed.
        subject.deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onNext(Object o) {
        // Assumes every item on the subject is a MsgBean; any other object would throw
        // ClassCastException here.
        MsgBean msgBean = (MsgBean) o;
        int type = msgBean.getType();
        switch (type) {
            // Only CLICK_BACK is handled; every other message type passes through the switch with
            // no action.
            case MsgBean.CLICK_BACK: {
                finish();
            }
            break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void toast(String msg) {
        // Messages sent through ListContract.ListView.toast are shown as an error snackbar.
        SnackbarTools.showErrorMsg(msg);
    }

}
