/*
 * Module codes, each paired with a Chinese display label.
 */
package com.belneza.tools;

public enum ModuleName {
    bh_clue("线索"),
    bh_clue_pool("线索池"),
    bh_contact("联系人"),
    bh_customer("客户"),
    bh_customer_pool("客户池"),
    bh_opportunity("销售机会"),
    bh_contract("合同/回款"),
    bh_activity("市场活动"),
    bh_visit("拜访"),
    bh_communication("沟通记录"),
    bh_outdoor("上门服务"),
    bh_complaint("投诉"),
    bh_product("产品"),
    bh_question_answer("问答"),
    bh_callback("回访"),
    s_project("项目管理"),
    bh_apply("审批"),
    bh_assistance("请求支援"),
    bh_assignment("任务"),
    bh_competitor("竞争对手"),
    bh_qixin_attention("关注"),
    bh_payment("回款"),
    bh_report("工作报告");

    /**
     * This field is separate from Enum.name(), which still returns the identifier such as bh_clue
     * while the field holds 线索.
     */
    public String name;
    ModuleName(String name){
        this.name=name;
    }

}
