/*
 * Holds one flag read through isRepeat; it stays false when the response omits it.
 */
package com.cyrovio.data.api.rsp.bean;

public class UniqueBean {
    private boolean isRepeat;//是否重复

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }
}
