/*
 * Tells a host which region a tier picked, at what depth, and whether it has children.
 */
package com.cyrovio.ui.region;

import com.cyrovio.data.local.db.entity.Region;

public interface RegionCheckedCallback {
    void onRegionChecked(int deep,Region childRegion, boolean hasChild);
}
