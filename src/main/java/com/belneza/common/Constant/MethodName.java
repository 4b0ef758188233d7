/*
 * Turns a module's display name into the strings and screen classes the rest of the app needs for
 * that module. Each name is first compared with string resources read through
 * BaseApplication.context at call time. The private specialModule reduces the name to a short
 * prefix. The public helpers then add a fixed suffix or an "L_" prefix to build server method
 * names, JSON list keys and local storage key names, while the three class lookups choose the
 * detail, create or list activity for the module. No state is kept between calls; only
 * GET_FORMTEMPLATE_VER reads stored data, through SPManager.
 */
package com.belneza.common.Constant;

import com.cyrovio.legacy.R;
import com.belneza.ActualCollection.activity.ActivityActualCollectionDetails;
import com.belneza.ActualCollection.activity.Activity_ActualCollection;
import com.belneza.ActualCollection.activity.Activity_ActualCollectionManualNew;
import com.belneza.ActualPayment.activity.ActivityActualPaymentDetails;
import com.belneza.ActualPayment.activity.Activity_ActualPayment;
import com.belneza.ActualPayment.activity.Activity_ActualPaymentManualNew;
import com.belneza.ClientPublicPool.activity.Activity_CluePublicPool;
import com.belneza.ClientPublicPool.activity.Activity_Personal_Details;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Clue.activity.ActivityClueDetails;
import com.belneza.Clue.activity.Activity_Clue;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.ActivityCluePoolDetails;
import com.belneza.CluePool.activity.Activity_CluePool;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.CollectionPlan.activity.ActivityCollectionPlanDetails;
import com.belneza.CollectionPlan.activity.ActivityCollectionPlancManualNew;
import com.belneza.CollectionPlan.activity.Activity_CollectionPlan;
import com.belneza.Communication.activity.ActivityCommunicationtDetails;
import com.belneza.Communication.activity.Activity_Communication;
import com.belneza.Communication.activity.Activity_CommunicationtManualNew;
import com.belneza.Competitors.activity.ActivityCompetitorsDetails;
import com.belneza.Competitors.activity.Activity_Competitors;
import com.belneza.Competitors.activity.Activity_CompetitorsManualNew;
import com.belneza.Complain.activity.ActivityComplainDetails;
import com.belneza.Complain.activity.Activity_Complain;
import com.belneza.Complain.activity.Activity_ComplainManualNew;
import com.belneza.Contract.activity.ActivityContractDetail;
import com.belneza.Contract.activity.Activity_Contract;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Cust.activity.ActivityCustDetails;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.DocumentManagement.activity.DocumentDetailsActivity;
import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.Marketing.activity.ActivityMarketingDetails;
import com.belneza.Marketing.activity.Activity_Marketing;
import com.belneza.Marketing.activity.Activity_MarkingManualNew;
import com.belneza.PaymentPlan.activity.ActivityPayPlanDetails;
import com.belneza.PaymentPlan.activity.Activity_PayPlanManualNew;
import com.belneza.PaymentPlan.activity.Activity_PaymentPlan;
import com.belneza.QandA.activity.ActivityQandADetails;
import com.belneza.QandA.activity.Activity_QandA;
import com.belneza.QandA.activity.Activity_QandAManualNew;
import com.belneza.RoomService.activity.ActivityRoomServiceDetails;
import com.belneza.RoomService.activity.Activity_RoomService;
import com.belneza.RoomService.activity.Activity_RoomServiceManualNew;
import com.belneza.Sales.activity.ActivitySalesDetails;
import com.belneza.Sales.activity.Activity_Sales;
import com.belneza.Sales.activity.Activity_SalesManualNew;
import com.belneza.Visit.activity.ActivityVisitDetails;
import com.belneza.Visit.activity.Activity_Visit;
import com.belneza.Visit.activity.Activity_VisitManualNew;
import com.belneza.application.BaseApplication;
import com.belneza.apply.activity.Activity_Apply;
import com.belneza.assignment.activity.ActivityAssignmentDetails;
import com.belneza.assignment.activity.Activity_Assignment;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.callback.activity.ActivityCallbackDetails;
import com.belneza.callback.activity.Activity_Callback;
import com.belneza.callback.activity.Activity_CallbackManualNew;
import com.belneza.common.activity.Activity_CustomFunction_List;
import com.belneza.common.activity.Activity_CustomMod_Detail;
import com.belneza.common.activity.Activity_CustomMod_ManualNew;
import com.belneza.contact.activity.ActivityContactDetails;
import com.belneza.contact.activity.Activity_Contact;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.product.activity.ActivityProductDetails;
import com.belneza.product.activity.Activity_Product;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.report.activity.ActivityReportDetails;
import com.belneza.report.activity.Activity_Report;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.supplier.ActivitySupplierDetails;
import com.belneza.supplier.Activity_Supplier;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.SPManager;

/**
 * All members are static and keep no fields. Every call reads BaseApplication.context, so that
 * field must already be set before any helper runs. Module names must equal (or, for custom
 * modules, contain or start with) the exact resource text, or the lookups fall through to their
 * default.
 */
public class MethodName {
	// Maps a module name to the prefix used for its server methods and local keys
	private static String specialModule(String moduleName) {
		// The exact customer match is tried before the custom-module test, which uses contains, so
		// a name that is the customer resource text always gets "cust" even if that text also
		// contains the custom-module text.
		if (moduleName.equals(BaseApplication.context.getResources().getString(R.string.app_customer1))) {
			return "cust";
		} else if (moduleName.contains(BaseApplication.context.getResources().getString(R.string.app_custom_mod))) {
			// For a name containing the custom-module resource text, both markers are stripped
			// wherever they occur, not only at the start. For example, "bh_x_module_7" becomes
			// "x_module_7", then "x7".
			return moduleName.replace("bh_", "").replace("_module_", "");
		} else if (moduleName.equals(BaseApplication.context.getResources().getString(R.string.app_clue_pool1))) {
			return moduleName.replace("bh_", "").replace("_", "");
		} else if (moduleName.equals(BaseApplication.context.getResources().getString(R.string.app_customer_pool1))) {
			// The customer pool, supplier and Q&A names get fixed prefixes rather than a prefix
			// built from their own text.
			return "custpool";
		} else if (moduleName.equals(BaseApplication.context.getResources().getString(R.string.app_supplier1))) {
			return "supp";
		} else if (moduleName.equals(BaseApplication.context.getResources().getString(R.string.app_question_answer1))) {
			return "questionanswer";
		}
		// Fallback for any name matching none of the checks above: every "bh_" and every
		// underscore is removed, so "bh_sales_order" becomes "salesorder".
		return moduleName.replace("bh_", "").replace("_", "");
	}

	/**
	 * Builds the server method name that fetches one record, so the customer module yields
	 * "cust_getinfobyid".
	 */
	public static String GET_METHOD(String moduleComment) {
		// The requirement module is answered before any prefix is built, because its method name
		// does not follow the "<prefix>_getinfobyid" pattern.
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_requirement))) {
			return "sys_requirementinfo";
		}
		// A non-empty name made only of whitespace fails the requirement match and returns ""
		// here, so specialModule never sees it.
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return specialModule(moduleComment) + "_getinfobyid";
	}

	/**
	 * Builds the server method name for create, update and delete on the module, in the same shape
	 * as GET_METHOD. The requirement module again has its own fixed name.
	 */
	public static String GET_CUD(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_requirement))) {
			return "sys_requirementcud";
		}
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		// For example, the supplier name gives "supp_cud".
		return specialModule(moduleComment) + "_cud";
	}

	/**
	 * Gives the key under which the module's record list is expected in a JSON response. Five
	 * names have fixed keys. All others get the prefix plus "list" with no underscore.
	 */
	public static String GET_JSON_KEY(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue_pool1))) {
			// The two pool names are matched before the custom-module check, so they keep their
			// own keys.
			return "cluePoollist";
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer_pool1))) {
			return "custPoollist";
		} else if (moduleComment.contains(BaseApplication.context.getResources().getString(R.string.app_custom_mod))) {
			// Custom modules are found by contains here, as in specialModule, and all of them
			// share the one key "customlist" however their names differ.
			return "customlist";
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive1))) {
			// Only the receive plan and actual receive modules have fixed keys. The pay modules
			// fall through to the prefix rule.
			return "receiveslist";
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive_actual1))) {
			return "receiveactuallist";
		}
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		// The JSON key and GET_LIST_METHOD differ only by the underscore. For example, the
		// supplier name gives the key "supplist" and the method "supp_list".
		return specialModule(moduleComment) + "list";
	}

	/**
	 * Builds the local cache key name for the module, such as "cust_cache" for the customer name.
	 * A blank name gives "" in place of a key.
	 */
	public static String GET_CACHE_NAME(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return specialModule(moduleComment) + "_cache";
	}

	/**
	 * Builds the key name under which the module's form template version is stored, such as
	 * "supp_version" for the supplier name.
	 */
	public static String GET_FORMTEMPLATE_VER_NAME(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return specialModule(moduleComment) + "_version";
	}

	public static String GET_FORMTEMPLATE_VER(String moduleComment) {
		// Reuses GET_FORMTEMPLATE_VER_NAME so that reading and writing the version use the same
		// key text.
		String name = GET_FORMTEMPLATE_VER_NAME(moduleComment);
		// A blank key stops here, so SPManager is never asked for an empty key.
		if (name == null || name.trim().length() == 0)
			return "";
		// Returns what SPManager holds under "<prefix>_version". The string "none" is passed as
		// the last argument.
		return SPManager.getString(BaseApplication.context, name, "none");
	}

	/**
	 * This and the next four helpers build list-screen storage keys as "L_" + prefix + suffix. For
	 * example, the customer name gives "L_cust_listtemplateVer".
	 */
	public static String GET_LIST_TEMPLATEVER(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return "L_" + specialModule(moduleComment) + "_listtemplateVer";
	}

	/**
	 * Same pattern as above. For example, the supplier name gives "L_supp_item_style".
	 */
	public static String GET_ITEM_STYLE(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return "L_" + specialModule(moduleComment) + "_item_style";
	}

	/**
	 * Same pattern, with the suffix "_listviews".
	 */
	public static String GET_LISTVIEWS(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return "L_" + specialModule(moduleComment) + "_listviews";
	}

	/**
	 * Same pattern, with the suffix "_listScreen". For example, the customer pool name gives
	 * "L_custpool_listScreen".
	 */
	public static String GET_LIST_SCREEN(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return "L_" + specialModule(moduleComment) + "_listScreen";
	}

	/**
	 * Differs from GET_LIST_SCREEN only by the "_custom" suffix, so the two keys never collide.
	 */
	public static String GET_LIST_SCREEN_CUSTOM(String moduleComment) {
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return "L_" + specialModule(moduleComment) + "_listScreen_custom";
	}

	/**
	 * Returns the bare module prefix with no suffix. The requirement module gets the plain word
	 * "requirement" instead of a prefix.
	 */
	public static String GET_SORT_ADAPTER_NAME(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_requirement))) {
			return "requirement";
		}
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return specialModule(moduleComment);
	}

	/**
	 * Builds the server method that lists the module's records, as "<prefix>_list". The
	 * requirement module uses its own fixed method name.
	 */
	public static String GET_LIST_METHOD(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_requirement))) {
			return "sys_requirementlist";
		}
		if (moduleComment == null || moduleComment.trim().length() == 0)
			return "";
		return specialModule(moduleComment) + "_list";
	}

	/**
	 * Picks the activity that shows one record of the module. Names are compared in this order and
	 * the first match wins.
	 */
	public static Class GET_DETAIL_CLASS(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer_pool1))) {//公海
			// The customer pool opens Activity_Personal_Details here, while GET_LIST_CLASS sends
			// the same name to Activity_CluePublicPool.
			return Activity_Personal_Details.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue_pool1))) {
			return ActivityCluePoolDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue1))) {
			return ActivityClueDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_contact1))) {
			return ActivityContactDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer1))) {
			return ActivityCustDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_visit1))) {
			return ActivityVisitDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_opportunity1))) {
			return ActivitySalesDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_competitor1))) {//竞争对手
			return ActivityCompetitorsDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_complaint1))) {//投诉工单
			return ActivityComplainDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_contract1))) {//合同
			return ActivityContractDetail.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_outdoor1))) {
			return ActivityRoomServiceDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_activity1))) {
			return ActivityMarketingDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_communication1))) {//沟通
			return ActivityCommunicationtDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_product1))) {//产品
			return ActivityProductDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_callback1))) {//回访工单
			return ActivityCallbackDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_supplier1))) {//供应商
			return ActivitySupplierDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_question_answer1))) {//问题
			return ActivityQandADetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_assignment1))) {//作业订单
			return ActivityAssignmentDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_report1))) {//报告
			return ActivityReportDetails.class;
		} else if (moduleComment.startsWith(BaseApplication.context.getResources().getString(R.string.app_custom_mod))) {
			// Custom modules match by startsWith here, not by contains as in specialModule. So a
			// name with the custom-module text only in its middle gets custom keys but no custom
			// detail screen. This test runs after all fixed-name checks, so those names win.
			return Activity_CustomMod_Detail.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_pay1))) {//付款计划
			return ActivityPayPlanDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive1))) {//收款计划
			return ActivityCollectionPlanDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_pay_actual1))) {//实际付款
			return ActivityActualPaymentDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive_actual1))) {//实际收款
			return ActivityActualCollectionDetails.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_document_file1))) {//文档
			// The document module has a detail screen here and a list screen in GET_LIST_CLASS,
			// but no branch in GET_NEW_CLASS.
			return DocumentDetailsActivity.class;
		}
		// Any other name, the requirement module included, gives null, so callers must check the
		// result before starting an activity with it.
		return null;
	}

	/**
	 * Picks the activity that creates a new record. It mirrors GET_DETAIL_CLASS branch for branch,
	 * except that it has no document branch.
	 */
	public static Class GET_NEW_CLASS(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer_pool1))) {//公海
			return Activity_PublicPoolManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue_pool1))) {
			return Activity_CluePoolManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue1))) {
			return Activity_ClueManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_contact1))) {
			return Activity_ContactManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer1))) {
			return Activity_CustManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_visit1))) {
			return Activity_VisitManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_opportunity1))) {
			return Activity_SalesManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_competitor1))) {//竞争对手
			return Activity_CompetitorsManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_complaint1))) {//投诉工单
			return Activity_ComplainManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_contract1))) {//合同
			return Activity_ContractManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_outdoor1))) {
			return Activity_RoomServiceManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_activity1))) {
			return Activity_MarkingManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_communication1))) {//沟通
			return Activity_CommunicationtManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_product1))) {//产品
			return Activity_ProductManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_callback1))) {//回访工单
			return Activity_CallbackManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_supplier1))) {//供应商
			return Activity_SupplierManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_question_answer1))) {//问题
			return Activity_QandAManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_assignment1))) {//作业订单
			return Activity_AssignmentManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_report1))) {//报告
			return Activity_ReportManualNew.class;
		} else if (moduleComment.startsWith(BaseApplication.context.getResources().getString(R.string.app_custom_mod))) {
			return Activity_CustomMod_ManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_pay1))) {//付款计划
			return Activity_PayPlanManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive1))) {//收款计划
			// The receive plan maps to ActivityCollectionPlancManualNew, spelled as declared in
			// its package.
			return ActivityCollectionPlancManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_pay_actual1))) {//实际付款
			return Activity_ActualPaymentManualNew.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive_actual1))) {//实际收款
			return Activity_ActualCollectionManualNew.class;
		}
		// Null for every unmatched name, including the document and apply modules, which therefore
		// cannot be created through this lookup.
		return null;
	}

	/**
	 * Picks the list activity for the module. Its order differs from the other two lookups: the
	 * customer pool, supplier and customer names are tested first.
	 */
	public static Class GET_LIST_CLASS(String moduleComment) {
		if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer_pool1))) {//公海
			return Activity_CluePublicPool.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_supplier1))) {//供应商
			return Activity_Supplier.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_customer1))) {//客户
			return Activity_Cust.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue_pool1))) {
			return Activity_CluePool.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_clue1))) {
			return Activity_Clue.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_contact1))) {
			return Activity_Contact.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_opportunity1))) {
			return Activity_Sales.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_visit1))) {
			return Activity_Visit.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_contract1))) {//合同
			return Activity_Contract.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_outdoor1))) {//出货订单
			return Activity_RoomService.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_complaint1))) {//投诉工单
			return Activity_Complain.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_competitor1))) {//竞争对手
			return Activity_Competitors.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_activity1))) {//活动
			return Activity_Marketing.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_communication1))) {//沟通
			return Activity_Communication.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_product1))) {//产品
			return Activity_Product.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_document_file1))) {//文档
			// The document module's list screen comes from the DocumentManagement package, not
			// from a module-specific activity folder.
			return DocumentListActivity.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_callback1))) {//回访工单
			return Activity_Callback.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_question_answer1))) {//问题
			return Activity_QandA.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_assignment1))) {//作业订单
			return Activity_Assignment.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_report1))) {//报告
			return Activity_Report.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.app_apply))) {//申请
			// The apply module appears only in this lookup, so it has a list screen but no detail
			// or create screen here.
			return Activity_Apply.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_pay1))) {//付款计划
			return Activity_PaymentPlan.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive1))) {//收款计划
			return Activity_CollectionPlan.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_pay_actual1))) {//实际付款
			return Activity_ActualPayment.class;
		} else if (moduleComment.equals(BaseApplication.context.getResources().getString(R.string.bh_receive_actual1))) {//实际收款
			return Activity_ActualCollection.class;
		} else if (moduleComment.startsWith(BaseApplication.context.getResources().getString(R.string.app_custom_mod))) {
			moduleComment.substring(moduleComment.lastIndexOf("_") + 1, moduleComment.length());
			// Every custom module shares one list activity, whatever follows the last underscore
			// in its name.
			return Activity_CustomFunction_List.class;
		}
		// Unmatched names, the requirement module among them, give null.
		return null;
	}
}
