/*
 * Wraps a boxed Long time, so it is null rather than 0 when absent.
 */
package com.cyrovio.data.api.rsp.model.details;

public class TimeBox {
    public Long time;
}
