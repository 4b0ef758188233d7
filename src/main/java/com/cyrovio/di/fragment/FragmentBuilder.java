/*
 * Lists every fragment type that dagger.android can inject, with one abstract method per fragment.
 * Each @ContributesAndroidInjector method pairs with a FragmentBuilder_Build… module in this
 * package. That module declares a subcomponent for the fragment and registers the subcomponent's
 * builder in a map keyed by the fragment class. When a fragment asks dagger.android to inject it,
 * its own class is looked up in that map, so a fragment missing from this list cannot be injected
 * that way. The optional modules attribute names modules installed only inside that fragment's
 * subcomponent.
 */
package com.cyrovio.di.fragment;

import com.cyrovio.ui.crm.CrmFragment;
import com.cyrovio.ui.crm.CrmFragmentModule;
import com.cyrovio.ui.crm.setting.CrmSettingFragment;
import com.cyrovio.ui.crm.setting.CrmSettingFragmentModule;
import com.cyrovio.ui.dynamic.ApprovalProgressFragment;
import com.cyrovio.ui.dynamic.ApprovalProgressFragmentModule;
import com.cyrovio.ui.dynamic.ChangedHistoryFragment;
import com.cyrovio.ui.dynamic.ChangedHistoryFragmentModule;
import com.cyrovio.ui.dynamic.FollowUpFragment;
import com.cyrovio.ui.dynamic.FollowUpFragmentModule;
import com.cyrovio.ui.home.HomeFragment;
import com.cyrovio.ui.home.chart.ChartFragment;
import com.cyrovio.ui.home.chart.ChartFragmentModule;
import com.cyrovio.ui.home.todo.TodoFragment;
import com.cyrovio.ui.home.todo.TodoFragmentModule;
import com.cyrovio.ui.login.PwdFragment;
import com.cyrovio.ui.login.PwdFragmentModule;
import com.cyrovio.ui.login.SmsCodeFragment;
import com.cyrovio.ui.login.SmsCodeFragmentModule;
import com.cyrovio.ui.message.MessageFragment;
import com.cyrovio.ui.message.MessageFragmentModule;
import com.cyrovio.ui.module.detail.DetailsFragment;
import com.cyrovio.ui.module.detail.DetailsFragmentModule;
import com.cyrovio.ui.module.list.ModuleListFragment;
import com.cyrovio.ui.module.list.ModuleListFragmentModule;
import com.cyrovio.ui.module.list.filter.FilterFragment;
import com.cyrovio.ui.module.list.filter.FilterFragmentModule;
import com.cyrovio.ui.module.related.RelatedModuleFragment;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragment;
import com.cyrovio.ui.module.related.RelatedModuleLoaderFragmentModule;
import com.cyrovio.ui.my.MyFragment;
import com.cyrovio.ui.my.MyFragmentModule;
import com.cyrovio.ui.region.RegionFragment;
import com.cyrovio.ui.region.RegionFragmentModule;
import com.cyrovio.ui.region.RegionSelector;
import com.cyrovio.ui.setting.SettingFragment;
import com.cyrovio.ui.setting.SettingFragmentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Abstract and never instantiated: the methods take no parameters, and their return type must be
 * the concrete fragment class. The declarations take effect only when this module is included in a
 * component.
 */
@Module
public abstract class FragmentBuilder {
    /**
     * Bindings from SmsCodeFragmentModule are visible only to SmsCodeFragment's subcomponent,
     * which also inherits everything from the parent component.
     */
    @ContributesAndroidInjector(modules = {SmsCodeFragmentModule.class})
    abstract SmsCodeFragment buildSmsCodeFragment();

    @ContributesAndroidInjector(modules = {PwdFragmentModule.class})
    abstract PwdFragment buildPwdFragment();

    @ContributesAndroidInjector(modules = {TodoFragmentModule.class})
    abstract TodoFragment buildTodoFragment();

    @ContributesAndroidInjector(modules = {RegionFragmentModule.class})
    abstract RegionFragment buildRegionFragment();

    @ContributesAndroidInjector(modules = {MyFragmentModule.class})
    abstract MyFragment buildMyFragment();

    @ContributesAndroidInjector(modules = {SettingFragmentModule.class})
    abstract SettingFragment buildSettingFragment();

    @ContributesAndroidInjector(modules = {MessageFragmentModule.class})
    abstract MessageFragment buildMessageFragment();

    /**
     * With no modules listed, RegionSelector's subcomponent can inject only what the parent
     * component already provides.
     */
    @ContributesAndroidInjector
    abstract RegionSelector buildRegionSelector();

    @ContributesAndroidInjector(modules = {CrmSettingFragmentModule.class})
    abstract CrmSettingFragment buildCrmSettingFragment();

    @ContributesAndroidInjector(modules = {CrmFragmentModule.class})
    abstract CrmFragment buildCrmFragment();

    /**
     * HomeFragment, like RegionSelector and RelatedModuleFragment, gets a subcomponent with no
     * modules of its own.
     */
    @ContributesAndroidInjector
    abstract HomeFragment buildHomeFragment();

    @ContributesAndroidInjector(modules = {ModuleListFragmentModule.class})
    abstract ModuleListFragment buildModuleListFragment();

    @ContributesAndroidInjector(modules = {FilterFragmentModule.class})
    abstract FilterFragment buildFilterFragment();

    @ContributesAndroidInjector(modules = {DetailsFragmentModule.class})
    abstract DetailsFragment buildDetailsFragment();

    @ContributesAndroidInjector(modules = {FollowUpFragmentModule.class})
    abstract FollowUpFragment buildFollowUpFragment();

    @ContributesAndroidInjector(modules = {ChangedHistoryFragmentModule.class})
    abstract ChangedHistoryFragment buildChangedHistoryFragment();

    @ContributesAndroidInjector(modules = {ApprovalProgressFragmentModule.class})
    abstract ApprovalProgressFragment buildApprovalProgressFragment();

    /**
     * The loader fragment gets RelatedModuleLoaderFragmentModule, while RelatedModuleFragment
     * below gets none, so the two cannot share bindings declared only in that module.
     */
    @ContributesAndroidInjector(modules = {RelatedModuleLoaderFragmentModule.class})
    abstract RelatedModuleLoaderFragment buildRelatedModuleLoaderFragment();

    @ContributesAndroidInjector
    abstract RelatedModuleFragment buildRelatedModuleFragment();

    /**
     * The key is ChartFragment itself, so a subclass of it would need its own entry to be
     * injected.
     */
    @ContributesAndroidInjector(modules = {ChartFragmentModule.class})
    abstract ChartFragment buildChartFragment();
}
