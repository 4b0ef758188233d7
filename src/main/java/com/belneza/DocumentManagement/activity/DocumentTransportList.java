/*
 * Transfer list screen that gives the title, list and button bar views one shared RxAndroidTools
 * subject and a display mode each, then loads download entries from TransportDataManager. Unlike
 * DocumentSearch, this activity registers no observer of its own on the subject.
 */
package com.belneza.DocumentManagement.activity;

import android.os.Bundle;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.tools.TransportDataManager;
import com.belneza.DocumentManagement.view.ButtonAllView;
import com.belneza.DocumentManagement.view.DocumentListView;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.application.BaseActivity;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

public class DocumentTransportList extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.list)
    DocumentListView list;


    @BindView(R.id.button)
    ButtonAllView button;
    private RxAndroidTools subject;
    private MsgBean msgBean;
    private ArrayList<ListDataBean> listDataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.document_transport_list_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        msgBean = new MsgBean();
        subject = new RxAndroidTools();
        // Mode numbers here are button 5, list 2 and title 6, unlike DocumentSearch, which uses
        // button 1 and title 1.
        button.initButton(5);
        button.addSubject(subject);
        list.setShowType(2);
        list.addSubject(subject);
        title.setShowStatus(6);
        title.addSubject(subject);
        listDataBeans = TransportDataManager.getDownlaodData();

    }


}
