/*
 * Defines the field change history, follow timeline and approval progress lookups as single-value
 * reactive results, which DynamicServiceImpl answers by calling DynamicApi and reshaping the JSON
 * into these models.
 */
package com.cyrovio.data.service.dynamic;

import com.cyrovio.data.model.ApprovalProgress;
import com.cyrovio.data.model.DateLine;
import com.cyrovio.data.model.FollowGroup;

import io.reactivex.Single;

import java.util.List;

public interface DynamicService {

    /**
     * 变更历史
     * @param dataPort 数据接口
     */
    Single<List<DateLine>> loadHistory(String dataPort);

    /**
     * 时间轴
     * @param dataPort 数据接口
     */
    Single<List<FollowGroup>> loadTimeShaft(String dataPort, String identifier);

    /**
     * 审批进度
     */
    Single<ApprovalProgress> loadApprovalProgress(String identifier);
}
