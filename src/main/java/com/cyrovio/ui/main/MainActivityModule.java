/*
 * Supplies MainActivity's pager adapter, built on the activity's support FragmentManager, and its
 * MainViewModel, fetched by class from a provider made from the activity and the injected view
 * model rather than returning that instance directly.
 */
package com.cyrovio.ui.main;

import com.cyrovio.base.viewmodel.ViewModelUtil;
import com.cyrovio.di.activity.ActivityModule;
import com.cyrovio.di.qualifier.Lifecycle;
import com.cyrovio.ui.main.navtab.NavTabFragmentPagerAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * Module for {@link MainActivity}
 */
@Module
public class MainActivityModule implements ActivityModule<MainActivity, MainViewModel> {

  @Provides
  NavTabFragmentPagerAdapter provideFragmentPagerAdapter(MainActivity mainActivity) {
    return new NavTabFragmentPagerAdapter(mainActivity.getSupportFragmentManager());
  }

  @Provides
  @Lifecycle
  @Override
  public MainViewModel provideViewModel(MainActivity activity, MainViewModel viewModel) {
    return ViewModelUtil.provider(activity, viewModel).get(MainViewModel.class);
  }
}
