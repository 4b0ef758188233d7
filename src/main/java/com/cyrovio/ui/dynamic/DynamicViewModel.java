/*
 * Holds observable state for the dynamic pages and fills it from DynamicService. Each load method
 * subscribes to one single-result request through a SingleLoadingObserver bound to this view
 * model. On success, it appends the results to the matching observable field or list so bound
 * views update. Change history, follow-up history and approval progress each have their own method
 * and state, which pages read through the getters.
 */
package com.cyrovio.ui.dynamic;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.model.ApprovalGroup;
import com.cyrovio.data.model.ApprovalItem;
import com.cyrovio.data.model.ApprovalProgress;
import com.cyrovio.data.model.DateLine;
import com.cyrovio.data.model.FollowGroup;
import com.cyrovio.data.service.dynamic.DynamicService;

import java.util.List;

import javax.inject.Inject;

public class DynamicViewModel extends BaseViewModel {
    @Inject
    DynamicService service;
    /**
     * Nothing in this class clears these lists; each success only appends. Calling a load method
     * twice for the same record therefore shows its rows twice.
     */
    private ObservableArrayList<DateLine> historyList = new ObservableArrayList<>();
    private ObservableArrayList<FollowGroup> followList = new ObservableArrayList<>();
    private ObservableField<ApprovalGroup> approval = new ObservableField<>();
    private ObservableArrayList<ApprovalItem> approvalItems = new ObservableArrayList<>();
    private ObservableArrayList<ApprovalGroup> approvalHistory = new ObservableArrayList<>();

    /**
     * These flags stay false until a successful load finds a current approval group or a non-empty
     * history, and nothing here sets them back.
     */
    private ObservableBoolean hasApproval = new ObservableBoolean(false);
    private ObservableBoolean hasApprovalHistory = new ObservableBoolean(false);

    @Inject
    public DynamicViewModel() {
    }

    /**
     * Only the id is sent for change history; the module argument is accepted but not passed on.
     */
    public void getHistory(String module, String id) {
        service.loadHistory(id)
                .subscribe(new SingleLoadingObserver<List<DateLine>>(this) {
                    @Override
                    public void onSuccess(List<DateLine> dateLines) {
                        super.onSuccess(dateLines);
                        historyList.addAll(dateLines);
                    }
                });
    }

    public void getFollowList(String module, String id) {
        service.loadTimeShaft(module, id)
                .subscribe(new SingleLoadingObserver<List<FollowGroup>>(this) {
                    @Override
                    public void onSuccess(List<FollowGroup> groups) {
                        super.onSuccess(groups);
                        followList.addAll(groups);
                    }
                });
    }

    public void getApprovalProgress(String module, String id) {
        service.loadApprovalProgress(id)
                .subscribe(new SingleLoadingObserver<ApprovalProgress>(this) {
                    @Override
                    public void onSuccess(ApprovalProgress progress) {
                        super.onSuccess(progress);
                        // When there is no current group, approval, approvalItems and hasApproval
                        // are left untouched. Otherwise the group's items are also appended to
                        // approvalItems so they can be bound as a flat list.
                        if (progress.current != null) {
                            approval.set(progress.current);
                            approvalItems.addAll(progress.current.items);
                            hasApproval.set(true);
                        }
                        // For example, a progress with two history groups appends both and sets
                        // hasApprovalHistory, while an empty history changes nothing.
                        if (progress.history.size() > 0) {
                            approvalHistory.addAll(progress.history);
                            hasApprovalHistory.set(true);
                        }
                    }
                });
    }

    public ObservableArrayList<DateLine> getHistoryList() {
        return historyList;
    }

    public ObservableArrayList<FollowGroup> getFollowList() {
        return followList;
    }

    public ObservableField<ApprovalGroup> getApproval() {
        return approval;
    }

    public ObservableArrayList<ApprovalItem> getApprovalItems() {
        return approvalItems;
    }

    public ObservableArrayList<ApprovalGroup> getApprovalHistory() {
        return approvalHistory;
    }

    public ObservableBoolean getHasApproval() {
        return hasApproval;
    }

    public ObservableBoolean getHasApprovalHistory() {
        return hasApprovalHistory;
    }
}
