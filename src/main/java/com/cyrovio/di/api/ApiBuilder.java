/*
 * Tells Dagger which concrete class to hand out whenever code asks for one of eight interfaces:
 * seven services and the error handler. Each @Binds method maps its parameter type, the
 * implementation, to its return type, the interface, so no wrapper object is created and callers
 * receive the implementation instance itself.
 */
package com.cyrovio.di.api;

import com.cyrovio.base.exception.ErrorHandler;
import com.cyrovio.base.exception.ErrorHandlerImpl;
import com.cyrovio.data.service.chart.ChartService;
import com.cyrovio.data.service.chart.ChartServiceImpl;
import com.cyrovio.data.service.dynamic.DynamicService;
import com.cyrovio.data.service.dynamic.DynamicServiceImpl;
import com.cyrovio.data.service.login.LoginService;
import com.cyrovio.data.service.login.LoginServiceImpl;
import com.cyrovio.data.service.logout.LogoutService;
import com.cyrovio.data.service.logout.LogoutServiceImpl;
import com.cyrovio.data.service.module.ModuleService;
import com.cyrovio.data.service.module.ModuleServiceImpl;
import com.cyrovio.data.service.region.RegionService;
import com.cyrovio.data.service.region.RegionServiceImpl;
import com.cyrovio.data.service.todo.TodoService;
import com.cyrovio.data.service.todo.TodoServiceImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ApiBuilder {
    /**
     * Dagger reads only the return and parameter types here, so the method name does not matter.
     * Binding a second implementation to the same interface in one component is a
     * duplicate-binding error.
     */
    @Binds
    abstract LoginService provideLoginService(LoginServiceImpl impl);

    @Binds
    abstract TodoService provideTodoService(TodoServiceImpl impl);

    @Binds
    abstract RegionService provideRegionService(RegionServiceImpl impl);

    @Binds
    abstract ErrorHandler provideErrorHandler(ErrorHandlerImpl impl);

    @Binds
    abstract ModuleService provideModuleService(ModuleServiceImpl impl);

    @Binds
    abstract DynamicService provideDynamicService(DynamicServiceImpl impl);

    @Binds
    abstract LogoutService provideLogoutService(LogoutServiceImpl impl);

    /**
     * Like the others, this binding holds only while the module is listed in a component's
     * modules.
     */
    @Binds
    abstract ChartService provideChartService(ChartServiceImpl impl);
}
