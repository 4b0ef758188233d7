/*
 * Fetches field change history, a follow timeline and approval progress through DynamicApi and
 * turns each raw JSON reply into display models. Each public method builds a request and unwraps
 * the reply with SingleMap, keyed by the request command. A NullPointerException becomes an empty
 * JSON value, and every other error is wrapped. The method then reshapes the data and hands the
 * chain to scheduler. The timeline path also reads module names from ModuleDao, which must be
 * injected before loadTimeShaft runs.
 */
package com.cyrovio.data.service.dynamic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.cyrovio.data.api.req.system.ApprovalReq;
import com.cyrovio.data.api.req.system.FieldHistoryReq;
import com.cyrovio.data.api.req.system.TimerShaftReq;
import com.cyrovio.data.api.rsp.bean.FieldHistory;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.ApprovalGroup;
import com.cyrovio.data.model.ApprovalItem;
import com.cyrovio.data.model.ApprovalProgress;
import com.cyrovio.data.model.DateLine;
import com.cyrovio.data.model.FollowGroup;
import com.cyrovio.data.model.TimeLine;
import com.cyrovio.data.model.TimeShaft;
import com.cyrovio.reactivex.SingleMap;
import com.cyrovio.retrofit2.RetrofitService;
import com.cyrovio.utils.GsonUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DynamicServiceImpl extends RetrofitService<DynamicApi> implements DynamicService {

    /**
     * Read only by loadTimeShaft to turn a table name into a module; set by injection after
     * construction, so it is null on an instance built directly.
     */
    @Inject
    ModuleDao moduleDao;

    @Inject
    public DynamicServiceImpl() {

    }

    @Override
    protected Class<DynamicApi> apiClass() {
        return DynamicApi.class;
    }

    @Override
    public Single<List<DateLine>> loadHistory(String identifier) {
        // Assigned inside the call expression so the later lambdas can read its command for the
        // SingleMap key and the log line; this compiles because it is assigned exactly once and so
        // is effectively final.
        FieldHistoryReq request;
        return scheduler(api
                .loadHistory(request = new FieldHistoryReq(identifier))
                .map(SingleMap.create(request.getCommand()))
                .onErrorResumeNext(throwable -> {
                    // A NullPointerException becomes an empty JsonObject and so an empty list; any
                    // other failure is wrapped in a new Exception with the original as its cause
                    // and still fails the Single.
                    if (!(throwable instanceof NullPointerException)) {
                        return Single.error(new Exception(throwable));
                    }
                    Logger.e(request.getCommand() + "===" + throwable.getMessage());
                    return Single.just(new JsonObject());
                })
                .map(data -> {
                    // An empty object, including the one substituted after a NullPointerException,
                    // gives an immutable empty list.
                    if (data == null || data.keySet().size() == 0) {
                        return Collections.emptyList();
                    }
                    // Each key is a date whose value is an array of FieldHistory entries; dates
                    // are visited in the object's key order, and a date whose array yields no
                    // entries is skipped.
                    List<DateLine> dateLines = new ArrayList<>(data.size());
                    for (String date : data.keySet()) {
                        JsonArray jsonArray = data.getAsJsonArray(date);
                        List<FieldHistory> fieldHistories = GsonUtil.unmarshal(new TypeToken<List<FieldHistory>>() {
                        }, jsonArray);
                        if (fieldHistories == null || fieldHistories.isEmpty()) {
                            continue;
                        }
                        DateLine dateLine = new DateLine(date);
                        // Groups one date's entries by their time string: entries at 10:00, 10:00
                        // and 11:30 give two TimeLine objects, the first filled by two
                        // TimeLine.from calls.
                        Map<String, TimeLine> lineMap = new HashMap<>();
                        for (FieldHistory history : fieldHistories) {
                            TimeLine timeLine = lineMap.get(history.time);
                            if (timeLine == null) {
                                timeLine = new TimeLine();
                                lineMap.put(history.time, timeLine);
                            }
                            TimeLine.from(timeLine, history);
                        }

                        // 只保留有内容的时间线
                        for (TimeLine timeLine : lineMap.values()) {
                            if (timeLine.contents != null && timeLine.contents.size() > 0) {
                                dateLine.timeLines.add(timeLine);
                            }
                        }
                        // A date is kept only when at least one timeline has content; the final
                        // entry in timeLines, whose position comes from lineMap's HashMap
                        // iteration, gets showLine false.
                        if (dateLine.timeLines.size() > 0) {
                            dateLine.timeLines.get(dateLine.timeLines.size() - 1).showLine = false;
                            dateLines.add(dateLine);
                        }
                    }
                    return dateLines;
                }));
    }

    @Override
    public Single<List<FollowGroup>> loadTimeShaft(String proId, String identifier) {
        TimerShaftReq request;
        return scheduler(api
                .loadTimeShaft(request = new TimerShaftReq(proId, identifier))
                .map(SingleMap.create(request.getCommand()))
                .onErrorResumeNext(throwable -> {
                    // Same recovery as loadHistory: a NullPointerException yields an empty result,
                    // other errors are wrapped and passed on.
                    if (!(throwable instanceof NullPointerException)) {
                        return Single.error(new Exception(throwable));
                    }
                    Logger.e(request.getCommand() + "===" + throwable.getMessage());
                    return Single.just(new JsonObject());
                })
                .map(data -> {
                    if (data == null || data.keySet().size() == 0) {
                        return Collections.emptyList();
                    }
                    // followGroupList keeps groups in first-seen order, followGroupHashMap finds a
                    // group by its date string, and moduleHashMap lets a table name seen again
                    // reuse its earlier ModuleDao lookup.
                    List<FollowGroup> followGroupList = new ArrayList<>();
                    HashMap<String, FollowGroup> followGroupHashMap = new HashMap<>();
                    HashMap<String, Module> moduleHashMap = new HashMap<>();
                    for (String date : data.keySet()) {
                        JsonArray jsonArray = data.getAsJsonArray(date);
                        List<TimeShaft> shafts = GsonUtil.unmarshal(new TypeToken<List<TimeShaft>>() {
                        }, jsonArray);

                        if (shafts == null || shafts.isEmpty()) {
                            continue;
                        }
                        for (TimeShaft shaft : shafts) {
                            // Groups follow each shaft's own getDate value, not the outer key, so
                            // shafts under different outer keys with the same date share one
                            // group.
                            String timeKey = shaft.getDate();
                            // 查询表名对应的模块名称
                            Module tableModule = moduleHashMap.get(shaft.tableName);
                            if (tableModule == null) {
                                moduleHashMap.put(shaft.tableName, tableModule = moduleDao.queryModuleByPort(shaft.tableName));
                            }
                            shaft.moduleName = tableModule.getName();
                            FollowGroup followGroup = followGroupHashMap.get(timeKey);
                            if (followGroup == null) {
                                followGroup = new FollowGroup();
                                followGroup.date = timeKey;
                                followGroupHashMap.put(timeKey, followGroup);
                                followGroupList.add(followGroup);
                            }

                            followGroup.items.add(shaft);
                        }
                    }

                    // A group is created only when a shaft is added to it, so every group has a
                    // last item to receive showLine false.
                    for (FollowGroup group : followGroupList) {
                        group.items.get(group.items.size() - 1).showLine = false;
                    }
                    return followGroupList;
                }));
    }

    @Override
    public Single<ApprovalProgress> loadApprovalProgress(String businessId) {
        ApprovalReq request;
        return scheduler(api
                .loadApprovalProgress(request = new ApprovalReq(businessId))
                .map(SingleMap.create(request.getCommand()))
                .onErrorResumeNext(throwable -> {
                    if (!(throwable instanceof NullPointerException)) {
                        return Single.error(new Exception(throwable));
                    }
                    Logger.e(request.getCommand() + "===" + throwable.getMessage());
                    return Single.just(new JsonArray());
                })
                .map(data -> {
                    // Every path returns this object, so callers never get null; an empty array
                    // leaves its fields at their defaults.
                    ApprovalProgress approvalProgress = new ApprovalProgress();
                    if (data == null || data.size() == 0) {
                        return approvalProgress;
                    }
                    // Element 0 is the current round and later elements are earlier rounds: for
                    // three objects, the first sets current and the next two are appended to
                    // history in order; elements that are not objects are skipped.
                    for (int i = 0; i < data.size(); i++) {
                        JsonElement progressElement = data.get(i);
                        if (!progressElement.isJsonObject()) {
                            continue;
                        }
                        JsonObject progressObject = (JsonObject) progressElement;
                        // Each key holds an ApprovalItem array; if element 0 has several keys,
                        // each overwrites current and the last one wins, while every key of a
                        // later element adds its own history group.
                        for (String identifier : progressObject.keySet()) {
                            List<ApprovalItem> items = GsonUtil.unmarshal(new TypeToken<List<ApprovalItem>>() {
                            }, progressObject.getAsJsonArray(identifier));
                            if (i == 0) {
                                approvalProgress.current = ApprovalGroup.from(items);
                            } else {
                                // history starts as the shared empty list; the first earlier
                                // round replaces it with a list of its own.
                                if (approvalProgress.history.isEmpty()) {
                                    approvalProgress.history = new ArrayList<>();
                                }
                                approvalProgress.history.add(ApprovalGroup.from(items));
                            }
                        }
                    }
                    return approvalProgress;
                }));
    }
}
