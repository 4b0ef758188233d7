/*
 * Plain holder for a message: an int type plus five untyped Object slots, each with a getter and
 * setter that do no checks. Unset slots read as null and the type defaults to 0. Sender and
 * receiver must therefore agree on what each type puts in which slot and cast accordingly.
 */
package com.belneza.tools;

/**
 * RxAndroidTools 发出的消息：类型和最多五个内容
 */
public class RxMsgBean {

    private int type;
    private Object msg;
    private Object msg2;
    private Object msg3;
    private Object msg4;
    private Object msg5;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getMsg2() {
        return msg2;
    }

    public void setMsg2(Object msg2) {
        this.msg2 = msg2;
    }

    public Object getMsg3() {
        return msg3;
    }

    public void setMsg3(Object msg3) {
        this.msg3 = msg3;
    }

    public Object getMsg4() {
        return msg4;
    }

    public void setMsg4(Object msg4) {
        this.msg4 = msg4;
    }

    public Object getMsg5() {
        return msg5;
    }

    public void setMsg5(Object msg5) {
        this.msg5 = msg5;
    }
}
