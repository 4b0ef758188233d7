/*
 * start() and end() always set the two flags opposite, so after either call exactly one is true.
 * Both flags are false only before the first call. count is set separately.
 */
package com.cyrovio.data.model;

/**
 * State of the resend-code countdown: not started, counting, or ended.
 */
public class CountDown {

    private int count;

    private boolean start;

    private boolean end;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void start() {
        start = true;
        end = false;
    }

    public void end() {
        start = false;
        end = true;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isEnd() {
        return end;
    }
}
