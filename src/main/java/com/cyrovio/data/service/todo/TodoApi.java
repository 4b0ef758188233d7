package com.cyrovio.data.service.todo;

import com.cyrovio.data.api.req.system.HomeTimerShaftReq;
import com.cyrovio.data.api.rsp.QcResponse;
import com.cyrovio.data.api.rsp.bean.TodoBean;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TodoApi {

    @POST("appinter/inter")
    Single<QcResponse<TodoBean>> loadTodo(@Body HomeTimerShaftReq req);
}
