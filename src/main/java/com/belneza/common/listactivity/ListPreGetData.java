/*
 * Builds and sends one paged list query per constructor call; the object holds no state and is
 * used only for these side effects. Every constructor reads the user id from the private
 * "baihui_tempdata" preferences, fills a JSON body with command, time, module, paging and filter
 * fields, hands it to XUtilsPost with the apiurllink resource URL and OpenApiHandler, opens the
 * shared progress dialog and posts the caller's runnable on handler after ten seconds. The
 * overloads differ only in optional fields: report type and apply type, a separate apply type,
 * relation fields, or contract receive and pay fields with a refund flag.
 */
package com.belneza.common.listactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.CollectionPlan.activity.ActivityCollectionPlanDetails;
import com.belneza.CollectionPlan.activity.ActivityCollectionPlancManualNew;
import com.belneza.Contract.activity.ActivityContractDetail;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.PaymentPlan.activity.ActivityPayPlanDetails;
import com.belneza.PaymentPlan.activity.Activity_PayPlanManualNew;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.activity.SignDetailsActivity;
import com.belneza.common.activity.SignNewActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取列表发送的请求集合
 */
public class ListPreGetData {
    private static final String TAG = "ListPreGetData";

    /**
     * General list query. listTemplateVer, moduletype, id, viewId and requstCommand must be
     * non-null, since equals is called on them and a NullPointerException is not caught by the
     * JSONException handler.
     */
    public ListPreGetData(Context ctx, Handler OpenApiHandler,
                          String listTemplateVer, String requstCommand, String orderFile,
                          String viewId, JSONArray dicArr, String searchValus, int currentPage,
                          Handler handler, Runnable runnable, String moduleId,
                          String moduletype, String id) {

        // A fresh body is built per call; nothing from a previous request is reused.
        JSONObject request_data = new JSONObject();
        try {
            SharedPreferences useridpreferences = ctx.getSharedPreferences(
                    "baihui_tempdata", Context.MODE_PRIVATE);
            String userid = useridpreferences.getString("userid", "");
            String uname = useridpreferences.getString("username", "");
            // With no stored user id nothing is sent, no dialog opens and the runnable is not
            // scheduled; only a toast appears.
            if (!userid.equals("")) {
                // 1、请求命令
                request_data.put("requestcommand", requstCommand);
                // 3、时间
                String tempcreatetime = new BaihuiTimeChange()
                        .GetTimeBySP(ctx);
                request_data.put("requesttime", tempcreatetime);
                // 5、模块ID
                request_data.put("moduleId", moduleId);
                // 9、用户账号
                request_data.put("userId", userid);
                // isHome is sent as true by every overload.
                request_data.put("isHome", true);
                // 11、参数1=模板版本
                if (listTemplateVer.equals("")) {
                    // An empty template version is sent as the literal "none", so the key is
                    // always present.
                    request_data.put("listtemplateVer", "none");
                } else {
                    request_data.put("listtemplateVer", listTemplateVer);
                }
                // 12、模块类型
                if (!moduletype.equals("")) {
                    request_data.put("moduleType", moduletype);
                }
                // 13、记录ID
                if (!id.equals("0")) {
                    request_data.put("id", id);
                }

                // 15、排序字段
                request_data.put("orderField", orderFile);
                // Sort direction is fixed at descending; only the field comes from the caller.
                request_data.put("orderType", "desc");
                // 16、视图或者业务类型
                if (requstCommand.equals("report_list")) {
                    // For "report_list" viewId is sent as reportType and no viewId key is added;
                    // otherwise viewId is sent unless it equals "none".
                    request_data.put("reportType", viewId);
                } else {
                    if (!viewId.equals("none")) {
                        request_data.put("viewId", viewId);
                    }
                }
                // applyType always repeats viewId, including when it is "none" or was sent as
                // reportType.
                request_data.put("applyType", viewId);
                // 17、筛选条件
                if (dicArr != null) {
                    // A null filter array leaves dicSearch out; searchVallist is sent as given.
                    request_data.put("dicSearch", dicArr);
                }
                request_data.put("searchVallist", searchValus);
                // 参数2=当前页数
                request_data.put("currentPage", currentPage);
                // 限制数量
                request_data.put("limit", 50);
                new XUtilsPost(ctx.getResources().getString(R.string.apiurllink),
                        request_data, ctx, OpenApiHandler, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(ctx, "获取数据中...",
                        false, false);
                // The runnable runs 10000 ms later whether or not a response has arrived; nothing
                // in this class cancels it, so the caller's handling must allow for both orders.
                handler.postDelayed(runnable,
                        10000L);

            } else {
                Toast.makeText(ctx, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A JSONException is printed and shown in a toast; if it is thrown before the post, no
            // request, dialog or timeout follows.
            e.printStackTrace();
            Toast.makeText(ctx, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Variant with its own applyType: viewId is always sent as viewId unless "none", even for
     * "report_list", and applyType comes from the parameter instead of copying viewId.
     */
    public ListPreGetData(Context ctx, String applyType,
                          Handler OpenApiHandler, String listTemplateVer, String requstCommand,
                          String orderFile, String viewId, JSONArray dicArr,
                          String searchValus, int currentPage, Handler handler,
                          Runnable runnable, String moduleId, String moduletype, String id) {

        JSONObject request_data = new JSONObject();
        try {
            SharedPreferences useridpreferences = ctx.getSharedPreferences(
                    "baihui_tempdata", Context.MODE_PRIVATE);
            String userid = useridpreferences.getString("userid", "");
            String uname = useridpreferences.getString("username", "");
            // Same user-id gate as the first constructor: without it only a toast is shown.
            if (!userid.equals("")) {

                // 1、请求命令
                request_data.put("requestcommand", requstCommand);
                // 3、时间
                String tempcreatetime = new BaihuiTimeChange()
                        .GetTimeBySP(ctx);
                request_data.put("requesttime", tempcreatetime);
                // 5、模块ID
                request_data.put("moduleId", moduleId);
                // 9、用户账号
                request_data.put("userId", userid);
                request_data.put("isHome", true);
                // 11、参数1=模板版本
                if (listTemplateVer.equals("")) {
                    request_data.put("listtemplateVer", "none");
                } else {
                    request_data.put("listtemplateVer", listTemplateVer);
                }
                // 12、模块类型
                if (!moduletype.equals("")) {
                    request_data.put("moduleType", moduletype);
                }
                // 13、记录ID
                if (!id.equals("0")) {
                    request_data.put("id", id);
                }

                // 15、排序字段
                request_data.put("orderField", orderFile);
                request_data.put("orderType", "desc");
                // 16、视图或者业务类型
                if (!viewId.equals("none")) {
                    request_data.put("viewId", viewId);
                }
                request_data.put("applyType", applyType);
                // 17、筛选条件
                if (dicArr != null) {
                    request_data.put("dicSearch", dicArr);
                }
                request_data.put("searchVallist", searchValus);
                // 参数2=当前页数
                request_data.put("currentPage", currentPage);
                // 限制数量
                request_data.put("limit", 50);
                // Post, dialog and timeout follow the same order and rules as in the first
                // constructor.
                new XUtilsPost(ctx.getResources().getString(R.string.apiurllink),
                        request_data, ctx, OpenApiHandler, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(ctx, "获取数据中...",
                        false, false);
                handler.postDelayed(runnable,
                        10000L);
            } else {
                Toast.makeText(ctx, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relation variant: adds relType and an optional moduleInvefield, handles report_list like the
     * first constructor, and sends no applyType.
     */
    public ListPreGetData(Context ctx, Handler OpenApiHandler,
                          String listTemplateVer, String requstCommand, String orderFile,
                          String viewId, JSONArray dicArr, String searchValus, int currentPage,
                          Handler handler, Runnable runnable, String moduleId,
                          String moduletype, String id, String relType,
                          String moduleInvefield) {

        JSONObject request_data = new JSONObject();
        try {
            SharedPreferences useridpreferences = ctx.getSharedPreferences(
                    "baihui_tempdata", Context.MODE_PRIVATE);
            String userid = useridpreferences.getString("userid", "");
            String uname = useridpreferences.getString("username", "");
            if (!userid.equals("")) {
                // 1、请求命令
                request_data.put("requestcommand", requstCommand);
                // 3、时间
                String tempcreatetime = new BaihuiTimeChange()
                        .GetTimeBySP(ctx);
                request_data.put("requesttime", tempcreatetime);
                // 5、模块ID
                request_data.put("moduleId", moduleId);
                // 9、用户账号
                request_data.put("userId", userid);
                request_data.put("isHome", true);
                // moduleInvefield is sent only when it is non-null and non-empty; null and "" both
                // leave the key out.
                if ((moduleInvefield != null) && (moduleInvefield.length() != 0)) {
                    request_data.put("moduleInvefield", moduleInvefield);
                }
                // 11、参数1=模板版本
                if (listTemplateVer.equals("")) {
                    request_data.put("listtemplateVer", "none");
                } else {
                    request_data.put("listtemplateVer", listTemplateVer);
                }
                // 12、模块类型
                if (!moduletype.equals("")) {
                    request_data.put("moduleType", moduletype);
                }
                // 13、记录ID
                if (!id.equals("0")) {
                    request_data.put("id", id);
                }

                // relType is sent as given; with org.json a null value removes the key rather than
                // storing null.
                request_data.put("relType", relType);
                // 15、排序字段
                request_data.put("orderField", orderFile);
                // No applyType key is sent by this overload, unlike the two above.
                request_data.put("orderType", "desc");
                // 16、视图或者业务类型
                if (requstCommand.equals("report_list")) {
                    request_data.put("reportType", viewId);
                } else {
                    if (!viewId.equals("none")) {
                        request_data.put("viewId", viewId);
                    }
                }
                // 17、筛选条件
                if (dicArr != null) {
                    request_data.put("dicSearch", dicArr);
                }
                request_data.put("searchVallist", searchValus);
                // 参数2=当前页数
                request_data.put("currentPage", currentPage);
                // 限制数量
                request_data.put("limit", 50);
                new XUtilsPost(ctx.getResources().getString(R.string.apiurllink),
                        request_data, ctx, OpenApiHandler, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(ctx, "获取数据中...",
                        false, false);
                handler.postDelayed(runnable,
                        10000L);
            } else {
                Toast.makeText(ctx, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /*******************************************************************************************/

    public ListPreGetData(Context ctx, Handler OpenApiHandler,
                          String listTemplateVer, String requstCommand, String orderFile,
                          String viewId, JSONArray dicArr, String searchValus,
                          int currentPage, Handler handler, Runnable runnable,
                          String moduleId, String moduletype, String id,
                          boolean isReceive) {

        // Contract-aware variant. listTemplateVer is not used for the body, where the template
        // version is always "none", and isReceive only matters when the module resolves to the
        // contract type and no plan screen is open.
        JSONObject requestData = new JSONObject();
        try {
            SharedPreferences useridpreferences = ctx.getSharedPreferences(
                    "baihui_tempdata", Context.MODE_PRIVATE);
            String userid = useridpreferences.getString("userid", "");
            String uname = useridpreferences.getString("username", "");
            useridpreferences.getString(listTemplateVer + userid, "");

            // The user-id gate, post, dialog and timeout work as in the first constructor.
            if (!userid.equals("")) {
                // 1、请求命令
                requestData.put("requestcommand", requstCommand);
                // 3、时间
                String tempcreatetime = new BaihuiTimeChange()
                        .GetTimeBySP(ctx);
                requestData.put("requesttime", tempcreatetime);
                // 5、模块ID
                requestData.put("moduleId", moduleId);
                // 9、用户账号
                requestData.put("userId", userid);
                requestData.put("isHome", true);
                // 11、参数1=模板版本
                requestData.put("listtemplateVer", "none");
                // 12、模块类型
                if (!moduletype.equals("")) {
                    requestData.put("moduleType", moduletype);
                    // This key is added before the contract branch, so it survives even if
                    // moduleType is overwritten there.
                    if (moduletype.equals("bh_custom_module_1")) {
                        requestData.put("moduleInvefield", "ARG_F1001");
                    }
                }
                // 13、记录ID
                if (!id.equals("0")) {
                    requestData.put("id", id);
                }

                // The contract check uses the type resolved from moduleId, not the moduletype
                // argument, compared with the app_contract1 string resource.
                String moduleTypeNew = CheckMoudleIdType
                        .GetModuleTypeByModuleID(ctx, moduleId);
                String modueleType_contract = ctx.getResources().getString(
                        R.string.app_contract1);
                if (moduleTypeNew.equals(modueleType_contract)) {
                    // 收款计划页面在栈中则按收款，付款计划页面在栈中则按付款，否则按传入参数
                    boolean receive;
                    // Open screens override isReceive: a collection-plan screen in the stack
                    // forces receive, else a payment-plan screen forces pay; with both kinds open,
                    // collection wins because it is tested first.
                    if (AppStackUtil
                            .isHaveActivity(ActivityCollectionPlanDetails.class)
                            || AppStackUtil
                            .isHaveActivity(ActivityCollectionPlancManualNew.class)) {
                        receive = true;
                    } else if (AppStackUtil
                            .isHaveActivity(ActivityPayPlanDetails.class)
                            || AppStackUtil
                            .isHaveActivity(Activity_PayPlanManualNew.class)) {
                        receive = false;
                    } else {
                        receive = isReceive;
                    }

                    // These puts replace the moduleType set above, so a contract list is queried
                    // as the receive or pay type from resources together with a matching
                    // aspectType.
                    if (receive) {
                        requestData.put("aspectType", "receive");
                        requestData.put("moduleType", ctx.getResources()
                                .getString(R.string.bh_receive1));
                    } else {
                        requestData.put("aspectType", "pay");
                        requestData.put("moduleType",
                                ctx.getResources().getString(R.string.bh_pay1));
                    }

                    // 暂时1 收款 2 付款
                    requestData.put("contractType", 1);

                    // 补充退款字段内容
                    getRefundFlag(requestData, Activity_ContractManualNew.CONTRACT_TEMP_PERSONAL_MODELITEM);
                    // Each static item map that holds "refundFlag" overwrites the previous value,
                    // so the last one with the key decides; e.g. contract detail checked gives 1,
                    // then a sign-new map with it unchecked makes the final value 0.
                    getRefundFlag(requestData, ActivityContractDetail.CONTRACT_TEMP_PERSONAL_MODELITEM);
                    getRefundFlag(requestData, SignDetailsActivity.TEMP_PERSONAL_MODELITEM);
                    getRefundFlag(requestData, SignNewActivity.TEMP_PERSONAL_MODELITEM);
                    // relType is fixed at 4 for contract lists; this overload has no relType
                    // parameter.
                    requestData.put("relType", 4);
                }

                // 15、排序字段
                requestData.put("orderField", orderFile);
                requestData.put("orderType", "desc");
                // 16、视图或者业务类型
                if (!viewId.equals("none")) {
                    requestData.put("viewId", viewId);
                }
                // 17、筛选条件
                if (dicArr != null) {
                    requestData.put("dicSearch", dicArr);
                }
                requestData.put("searchVallist", searchValus);
                // 参数2=当前页数
                requestData.put("currentPage", currentPage);
                // 限制数量
                requestData.put("limit", 50);
                new XUtilsPost(ctx.getResources().getString(R.string.apiurllink),
                        requestData, ctx, OpenApiHandler, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(ctx, "获取数据中...",
                        false, false);
                // Timeout runnable scheduled 10000 ms after the post, as in the other overloads.
                handler.postDelayed(runnable,
                        10000L);
            } else {
                Toast.makeText(ctx, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Errors here also cover put failures inside getRefundFlag, which propagate out
            // through its throws clause.
            e.printStackTrace();
            Toast.makeText(ctx, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取额外字段 退款标识
     */
    private void getRefundFlag(JSONObject request_data, LinkedHashMap<String, PersonalDetailsModelItem> modelItems) throws JSONException {
        // A null map or one without "refundFlag" leaves request_data unchanged, so when no source
        // has the item no refundFlag key is sent.
        if (modelItems != null && modelItems.containsKey("refundFlag")) {
            PersonalDetailsModelItem RefundFlagItem = modelItems
                    .get("refundFlag");
            // The item's check box state maps to 1 when checked and 0 otherwise;
            // getCheck_box_content must return a box, since it is dereferenced without a check.
            if (RefundFlagItem.getCheck_box_content().isChecked()) {
                request_data.put("refundFlag", 1);
            } else {
                request_data.put("refundFlag", 0);
            }
        }
    }


}
