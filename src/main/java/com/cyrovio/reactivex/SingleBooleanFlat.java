/*
 * Turns a server response into a Single of true for use with flatMap. RxUtil.singlePreProcess
 * checks the response against the command; when it returns null, the optional consumer receives
 * the payload before true is emitted.
 */
package com.cyrovio.reactivex;

import com.cyrovio.data.api.rsp.QcResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SingleBooleanFlat<D, T extends QcResponse<D>> implements Function<T, SingleSource<Boolean>> {
    private String command;
    private Consumer<D> consumer;

    public SingleBooleanFlat(String command, Consumer<D> consumer) {
        this(command);
        this.consumer = consumer;
    }

    public SingleBooleanFlat(String command) {
        this.command = command;
    }

    @Override
    public SingleSource<Boolean> apply(T t) throws Exception {
        SingleSource<Boolean> single = RxUtil.singlePreProcess(t, command);
        // A non-null result from the check replaces the success path and is returned unchanged,
        // and the consumer is not called.
        if (single == null) {
            if (consumer != null) {//获取数据 使用
                consumer.accept(t.getData());
            }
            single = Single.just(true);
        }
        return single;
    }

    public static <D, T extends QcResponse<D>> SingleBooleanFlat<D, T> create(String command) {
        return new SingleBooleanFlat<>(command);
    }

    public static <D, T extends QcResponse<D>> SingleBooleanFlat<D, T> create(String command, Consumer<D> consumer) {
        return new SingleBooleanFlat<>(command, consumer);
    }
}
