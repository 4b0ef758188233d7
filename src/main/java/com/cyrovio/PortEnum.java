/*
 * Lists the built-in modules, each pairing a port name, also used as its lookup code, with a
 * command prefix. The list, details and cud commands and the default view id are the prefix plus a
 * fixed suffix. The template version and key methods pass the name to Prefs. of turns a port name
 * back into its constant through a static EnumStringMap, and returns null for unknown names.
 */
package com.cyrovio;

import android.support.annotation.NonNull;

import com.cyrovio.EnumMap.EnumString;
import com.cyrovio.EnumMap.EnumStringMap;
import com.cyrovio.data.local.Prefs;

public enum PortEnum implements EnumString, IPort {
    CUSTOMER("bh_customer", "cust_"),
    CUSTOMER_POOL("bh_customer_pool", "custpool_"),
    CLUE("bh_clue", "clue_"),
    CLUE_POOL("bh_clue_pool", "cluepool_"),
    MARKET_ACTIVITY("bh_activity", "activity_"),
    CONTACT("bh_contact", "contact_"),
    OPPORTUNITY("bh_opportunity", "opportunity_"),
    VISIT("bh_visit", "visit_"),
    CONTRACT("bh_contract", "contract_"),
    PAYMENT("bh_payment", "payment_"),
    OUTDOOR("bh_outdoor", "outdoor_"),
    COMPLAINT("bh_complaint", "complaint_"),
    COMPETITOR("bh_competitor", "competitor_"),
    COMMUNICATION("bh_communication", "communication_"),
    ATTENTION("bh_qixin_attention", "attention_"),
    PRODUCT("bh_product", "product_"),
    Q_A("bh_question_answer", "questionanswer_"),
    CALLBACK("bh_callback", "callback_"),
    REPORT("bh_report", "report_"),
    ASSIGNMENT("bh_assignment", "assignment_"),
    SUPPORT("bh_assistance", ""),
    RECEIVE_ACTUAL("bh_receive_actual", "receiveactual_"),
    PAY_ACTUAL("bh_pay_actual", "payactual_"),
    /**
     * The prefix has no trailing underscore, so listCmd gives "customlist". PortUtil uses this
     * name as the start that marks custom module ports.
     */
    OTHER("bh_custom_module", "custom"),
    ;

    private final String name;
    private final String prefix;

    PortEnum(String name, String prefix) {
        this.name = name;
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    @Override
    public String code() {
        return name;
    }

    @Override
    public String listCmd() {
        // For example, CUSTOMER gives "cust_list".
        return prefix + "list";
    }

    @Override
    public String detailsCmd() {
        // For example, CUSTOMER gives "cust_getinfobyid".
        return prefix + "getinfobyid";
    }

    @Override
    public String listTemplateVersion() {
        return Prefs.getListTemplateVersion(name);
    }

    @Override
    public String detailsTemplateVersion() {
        return Prefs.getDetailsTemplateVersion(name);
    }

    @Override
    public String listTemplateKey() {
        return Prefs.listTemplateKey(name);
    }

    @Override
    public String detailsTemplateKey() {
        return Prefs.detailsTemplateKey(name);
    }

    @Override
    public String cudCmd() {
        return prefix + "cud";
    }

    @Override
    public String defaultViewId() {
        // For example, CUSTOMER gives "view_cust_all".
        return "view_" + prefix + "all";
    }

    /**
     * Filled during class initialization, which runs after every constant has been created, so the
     * walk sees them all.
     */
    private static final EnumStringMap<PortEnum> MAP = new EnumStringMap<>(PortEnum.class);

    @NonNull
    public static PortEnum of(String s) {
        // Yields null for unknown or null strings; getByPort and getDynamicTypes both test for
        // that.
        return MAP.get(s);
    }
}
