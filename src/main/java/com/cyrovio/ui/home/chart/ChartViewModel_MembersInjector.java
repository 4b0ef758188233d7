/*
 * Sets the chartService field of a ChartViewModel. injectMembers pulls one ChartService from the
 * provider on each call and passes it to the static injectChartService, which assigns the field
 * directly from this class, so that field must stay visible within the package.
 */
package com.cyrovio.ui.home.chart;

import com.cyrovio.data.service.chart.ChartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartViewModel_MembersInjector implements MembersInjector<ChartViewModel> {
  private final Provider<ChartService> chartServiceProvider;

  public ChartViewModel_MembersInjector(Provider<ChartService> chartServiceProvider) {
    this.chartServiceProvider = chartServiceProvider;
  }

  public static MembersInjector<ChartViewModel> create(Provider<ChartService> chartServiceProvider) {
    return new ChartViewModel_MembersInjector(chartServiceProvider);
  }

  @Override
  public void injectMembers(ChartViewModel instance) {
    injectChartService(instance, chartServiceProvider.get());
  }

  public static void injectChartService(ChartViewModel instance,
      ChartService chartService) {
    instance.chartService = chartService;
  }
}
