/*
 * Builds the application's object graph and hands each screen its dependencies. The Builder
 * requires an Application and fills in default modules, and initialize then links every provider
 * once. Providers wrapped in DoubleCheck create their object on the first get and return that same
 * object afterwards; all other providers build a new object each time. CyrovioApp is injected
 * first and receives activity and fragment dispatching injectors, whose maps key screen classes to
 * providers of new subcomponent builders. Injecting a screen seeds such a builder with the screen,
 * builds a per-screen subcomponent, and assembles a fresh view model and service chain on top of
 * the shared singletons.
 */
package com.cyrovio.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.cyrovio.CyrovioApp;
import com.cyrovio.CyrovioApp_MembersInjector;
import com.cyrovio.base.exception.ErrorHandlerImpl;
import com.cyrovio.base.exception.ErrorHandlerImpl_Factory;
import com.cyrovio.data.handler.IdentityHandler;
import com.cyrovio.data.handler.IdentityHandler_Factory;
import com.cyrovio.data.handler.MenuHandler;
import com.cyrovio.data.handler.MenuHandler_Factory;
import com.cyrovio.data.handler.MenuHandler_MembersInjector;
import com.cyrovio.data.handler.MenuHelper;
import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.OperationDao;
import com.cyrovio.data.local.db.dao.RegionDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.data.service.chart.ChartServiceImpl;
import com.cyrovio.data.service.chart.ChartServiceImpl_Factory;
import com.cyrovio.data.service.dynamic.DynamicServiceImpl;
import com.cyrovio.data.service.dynamic.DynamicServiceImpl_Factory;
import com.cyrovio.data.service.dynamic.DynamicServiceImpl_MembersInjector;
import com.cyrovio.data.service.login.LoginServiceImpl;
import com.cyrovio.data.service.login.LoginServiceImpl_Factory;
import com.cyrovio.data.service.login.LoginServiceImpl_MembersInjector;
import com.cyrovio.data.service.logout.LogoutServiceImpl;
import com.cyrovio.data.service.logout.LogoutServiceImpl_Factory;
import com.cyrovio.data.service.logout.LogoutServiceImpl_MembersInjector;
import com.cyrovio.data.service.logout.Recovery;
import com.cyrovio.data.service.logout.Recovery_Factory;
import com.cyrovio.data.service.module.ModuleServiceImpl;
import com.cyrovio.data.service.module.ModuleServiceImpl_Factory;
import com.cyrovio.data.service.module.ModuleServiceImpl_MembersInjector;
import com.cyrovio.data.service.region.RegionServiceImpl;
import com.cyrovio.data.service.region.RegionServiceImpl_Factory;
import com.cyrovio.data.service.region.RegionServiceImpl_MembersInjector;
import com.cyrovio.data.service.todo.TodoServiceImpl;
import com.cyrovio.data.service.todo.TodoServiceImpl_Factory;
import com.cyrovio.di.activity.ActivityBuilder_BuildChartListActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildDetailsActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildDynamicActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildForgetActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildGeneralActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildLoginActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildMainActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildModuleListActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildNewDetailsActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildSigninActivity;
import com.cyrovio.di.activity.ActivityBuilder_BuildSplashActivity;
import com.cyrovio.di.fragment.FragmentBuilder_BuildApprovalProgressFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildChangedHistoryFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildChartFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildCrmFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildCrmSettingFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildDetailsFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildFilterFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildFollowUpFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildHomeFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildMessageFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildModuleListFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildMyFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildPwdFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildRegionFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildRegionSelector;
import com.cyrovio.di.fragment.FragmentBuilder_BuildRelatedModuleFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildRelatedModuleLoaderFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildSettingFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildSmsCodeFragment;
import com.cyrovio.di.fragment.FragmentBuilder_BuildTodoFragment;
import com.cyrovio.okhttp.HttpLogger_Factory;
import com.cyrovio.okhttp.OkHttpDelegate;
import com.cyrovio.okhttp.OkHttpDelegate_Factory;
import com.cyrovio.retrofit2.RetrofitDelegate;
import com.cyrovio.retrofit2.RetrofitDelegate_Factory;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;
import com.cyrovio.ui.base.activity.BindingVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerBindingActivity_MembersInjector;
import com.cyrovio.ui.base.activity.DaggerVMActivity_MembersInjector;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.base.fragment.BindingVMFragment_MembersInjector;
import com.cyrovio.ui.crm.CrmFragment;
import com.cyrovio.ui.crm.CrmFragmentModule;
import com.cyrovio.ui.crm.CrmFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.crm.CrmViewModel;
import com.cyrovio.ui.crm.CrmViewModel_Factory;
import com.cyrovio.ui.crm.CrmViewModel_MembersInjector;
import com.cyrovio.ui.crm.setting.CrmSettingFragment;
import com.cyrovio.ui.crm.setting.CrmSettingFragmentModule;
import com.cyrovio.ui.crm.setting.CrmSettingFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.crm.setting.CrmSettingViewModel;
import com.cyrovio.ui.crm.setting.CrmSettingViewModel_Factory;
import com.cyrovio.ui.dynamic.ApprovalProgressFragment;
import com.cyrovio.ui.dynamic.ApprovalProgressFragmentModule;
import com.cyrovio.ui.dynamic.ApprovalProgressFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.dynamic.ChangedHistoryFragment;
import com.cyrovio.ui.dynamic.ChangedHistoryFragmentModule;
import com.cyrovio.ui.dynamic.ChangedHistoryFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.dynamic.DynamicActivity;
import com.cyrovio.ui.dynamic.DynamicActivityModule;
import com.cyrovio.ui.dynamic.DynamicActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.dynamic.DynamicViewModel;
import com.cyrovio.ui.dynamic.DynamicViewModel_Factory;
import com.cyrovio.ui.dynamic.DynamicViewModel_MembersInjector;
import com.cyrovio.ui.dynamic.FollowUpFragment;
import com.cyrovio.ui.dynamic.FollowUpFragmentModule;
import com.cyrovio.ui.dynamic.FollowUpFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.home.HomeFragment;
import com.cyrovio.ui.home.chart.ChartFragment;
import com.cyrovio.ui.home.chart.ChartFragmentModule;
import com.cyrovio.ui.home.chart.ChartFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.home.chart.ChartListActivity;
import com.cyrovio.ui.home.chart.ChartListActivityModule;
import com.cyrovio.ui.home.chart.ChartListActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.home.chart.ChartViewModel;
import com.cyrovio.ui.home.chart.ChartViewModel_Factory;
import com.cyrovio.ui.home.chart.ChartViewModel_MembersInjector;
import com.cyrovio.ui.home.todo.TodoFragment;
import com.cyrovio.ui.home.todo.TodoFragmentModule;
import com.cyrovio.ui.home.todo.TodoFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.home.todo.TodoViewModel;
import com.cyrovio.ui.home.todo.TodoViewModel_Factory;
import com.cyrovio.ui.home.todo.TodoViewModel_MembersInjector;
import com.cyrovio.ui.login.ForgetActivity;
import com.cyrovio.ui.login.ForgetActivityModule;
import com.cyrovio.ui.login.ForgetActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.login.LoginActivity;
import com.cyrovio.ui.login.LoginActivityModule;
import com.cyrovio.ui.login.LoginActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.login.LoginActivity_MembersInjector;
import com.cyrovio.ui.login.LoginViewModel;
import com.cyrovio.ui.login.LoginViewModel_Factory;
import com.cyrovio.ui.login.LoginViewModel_MembersInjector;
import com.cyrovio.ui.login.PwdFragment;
import com.cyrovio.ui.login.PwdFragmentModule;
import com.cyrovio.ui.login.PwdFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.login.SignInActivityModule;
import com.cyrovio.ui.login.SignInActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.login.SigninActivity;
import com.cyrovio.ui.login.SmsCodeFragment;
import com.cyrovio.ui.login.SmsCodeFragmentModule;
import com.cyrovio.ui.login.SmsCodeFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.main.MainActivity;
import com.cyrovio.ui.main.MainActivityModule;
import com.cyrovio.ui.main.MainActivityModule_ProvideFragmentPagerAdapterFactory;
import com.cyrovio.ui.main.MainActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.main.MainActivity_MembersInjector;
import com.cyrovio.ui.main.MainViewModel;
import com.cyrovio.ui.main.MainViewModel_Factory;
import com.cyrovio.ui.main.MainViewModel_MembersInjector;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;
import com.cyrovio.ui.message.MessageFragment;
import com.cyrovio.ui.message.MessageFragmentModule;
import com.cyrovio.ui.message.MessageFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.message.MessageViewModel;
import com.cyrovio.ui.module.detail.DetailsActivity;
import com.cyrovio.ui.module.detail.DetailsActivityModule;
import com.cyrovio.ui.module.detail.DetailsActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.module.detail.DetailsFragment;
import com.cyrovio.ui.module.detail.DetailsFragmentModule;
import com.cyrovio.ui.module.detail.DetailsFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.module.detail.DetailsViewModel;
import com.cyrovio.ui.module.detail.DetailsViewModel_Factory;
import com.cyrovio.ui.module.detail.DetailsViewModel_MembersInjector;
import com.cyrovio.ui.module.detail.NewDetailsActivity;
import com.cyrovio.ui.module.detail.NewDetailsActivityModule;
import com.cyrovio.ui.module.detail.NewDetailsActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.module.list.ModuleListActivity;
import com.cyrovio.ui.module.list.ModuleListActivityModule;
import com.cyrovio.ui.module.list.ModuleListActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.module.list.ModuleListFragment;
import com.cyrovio.ui.module.list.ModuleListFragmentModule;
import com.cyrovio.ui.module.list.ModuleListFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.module.list.ModuleViewModel;
import com.cyrovio.ui.module.list.ModuleViewModel_Factory;
import com.cyrovio.ui.module.list.ModuleViewModel_MembersInjector;
import com.cyrovio.ui.module.list.filter.FilterFragment;
import com.cyrovio.ui.module.list.filter.FilterFragmentModule;
import com.cyrovio.ui.module.list.filter.FilterFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.module.related.RelatedModuleFragment;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragment;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragmentModule;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.my.MyFragment;
import com.cyrovio.ui.my.MyFragmentModule;
import com.cyrovio.ui.my.MyFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.my.MyViewModel;
import com.cyrovio.ui.region.RegionFragment;
import com.cyrovio.ui.region.RegionFragmentModule;
import com.cyrovio.ui.region.RegionFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.region.RegionSelector;
import com.cyrovio.ui.region.RegionViewModel;
import com.cyrovio.ui.region.RegionViewModel_Factory;
import com.cyrovio.ui.region.RegionViewModel_MembersInjector;
import com.cyrovio.ui.setting.SettingFragment;
import com.cyrovio.ui.setting.SettingFragmentModule;
import com.cyrovio.ui.setting.SettingFragmentModule_ProvideViewModelFactory;
import com.cyrovio.ui.setting.SettingViewModel;
import com.cyrovio.ui.setting.SettingViewModel_Factory;
import com.cyrovio.ui.setting.SettingViewModel_MembersInjector;
import com.cyrovio.ui.splash.SplashActivity;
import com.cyrovio.ui.splash.SplashActivityModule;
import com.cyrovio.ui.splash.SplashActivityModule_ProvideViewModelFactory;
import com.cyrovio.ui.splash.SplashViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Root injector of the application. It owns the app-wide singletons: network, database, DAOs,
 * error handler, identity handler and log adapter. It also hands out a short-lived subcomponent
 * for each activity or support fragment through the two dispatching injectors. Only CyrovioApp is
 * injected directly. Every other screen reaches its injector by class lookup in the two maps.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the builder. It is the only input of the context factory, so
   * every provider here that needs a context starts from this one object.
   */
  private Provider<Application> applicationProvider;

  /**
   * Unscoped, so each get asks the app module for a context again. Its readers are the host
   * factory, the database provider and the identity handler provider. The last two are cached, so
   * they ask only once, when they are first created.
   */
  private AppModule_ProvideContextFactory provideContextProvider;

  /**
   * Unscoped host factory built on the context factory. Its only reader in this component is the
   * cached RetrofitDelegate provider, so the host is not looked up per request by any other object
   * here.
   */
  private AppModule_ProvideHostFactory provideHostProvider;

  /**
   * Cached delegate that combines the OkHttp delegate with the host. It is the only input of the
   * Retrofit provider, so one delegate stands behind the one Retrofit instance.
   */
  private Provider<RetrofitDelegate> retrofitDelegateProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Unscoped database-name factory. Its only reader is the cached database provider, so the name
   * only matters at the moment the database is first created.
   */
  private AppModule_ProvideDatabaseNameFactory provideDatabaseNameProvider;

  /**
   * Cached AppDatabase. Every DAO provider asks it, so the first DAO request from any screen
   * creates the database, and all DAOs come from that one instance.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Cached module DAO. Menu handlers, module services, dynamic services, both CRM view models and
   * Recovery all share it.
   */
  private Provider<ModuleDao> provideModuleDaoProvider;

  /**
   * Cached menu DAO. Menu handlers, both CRM view models and Recovery share it.
   */
  private Provider<MenuDao> provideMenuDaoProvider;

  /**
   * Cached template DAO. Module services and Recovery share it.
   */
  private Provider<TemplateDao> provideTemplateDaoProvider;

  /**
   * Cached Recovery built from the module, menu and template DAOs. The logout services made by
   * getLogoutServiceImpl receive this object, and it is also handed to the logout factory.
   */
  private Provider<Recovery> recoveryProvider;

  /**
   * Unscoped logout factory over the cached Retrofit and Recovery. Its only reader is the error
   * handler provider. The logout services that Main and Setting view models get come from
   * getLogoutServiceImpl instead, not from this factory.
   */
  private LogoutServiceImpl_Factory logoutServiceImplProvider;

  /**
   * Cached error handler. Each activity and fragment that gets a view model here also gets this
   * one instance, so any state it holds is shared between screens for the life of the component.
   */
  private Provider<ErrorHandlerImpl> errorHandlerImplProvider;

  /**
   * Cached operation DAO. Only MenuHandler injection reads it.
   */
  private Provider<OperationDao> provideOperationDaoProvider;

  /**
   * Kept so getAppContext and getMenuHelper can call the module's methods directly, without going
   * through a factory object.
   */
  private AppModule appModule;

  /**
   * Paired with appModule so getAppContext can pass the module the application without going
   * through a provider.
   */
  private Application application;

  /**
   * Cached region DAO. Every RegionServiceImpl reads it, whether that service is built for the
   * region screen or inside a login chain.
   */
  private Provider<RegionDao> provideRegionDaoProvider;

  /**
   * Cached identity handler built from the context. Every login service and LoginActivity share
   * it.
   */
  private Provider<IdentityHandler> identityHandlerProvider;

  /**
   * Cached log format strategy. The log adapter is its only reader.
   */
  private Provider<FormatStrategy> provideFormatStrategyProvider;

  private Provider<AndroidLogAdapter> provideAndroidLogAdapterProvider;

  /**
   * Cached OkHttp delegate built over an unscoped HttpLogger factory. The logger factory has no
   * other reader in this component.
   */
  private Provider<OkHttpDelegate> okHttpDelegateProvider;

  /**
   * Each get returns a new builder, so every injected screen gets its own subcomponent, and no
   * builder or subcomponent is reused. The eleven activity providers declared from here on feed
   * getActivityInjectorMap.
   */
  private Provider<ActivityBuilder_BuildSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent builds the full login chain. It is the only activity subcomponent that also
   * sets an identity handler field directly on the activity.
   */
  private Provider<ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent is the only one that also makes a NavTabFragmentPagerAdapter, built from the
   * seeded MainActivity.
   */
  private Provider<ActivityBuilder_BuildMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * Its builder has no module, because GeneralActivity receives no view model here, only a
   * fragment injector.
   */
  private Provider<ActivityBuilder_BuildGeneralActivity.GeneralActivitySubcomponent.Builder>
      generalActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent builds a ModuleViewModel. The module list fragment and the filter fragment
   * each build their own ModuleViewModel too.
   */
  private Provider<ActivityBuilder_BuildModuleListActivity.ModuleListActivitySubcomponent.Builder>
      moduleListActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent builds a DetailsViewModel over a module service.
   */
  private Provider<ActivityBuilder_BuildDetailsActivity.DetailsActivitySubcomponent.Builder>
      detailsActivitySubcomponentBuilderProvider;

  /**
   * Also leads to a DetailsViewModel, wrapped by a different module than the one DetailsActivity
   * uses.
   */
  private Provider<ActivityBuilder_BuildNewDetailsActivity.NewDetailsActivitySubcomponent.Builder>
      newDetailsActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent builds a ChartViewModel whose service only needs Retrofit.
   */
  private Provider<ActivityBuilder_BuildChartListActivity.ChartListActivitySubcomponent.Builder>
      chartListActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent builds a DynamicViewModel whose service holds Retrofit and the module DAO.
   */
  private Provider<ActivityBuilder_BuildDynamicActivity.DynamicActivitySubcomponent.Builder>
      dynamicActivitySubcomponentBuilderProvider;

  /**
   * The Signin, Forget and Login builders all end in a LoginViewModel, each wrapped by a different
   * module.
   */
  private Provider<ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent.Builder>
      signinActivitySubcomponentBuilderProvider;

  /**
   * Its subcomponent builds the same login chain as Login and Signin, including a menu handler and
   * a region service.
   */
  private Provider<ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent.Builder>
      forgetActivitySubcomponentBuilderProvider;

  /**
   * The twenty fragment builder providers declared from here on feed getFragmentInjectorMap. Every
   * fragment injector in this component is built from that map.
   */
  private Provider<FragmentBuilder_BuildHomeFragment.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BuildTodoFragment.TodoFragmentSubcomponent.Builder>
      todoFragmentSubcomponentBuilderProvider;

  /**
   * Builds the same kind of chart chain as ChartListActivity, but as separate objects.
   */
  private Provider<FragmentBuilder_BuildChartFragment.ChartFragmentSubcomponent.Builder>
      chartFragmentSubcomponentBuilderProvider;

  /**
   * Its subcomponent gives CrmViewModel two DAOs directly, with no service in between.
   */
  private Provider<FragmentBuilder_BuildCrmFragment.CrmFragmentSubcomponent.Builder>
      crmFragmentSubcomponentBuilderProvider;

  /**
   * Its view model is filled through the CRM view model's member injectors.
   */
  private Provider<FragmentBuilder_BuildCrmSettingFragment.CrmSettingFragmentSubcomponent.Builder>
      crmSettingFragmentSubcomponentBuilderProvider;

  /**
   * Its view model is constructed with new and has no dependencies.
   */
  private Provider<FragmentBuilder_BuildMessageFragment.MessageFragmentSubcomponent.Builder>
      messageFragmentSubcomponentBuilderProvider;

  /**
   * Its view model is constructed with new and has no dependencies.
   */
  private Provider<FragmentBuilder_BuildMyFragment.MyFragmentSubcomponent.Builder>
      myFragmentSubcomponentBuilderProvider;

  /**
   * Its view model receives a new logout service from getLogoutServiceImpl.
   */
  private Provider<FragmentBuilder_BuildSettingFragment.SettingFragmentSubcomponent.Builder>
      settingFragmentSubcomponentBuilderProvider;

  /**
   * Builds a ModuleViewModel separate from the one the module list activity gets.
   */
  private Provider<FragmentBuilder_BuildModuleListFragment.ModuleListFragmentSubcomponent.Builder>
      moduleListFragmentSubcomponentBuilderProvider;

  /**
   * The filter fragment also gets its own ModuleViewModel.
   */
  private Provider<FragmentBuilder_BuildFilterFragment.FilterFragmentSubcomponent.Builder>
      filterFragmentSubcomponentBuilderProvider;

  /**
   * Builds its own DetailsViewModel, separate from the one DetailsActivity gets.
   */
  private Provider<FragmentBuilder_BuildDetailsFragment.DetailsFragmentSubcomponent.Builder>
      detailsFragmentSubcomponentBuilderProvider;

  /**
   * One of three fragments that each build their own DynamicViewModel chain.
   */
  private Provider<
          FragmentBuilder_BuildChangedHistoryFragment.ChangedHistoryFragmentSubcomponent.Builder>
      changedHistoryFragmentSubcomponentBuilderProvider;

  /**
   * One of three fragments that each build their own DynamicViewModel chain.
   */
  private Provider<FragmentBuilder_BuildFollowUpFragment.FollowUpFragmentSubcomponent.Builder>
      followUpFragmentSubcomponentBuilderProvider;

  /**
   * One of three fragments that each build their own DynamicViewModel chain.
   */
  private Provider<
          FragmentBuilder_BuildApprovalProgressFragment.ApprovalProgressFragmentSubcomponent.Builder>
      approvalProgressFragmentSubcomponentBuilderProvider;

  /**
   * Its subcomponent builds a RegionViewModel over a region service.
   */
  private Provider<FragmentBuilder_BuildRegionFragment.RegionFragmentSubcomponent.Builder>
      regionFragmentSubcomponentBuilderProvider;

  /**
   * RegionSelector's subcomponent gives it a child fragment injector instead of a view model.
   */
  private Provider<FragmentBuilder_BuildRegionSelector.RegionSelectorSubcomponent.Builder>
      regionSelectorSubcomponentBuilderProvider;

  /**
   * Builds a DetailsViewModel, the same view model type the details screens get.
   */
  private Provider<
          FragmentBuilder_BuildRelatedModuleLoaderFragment.RelatedModuleLoaderFragmentSubcomponent
              .Builder>
      relatedModuleLoaderFragmentSubcomponentBuilderProvider;

  /**
   * Its subcomponent's inject does nothing. This provider only makes sure dispatching finds a
   * factory for the class.
   */
  private Provider<FragmentBuilder_BuildRelatedModuleFragment.RelatedModuleFragmentSubcomponent.Builder>
      relatedModuleFragmentSubcomponentBuilderProvider;

  /**
   * Builds the full login chain, wrapped by the SMS code module.
   */
  private Provider<FragmentBuilder_BuildSmsCodeFragment.SmsCodeFragmentSubcomponent.Builder>
      smsCodeFragmentSubcomponentBuilderProvider;

  /**
   * Builds the full login chain, wrapped by the password module.
   */
  private Provider<FragmentBuilder_BuildPwdFragment.PwdFragmentSubcomponent.Builder>
      pwdFragmentSubcomponentBuilderProvider;

  /**
   * Private, so a component only comes from Builder.build, after the application has been checked
   * and the default modules created.
   */
  private DaggerAppComponent(Builder builder) {
    // Links every provider once. Apart from the anonymous builder-provider objects, no dependency
    // is created until something calls get.
    initialize(builder);
  }

  /**
   * Callers must call application before build. build throws IllegalStateException if it was never
   * called.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on each call. The raw Provider casts adapt each typed builder provider to the
   * map's value type. The dispatching injector later calls create on whatever the provider
   * returns, which seeds the builder and builds it.
   */
  @SuppressWarnings("unchecked")
  private Map<
          Class<? extends Activity>,
          Provider<AndroidInjector.Factory<? extends Activity>>>
      getActivityInjectorMap() {
    // The size hint of eleven matches the puts below. It only sizes the map and is not a limit.
    // Example: injecting a DetailsActivity finds DetailsActivity.class, gets a new
    // DetailsActivitySubcomponentBuilder, seeds it with the activity, builds it and calls inject.
    return MapBuilder.<Class<? extends Activity>,
            Provider<AndroidInjector.Factory<? extends Activity>>>
        newMapBuilder(11)
            .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
            .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
            .put(GeneralActivity.class, (Provider) generalActivitySubcomponentBuilderProvider)
            .put(ModuleListActivity.class, (Provider) moduleListActivitySubcomponentBuilderProvider)
            .put(DetailsActivity.class, (Provider) detailsActivitySubcomponentBuilderProvider)
            .put(NewDetailsActivity.class, (Provider) newDetailsActivitySubcomponentBuilderProvider)
            .put(ChartListActivity.class, (Provider) chartListActivitySubcomponentBuilderProvider)
            .put(DynamicActivity.class, (Provider) dynamicActivitySubcomponentBuilderProvider)
            .put(SigninActivity.class, (Provider) signinActivitySubcomponentBuilderProvider)
            .put(ForgetActivity.class, (Provider) forgetActivitySubcomponentBuilderProvider)
            .build();
  }

  /**
   * Wraps a fresh map in a new dispatching injector. Lookup uses the activity's exact runtime
   * class, so a subclass of a listed activity finds no entry, and its injection throws
   * IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> getActivityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getActivityInjectorMap());
  }

  /**
   * Same pattern as the activity map, keyed by support-library Fragment classes, so only those
   * fragments can be injected through it.
   */
  @SuppressWarnings("unchecked")
  private Map<
          Class<? extends Fragment>,
          Provider<AndroidInjector.Factory<? extends Fragment>>>
      getFragmentInjectorMap() {
    // Twenty entries with a size hint of twenty. Fragments nested inside RegionSelector resolve
    // through this same flat map, because its child injector is also built from
    // getFragmentInjector.
    return MapBuilder.<Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        newMapBuilder(20)
            .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
            .put(TodoFragment.class, (Provider) todoFragmentSubcomponentBuilderProvider)
            .put(ChartFragment.class, (Provider) chartFragmentSubcomponentBuilderProvider)
            .put(CrmFragment.class, (Provider) crmFragmentSubcomponentBuilderProvider)
            .put(CrmSettingFragment.class, (Provider) crmSettingFragmentSubcomponentBuilderProvider)
            .put(MessageFragment.class, (Provider) messageFragmentSubcomponentBuilderProvider)
            .put(MyFragment.class, (Provider) myFragmentSubcomponentBuilderProvider)
            .put(SettingFragment.class, (Provider) settingFragmentSubcomponentBuilderProvider)
            .put(ModuleListFragment.class, (Provider) moduleListFragmentSubcomponentBuilderProvider)
            .put(FilterFragment.class, (Provider) filterFragmentSubcomponentBuilderProvider)
            .put(DetailsFragment.class, (Provider) detailsFragmentSubcomponentBuilderProvider)
            .put(ChangedHistoryFragment.class, (Provider) changedHistoryFragmentSubcomponentBuilderProvider)
            .put(FollowUpFragment.class, (Provider) followUpFragmentSubcomponentBuilderProvider)
            .put(ApprovalProgressFragment.class, (Provider) approvalProgressFragmentSubcomponentBuilderProvider)
            .put(RegionFragment.class, (Provider) regionFragmentSubcomponentBuilderProvider)
            .put(RegionSelector.class, (Provider) regionSelectorSubcomponentBuilderProvider)
            .put(RelatedModuleLoaderFragment.class, (Provider) relatedModuleLoaderFragmentSubcomponentBuilderProvider)
            .put(RelatedModuleFragment.class, (Provider) relatedModuleFragmentSubcomponentBuilderProvider)
            .put(SmsCodeFragment.class, (Provider) smsCodeFragmentSubcomponentBuilderProvider)
            .put(PwdFragment.class, (Provider) pwdFragmentSubcomponentBuilderProvider)
            .build();
  }

  /**
   * Called for the app, for each activity injection and for RegionSelector, so each of them gets
   * its own dispatching injector. All of these injectors read the same builder providers, so any
   * of them builds equivalent subcomponents.
   */
  private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getFragmentInjectorMap());
  }

  /**
   * Asks the module for a context on every call, using the stored module and application rather
   * than provideContextProvider.
   */
  private Context getAppContext() {
    return AppModule_ProvideContextFactory.proxyProvideContext(appModule, application);
  }

  /**
   * Not cached: each MenuHandler gets its own MenuHelper, and each call first derives the context
   * again through getAppContext.
   */
  private MenuHelper getMenuHelper() {
    return AppModule_ProvideMenuHelperFactory.proxyProvideMenuHelper(appModule, getAppContext());
  }

  /**
   * Builds a logout service with a no-argument factory method and then fills it by field
   * injection. Every Main or Setting injection gets a new one, while the Retrofit and Recovery
   * inside it are the cached singletons.
   */
  private LogoutServiceImpl getLogoutServiceImpl() {
    return injectLogoutServiceImpl(LogoutServiceImpl_Factory.newLogoutServiceImpl());
  }

  /**
   * Order matters here. Each create call captures the provider references it is given at that
   * moment, so a provider must be assigned before any provider built on it, or the dependent
   * provider would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous provider returns a new inner-class builder. Because they are inner classes,
    // the builders and the subcomponents they build reach this component's cached providers
    // through the enclosing instance.
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildSplashActivity.SplashActivitySubcomponent.Builder>() {
          // The get override narrows its return type to the concrete builder, which Java allows as
          // a covariant return. Callers going through Provider still see the subcomponent builder
          // type.
          @Override
          public SplashActivitySubcomponentBuilder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BuildMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.generalActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildGeneralActivity.GeneralActivitySubcomponent.Builder>() {
          @Override
          public GeneralActivitySubcomponentBuilder get() {
            return new GeneralActivitySubcomponentBuilder();
          }
        };
    this.moduleListActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilder_BuildModuleListActivity.ModuleListActivitySubcomponent.Builder>() {
          @Override
          public ModuleListActivitySubcomponentBuilder get() {
            return new ModuleListActivitySubcomponentBuilder();
          }
        };
    this.detailsActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildDetailsActivity.DetailsActivitySubcomponent.Builder>() {
          @Override
          public DetailsActivitySubcomponentBuilder get() {
            return new DetailsActivitySubcomponentBuilder();
          }
        };
    this.newDetailsActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilder_BuildNewDetailsActivity.NewDetailsActivitySubcomponent.Builder>() {
          @Override
          public NewDetailsActivitySubcomponentBuilder get() {
            return new NewDetailsActivitySubcomponentBuilder();
          }
        };
    this.chartListActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityBuilder_BuildChartListActivity.ChartListActivitySubcomponent.Builder>() {
          @Override
          public ChartListActivitySubcomponentBuilder get() {
            return new ChartListActivitySubcomponentBuilder();
          }
        };
    this.dynamicActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildDynamicActivity.DynamicActivitySubcomponent.Builder>() {
          @Override
          public DynamicActivitySubcomponentBuilder get() {
            return new DynamicActivitySubcomponentBuilder();
          }
        };
    this.signinActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent.Builder get() {
            return new SigninActivitySubcomponentBuilder();
          }
        };
    this.forgetActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent.Builder get() {
            return new ForgetActivitySubcomponentBuilder();
          }
        };
    this.homeFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildHomeFragment.HomeFragmentSubcomponent.Builder>() {
          @Override
          public HomeFragmentSubcomponentBuilder get() {
            return new HomeFragmentSubcomponentBuilder();
          }
        };
    this.todoFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildTodoFragment.TodoFragmentSubcomponent.Builder>() {
          @Override
          public TodoFragmentSubcomponentBuilder get() {
            return new TodoFragmentSubcomponentBuilder();
          }
        };
    this.chartFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildChartFragment.ChartFragmentSubcomponent.Builder>() {
          @Override
          public ChartFragmentSubcomponentBuilder get() {
            return new ChartFragmentSubcomponentBuilder();
          }
        };
    this.crmFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildCrmFragment.CrmFragmentSubcomponent.Builder>() {
          @Override
          public CrmFragmentSubcomponentBuilder get() {
            return new CrmFragmentSubcomponentBuilder();
          }
        };
    this.crmSettingFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildCrmSettingFragment.CrmSettingFragmentSubcomponent.Builder>() {
          @Override
          public CrmSettingFragmentSubcomponentBuilder get() {
            return new CrmSettingFragmentSubcomponentBuilder();
          }
        };
    this.messageFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildMessageFragment.MessageFragmentSubcomponent.Builder>() {
          @Override
          public MessageFragmentSubcomponentBuilder get() {
            return new MessageFragmentSubcomponentBuilder();
          }
        };
    this.myFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildMyFragment.MyFragmentSubcomponent.Builder>() {
          @Override
          public MyFragmentSubcomponentBuilder get() {
            return new MyFragmentSubcomponentBuilder();
          }
        };
    this.settingFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildSettingFragment.SettingFragmentSubcomponent.Builder>() {
          @Override
          public SettingFragmentSubcomponentBuilder get() {
            return new SettingFragmentSubcomponentBuilder();
          }
        };
    this.moduleListFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildModuleListFragment.ModuleListFragmentSubcomponent.Builder>() {
          @Override
          public ModuleListFragmentSubcomponentBuilder get() {
            return new ModuleListFragmentSubcomponentBuilder();
          }
        };
    this.filterFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildFilterFragment.FilterFragmentSubcomponent.Builder>() {
          @Override
          public FilterFragmentSubcomponentBuilder get() {
            return new FilterFragmentSubcomponentBuilder();
          }
        };
    this.detailsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildDetailsFragment.DetailsFragmentSubcomponent.Builder>() {
          @Override
          public DetailsFragmentSubcomponentBuilder get() {
            return new DetailsFragmentSubcomponentBuilder();
          }
        };
    this.changedHistoryFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildChangedHistoryFragment.ChangedHistoryFragmentSubcomponent
                .Builder>() {
          @Override
          public ChangedHistoryFragmentSubcomponentBuilder get() {
            return new ChangedHistoryFragmentSubcomponentBuilder();
          }
        };
    this.followUpFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildFollowUpFragment.FollowUpFragmentSubcomponent.Builder>() {
          @Override
          public FollowUpFragmentSubcomponentBuilder get() {
            return new FollowUpFragmentSubcomponentBuilder();
          }
        };
    this.approvalProgressFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildApprovalProgressFragment.ApprovalProgressFragmentSubcomponent
                .Builder>() {
          @Override
          public ApprovalProgressFragmentSubcomponentBuilder get() {
            return new ApprovalProgressFragmentSubcomponentBuilder();
          }
        };
    this.regionFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildRegionFragment.RegionFragmentSubcomponent.Builder>() {
          @Override
          public RegionFragmentSubcomponentBuilder get() {
            return new RegionFragmentSubcomponentBuilder();
          }
        };
    this.regionSelectorSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildRegionSelector.RegionSelectorSubcomponent.Builder>() {
          @Override
          public RegionSelectorSubcomponentBuilder get() {
            return new RegionSelectorSubcomponentBuilder();
          }
        };
    this.relatedModuleLoaderFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BuildRelatedModuleLoaderFragment.RelatedModuleLoaderFragmentSubcomponent
                .Builder>() {
          @Override
          public RelatedModuleLoaderFragmentSubcomponentBuilder get() {
            return new RelatedModuleLoaderFragmentSubcomponentBuilder();
          }
        };
    this.relatedModuleFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildRelatedModuleFragment.RelatedModuleFragmentSubcomponent.Builder>() {
          @Override
          public RelatedModuleFragmentSubcomponentBuilder get() {
            return new RelatedModuleFragmentSubcomponentBuilder();
          }
        };
    this.smsCodeFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildSmsCodeFragment.SmsCodeFragmentSubcomponent.Builder>() {
          @Override
          public SmsCodeFragmentSubcomponentBuilder get() {
            return new SmsCodeFragmentSubcomponentBuilder();
          }
        };
    this.pwdFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BuildPwdFragment.PwdFragmentSubcomponent.Builder>() {
          @Override
          public PwdFragmentSubcomponentBuilder get() {
            return new PwdFragmentSubcomponentBuilder();
          }
        };
    // builder.appModule is never null here, because build creates a default AppModule before
    // constructing the component.
    this.provideFormatStrategyProvider =
        DoubleCheck.provider(AppModule_ProvideFormatStrategyFactory.create(builder.appModule));
    // One AndroidLogAdapter for the whole component, built over the single format strategy. Only
    // injectCyrovioApp reads it, so both objects are first created when the application is
    // injected.
    this.provideAndroidLogAdapterProvider =
        DoubleCheck.provider(
            AppModule_ProvideAndroidLogAdapterFactory.create(
                builder.appModule, provideFormatStrategyProvider));
    // The OkHttp delegate depends only on the HttpLogger factory, so it can be linked before the
    // application provider exists.
    this.okHttpDelegateProvider =
        DoubleCheck.provider(OkHttpDelegate_Factory.create(HttpLogger_Factory.create()));
    // InstanceFactory returns the same Application on each get. build has already rejected a
    // missing application, and application rejected null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The context factory reads the application provider assigned just above. Swapping these two
    // assignments would pass it null.
    this.provideContextProvider =
        AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider);
    // The host needs the context factory, which must already be assigned at this point.
    this.provideHostProvider =
        AppModule_ProvideHostFactory.create(builder.appModule, provideContextProvider);
    // Needs the OkHttp delegate and the host, both assigned above. DoubleCheck makes the first get
    // build the delegate and later gets return it, and this holds across threads as well.
    this.retrofitDelegateProvider =
        DoubleCheck.provider(
            RetrofitDelegate_Factory.create(okHttpDelegateProvider, provideHostProvider));
    // Retrofit is cached on top of the cached delegate, so each of them exists at most once per
    // component.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(builder.appModule, retrofitDelegateProvider));
    // Unscoped on its own. It is only read when the cached database is first created.
    this.provideDatabaseNameProvider = AppModule_ProvideDatabaseNameFactory.create(builder.appModule);
    // builder.dBModule is the default DBModule made in build. The database takes the context and
    // name providers, and both are assigned above.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            DBModule_ProvideAppDatabaseFactory.create(
                builder.dBModule, provideContextProvider, provideDatabaseNameProvider));
    // Each DAO provider asks the cached database provider. DoubleCheck keeps one DAO object per
    // type for the whole component.
    this.provideModuleDaoProvider =
        DoubleCheck.provider(
            DBModule_ProvideModuleDaoFactory.create(builder.dBModule, provideAppDatabaseProvider));
    this.provideMenuDaoProvider =
        DoubleCheck.provider(
            DBModule_ProvideMenuDaoFactory.create(builder.dBModule, provideAppDatabaseProvider));
    this.provideTemplateDaoProvider =
        DoubleCheck.provider(
            DBModule_ProvideTemplateDaoFactory.create(
                builder.dBModule, provideAppDatabaseProvider));
    // Recovery needs the three DAO providers just assigned, so it must come after them.
    this.recoveryProvider =
        DoubleCheck.provider(
            Recovery_Factory.create(
                provideModuleDaoProvider, provideMenuDaoProvider, provideTemplateDaoProvider));
    // Left unscoped. The logout factory receives the cached Retrofit and Recovery providers, so
    // whatever it builds uses those shared objects.
    this.logoutServiceImplProvider =
        LogoutServiceImpl_Factory.create(provideRetrofitProvider, recoveryProvider);
    // The raw cast passes the logout factory where the error handler factory expects a provider.
    // The error handler itself is cached, so one handler serves every screen.
    this.errorHandlerImplProvider =
        DoubleCheck.provider(ErrorHandlerImpl_Factory.create((Provider) logoutServiceImplProvider));
    // Only MenuHandler injection needs the operation DAO. Placing it after the error handler is
    // harmless, because nothing earlier in this method reads it.
    this.provideOperationDaoProvider =
        DoubleCheck.provider(
            DBModule_ProvideOperationDaoFactory.create(
                builder.dBModule, provideAppDatabaseProvider));
    // These two fields back getAppContext and getMenuHelper. They are set during construction, so
    // they are ready before any subcomponent can build a MenuHandler.
    this.appModule = builder.appModule;
    this.application = builder.application;
    // Region DAO, cached like the other DAOs and reused by every RegionServiceImpl.
    this.provideRegionDaoProvider =
        DoubleCheck.provider(
            DBModule_ProvideRegionDaoFactory.create(
                builder.dBModule, provideAppDatabaseProvider));
    // The identity handler takes only the context factory. It is cached, so login services and
    // LoginActivity get the same instance.
    this.identityHandlerProvider =
        DoubleCheck.provider(IdentityHandler_Factory.create(provideContextProvider));
  }

  /**
   * The application passes itself in. Once this returns, the app holds both dispatching injectors
   * and the log adapter.
   */
  @Override
  public void inject(CyrovioApp app) {
    injectCyrovioApp(app);
  }

  /**
   * Both dispatching injectors are built fresh here. The app's injectors and the ones later given
   * to activities are therefore separate objects over the same builder providers.
   */
  private CyrovioApp injectCyrovioApp(CyrovioApp instance) {
    CyrovioApp_MembersInjector.injectActivityDispatchingAndroidInjector(
        instance, getActivityInjector());
    CyrovioApp_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, getFragmentInjector());
    CyrovioApp_MembersInjector.injectAndroidLogAdapter(
        instance, provideAndroidLogAdapterProvider.get());
      return instance;
  }

  /**
   * Runs the base RetrofitService member injector before the logout-specific one. Both values come
   * from cached providers, so every logout service built this way shares them.
   */
  private LogoutServiceImpl injectLogoutServiceImpl(LogoutServiceImpl instance) {
    RetrofitService_MembersInjector.injectCreateService(
        instance, provideRetrofitProvider.get());
    LogoutServiceImpl_MembersInjector.injectRecovery(
        instance, recoveryProvider.get());
      return instance;
  }

  /**
   * Gathers the component's inputs. Only application has a setter, so appModule and dBModule stay
   * null until build fills them with new defaults.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private DBModule dBModule;

    private Application application;

    @Override
    public AppComponent build() {
      // No setter assigns appModule, so this branch always runs and the component always uses a
      // new AppModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Likewise for dBModule. The database and DAO providers all use this default.
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      // The module defaults are created before this check, so when a missing application throws,
      // those defaults simply stay on the builder.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException on null, so a null application fails here rather
      // than at build.
      this.application = Preconditions.checkNotNull(application);
      // Returns the builder so build can be chained after it.
      return this;
    }
  }

  /**
   * Created fresh by splashActivitySubcomponentBuilderProvider. The dispatching injector seeds it
   * with the activity through create and then calls build. Nothing else sets its fields.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBuilder_BuildSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivityModule splashActivityModule;

    private SplashActivity seedInstance;

    @Override
    public ActivityBuilder_BuildSplashActivity.SplashActivitySubcomponent build() {
      // No setter fills the module, so build always supplies a default SplashActivityModule.
      if (splashActivityModule == null) {
        this.splashActivityModule = new SplashActivityModule();
      }
      // The seed is required because the subcomponent hands it to the module when wrapping the
      // view model. create seeds before it builds, so this only throws if build is called
      // directly.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      // Rejects null with NullPointerException. A later call would replace the seed, but the
      // dispatching path seeds once per builder.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same seed-then-build contract as the splash builder. The seed later reaches
   * LoginActivityModule together with a new LoginViewModel.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivityModule loginActivityModule;

    private LoginActivity seedInstance;

    @Override
    public ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent build() {
      if (loginActivityModule == null) {
        this.loginActivityModule = new LoginActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The subcomponent uses this seed twice: once for the view model and once for the nav-tab pager
   * adapter.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_BuildMainActivity.MainActivitySubcomponent.Builder {
    private MainActivityModule mainActivityModule;

    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_BuildMainActivity.MainActivitySubcomponent build() {
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No module field, because GeneralActivity gets no view model. build only checks the seed, which
   * the subcomponent never reads.
   */
  private final class GeneralActivitySubcomponentBuilder
      extends ActivityBuilder_BuildGeneralActivity.GeneralActivitySubcomponent.Builder {
    private GeneralActivity seedInstance;

    @Override
    public ActivityBuilder_BuildGeneralActivity.GeneralActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GeneralActivity.class.getCanonicalName() + " must be set");
      }
      return new GeneralActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GeneralActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ModuleListActivityModule plus the seed. The subcomponent hands both to the module
   * along with a new ModuleViewModel.
   */
  private final class ModuleListActivitySubcomponentBuilder
      extends ActivityBuilder_BuildModuleListActivity.ModuleListActivitySubcomponent.Builder {
    private ModuleListActivityModule moduleListActivityModule;

    private ModuleListActivity seedInstance;

    @Override
    public ActivityBuilder_BuildModuleListActivity.ModuleListActivitySubcomponent build() {
      if (moduleListActivityModule == null) {
        this.moduleListActivityModule = new ModuleListActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            ModuleListActivity.class.getCanonicalName() + " must be set");
      }
      return new ModuleListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ModuleListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default DetailsActivityModule, which the subcomponent pairs with a new DetailsViewModel.
   */
  private final class DetailsActivitySubcomponentBuilder
      extends ActivityBuilder_BuildDetailsActivity.DetailsActivitySubcomponent.Builder {
    private DetailsActivityModule detailsActivityModule;

    private DetailsActivity seedInstance;

    @Override
    public ActivityBuilder_BuildDetailsActivity.DetailsActivitySubcomponent build() {
      if (detailsActivityModule == null) {
        this.detailsActivityModule = new DetailsActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(DetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new DetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Pairs NewDetailsActivityModule with a DetailsViewModel, the same view model type that
   * DetailsActivity receives.
   */
  private final class NewDetailsActivitySubcomponentBuilder
      extends ActivityBuilder_BuildNewDetailsActivity.NewDetailsActivitySubcomponent.Builder {
    private NewDetailsActivityModule newDetailsActivityModule;

    private NewDetailsActivity seedInstance;

    @Override
    public ActivityBuilder_BuildNewDetailsActivity.NewDetailsActivitySubcomponent build() {
      if (newDetailsActivityModule == null) {
        this.newDetailsActivityModule = new NewDetailsActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            NewDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new NewDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ChartListActivityModule, paired with a new ChartViewModel.
   */
  private final class ChartListActivitySubcomponentBuilder
      extends ActivityBuilder_BuildChartListActivity.ChartListActivitySubcomponent.Builder {
    private ChartListActivityModule chartListActivityModule;

    private ChartListActivity seedInstance;

    @Override
    public ActivityBuilder_BuildChartListActivity.ChartListActivitySubcomponent build() {
      if (chartListActivityModule == null) {
        this.chartListActivityModule = new ChartListActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ChartListActivity.class.getCanonicalName() + " must be set");
      }
      return new ChartListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChartListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default DynamicActivityModule, paired with a new DynamicViewModel.
   */
  private final class DynamicActivitySubcomponentBuilder
      extends ActivityBuilder_BuildDynamicActivity.DynamicActivitySubcomponent.Builder {
    private DynamicActivityModule dynamicActivityModule;

    private DynamicActivity seedInstance;

    @Override
    public ActivityBuilder_BuildDynamicActivity.DynamicActivitySubcomponent build() {
      if (dynamicActivityModule == null) {
        this.dynamicActivityModule = new DynamicActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(DynamicActivity.class.getCanonicalName() + " must be set");
      }
      return new DynamicActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DynamicActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default SignInActivityModule. The subcomponent pairs it with a LoginViewModel, as the login
   * and forget flows do.
   */
  private final class SigninActivitySubcomponentBuilder
      extends ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent.Builder {
    private SignInActivityModule signInActivityModule;

    private SigninActivity seedInstance;

    @Override
    public ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent build() {
      if (signInActivityModule == null) {
        this.signInActivityModule = new SignInActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(SigninActivity.class.getCanonicalName() + " must be set");
      }
      return new SigninActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SigninActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ForgetActivityModule, also paired with a LoginViewModel.
   */
  private final class ForgetActivitySubcomponentBuilder
      extends ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent.Builder {
    private ForgetActivityModule forgetActivityModule;

    private ForgetActivity seedInstance;

    @Override
    public ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent build() {
      if (forgetActivityModule == null) {
        this.forgetActivityModule = new ForgetActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ForgetActivity.class.getCanonicalName() + " must be set");
      }
      return new ForgetActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgetActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No module. build still requires the seed, although HomeFragmentSubcomponentImpl never reads
   * it.
   */
  private final class HomeFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildHomeFragment.HomeFragmentSubcomponent.Builder {
    private HomeFragment seedInstance;

    @Override
    public FragmentBuilder_BuildHomeFragment.HomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class TodoFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildTodoFragment.TodoFragmentSubcomponent.Builder {
    private TodoFragmentModule todoFragmentModule;

    private TodoFragment seedInstance;

    @Override
    public FragmentBuilder_BuildTodoFragment.TodoFragmentSubcomponent build() {
      if (todoFragmentModule == null) {
        this.todoFragmentModule = new TodoFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(TodoFragment.class.getCanonicalName() + " must be set");
      }
      return new TodoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TodoFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ChartFragmentModule, paired with a ChartViewModel separate from the chart list's.
   */
  private final class ChartFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildChartFragment.ChartFragmentSubcomponent.Builder {
    private ChartFragmentModule chartFragmentModule;

    private ChartFragment seedInstance;

    @Override
    public FragmentBuilder_BuildChartFragment.ChartFragmentSubcomponent build() {
      if (chartFragmentModule == null) {
        this.chartFragmentModule = new ChartFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ChartFragment.class.getCanonicalName() + " must be set");
      }
      return new ChartFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChartFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default CrmFragmentModule, paired with a CrmViewModel.
   */
  private final class CrmFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildCrmFragment.CrmFragmentSubcomponent.Builder {
    private CrmFragmentModule crmFragmentModule;

    private CrmFragment seedInstance;

    @Override
    public FragmentBuilder_BuildCrmFragment.CrmFragmentSubcomponent build() {
      if (crmFragmentModule == null) {
        this.crmFragmentModule = new CrmFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(CrmFragment.class.getCanonicalName() + " must be set");
      }
      return new CrmFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CrmFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default CrmSettingFragmentModule, paired with a CrmSettingViewModel.
   */
  private final class CrmSettingFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildCrmSettingFragment.CrmSettingFragmentSubcomponent.Builder {
    private CrmSettingFragmentModule crmSettingFragmentModule;

    private CrmSettingFragment seedInstance;

    @Override
    public FragmentBuilder_BuildCrmSettingFragment.CrmSettingFragmentSubcomponent build() {
      if (crmSettingFragmentModule == null) {
        this.crmSettingFragmentModule = new CrmSettingFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(CrmSettingFragment.class.getCanonicalName() + " must be set");
      }
      return new CrmSettingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CrmSettingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default MessageFragmentModule, paired with a dependency-free MessageViewModel.
   */
  private final class MessageFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildMessageFragment.MessageFragmentSubcomponent.Builder {
    private MessageFragmentModule messageFragmentModule;

    private MessageFragment seedInstance;

    @Override
    public FragmentBuilder_BuildMessageFragment.MessageFragmentSubcomponent build() {
      if (messageFragmentModule == null) {
        this.messageFragmentModule = new MessageFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MessageFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default MyFragmentModule, paired with a dependency-free MyViewModel.
   */
  private final class MyFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildMyFragment.MyFragmentSubcomponent.Builder {
    private MyFragmentModule myFragmentModule;

    private MyFragment seedInstance;

    @Override
    public FragmentBuilder_BuildMyFragment.MyFragmentSubcomponent build() {
      if (myFragmentModule == null) {
        this.myFragmentModule = new MyFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MyFragment.class.getCanonicalName() + " must be set");
      }
      return new MyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default SettingFragmentModule, paired with a SettingViewModel.
   */
  private final class SettingFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSettingFragment.SettingFragmentSubcomponent.Builder {
    private SettingFragmentModule settingFragmentModule;

    private SettingFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSettingFragment.SettingFragmentSubcomponent build() {
      if (settingFragmentModule == null) {
        this.settingFragmentModule = new SettingFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(SettingFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ModuleListFragmentModule. This fragment and the module list activity each get their
   * own ModuleViewModel.
   */
  private final class ModuleListFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildModuleListFragment.ModuleListFragmentSubcomponent.Builder {
    private ModuleListFragmentModule moduleListFragmentModule;

    private ModuleListFragment seedInstance;

    @Override
    public FragmentBuilder_BuildModuleListFragment.ModuleListFragmentSubcomponent build() {
      if (moduleListFragmentModule == null) {
        this.moduleListFragmentModule = new ModuleListFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            ModuleListFragment.class.getCanonicalName() + " must be set");
      }
      return new ModuleListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ModuleListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default FilterFragmentModule. The filter fragment also receives a ModuleViewModel of its own.
   */
  private final class FilterFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildFilterFragment.FilterFragmentSubcomponent.Builder {
    private FilterFragmentModule filterFragmentModule;

    private FilterFragment seedInstance;

    @Override
    public FragmentBuilder_BuildFilterFragment.FilterFragmentSubcomponent build() {
      if (filterFragmentModule == null) {
        this.filterFragmentModule = new FilterFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(FilterFragment.class.getCanonicalName() + " must be set");
      }
      return new FilterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FilterFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default DetailsFragmentModule, paired with a DetailsViewModel.
   */
  private final class DetailsFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildDetailsFragment.DetailsFragmentSubcomponent.Builder {
    private DetailsFragmentModule detailsFragmentModule;

    private DetailsFragment seedInstance;

    @Override
    public FragmentBuilder_BuildDetailsFragment.DetailsFragmentSubcomponent build() {
      if (detailsFragmentModule == null) {
        this.detailsFragmentModule = new DetailsFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(DetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new DetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ChangedHistoryFragmentModule, paired with a DynamicViewModel.
   */
  private final class ChangedHistoryFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildChangedHistoryFragment.ChangedHistoryFragmentSubcomponent
          .Builder {
    private ChangedHistoryFragmentModule changedHistoryFragmentModule;

    private ChangedHistoryFragment seedInstance;

    @Override
    public FragmentBuilder_BuildChangedHistoryFragment.ChangedHistoryFragmentSubcomponent build() {
      if (changedHistoryFragmentModule == null) {
        this.changedHistoryFragmentModule = new ChangedHistoryFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ChangedHistoryFragment.class.getCanonicalName() + " must be set");
      }
      return new ChangedHistoryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangedHistoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default FollowUpFragmentModule, paired with a DynamicViewModel.
   */
  private final class FollowUpFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildFollowUpFragment.FollowUpFragmentSubcomponent.Builder {
    private FollowUpFragmentModule followUpFragmentModule;

    private FollowUpFragment seedInstance;

    @Override
    public FragmentBuilder_BuildFollowUpFragment.FollowUpFragmentSubcomponent build() {
      if (followUpFragmentModule == null) {
        this.followUpFragmentModule = new FollowUpFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(FollowUpFragment.class.getCanonicalName() + " must be set");
      }
      return new FollowUpFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowUpFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default ApprovalProgressFragmentModule, paired with a DynamicViewModel.
   */
  private final class ApprovalProgressFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildApprovalProgressFragment.ApprovalProgressFragmentSubcomponent
          .Builder {
    private ApprovalProgressFragmentModule approvalProgressFragmentModule;

    private ApprovalProgressFragment seedInstance;

    @Override
    public FragmentBuilder_BuildApprovalProgressFragment.ApprovalProgressFragmentSubcomponent build() {
      if (approvalProgressFragmentModule == null) {
        this.approvalProgressFragmentModule = new ApprovalProgressFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ApprovalProgressFragment.class.getCanonicalName() + " must be set");
      }
      return new ApprovalProgressFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ApprovalProgressFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default RegionFragmentModule, paired with a RegionViewModel.
   */
  private final class RegionFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildRegionFragment.RegionFragmentSubcomponent.Builder {
    private RegionFragmentModule regionFragmentModule;

    private RegionFragment seedInstance;

    @Override
    public FragmentBuilder_BuildRegionFragment.RegionFragmentSubcomponent build() {
      if (regionFragmentModule == null) {
        this.regionFragmentModule = new RegionFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(RegionFragment.class.getCanonicalName() + " must be set");
      }
      return new RegionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegionFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No module. The subcomponent only gives RegionSelector a child fragment injector and never
   * reads this seed.
   */
  private final class RegionSelectorSubcomponentBuilder
      extends FragmentBuilder_BuildRegionSelector.RegionSelectorSubcomponent.Builder {
    private RegionSelector seedInstance;

    @Override
    public FragmentBuilder_BuildRegionSelector.RegionSelectorSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegionSelector.class.getCanonicalName() + " must be set");
      }
      return new RegionSelectorSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegionSelector instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default RelatedModuleLoaderFragmentModule, paired with a DetailsViewModel.
   */
  private final class RelatedModuleLoaderFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildRelatedModuleLoaderFragment
          .RelatedModuleLoaderFragmentSubcomponent.Builder {
    private RelatedModuleLoaderFragmentModule relatedModuleLoaderFragmentModule;

    private RelatedModuleLoaderFragment seedInstance;

    @Override
    public FragmentBuilder_BuildRelatedModuleLoaderFragment.RelatedModuleLoaderFragmentSubcomponent
        build() {
      if (relatedModuleLoaderFragmentModule == null) {
        this.relatedModuleLoaderFragmentModule = new RelatedModuleLoaderFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(RelatedModuleLoaderFragment.class.getCanonicalName() + " must be set");
      }
      return new RelatedModuleLoaderFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RelatedModuleLoaderFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * No module. The seed is checked, but the subcomponent does nothing with it.
   */
  private final class RelatedModuleFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildRelatedModuleFragment.RelatedModuleFragmentSubcomponent.Builder {
    private RelatedModuleFragment seedInstance;

    @Override
    public FragmentBuilder_BuildRelatedModuleFragment.RelatedModuleFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RelatedModuleFragment.class.getCanonicalName() + " must be set");
      }
      return new RelatedModuleFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RelatedModuleFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default SmsCodeFragmentModule, paired with a LoginViewModel.
   */
  private final class SmsCodeFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildSmsCodeFragment.SmsCodeFragmentSubcomponent.Builder {
    private SmsCodeFragmentModule smsCodeFragmentModule;

    private SmsCodeFragment seedInstance;

    @Override
    public FragmentBuilder_BuildSmsCodeFragment.SmsCodeFragmentSubcomponent build() {
      if (smsCodeFragmentModule == null) {
        this.smsCodeFragmentModule = new SmsCodeFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(SmsCodeFragment.class.getCanonicalName() + " must be set");
      }
      return new SmsCodeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SmsCodeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Default PwdFragmentModule, paired with a LoginViewModel.
   */
  private final class PwdFragmentSubcomponentBuilder
      extends FragmentBuilder_BuildPwdFragment.PwdFragmentSubcomponent.Builder {
    private PwdFragmentModule pwdFragmentModule;

    private PwdFragment seedInstance;

    @Override
    public FragmentBuilder_BuildPwdFragment.PwdFragmentSubcomponent build() {
      if (pwdFragmentModule == null) {
        this.pwdFragmentModule = new PwdFragmentModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(PwdFragment.class.getCanonicalName() + " must be set");
      }
      return new PwdFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PwdFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-injection graph for one SplashActivity, holding the default module and the seed from its
   * builder. It keeps no providers of its own: the error handler and the fragment map come from
   * the enclosing component, which keeps no reference to this object.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBuilder_BuildSplashActivity.SplashActivitySubcomponent {
    private SplashActivityModule splashActivityModule;

    private SplashActivity seedInstance;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      // Copies the builder's fields. The module is the default made in build, and the seed is the
      // activity passed to create.
      this.splashActivityModule = builder.splashActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SplashActivity activity) {
      // The activity passed here is the object that was seeded, because the dispatching injector
      // calls create with an instance and then calls inject with that same instance.
      injectSplashActivity(activity);
    }

    private SplashViewModel getSplashViewModel() {
      // SplashViewModel takes no dependencies, so it is constructed with new, and each injection
      // gets a new one.
      return new SplashViewModel();
    }

    private SplashViewModel getLifecycleSplashViewModel() {
      // The module receives the seeded activity and the new view model, and whatever it returns is
      // what the activity holds. How it uses the activity is decided inside SplashActivityModule.
      return SplashActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          splashActivityModule, seedInstance, getSplashViewModel());
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Fields are set in order: view model, error handler, fragment injector. If building the
      // view model throws, injection stops and the later fields stay unset.
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleSplashViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      // Gives the activity its own dispatching injector over the fragment map, created anew for
      // this injection.
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * Builds the login chain. LoginViewModel holds a LoginServiceImpl, which holds Retrofit, a new
   * MenuHandler, a new RegionServiceImpl and the shared identity handler. The Signin, Forget,
   * SmsCode and Pwd subcomponents build the same chain; only the module wrapping the view model
   * differs.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBuilder_BuildLoginActivity.LoginActivitySubcomponent {
    private LoginActivityModule loginActivityModule;

    private LoginActivity seedInstance;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      this.loginActivityModule = builder.loginActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginServiceImpl getLoginServiceImpl() {
      // Constructed with no arguments and then filled by field injection. Each call yields a
      // service with its own MenuHandler and RegionServiceImpl.
      return injectLoginServiceImpl(LoginServiceImpl_Factory.newLoginServiceImpl());
    }

    private LoginViewModel getLoginViewModel() {
      // Worked trace: newLoginViewModel, then injectLoginViewModel calls getLoginServiceImpl,
      // which calls getMenuHandler (and through it getMenuHelper) and getRegionServiceImpl. One
      // call therefore creates five new objects: view model, login service, menu handler, menu
      // helper and region service.
      return injectLoginViewModel(LoginViewModel_Factory.newLoginViewModel());
    }

    private LoginViewModel getLifecycleLoginViewModel() {
      // The module receives the seeded LoginActivity and the view model. Its result is what the
      // activity stores.
      return LoginActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          loginActivityModule, seedInstance, getLoginViewModel());
    }

    private MenuHandler getMenuHandler() {
      // A new MenuHandler per call and never cached, so two login services never share one.
      return injectMenuHandler(MenuHandler_Factory.newMenuHandler());
    }

    private RegionServiceImpl getRegionServiceImpl() {
      // A new region service per call. Its region DAO and Retrofit are the cached ones.
      return injectRegionServiceImpl(RegionServiceImpl_Factory.newRegionServiceImpl());
    }

    /**
     * Sets three cached DAOs and a new MenuHelper. The first DAO get here creates the AppDatabase
     * if no earlier injection has done so.
     */
    private MenuHandler injectMenuHandler(MenuHandler instance) {
      MenuHandler_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      MenuHandler_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
      MenuHandler_MembersInjector.injectOperationDao(
          instance, provideOperationDaoProvider.get());
      // getMenuHelper belongs to the enclosing component, so it reads that component's appModule
      // and application fields.
      MenuHandler_MembersInjector.injectMenuHelper(instance, getMenuHelper());
        return instance;
    }

    /**
     * Runs the base RetrofitService injector first, then sets the cached region DAO.
     */
    private RegionServiceImpl injectRegionServiceImpl(RegionServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      RegionServiceImpl_MembersInjector.injectRegionDao(instance, provideRegionDaoProvider.get());
        return instance;
    }

    /**
     * Each nested object is fully injected before it is assigned, so the login service never holds
     * a half-built handler or region service.
     */
    private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      LoginServiceImpl_MembersInjector.injectMenuHandler(instance, getMenuHandler());
      LoginServiceImpl_MembersInjector.injectRegionService(instance, getRegionServiceImpl());
      // The same cached identity handler is later set on LoginActivity too.
      LoginServiceImpl_MembersInjector.injectIdentityHandler(instance, identityHandlerProvider.get());
        return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      // The login service is the view model's only injected field.
      LoginViewModel_MembersInjector.injectService(instance, getLoginServiceImpl());
      return instance;
    }

    /**
     * LoginActivity receives the cached identity handler directly, and it is the same object its
     * view model's login service holds.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleLoginViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      LoginActivity_MembersInjector.injectIdentityHandler(
          instance, identityHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Main screen graph: a MainViewModel holding a new logout service, and a pager adapter that
   * MainActivityModule makes from the seeded activity.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_BuildMainActivity.MainActivitySubcomponent {
    private MainActivityModule mainActivityModule;

    private MainActivity seedInstance;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.mainActivityModule = builder.mainActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainViewModel getMainViewModel() {
      // The logout service is the view model's only injected field.
      return injectMainViewModel(MainViewModel_Factory.newMainViewModel());
    }

    private NavTabFragmentPagerAdapter getNavTabFragmentPagerAdapter() {
      // Uses the seeded activity, not the one passed to inject. Through dispatching injection
      // these are the same object.
      return MainActivityModule_ProvideFragmentPagerAdapterFactory
          .proxyProvideFragmentPagerAdapter(mainActivityModule, seedInstance);
    }

    private MainViewModel getLifecycleMainViewModel() {
      // The module receives the seeded activity and the new MainViewModel, and its result is what
      // the activity holds.
      return MainActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          mainActivityModule, seedInstance, getMainViewModel());
    }

    private MainViewModel injectMainViewModel(MainViewModel instance) {
      // getLogoutServiceImpl belongs to the enclosing component, so each MainViewModel gets a new
      // logout service over the shared Retrofit and Recovery.
      MainViewModel_MembersInjector.injectLogoutService(instance, getLogoutServiceImpl());
      return instance;
    }

    /**
     * The adapter is set after the three base-class fields. It is the only MainActivity-specific
     * member.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleMainViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      MainActivity_MembersInjector.injectNavTabFragmentPagerAdapter(
          instance, getNavTabFragmentPagerAdapter());
      return instance;
    }
  }

  /**
   * No module and no state. The constructor ignores its builder, whose seed was only checked for
   * null.
   */
  private final class GeneralActivitySubcomponentImpl
      implements ActivityBuilder_BuildGeneralActivity.GeneralActivitySubcomponent {
    private GeneralActivitySubcomponentImpl(GeneralActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GeneralActivity activity) {
      injectGeneralActivity(activity);
    }

    /**
     * Uses the DaggerBindingActivity member injector, so GeneralActivity receives only a fragment
     * injector, with no view model and no error handler.
     */
    private GeneralActivity injectGeneralActivity(GeneralActivity instance) {
      DaggerBindingActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * Module list graph: a ModuleViewModel holding a ModuleServiceImpl that uses Retrofit plus the
   * template and module DAOs.
   */
  private final class ModuleListActivitySubcomponentImpl
      implements ActivityBuilder_BuildModuleListActivity.ModuleListActivitySubcomponent {
    private ModuleListActivityModule moduleListActivityModule;

    private ModuleListActivity seedInstance;

    private ModuleListActivitySubcomponentImpl(ModuleListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ModuleListActivitySubcomponentBuilder builder) {
      this.moduleListActivityModule = builder.moduleListActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ModuleListActivity activity) {
      injectModuleListActivity(activity);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      // A new service per call. All three of its injected values are cached singletons.
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private ModuleViewModel getModuleViewModel() {
      // The module service is the view model's only injected field.
      return injectModuleViewModel(ModuleViewModel_Factory.newModuleViewModel());
    }

    private ModuleViewModel getLifecycleModuleViewModel() {
      // The module receives the seeded activity and the new view model.
      return ModuleListActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          moduleListActivityModule, seedInstance, getModuleViewModel());
    }

    /**
     * The same three steps build ModuleServiceImpl in the Details, NewDetails, module list
     * fragment, Filter, Details fragment and RelatedModuleLoader subcomponents, each of which
     * makes its own instance.
     */
    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private ModuleViewModel injectModuleViewModel(ModuleViewModel instance) {
      ModuleViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    /**
     * Only the base activity fields: view model, shared error handler and a new fragment injector.
     */
    private ModuleListActivity injectModuleListActivity(ModuleListActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleModuleViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * Details graph: a DetailsViewModel over its own ModuleServiceImpl, built like the module list's
   * service but as a separate object.
   */
  private final class DetailsActivitySubcomponentImpl
      implements ActivityBuilder_BuildDetailsActivity.DetailsActivitySubcomponent {
    private DetailsActivityModule detailsActivityModule;

    private DetailsActivity seedInstance;

    private DetailsActivitySubcomponentImpl(DetailsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DetailsActivitySubcomponentBuilder builder) {
      this.detailsActivityModule = builder.detailsActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(DetailsActivity activity) {
      injectDetailsActivity(activity);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private DetailsViewModel getDetailsViewModel() {
      // The module service is DetailsViewModel's only injected field.
      return injectDetailsViewModel(DetailsViewModel_Factory.newDetailsViewModel());
    }

    private DetailsViewModel getLifecycleDetailsViewModel() {
      // DetailsActivityModule receives the seeded activity and the new view model.
      return DetailsActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          detailsActivityModule, seedInstance, getDetailsViewModel());
    }

    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DetailsViewModel injectDetailsViewModel(DetailsViewModel instance) {
      DetailsViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    /**
     * Same three base fields as the other view-model activities.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleDetailsViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * Reuses DetailsViewModel, so this screen has the same view model type as DetailsActivity. Only
   * NewDetailsActivityModule wraps it differently.
   */
  private final class NewDetailsActivitySubcomponentImpl
      implements ActivityBuilder_BuildNewDetailsActivity.NewDetailsActivitySubcomponent {
    private NewDetailsActivityModule newDetailsActivityModule;

    private NewDetailsActivity seedInstance;

    private NewDetailsActivitySubcomponentImpl(NewDetailsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NewDetailsActivitySubcomponentBuilder builder) {
      this.newDetailsActivityModule = builder.newDetailsActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(NewDetailsActivity activity) {
      injectNewDetailsActivity(activity);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private DetailsViewModel getDetailsViewModel() {
      return injectDetailsViewModel(DetailsViewModel_Factory.newDetailsViewModel());
    }

    private DetailsViewModel getLifecycleDetailsViewModel() {
      // The Details-named getters here serve NewDetailsActivity, and the module that wraps the
      // view model is NewDetailsActivityModule.
      return NewDetailsActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          newDetailsActivityModule, seedInstance, getDetailsViewModel());
    }

    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DetailsViewModel injectDetailsViewModel(DetailsViewModel instance) {
      DetailsViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    /**
     * Same three base fields as DetailsActivity.
     */
    private NewDetailsActivity injectNewDetailsActivity(NewDetailsActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleDetailsViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * Chart list graph: a ChartViewModel with a ChartServiceImpl that needs only Retrofit.
   */
  private final class ChartListActivitySubcomponentImpl
      implements ActivityBuilder_BuildChartListActivity.ChartListActivitySubcomponent {
    private ChartListActivityModule chartListActivityModule;

    private ChartListActivity seedInstance;

    private ChartListActivitySubcomponentImpl(ChartListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChartListActivitySubcomponentBuilder builder) {
      this.chartListActivityModule = builder.chartListActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ChartListActivity activity) {
      injectChartListActivity(activity);
    }

    private ChartServiceImpl getChartServiceImpl() {
      // A new chart service per call.
      return injectChartServiceImpl(ChartServiceImpl_Factory.newChartServiceImpl());
    }

    private ChartViewModel getChartViewModel() {
      return injectChartViewModel(ChartViewModel_Factory.newChartViewModel());
    }

    private ChartViewModel getLifecycleChartViewModel() {
      return ChartListActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          chartListActivityModule, seedInstance, getChartViewModel());
    }

    /**
     * ChartServiceImpl receives nothing beyond the shared Retrofit, so it holds no DAO.
     */
    private ChartServiceImpl injectChartServiceImpl(ChartServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
        return instance;
    }

    private ChartViewModel injectChartViewModel(ChartViewModel instance) {
      // The chart service is the view model's only injected field.
      ChartViewModel_MembersInjector.injectChartService(instance, getChartServiceImpl());
      return instance;
    }

    /**
     * Only the three base activity fields.
     */
    private ChartListActivity injectChartListActivity(ChartListActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleChartViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * DynamicViewModel over a DynamicServiceImpl holding Retrofit and the module DAO. The
   * ChangedHistory, FollowUp and ApprovalProgress fragments build the same chain with their own
   * modules.
   */
  private final class DynamicActivitySubcomponentImpl
      implements ActivityBuilder_BuildDynamicActivity.DynamicActivitySubcomponent {
    private DynamicActivityModule dynamicActivityModule;

    private DynamicActivity seedInstance;

    private DynamicActivitySubcomponentImpl(DynamicActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DynamicActivitySubcomponentBuilder builder) {
      this.dynamicActivityModule = builder.dynamicActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(DynamicActivity activity) {
      injectDynamicActivity(activity);
    }

    private DynamicServiceImpl getDynamicServiceImpl() {
      return injectDynamicServiceImpl(DynamicServiceImpl_Factory.newDynamicServiceImpl());
    }

    private DynamicViewModel getDynamicViewModel() {
      return injectDynamicViewModel(DynamicViewModel_Factory.newDynamicViewModel());
    }

    private DynamicViewModel getLifecycleDynamicViewModel() {
      return DynamicActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          dynamicActivityModule, seedInstance, getDynamicViewModel());
    }

    /**
     * Two fields: the shared Retrofit and the cached module DAO.
     */
    private DynamicServiceImpl injectDynamicServiceImpl(DynamicServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      DynamicServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DynamicViewModel injectDynamicViewModel(DynamicViewModel instance) {
      DynamicViewModel_MembersInjector.injectService(instance, getDynamicServiceImpl());
      return instance;
    }

    /**
     * Only the three base activity fields.
     */
    private DynamicActivity injectDynamicActivity(DynamicActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleDynamicViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * Same login chain as the login subcomponent, wrapped by SignInActivityModule. Unlike
   * LoginActivity, SigninActivity receives no direct identity handler.
   */
  private final class SigninActivitySubcomponentImpl
      implements ActivityBuilder_BuildSigninActivity.SigninActivitySubcomponent {
    private SignInActivityModule signInActivityModule;

    private SigninActivity seedInstance;

    private SigninActivitySubcomponentImpl(SigninActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SigninActivitySubcomponentBuilder builder) {
      this.signInActivityModule = builder.signInActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SigninActivity activity) {
      injectSigninActivity(activity);
    }

    private LoginServiceImpl getLoginServiceImpl() {
      return injectLoginServiceImpl(LoginServiceImpl_Factory.newLoginServiceImpl());
    }

    private LoginViewModel getLoginViewModel() {
      return injectLoginViewModel(LoginViewModel_Factory.newLoginViewModel());
    }

    private LoginViewModel getLifecycleLoginViewModel() {
      // SignInActivityModule receives the seeded SigninActivity and the new LoginViewModel.
      return SignInActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          signInActivityModule, seedInstance, getLoginViewModel());
    }

    private MenuHandler getMenuHandler() {
      return injectMenuHandler(MenuHandler_Factory.newMenuHandler());
    }

    private RegionServiceImpl getRegionServiceImpl() {
      return injectRegionServiceImpl(RegionServiceImpl_Factory.newRegionServiceImpl());
    }

    private MenuHandler injectMenuHandler(MenuHandler instance) {
      MenuHandler_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      MenuHandler_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
      MenuHandler_MembersInjector.injectOperationDao(
          instance, provideOperationDaoProvider.get());
      MenuHandler_MembersInjector.injectMenuHelper(instance, getMenuHelper());
        return instance;
    }

    private RegionServiceImpl injectRegionServiceImpl(RegionServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      RegionServiceImpl_MembersInjector.injectRegionDao(instance, provideRegionDaoProvider.get());
        return instance;
    }

    /**
     * Same order as the login subcomponent: Retrofit, then menu handler, region service and
     * identity handler.
     */
    private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      LoginServiceImpl_MembersInjector.injectMenuHandler(instance, getMenuHandler());
      LoginServiceImpl_MembersInjector.injectRegionService(instance, getRegionServiceImpl());
      LoginServiceImpl_MembersInjector.injectIdentityHandler(instance, identityHandlerProvider.get());
        return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectService(instance, getLoginServiceImpl());
      return instance;
    }

    /**
     * Only the three base activity fields.
     */
    private SigninActivity injectSigninActivity(SigninActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleLoginViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * The forget flow builds the full login chain too, including a MenuHandler and a region service,
   * wrapped by ForgetActivityModule.
   */
  private final class ForgetActivitySubcomponentImpl
      implements ActivityBuilder_BuildForgetActivity.ForgetActivitySubcomponent {
    private ForgetActivityModule forgetActivityModule;

    private ForgetActivity seedInstance;

    private ForgetActivitySubcomponentImpl(ForgetActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ForgetActivitySubcomponentBuilder builder) {
      this.forgetActivityModule = builder.forgetActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ForgetActivity activity) {
      injectForgetActivity(activity);
    }

    private LoginServiceImpl getLoginServiceImpl() {
      return injectLoginServiceImpl(LoginServiceImpl_Factory.newLoginServiceImpl());
    }

    private LoginViewModel getLoginViewModel() {
      return injectLoginViewModel(LoginViewModel_Factory.newLoginViewModel());
    }

    private LoginViewModel getLifecycleLoginViewModel() {
      // ForgetActivityModule receives the seeded ForgetActivity and the new LoginViewModel.
      return ForgetActivityModule_ProvideViewModelFactory.proxyProvideViewModel(
          forgetActivityModule, seedInstance, getLoginViewModel());
    }

    private MenuHandler getMenuHandler() {
      return injectMenuHandler(MenuHandler_Factory.newMenuHandler());
    }

    private RegionServiceImpl getRegionServiceImpl() {
      return injectRegionServiceImpl(RegionServiceImpl_Factory.newRegionServiceImpl());
    }

    private MenuHandler injectMenuHandler(MenuHandler instance) {
      MenuHandler_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      MenuHandler_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
      MenuHandler_MembersInjector.injectOperationDao(
          instance, provideOperationDaoProvider.get());
      MenuHandler_MembersInjector.injectMenuHelper(instance, getMenuHelper());
        return instance;
    }

    private RegionServiceImpl injectRegionServiceImpl(RegionServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      RegionServiceImpl_MembersInjector.injectRegionDao(instance, provideRegionDaoProvider.get());
        return instance;
    }

    private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      LoginServiceImpl_MembersInjector.injectMenuHandler(instance, getMenuHandler());
      LoginServiceImpl_MembersInjector.injectRegionService(instance, getRegionServiceImpl());
      LoginServiceImpl_MembersInjector.injectIdentityHandler(instance, identityHandlerProvider.get());
        return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectService(instance, getLoginServiceImpl());
      return instance;
    }

    /**
     * Only the base fields. The identity handler reaches this screen only inside the view model's
     * login service.
     */
    private ForgetActivity injectForgetActivity(ForgetActivity instance) {
      BindingVMActivity_MembersInjector.injectViewModel(
          instance, getLifecycleLoginViewModel());
      BindingVMActivity_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      DaggerVMActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * No module and no fields. The constructor drops its builder.
   */
  private final class HomeFragmentSubcomponentImpl
      implements FragmentBuilder_BuildHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

    /**
     * Leaves the fragment as it is. The map entry still matters: without it, dispatching injection
     * of a HomeFragment would throw instead of doing nothing.
     */
    @Override
    public void inject(HomeFragment fragment) {}
  }

  private final class TodoFragmentSubcomponentImpl
      implements FragmentBuilder_BuildTodoFragment.TodoFragmentSubcomponent {
    private TodoFragmentModule todoFragmentModule;

    private TodoFragment seedInstance;

    private TodoFragmentSubcomponentImpl(TodoFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TodoFragmentSubcomponentBuilder builder) {
      this.todoFragmentModule = builder.todoFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(TodoFragment fragment) {
      injectTodoFragment(fragment);
    }

    private TodoServiceImpl getTodoServiceImpl() {
      return injectTodoServiceImpl(TodoServiceImpl_Factory.newTodoServiceImpl());
    }

    private TodoViewModel getTodoViewModel() {
      return injectTodoViewModel(TodoViewModel_Factory.newTodoViewModel());
    }

    private TodoViewModel getLifecycleTodoViewModel() {
      return TodoFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          todoFragmentModule, seedInstance, getTodoViewModel());
    }

    private TodoServiceImpl injectTodoServiceImpl(TodoServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
        return instance;
    }

    private TodoViewModel injectTodoViewModel(TodoViewModel instance) {
      TodoViewModel_MembersInjector.injectTodoService(instance, getTodoServiceImpl());
      return instance;
    }

    /**
     * Uses the BindingVMFragment member injector, which sets two fields: the view model, then the
     * error handler.
     */
    private TodoFragment injectTodoFragment(TodoFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleTodoViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * Same chart chain as the chart list activity, wrapped by ChartFragmentModule. The fragment and
   * the activity never share a view model or a service instance.
   */
  private final class ChartFragmentSubcomponentImpl
      implements FragmentBuilder_BuildChartFragment.ChartFragmentSubcomponent {
    private ChartFragmentModule chartFragmentModule;

    private ChartFragment seedInstance;

    private ChartFragmentSubcomponentImpl(ChartFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChartFragmentSubcomponentBuilder builder) {
      this.chartFragmentModule = builder.chartFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ChartFragment fragment) {
      injectChartFragment(fragment);
    }

    private ChartServiceImpl getChartServiceImpl() {
      return injectChartServiceImpl(ChartServiceImpl_Factory.newChartServiceImpl());
    }

    private ChartViewModel getChartViewModel() {
      return injectChartViewModel(ChartViewModel_Factory.newChartViewModel());
    }

    private ChartViewModel getLifecycleChartViewModel() {
      // ChartFragmentModule receives the seeded fragment and the new ChartViewModel.
      return ChartFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          chartFragmentModule, seedInstance, getChartViewModel());
    }

    private ChartServiceImpl injectChartServiceImpl(ChartServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
        return instance;
    }

    private ChartViewModel injectChartViewModel(ChartViewModel instance) {
      ChartViewModel_MembersInjector.injectChartService(instance, getChartServiceImpl());
      return instance;
    }

    private ChartFragment injectChartFragment(ChartFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleChartViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * The CRM graph has no service layer: CrmViewModel reads the menu and module DAOs directly.
   */
  private final class CrmFragmentSubcomponentImpl
      implements FragmentBuilder_BuildCrmFragment.CrmFragmentSubcomponent {
    private CrmFragmentModule crmFragmentModule;

    private CrmFragment seedInstance;

    private CrmFragmentSubcomponentImpl(CrmFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CrmFragmentSubcomponentBuilder builder) {
      this.crmFragmentModule = builder.crmFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(CrmFragment fragment) {
      injectCrmFragment(fragment);
    }

    private CrmViewModel getCrmViewModel() {
      return injectCrmViewModel(CrmViewModel_Factory.newCrmViewModel());
    }

    private CrmViewModel getLifecycleCrmViewModel() {
      return CrmFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          crmFragmentModule, seedInstance, getCrmViewModel());
    }

    /**
     * Both DAOs are the cached ones, the same objects that menu handlers and module services hold.
     */
    private CrmViewModel injectCrmViewModel(CrmViewModel instance) {
      CrmViewModel_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      CrmViewModel_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    /**
     * Only the two fragment fields.
     */
    private CrmFragment injectCrmFragment(CrmFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleCrmViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * CrmSettingViewModel is filled by the CRM view model's member injectors, so it gets the same
   * two DAO fields as CrmViewModel.
   */
  private final class CrmSettingFragmentSubcomponentImpl
      implements FragmentBuilder_BuildCrmSettingFragment.CrmSettingFragmentSubcomponent {
    private CrmSettingFragmentModule crmSettingFragmentModule;

    private CrmSettingFragment seedInstance;

    private CrmSettingFragmentSubcomponentImpl(CrmSettingFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CrmSettingFragmentSubcomponentBuilder builder) {
      this.crmSettingFragmentModule = builder.crmSettingFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(CrmSettingFragment fragment) {
      injectCrmSettingFragment(fragment);
    }

    private CrmSettingViewModel getCrmSettingViewModel() {
      return injectCrmSettingViewModel(CrmSettingViewModel_Factory.newCrmSettingViewModel());
    }

    private CrmSettingViewModel getLifecycleCrmSettingViewModel() {
      return CrmSettingFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          crmSettingFragmentModule, seedInstance, getCrmSettingViewModel());
    }

    /**
     * The CRM member injectors accept this view model, so whatever DAO fields they set apply here
     * too.
     */
    private CrmSettingViewModel injectCrmSettingViewModel(CrmSettingViewModel instance) {
      CrmViewModel_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      CrmViewModel_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private CrmSettingFragment injectCrmSettingFragment(CrmSettingFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleCrmSettingViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * Message graph: a MessageViewModel with no dependencies, constructed with new.
   */
  private final class MessageFragmentSubcomponentImpl
      implements FragmentBuilder_BuildMessageFragment.MessageFragmentSubcomponent {
    private MessageFragmentModule messageFragmentModule;

    private MessageFragment seedInstance;

    private MessageFragmentSubcomponentImpl(MessageFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MessageFragmentSubcomponentBuilder builder) {
      this.messageFragmentModule = builder.messageFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(MessageFragment fragment) {
      injectMessageFragment(fragment);
    }

    private MessageViewModel getMessageViewModel() {
      return new MessageViewModel();
    }

    private MessageViewModel getLifecycleMessageViewModel() {
      // MessageFragmentModule receives the seeded fragment and the new view model.
      return MessageFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          messageFragmentModule, seedInstance, getMessageViewModel());
    }

    private MessageFragment injectMessageFragment(MessageFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleMessageViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * My graph: a dependency-free MyViewModel, also constructed with new.
   */
  private final class MyFragmentSubcomponentImpl
      implements FragmentBuilder_BuildMyFragment.MyFragmentSubcomponent {
    private MyFragmentModule myFragmentModule;

    private MyFragment seedInstance;

    private MyFragmentSubcomponentImpl(MyFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyFragmentSubcomponentBuilder builder) {
      this.myFragmentModule = builder.myFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(MyFragment fragment) {
      injectMyFragment(fragment);
    }

    private MyViewModel getMyViewModel() {
      return new MyViewModel();
    }

    private MyViewModel getLifecycleMyViewModel() {
      // MyFragmentModule receives the seeded fragment and the new view model.
      return MyFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          myFragmentModule, seedInstance, getMyViewModel());
    }

    private MyFragment injectMyFragment(MyFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleMyViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * Setting graph: a SettingViewModel with a new logout service from getLogoutServiceImpl, the
   * same route MainViewModel takes.
   */
  private final class SettingFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSettingFragment.SettingFragmentSubcomponent {
    private SettingFragmentModule settingFragmentModule;

    private SettingFragment seedInstance;

    private SettingFragmentSubcomponentImpl(SettingFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingFragmentSubcomponentBuilder builder) {
      this.settingFragmentModule = builder.settingFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SettingFragment fragment) {
      injectSettingFragment(fragment);
    }

    private SettingViewModel getSettingViewModel() {
      return injectSettingViewModel(SettingViewModel_Factory.newSettingViewModel());
    }

    private SettingViewModel getLifecycleSettingViewModel() {
      return SettingFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          settingFragmentModule, seedInstance, getSettingViewModel());
    }

    private SettingViewModel injectSettingViewModel(SettingViewModel instance) {
      // Each Setting injection makes a new logout service. Two setting screens never share one,
      // though they share Retrofit and Recovery.
      SettingViewModel_MembersInjector.injectLogoutService(instance, getLogoutServiceImpl());
      return instance;
    }

    private SettingFragment injectSettingFragment(SettingFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleSettingViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * This fragment's ModuleViewModel and service are separate from the module list activity's.
   */
  private final class ModuleListFragmentSubcomponentImpl
      implements FragmentBuilder_BuildModuleListFragment.ModuleListFragmentSubcomponent {
    private ModuleListFragmentModule moduleListFragmentModule;

    private ModuleListFragment seedInstance;

    private ModuleListFragmentSubcomponentImpl(ModuleListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ModuleListFragmentSubcomponentBuilder builder) {
      this.moduleListFragmentModule = builder.moduleListFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ModuleListFragment fragment) {
      injectModuleListFragment(fragment);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private ModuleViewModel getModuleViewModel() {
      return injectModuleViewModel(ModuleViewModel_Factory.newModuleViewModel());
    }

    private ModuleViewModel getLifecycleModuleViewModel() {
      // ModuleListFragmentModule receives the seeded fragment and the new ModuleViewModel.
      return ModuleListFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          moduleListFragmentModule, seedInstance, getModuleViewModel());
    }

    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private ModuleViewModel injectModuleViewModel(ModuleViewModel instance) {
      ModuleViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    private ModuleListFragment injectModuleListFragment(ModuleListFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleModuleViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * Filter gets its own ModuleViewModel, built and injected like the list fragment's. Nothing here
   * passes another screen's instance to it.
   */
  private final class FilterFragmentSubcomponentImpl
      implements FragmentBuilder_BuildFilterFragment.FilterFragmentSubcomponent {
    private FilterFragmentModule filterFragmentModule;

    private FilterFragment seedInstance;

    private FilterFragmentSubcomponentImpl(FilterFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FilterFragmentSubcomponentBuilder builder) {
      this.filterFragmentModule = builder.filterFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(FilterFragment fragment) {
      injectFilterFragment(fragment);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private ModuleViewModel getModuleViewModel() {
      return injectModuleViewModel(ModuleViewModel_Factory.newModuleViewModel());
    }

    private ModuleViewModel getLifecycleModuleViewModel() {
      // FilterFragmentModule receives the seeded fragment and the new ModuleViewModel.
      return FilterFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          filterFragmentModule, seedInstance, getModuleViewModel());
    }

    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private ModuleViewModel injectModuleViewModel(ModuleViewModel instance) {
      ModuleViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleModuleViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * DetailsFragment graph: its own DetailsViewModel and module service, independent of the ones
   * DetailsActivity gets.
   */
  private final class DetailsFragmentSubcomponentImpl
      implements FragmentBuilder_BuildDetailsFragment.DetailsFragmentSubcomponent {
    private DetailsFragmentModule detailsFragmentModule;

    private DetailsFragment seedInstance;

    private DetailsFragmentSubcomponentImpl(DetailsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DetailsFragmentSubcomponentBuilder builder) {
      this.detailsFragmentModule = builder.detailsFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(DetailsFragment fragment) {
      injectDetailsFragment(fragment);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private DetailsViewModel getDetailsViewModel() {
      return injectDetailsViewModel(DetailsViewModel_Factory.newDetailsViewModel());
    }

    private DetailsViewModel getLifecycleDetailsViewModel() {
      // DetailsFragmentModule receives the seeded fragment and the new DetailsViewModel.
      return DetailsFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          detailsFragmentModule, seedInstance, getDetailsViewModel());
    }

    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DetailsViewModel injectDetailsViewModel(DetailsViewModel instance) {
      DetailsViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleDetailsViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * ChangedHistory graph: a DynamicViewModel with its own DynamicServiceImpl.
   */
  private final class ChangedHistoryFragmentSubcomponentImpl
      implements FragmentBuilder_BuildChangedHistoryFragment.ChangedHistoryFragmentSubcomponent {
    private ChangedHistoryFragmentModule changedHistoryFragmentModule;

    private ChangedHistoryFragment seedInstance;

    private ChangedHistoryFragmentSubcomponentImpl(
        ChangedHistoryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChangedHistoryFragmentSubcomponentBuilder builder) {
      this.changedHistoryFragmentModule = builder.changedHistoryFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ChangedHistoryFragment fragment) {
      injectChangedHistoryFragment(fragment);
    }

    private DynamicServiceImpl getDynamicServiceImpl() {
      return injectDynamicServiceImpl(DynamicServiceImpl_Factory.newDynamicServiceImpl());
    }

    private DynamicViewModel getDynamicViewModel() {
      return injectDynamicViewModel(DynamicViewModel_Factory.newDynamicViewModel());
    }

    private DynamicViewModel getLifecycleDynamicViewModel() {
      // ChangedHistoryFragmentModule receives the seeded fragment and the new DynamicViewModel.
      return ChangedHistoryFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          changedHistoryFragmentModule, seedInstance, getDynamicViewModel());
    }

    private DynamicServiceImpl injectDynamicServiceImpl(DynamicServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      DynamicServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DynamicViewModel injectDynamicViewModel(DynamicViewModel instance) {
      DynamicViewModel_MembersInjector.injectService(instance, getDynamicServiceImpl());
      return instance;
    }

    private ChangedHistoryFragment injectChangedHistoryFragment(ChangedHistoryFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleDynamicViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * FollowUp graph: the same chain as ChangedHistory, wrapped by FollowUpFragmentModule.
   */
  private final class FollowUpFragmentSubcomponentImpl
      implements FragmentBuilder_BuildFollowUpFragment.FollowUpFragmentSubcomponent {
    private FollowUpFragmentModule followUpFragmentModule;

    private FollowUpFragment seedInstance;

    private FollowUpFragmentSubcomponentImpl(FollowUpFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FollowUpFragmentSubcomponentBuilder builder) {
      this.followUpFragmentModule = builder.followUpFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(FollowUpFragment fragment) {
      injectFollowUpFragment(fragment);
    }

    private DynamicServiceImpl getDynamicServiceImpl() {
      return injectDynamicServiceImpl(DynamicServiceImpl_Factory.newDynamicServiceImpl());
    }

    private DynamicViewModel getDynamicViewModel() {
      return injectDynamicViewModel(DynamicViewModel_Factory.newDynamicViewModel());
    }

    private DynamicViewModel getLifecycleDynamicViewModel() {
      // FollowUpFragmentModule receives the seeded fragment and the new DynamicViewModel.
      return FollowUpFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          followUpFragmentModule, seedInstance, getDynamicViewModel());
    }

    private DynamicServiceImpl injectDynamicServiceImpl(DynamicServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      DynamicServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DynamicViewModel injectDynamicViewModel(DynamicViewModel instance) {
      DynamicViewModel_MembersInjector.injectService(instance, getDynamicServiceImpl());
      return instance;
    }

    private FollowUpFragment injectFollowUpFragment(FollowUpFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleDynamicViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * ApprovalProgress graph: the same dynamic chain, wrapped by ApprovalProgressFragmentModule.
   */
  private final class ApprovalProgressFragmentSubcomponentImpl
      implements FragmentBuilder_BuildApprovalProgressFragment.ApprovalProgressFragmentSubcomponent {
    private ApprovalProgressFragmentModule approvalProgressFragmentModule;

    private ApprovalProgressFragment seedInstance;

    private ApprovalProgressFragmentSubcomponentImpl(
        ApprovalProgressFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApprovalProgressFragmentSubcomponentBuilder builder) {
      this.approvalProgressFragmentModule = builder.approvalProgressFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ApprovalProgressFragment fragment) {
      injectApprovalProgressFragment(fragment);
    }

    private DynamicServiceImpl getDynamicServiceImpl() {
      return injectDynamicServiceImpl(DynamicServiceImpl_Factory.newDynamicServiceImpl());
    }

    private DynamicViewModel getDynamicViewModel() {
      return injectDynamicViewModel(DynamicViewModel_Factory.newDynamicViewModel());
    }

    private DynamicViewModel getLifecycleDynamicViewModel() {
      // ApprovalProgressFragmentModule receives the seeded fragment and the new DynamicViewModel.
      return ApprovalProgressFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          approvalProgressFragmentModule, seedInstance, getDynamicViewModel());
    }

    private DynamicServiceImpl injectDynamicServiceImpl(DynamicServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      DynamicServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DynamicViewModel injectDynamicViewModel(DynamicViewModel instance) {
      DynamicViewModel_MembersInjector.injectService(instance, getDynamicServiceImpl());
      return instance;
    }

    private ApprovalProgressFragment injectApprovalProgressFragment(
        ApprovalProgressFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleDynamicViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * RegionViewModel with a RegionServiceImpl over Retrofit and the region DAO. The login chain
   * builds this same service type for its own use.
   */
  private final class RegionFragmentSubcomponentImpl
      implements FragmentBuilder_BuildRegionFragment.RegionFragmentSubcomponent {
    private RegionFragmentModule regionFragmentModule;

    private RegionFragment seedInstance;

    private RegionFragmentSubcomponentImpl(RegionFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegionFragmentSubcomponentBuilder builder) {
      this.regionFragmentModule = builder.regionFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(RegionFragment fragment) {
      injectRegionFragment(fragment);
    }

    private RegionServiceImpl getRegionServiceImpl() {
      return injectRegionServiceImpl(RegionServiceImpl_Factory.newRegionServiceImpl());
    }

    private RegionViewModel getRegionViewModel() {
      return injectRegionViewModel(RegionViewModel_Factory.newRegionViewModel());
    }

    private RegionViewModel getLifecycleRegionViewModel() {
      return RegionFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          regionFragmentModule, seedInstance, getRegionViewModel());
    }

    private RegionServiceImpl injectRegionServiceImpl(RegionServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      RegionServiceImpl_MembersInjector.injectRegionDao(instance, provideRegionDaoProvider.get());
        return instance;
    }

    private RegionViewModel injectRegionViewModel(RegionViewModel instance) {
      // The region service is the view model's only injected field.
      RegionViewModel_MembersInjector.injectRegionService(instance, getRegionServiceImpl());
      return instance;
    }

    private RegionFragment injectRegionFragment(RegionFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleRegionViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * No module and no state. The builder's seed is only checked.
   */
  private final class RegionSelectorSubcomponentImpl
      implements FragmentBuilder_BuildRegionSelector.RegionSelectorSubcomponent {
    private RegionSelectorSubcomponentImpl(RegionSelectorSubcomponentBuilder builder) {}

    @Override
    public void inject(RegionSelector selector) {
      injectRegionSelector(selector);
    }

    private RegionSelector injectRegionSelector(RegionSelector instance) {
      // RegionSelector gets a child fragment injector through the DaggerFragment member injector.
      // That injector is built from the same flat fragment map, so a nested fragment must be
      // listed there to be injected.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getFragmentInjector());
      return instance;
    }
  }

  /**
   * RelatedModuleLoader graph: a DetailsViewModel over its own ModuleServiceImpl, wrapped by
   * RelatedModuleLoaderFragmentModule.
   */
  private final class RelatedModuleLoaderFragmentSubcomponentImpl
      implements FragmentBuilder_BuildRelatedModuleLoaderFragment.RelatedModuleLoaderFragmentSubcomponent {
    private RelatedModuleLoaderFragmentModule relatedModuleLoaderFragmentModule;

    private RelatedModuleLoaderFragment seedInstance;

    private RelatedModuleLoaderFragmentSubcomponentImpl(
        RelatedModuleLoaderFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RelatedModuleLoaderFragmentSubcomponentBuilder builder) {
      this.relatedModuleLoaderFragmentModule = builder.relatedModuleLoaderFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(RelatedModuleLoaderFragment fragment) {
      injectRelatedModuleLoaderFragment(fragment);
    }

    private ModuleServiceImpl getModuleServiceImpl() {
      return injectModuleServiceImpl(ModuleServiceImpl_Factory.newModuleServiceImpl());
    }

    private DetailsViewModel getDetailsViewModel() {
      return injectDetailsViewModel(DetailsViewModel_Factory.newDetailsViewModel());
    }

    private DetailsViewModel getLifecycleDetailsViewModel() {
      // RelatedModuleLoaderFragmentModule receives the seeded fragment and the new
      // DetailsViewModel.
      return RelatedModuleLoaderFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          relatedModuleLoaderFragmentModule, seedInstance, getDetailsViewModel());
    }

    private ModuleServiceImpl injectModuleServiceImpl(ModuleServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      ModuleServiceImpl_MembersInjector.injectTemplateDao(
          instance, provideTemplateDaoProvider.get());
      ModuleServiceImpl_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
        return instance;
    }

    private DetailsViewModel injectDetailsViewModel(DetailsViewModel instance) {
      DetailsViewModel_MembersInjector.injectService(instance, getModuleServiceImpl());
      return instance;
    }

    private RelatedModuleLoaderFragment injectRelatedModuleLoaderFragment(
        RelatedModuleLoaderFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleDetailsViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * No module and no state. The inject method below does nothing.
   */
  private final class RelatedModuleFragmentSubcomponentImpl
      implements FragmentBuilder_BuildRelatedModuleFragment.RelatedModuleFragmentSubcomponent {
    private RelatedModuleFragmentSubcomponentImpl(RelatedModuleFragmentSubcomponentBuilder builder) {}

    /**
     * Leaves RelatedModuleFragment as it is. The map entry lets its injection succeed without any
     * effect.
     */
    @Override
    public void inject(RelatedModuleFragment fragment) {}
  }

  /**
   * SmsCode graph: the full login chain, wrapped by SmsCodeFragmentModule.
   */
  private final class SmsCodeFragmentSubcomponentImpl
      implements FragmentBuilder_BuildSmsCodeFragment.SmsCodeFragmentSubcomponent {
    private SmsCodeFragmentModule smsCodeFragmentModule;

    private SmsCodeFragment seedInstance;

    private SmsCodeFragmentSubcomponentImpl(SmsCodeFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SmsCodeFragmentSubcomponentBuilder builder) {
      this.smsCodeFragmentModule = builder.smsCodeFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SmsCodeFragment fragment) {
      injectSmsCodeFragment(fragment);
    }

    private LoginServiceImpl getLoginServiceImpl() {
      return injectLoginServiceImpl(LoginServiceImpl_Factory.newLoginServiceImpl());
    }

    private LoginViewModel getLoginViewModel() {
      return injectLoginViewModel(LoginViewModel_Factory.newLoginViewModel());
    }

    private LoginViewModel getLifecycleLoginViewModel() {
      // SmsCodeFragmentModule receives the seeded fragment and the new LoginViewModel.
      return SmsCodeFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          smsCodeFragmentModule, seedInstance, getLoginViewModel());
    }

    private MenuHandler getMenuHandler() {
      return injectMenuHandler(MenuHandler_Factory.newMenuHandler());
    }

    private RegionServiceImpl getRegionServiceImpl() {
      return injectRegionServiceImpl(RegionServiceImpl_Factory.newRegionServiceImpl());
    }

    private MenuHandler injectMenuHandler(MenuHandler instance) {
      MenuHandler_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      MenuHandler_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
      MenuHandler_MembersInjector.injectOperationDao(
          instance, provideOperationDaoProvider.get());
      MenuHandler_MembersInjector.injectMenuHelper(instance, getMenuHelper());
        return instance;
    }

    private RegionServiceImpl injectRegionServiceImpl(RegionServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      RegionServiceImpl_MembersInjector.injectRegionDao(instance, provideRegionDaoProvider.get());
        return instance;
    }

    private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      LoginServiceImpl_MembersInjector.injectMenuHandler(instance, getMenuHandler());
      LoginServiceImpl_MembersInjector.injectRegionService(instance, getRegionServiceImpl());
      LoginServiceImpl_MembersInjector.injectIdentityHandler(instance, identityHandlerProvider.get());
        return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectService(instance, getLoginServiceImpl());
      return instance;
    }

    /**
     * Only the fragment fields, view model and error handler. No identity handler is set on the
     * fragment itself.
     */
    private SmsCodeFragment injectSmsCodeFragment(SmsCodeFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleLoginViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }

  /**
   * Pwd graph: the full login chain, wrapped by PwdFragmentModule.
   */
  private final class PwdFragmentSubcomponentImpl
      implements FragmentBuilder_BuildPwdFragment.PwdFragmentSubcomponent {
    private PwdFragmentModule pwdFragmentModule;

    private PwdFragment seedInstance;

    private PwdFragmentSubcomponentImpl(PwdFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PwdFragmentSubcomponentBuilder builder) {
      this.pwdFragmentModule = builder.pwdFragmentModule;
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(PwdFragment fragment) {
      injectPwdFragment(fragment);
    }

    private LoginServiceImpl getLoginServiceImpl() {
      return injectLoginServiceImpl(LoginServiceImpl_Factory.newLoginServiceImpl());
    }

    private LoginViewModel getLoginViewModel() {
      return injectLoginViewModel(LoginViewModel_Factory.newLoginViewModel());
    }

    private LoginViewModel getLifecycleLoginViewModel() {
      // PwdFragmentModule receives the seeded fragment and the new LoginViewModel.
      return PwdFragmentModule_ProvideViewModelFactory.proxyProvideViewModel(
          pwdFragmentModule, seedInstance, getLoginViewModel());
    }

    private MenuHandler getMenuHandler() {
      return injectMenuHandler(MenuHandler_Factory.newMenuHandler());
    }

    private RegionServiceImpl getRegionServiceImpl() {
      return injectRegionServiceImpl(RegionServiceImpl_Factory.newRegionServiceImpl());
    }

    private MenuHandler injectMenuHandler(MenuHandler instance) {
      MenuHandler_MembersInjector.injectMenuDao(instance, provideMenuDaoProvider.get());
      MenuHandler_MembersInjector.injectModuleDao(instance, provideModuleDaoProvider.get());
      MenuHandler_MembersInjector.injectOperationDao(
          instance, provideOperationDaoProvider.get());
      MenuHandler_MembersInjector.injectMenuHelper(instance, getMenuHelper());
        return instance;
    }

    private RegionServiceImpl injectRegionServiceImpl(RegionServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      RegionServiceImpl_MembersInjector.injectRegionDao(instance, provideRegionDaoProvider.get());
        return instance;
    }

    private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
      RetrofitService_MembersInjector.injectCreateService(
          instance, provideRetrofitProvider.get());
      LoginServiceImpl_MembersInjector.injectMenuHandler(instance, getMenuHandler());
      LoginServiceImpl_MembersInjector.injectRegionService(instance, getRegionServiceImpl());
      LoginServiceImpl_MembersInjector.injectIdentityHandler(instance, identityHandlerProvider.get());
        return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectService(instance, getLoginServiceImpl());
      return instance;
    }

    /**
     * Same two fragment fields as SmsCodeFragment: the view model, then the error handler.
     */
    private PwdFragment injectPwdFragment(PwdFragment instance) {
      BindingVMFragment_MembersInjector.injectViewModel(
          instance, getLifecycleLoginViewModel());
      BindingVMFragment_MembersInjector.injectErrorHandler(
          instance, errorHandlerImplProvider.get());
      return instance;
    }
  }
}
