/*
 * Presenter for the report-form screens that connects a ReportFormData source to a list view, a
 * search list and a details view. GenerateList and refresh ask ReportFormData for list data, and
 * the reply arrives in ReportFormListData, which fills reportform_list. setSearch wires the search
 * box so that a search request comes back through Search, which builds the SearchAdapter.
 * getSearchResult then submits the ids picked in that adapter. The list views are stored on the
 * presenter when those setup methods are called, so each setup method must run before its callback
 * arrives.
 */
package com.belneza.ReportForm.presenter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.ReportForm.Data.ReportFormData;
import com.belneza.ReportForm.adapter.ListAdapter;
import com.belneza.ReportForm.adapter.SearchAdapter;
import com.belneza.ReportForm.bean.ListBean;
import com.belneza.ReportForm.view.ReportFormDetailsView;
import com.belneza.ReportForm.view.ReportFormSerarchView;
import com.belneza.listadapter.XListView;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

/**
 * Acts as the listener for every ReportFormData callback it passes this into, so one instance
 * receives the list, search, refresh and attention results.
 */
public class ReportFormPresenter implements ReportFormData.ReportFormDetailsDataListener, ReportFormData.ReportFormListDataListener, ReportFormData.SearchListener, ReportFormData.RefreshListener, ReportFormData.upReportformAttentionListener {
    private Context context;
    private ReportFormDetailsView view;
    private ReportFormData reportFormData;
    /**
     * Held so that asynchronous callbacks can reach the views handed over in GenerateList and
     * setSearch.
     */
    private XListView reportform_list, reportform_search_list;
    private ReportFormSerarchView formSerarchView;
    /**
     * Only assigned in Search, so it stays null until the first search result has arrived.
     */
    private SearchAdapter searchAdapter;

    public ReportFormPresenter(Context context, ReportFormDetailsView view) {
        this.context= context;
        this.view= view;
        reportFormData= new ReportFormData(context);
    }

    /**
     * Stores the list view before requesting, because ReportFormListData writes into it when the
     * data comes back.
     */
    public void GenerateList(XListView reportform_list) {
        this.reportform_list= reportform_list;
        reportFormData.getReportFormListData(ReportFormPresenter.this);
    }

    public void GenerateDetails() {
        view.showWebView();
    }

    public void cancelReportformAttention(String attentionId) {
        reportFormData.cancelReportformAttention(attentionId, this);
    }

    /**
     * The text is read at the moment of the action, not when this listener is set, so every
     * submission searches the current input.
     */
    public void setSearch(final EditText de_ui_search, XListView reportform_search_list, ReportFormSerarchView formSerarchView) {
        this.reportform_search_list= reportform_search_list;
        this.formSerarchView= formSerarchView;
        de_ui_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key; event can
                // be null for soft-keyboard actions, hence the check. Returning true consumes the
                // action, and false lets other actions pass through.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)||
                        ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    reportFormData.getSearchData(ReportFormPresenter.this, de_ui_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Relies on Search having already created searchAdapter; an empty id list shows a toast and
     * sends no request.
     */
    public void getSearchResult() {
        if (searchAdapter.getTelId().size() != 0) {
            reportFormData.upReportformAttention(ReportFormPresenter.this, searchAdapter.getTelId());
        } else {
            ToastUtil.showToast(context, "至少选择一项");
        }
    }

    @Override
    public void ReportFormDetailsData(String result) {}

    @Override
    public void ReportFormListData(ArrayList<ListBean> ReportFormDataList) {
        if (ReportFormDataList != null) {
            ListAdapter adapter= new ListAdapter(context, ReportFormDataList);
            reportform_list.setAdapter(adapter);

            // GetTimeBySP returns a numeric string that is parsed to a long and then formatted as
            // the list's last-refresh label.
            long curtime= Long.valueOf(new BaihuiTimeChange().GetTimeBySP(context));
            reportform_list.setRefreshTime(BaihuiTimeChange.formatDateTime_YT(curtime));
        }
        // Runs even when the list is null, so a failed load still ends the pull-to-refresh
        // animation.
        reportform_list.stopRefresh();
    }

    @Override
    public void refresh() {
        // Repeats the same request as GenerateList; the result reuses the reportform_list stored
        // there.
        reportFormData.getReportFormListData(ReportFormPresenter.this);
    }

    @Override
    public void Search(ArrayList<ListBean> ReportFormDataList) {
        // Each result builds a new adapter, so selections from an earlier search are dropped.
        formSerarchView.showMyListView();
        searchAdapter= new SearchAdapter(context, ReportFormDataList, formSerarchView);
        reportform_search_list.setAdapter(searchAdapter);
    }

    @Override
    public void upReportformAttention(String result) {}
}
