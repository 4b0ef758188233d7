/*
 * Builds a new RegionServiceImpl on each get(). The no-arg constructor runs first, then the
 * Retrofit instance and the RegionDao are pulled from their providers and written into the object.
 * Both providers are asked again on every call, so whether those dependencies are shared depends
 * on the providers.
 */
package com.cyrovio.data.service.region;

import com.cyrovio.data.local.db.dao.RegionDao;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegionServiceImpl_Factory implements Factory<RegionServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RegionDao> regionDaoProvider;

  public RegionServiceImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<RegionDao> regionDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.regionDaoProvider = regionDaoProvider;
  }

  @Override
  public RegionServiceImpl get() {
    RegionServiceImpl instance = newRegionServiceImpl();
    // The base-class member goes in before the subclass's DAO field, the same order injectMembers
    // uses.
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    RegionServiceImpl_MembersInjector.injectRegionDao(instance, regionDaoProvider.get());
    return instance;
  }

  public static RegionServiceImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<RegionDao> regionDaoProvider) {
    return new RegionServiceImpl_Factory(retrofitProvider, regionDaoProvider);
  }

  public static RegionServiceImpl newRegionServiceImpl() {
    return new RegionServiceImpl();
  }
}
