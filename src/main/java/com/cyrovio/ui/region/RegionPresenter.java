/*
 * Row-tap callback for a region list; RegionFragment implements it.
 */
package com.cyrovio.ui.region;

import com.cyrovio.data.local.db.entity.Region;

public interface RegionPresenter {
    void onChecked(Region region);
}
