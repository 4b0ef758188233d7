/*
 * Loads the regions of one tier and exposes them as an observable list. loadRegionList asks
 * RegionService for the given level and parent id; on success, it appends the regions and posts a
 * LIST navigation carrying the same list.
 */
package com.cyrovio.ui.region;

import android.databinding.ObservableArrayList;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.local.db.entity.Region;
import com.cyrovio.data.service.region.RegionService;
import com.cyrovio.ui.base.ObservableListModel;

import java.util.List;

import javax.inject.Inject;

public class RegionViewModel extends BaseViewModel implements ObservableListModel {
    /**
     * Returned by dataList for binding. It is only ever appended to, so a second load adds to the
     * first.
     */
    private ObservableArrayList<Region> regionList = new ObservableArrayList<>();
    @Inject
    RegionService regionService;

    @Inject
    public RegionViewModel() {
    }

    @Override
    public ObservableArrayList dataList() {
        return regionList;
    }

    public void loadRegionList(int level, String parentId) {
        // The service takes the parent id first and the level second, the reverse of this method's
        // parameters.
        regionService.loadRegionList(parentId, level)
                .subscribe(new SingleDataObserver<List<Region>>(this) {
                    @Override
                    public void onSuccess(List<Region> regions) {
                        super.onSuccess(regions);
                        regionList.addAll(regions);
                        setNavigate(Navigate.createWithData(ActionEnum.LIST, regions));
                    }
                });
    }
}
