package com.cyrovio.di.activity;

import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.dynamic.DynamicActivity;
import com.cyrovio.ui.dynamic.DynamicActivityModule;
import com.cyrovio.ui.home.chart.ChartListActivity;
import com.cyrovio.ui.home.chart.ChartListActivityModule;
import com.cyrovio.ui.login.ForgetActivity;
import com.cyrovio.ui.login.ForgetActivityModule;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.login.LoginActivityModule;
import com.cyrovio.ui.login.SignInActivityModule;
import com.cyrovio.ui.login.SigninActivity;
import com.cyrovio.ui.main.MainActivity;
import com.cyrovio.ui.main.MainActivityModule;
import com.cyrovio.ui.module.detail.DetailsActivity;
import com.cyrovio.ui.module.detail.DetailsActivityModule;
import com.cyrovio.ui.module.detail.NewDetailsActivity;
import com.cyrovio.ui.module.detail.NewDetailsActivityModule;
import com.cyrovio.ui.module.list.ModuleListActivity;
import com.cyrovio.ui.module.list.ModuleListActivityModule;
import com.cyrovio.ui.splash.SplashActivity;
import com.cyrovio.ui.splash.SplashActivityModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Builds all activity injectors
 */
@Module
public abstract class ActivityBuilder {

    /**
     * 通用界面
     */
    @ActivityScope
    @ContributesAndroidInjector()
    abstract GeneralActivity buildGeneralActivity();
    /**
     * 首页
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract MainActivity buildMainActivity();

    /**
     * 登录
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract LoginActivity buildLoginActivity();


    /**
     * 忘记密码
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = ForgetActivityModule.class)
    abstract ForgetActivity buildForgetActivity();

    /**
     * 注册
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = SignInActivityModule.class)
    abstract SigninActivity buildSigninActivity();

    /**
     * 闪屏
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = SplashActivityModule.class)
    abstract SplashActivity buildSplashActivity();

    /**
     * 动态
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = DynamicActivityModule.class)
    abstract DynamicActivity buildDynamicActivity();

    /**
     * 图表
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = ChartListActivityModule.class)
    abstract ChartListActivity buildChartListActivity();

    /**
     * 详情
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = DetailsActivityModule.class)
    abstract DetailsActivity buildDetailsActivity();

    /**
     * 新详情
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = NewDetailsActivityModule.class)
    abstract NewDetailsActivity buildNewDetailsActivity();

    /**
     * 模块列表
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = ModuleListActivityModule.class)
    abstract ModuleListActivity buildModuleListActivity();

}
