/*
 * Region lookups: regions for one pid and level, and root loading reporting a Boolean.
 */
package com.cyrovio.data.service.region;

import com.cyrovio.data.local.db.entity.Region;

import io.reactivex.Single;

import java.util.List;

public interface RegionService {

  Single<List<Region>> loadRegionList(String pid, int level);

  Single<Boolean> loadRootRegions();
}
