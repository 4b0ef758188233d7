/*
 * Bottom-sheet dialog that hosts a single RegionSelector: onCreateView inflates a container layout
 * and, through the child fragment manager, puts a new RegionSelector into frame_layout.
 */
package com.cyrovio.ui.region;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.ui.bottomsheet.ViewPagerBottomSheetDialogFragment;

public class RegionSelectorDialog extends ViewPagerBottomSheetDialogFragment {
    private static final String EXTRA_PARENT_ID = "parent_id";

    public static RegionSelectorDialog newInstance() {
        RegionSelectorDialog fragment = new RegionSelectorDialog();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_container_only, container, false);
        // commitNowAllowingStateLoss runs the transaction at once, even after state is saved.
        // Because it replaces the content, each new view gets a new selector that starts again
        // from the root.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_layout, RegionSelector.newInstance()).commitNowAllowingStateLoss();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
