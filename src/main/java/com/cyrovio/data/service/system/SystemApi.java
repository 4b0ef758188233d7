/*
 * Declares Retrofit endpoints, one per request class. Each method posts its request object as the
 * body and returns a Single that delivers one QcResponse or an error. Most payloads are typed as
 * String, which leaves their structure to callers. Only eight of the calls decode into a bean, a
 * list of beans or a Long.
 */
package com.cyrovio.data.service.system;

import com.cyrovio.data.api.req.system.AddressActionReq;
import com.cyrovio.data.api.req.system.AddressConfigReq;
import com.cyrovio.data.api.req.system.AddressDefaultReq;
import com.cyrovio.data.api.req.system.AddressDictReq;
import com.cyrovio.data.api.req.system.AddressListReq;
import com.cyrovio.data.api.req.system.ApprovalReq;
import com.cyrovio.data.api.req.system.AttentionsReq;
import com.cyrovio.data.api.req.system.CityDictReq;
import com.cyrovio.data.api.req.system.ClaimBackListReq;
import com.cyrovio.data.api.req.system.ClienteleReq;
import com.cyrovio.data.api.req.system.CommentListReq;
import com.cyrovio.data.api.req.system.CommentReq;
import com.cyrovio.data.api.req.system.ContactsReq;
import com.cyrovio.data.api.req.system.DeleteReplyReq;
import com.cyrovio.data.api.req.system.DetailRelatedModuleReq;
import com.cyrovio.data.api.req.system.DetailsTranslationReq;
import com.cyrovio.data.api.req.system.EwsReq;
import com.cyrovio.data.api.req.system.FieldHistoryReq;
import com.cyrovio.data.api.req.system.FormMergeReq;
import com.cyrovio.data.api.req.system.FormUniqueReq;
import com.cyrovio.data.api.req.system.HomeSettingReq;
import com.cyrovio.data.api.req.system.HomeTimerShaftListReq;
import com.cyrovio.data.api.req.system.HomeTimerShaftQueryReq;
import com.cyrovio.data.api.req.system.HomeTimerShaftReq;
import com.cyrovio.data.api.req.system.LangListReq;
import com.cyrovio.data.api.req.system.LangSettingReq;
import com.cyrovio.data.api.req.system.LikeReq;
import com.cyrovio.data.api.req.system.LocationReq;
import com.cyrovio.data.api.req.system.ModuleDataSetReq;
import com.cyrovio.data.api.req.system.ModuleSortReq;
import com.cyrovio.data.api.req.system.ModuleTranslateReq;
import com.cyrovio.data.api.req.system.OperationDictReq;
import com.cyrovio.data.api.req.system.OwnerReq;
import com.cyrovio.data.api.req.system.ProvinceDictReq;
import com.cyrovio.data.api.req.system.RequirementActionReq;
import com.cyrovio.data.api.req.system.RequirementDetailsReq;
import com.cyrovio.data.api.req.system.RequirementListReq;
import com.cyrovio.data.api.req.system.SetAttentionReq;
import com.cyrovio.data.api.req.system.SetInviteStatusReq;
import com.cyrovio.data.api.req.system.SystemTimeReq;
import com.cyrovio.data.api.req.system.TimerShaftReq;
import com.cyrovio.data.api.req.system.UpdateApkReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.ContactBean;
import com.cyrovio.data.api.rsp.bean.EwsBean;
import com.cyrovio.data.api.rsp.bean.ModuleDataSetBean;
import com.belneza.Clue.bean.OwnerBean;
import com.cyrovio.data.api.rsp.bean.UniqueBean;
import com.cyrovio.data.api.rsp.bean.UpgradeBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Callers receive the response wrapper as is, so unwrapping each QcResponse is their job, as
 * RegionServiceImpl does with SingleMap for RegionApi.
 */
public interface SystemApi {

    // 获取客户列表
    @POST
    Single<QcResponse<List<ContactBean>>> getCustomersByContactId(@Body ClienteleReq req);

    // 获取联系人列表
    @POST
    Single<QcResponse<List<ContactBean>>> getContactsByCustomerId(@Body ContactsReq req);


    // 获取Owner列表
    @POST
    Single<QcResponse<List<OwnerBean>>> getOwners(@Body OwnerReq req);

    // 获取全部模块
    @POST
    Single<QcResponse<List<ModuleDataSetBean>>> getModules(@Body ModuleDataSetReq req);

    // 更新历史详情
    @POST
    Single<QcResponse<String>> setFieldHistory(@Body FieldHistoryReq req);

    // 模块排序
    @POST
    Single<QcResponse<String>> sortModule(@Body ModuleSortReq req);

    /**
     * addressList, like the four calls after it, returns its payload as a raw String rather than a
     * typed bean, so any fields in it are read by the caller.
     */
    @POST
    Single<QcResponse<String>> addressList(@Body AddressListReq req);
    /**
     * provinceDict and cityDict take separate request classes but return the same String-typed
     * response; only the request type tells them apart.
     */
    @POST
    Single<QcResponse<String>> provinceDict(@Body ProvinceDictReq req);
    /**
     * Same shape as provinceDict: a CityDictReq body goes in and a QcResponse wrapping a String
     * comes out.
     */
    @POST
    Single<QcResponse<String>> cityDict(@Body CityDictReq req);
    /**
     * addressDict also returns a String payload. Its request class differs from the province and
     * city ones, so each dictionary call is built separately.
     */
    @POST
    Single<QcResponse<String>> addressDict(@Body AddressDictReq req);
    /**
     * operationList takes an OperationDictReq and returns a String payload; go by these request
     * and response types when calling it.
     */
    @POST
    Single<QcResponse<String>> operationList(@Body OperationDictReq req);
    // 获取地址配置
    @POST
    Single<QcResponse<String>> getAddressConfig(@Body AddressConfigReq pid);

    // 检查客户以及列表合并
    @POST
    Single<QcResponse<String>> mergeForm(@Body FormMergeReq req);
    /**
     * checkFormUnique is one of the few calls with a typed payload, decoded into a UniqueBean,
     * while mergeForm just above returns a String.
     */
    @POST
    Single<QcResponse<UniqueBean>> checkFormUnique(@Body FormUniqueReq req);

    // 获取评论
    @POST
    Single<QcResponse<String>> commentList(@Body CommentListReq req);

    /**
     * attentionList posts an AttentionsReq and, like commentList above it, leaves its payload as a
     * String.
     */
    @POST
    Single<QcResponse<String>> attentionList(@Body AttentionsReq req);
    /**
     * getModuleDataDetails sends a DetailRelatedModuleReq and returns its result as a String,
     * unlike getModules, which yields a list of ModuleDataSetBean.
     */
    @POST
    Single<QcResponse<String>> getModuleDataDetails(@Body DetailRelatedModuleReq req);


    // 检查版本更新
    @POST
    Single<QcResponse<UpgradeBean>> checkApk(@Body UpdateApkReq req);

    // 点赞接口
    @POST
    Single<QcResponse<String>> setLike(@Body LikeReq req);

    // 获取语言包列表 和 保存语言包
    @POST
    Single<QcResponse<String>> getLangList(@Body LangListReq req);
    /**
     * saveLangSetting pairs with getLangList under the preceding comment, and each uses its own
     * request class. From here down, only systemTime (a Long) and getEwsList (a list of EwsBean)
     * get typed payloads; every other call returns a String.
     */
    @POST
    Single<QcResponse<String>>  saveLangSetting(@Body   LangSettingReq req);

    // 设置首页显示
    @POST
    Single<QcResponse<String>> setHomeSeetings(@Body HomeSettingReq req);


    // 设置位置
    @POST
    Single<QcResponse<String>> setLocation(@Body LocationReq req);

    // 删除评论
    @POST
    Single<QcResponse<String>> deleteReply(@Body DeleteReplyReq req);

    // 系统时间
    @POST
    Single<QcResponse<Long>> systemTime(@Body SystemTimeReq req);

    // 首页时间轴需求申请
    @POST
    Single<QcResponse<String>> setRequirement(@Body RequirementActionReq req);

    // 查询我的审批
    @POST
    Single<QcResponse<String>> approve(@Body ApprovalReq req);

    // 获取首页我的需求列表
    @POST
    Single<QcResponse<String>> requirementList(@Body RequirementListReq req);

    // 获取首页我的需求详情
    @POST
    Single<QcResponse<String>> requirementDetails(@Body RequirementDetailsReq req);

    // 获取首页时间轴
    @POST
    Single<QcResponse<String>> getHomeTimerShaft(@Body HomeTimerShaftReq req);

    // 获取首页时间轴详情
    @POST
    Single<QcResponse<String>> queryHomeTimerShaft(@Body HomeTimerShaftQueryReq req);

    // 获取首页时间轴列表
    @POST
    Single<QcResponse<String>> queryHomeTimerShaftList(@Body HomeTimerShaftListReq req);


    // 邀请删除/取消
    @POST
    Single<QcResponse<String>> setInvateStatus(@Body SetInviteStatusReq req);

    // 首页获取时间轴
    @POST
    Single<QcResponse<String>> getTimeShaft(@Body TimerShaftReq req);

    // 新增/编辑收货地址
    @POST
    Single<QcResponse<String>> setAddress(@Body AddressActionReq req);

    // 设置默认收货地址
    @POST
    Single<QcResponse<String>> defaultAddress(@Body AddressDefaultReq req);

    // 删除领取的内容
    @POST
    Single<QcResponse<String>> claimBackList(@Body ClaimBackListReq req);

    // 关注/取消关注
    @POST
    Single<QcResponse<String>> setAttention(@Body SetAttentionReq req);

    // ews 获取
    @POST
    Single<QcResponse<List<EwsBean>>> getEwsList(@Body EwsReq req);


    // 评价
    @POST
    Single<QcResponse<String>> comment(@Body CommentReq req);

    // 获取翻译
    @POST
    Single<QcResponse<String>> getModuleTranslations(@Body ModuleTranslateReq req);

    // 获取翻译
    @POST
    Single<QcResponse<String>>  getDetailsTranslation(@Body DetailsTranslationReq req);

}
