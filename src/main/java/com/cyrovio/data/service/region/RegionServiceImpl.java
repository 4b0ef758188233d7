/*
 * Serves region lists from the local database and falls back to the remote endpoint.
 * loadRootRegions always fetches level 0 from the network and stores the result along with its
 * parent id. loadRegionList calls the network only when no rows exist for the pid, then saves what
 * it gets so repeat calls stay local.
 */
package com.cyrovio.data.service.region;

import com.cyrovio.data.api.req.system.RegionDicReq;
import com.cyrovio.data.local.Prefs;
import com.cyrovio.data.local.db.dao.RegionDao;
import com.cyrovio.data.local.db.entity.Region;
import com.cyrovio.reactivex.SingleBooleanFlat;
import com.cyrovio.reactivex.SingleMap;
import com.cyrovio.retrofit2.RetrofitService;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class RegionServiceImpl extends RetrofitService<RegionApi> implements RegionService {

  @Inject
  RegionDao regionDao;

  @Inject
  public RegionServiceImpl() {
  }

  @Override
  protected Class<RegionApi> apiClass() {
    return RegionApi.class;
  }

  /**
   * 初始化区域字典，插入根目录下数据
   */
  @Override
  public Single<Boolean> loadRootRegions() {
    RegionDicReq req = RegionDicReq.makeRegionDicReq(0, "");
    return scheduler(api.loadRegionList(req)
        .flatMap(SingleBooleanFlat.create(req.getCommand(), list -> {
          if (list != null && !list.isEmpty()) {
            // Only the first entry's pid is saved as the root id. A null or empty response stores
            // nothing.
            Prefs.setRegionRootId(list.get(0).getPid());
            regionDao.insertRootList(list);
          }
        })));
  }

  /**
   * 加载区域列表（国家、省、市、区）
   */
  @Override
  public Single<List<Region>> loadRegionList(String pid, int level) {
    return scheduler(regionDao.singleRegionList(pid)
        .flatMap(list -> {
          // RxJava 2 Singles never emit null, so an empty list is the only cache-miss signal. For
          // example, a second call for the same pid finds the rows inserted below and skips the
          // network.
          if (list.isEmpty()) {
            RegionDicReq req = RegionDicReq.makeRegionDicReq(level, pid);
            return api.loadRegionList(req)
                .map(SingleMap.create(req.getCommand()))
                .map(list1 -> {
                  regionDao.insertList(list1);
                  return list1;
                });
          } else {
            return Single.just(list);
          }
        }));
  }
}
