/*
 * Holds integer message codes passed between screens and observers;
 * ParentProductListAdapter.onNext, for one, expects IS_QUOTATION_TAX with a Boolean as first
 * argument. Codes must stay distinct for switch dispatch.
 */
package com.belneza.Contract.bean;

public class MsgBean {

    public static final int INTENT_LOOK_UP=701;
    public static final int RETURN_INTENT_LOOK_UP_7 =702;
    public static final int RETURN_INTENT_LOOK_UP_8 =703;
    public static final int ADD_PRODUCT =704;//添加产品
    public static final int RETURN_ADD_PRODUCT =705;//添加产品返回
    public static final int ADD_PARENT_PRODUCT =706;//添加父级产品
    public static final int RETURN_ADD_PARENT_PRODUCT =707;//添加父级产品返回
    public static final int INTO_PRODUCT_DETAIL =708;//进入到产品细节页面
    public static final int DELETE_PRODUCT =709;//删除子级产品
    public static final int CHIOCE_PICTURE =710;//选择图片
    public static final int REFRESH_CHILD_LIST =711;//刷新子列表
    public static final int IS_QUOTATION_TAX =712;//是否是报价含税
}
