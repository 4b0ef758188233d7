/*
 * Dagger factory for ChartViewModel: get builds an instance with the no-argument constructor, then
 * sets its chartService field through ChartViewModel_MembersInjector. Each call therefore returns
 * a new view model with a freshly drawn service.
 */
package com.cyrovio.ui.home.chart;

import com.cyrovio.data.service.chart.ChartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartViewModel_Factory implements Factory<ChartViewModel> {
  private final Provider<ChartService> chartServiceProvider;

  public ChartViewModel_Factory(Provider<ChartService> chartServiceProvider) {
    this.chartServiceProvider = chartServiceProvider;
  }

  @Override
  public ChartViewModel get() {
    ChartViewModel instance = newChartViewModel();
    ChartViewModel_MembersInjector.injectChartService(instance, chartServiceProvider.get());
    return instance;
  }

  public static ChartViewModel_Factory create(Provider<ChartService> chartServiceProvider) {
    return new ChartViewModel_Factory(chartServiceProvider);
  }

  public static ChartViewModel newChartViewModel() {
    return new ChartViewModel();
  }
}
