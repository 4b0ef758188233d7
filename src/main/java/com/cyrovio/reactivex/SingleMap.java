/*
 * Unwraps a server response to its payload for use with map, and throws any exception that
 * RxUtil.handleRspCode produces for the given command so it becomes a stream error.
 */
package com.cyrovio.reactivex;

import com.cyrovio.data.api.rsp.QcResponse;

import io.reactivex.functions.Function;

public class SingleMap<D, T extends QcResponse<D>> implements Function<T, D> {
    private String command;

    public SingleMap(String command) {
        this.command = command;
    }

    @Override
    public D apply(T t) throws Exception {
        Exception e = RxUtil.handleRspCode(t, command);
        if (e != null) {
            throw e;
        }
        return t.getData();
    }

    public static <D, T extends QcResponse<D>> SingleMap<D, T> create(String command) {
        return new SingleMap<>(command);
    }
}
