/*
 * Message holder pairing an int type, a path and a list of payload objects.
 */
package com.belneza.tools;

import java.util.ArrayList;

public class ObMsgBean {
    public static int CHAT_ADAPTER=100;
    public static int CHAT_AVATAR=101;
    int type;
    String path;
    ArrayList<Object> list;
    public ObMsgBean(){
        list=new ArrayList<Object>();
    }

    public int getType() {
        return type;
    }

    /**
     * Setting the type first clears the payload list, so call setType before adding objects with
     * setMsg.
     */
    public void setType(int type) {
        cleanData();
        this.type = type;
    }

    private void cleanData(){
        type=0;
        list.clear();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMsg(Object object){
        list.add(object);
    }
    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Object> getMsg(){
        return list;
    }
}
