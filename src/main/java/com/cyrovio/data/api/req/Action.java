/*
 * String constants naming the add, update and delete actions that AddressActionReq puts in its
 * action field.
 */
package com.cyrovio.data.api.req;

/**
 * @Description: 新建，编辑，删除
 */
public class Action {

    public static final String ADD_ACTION = "add";
    public static final String UPDATE_ACTION = "update";
    public static final String DEL_ACTION = "delete";
}
