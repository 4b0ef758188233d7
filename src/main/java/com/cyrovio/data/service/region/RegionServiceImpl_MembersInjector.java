/*
 * Fills the injected members of an already constructed RegionServiceImpl. Retrofit goes through
 * the base class's injector, and the RegionDao is assigned straight to the field. The factory also
 * calls the static injectRegionDao, so both creation paths set the DAO the same way.
 */
package com.cyrovio.data.service.region;

import com.cyrovio.data.local.db.dao.RegionDao;
import com.cyrovio.retrofit2.RetrofitService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegionServiceImpl_MembersInjector
    implements MembersInjector<RegionServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RegionDao> regionDaoProvider;

  public RegionServiceImpl_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<RegionDao> regionDaoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.regionDaoProvider = regionDaoProvider;
  }

  public static MembersInjector<RegionServiceImpl> create(Provider<Retrofit> retrofitProvider,
      Provider<RegionDao> regionDaoProvider) {
    return new RegionServiceImpl_MembersInjector(retrofitProvider, regionDaoProvider);
  }

  @Override
  public void injectMembers(RegionServiceImpl instance) {
    RetrofitService_MembersInjector.injectCreateService(instance, retrofitProvider.get());
    injectRegionDao(instance, regionDaoProvider.get());
  }

  /**
   * Direct assignment works because regionDao is package-private and this class sits in the same
   * package; making that field private would break this line.
   */
  public static void injectRegionDao(RegionServiceImpl instance, RegionDao regionDao) {
    instance.regionDao = regionDao;
  }
}
