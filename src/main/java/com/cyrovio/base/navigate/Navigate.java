package com.cyrovio.base.navigate;

/**
 * 页面动作指令：一个ActionEnum，可带一个数据
 */
public class Navigate {

    private final ActionEnum action;

    private final Object data;

    private Navigate(ActionEnum action, Object data) {
        this.action = action;
        this.data = data;
    }

    public static Navigate create(ActionEnum action) {
        return new Navigate(action, null);
    }

    /**
     * The receiver casts the data back to the type the sender posted for this action.
     */
    public static Navigate createWithData(ActionEnum action, Object data) {
        return new Navigate(action, data);
    }

    public ActionEnum getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}
