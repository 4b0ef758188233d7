/*
 * Shows a details page: it reads the module argument and details id, asks DetailsViewModel to load
 * them, and reacts to the navigation events handled in onNavigate. A SUCCESS event carries
 * UIDetailData, from which it sets the title, builds one FormSegment view per segment and fills a
 * bottom sheet with a row per recognised permission, opened from the floating button. A
 * RELATED_MODULE event collapses the app bar and hides it when there are no related modules; the
 * related list is a four-column grid whose entries open ModuleListActivity.
 */
package com.cyrovio.ui.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.BottomSheetMenuBinding;
import com.cyrovio.android.databinding.FragmentDetailsBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.api.rsp.model.details.Permission;
import com.cyrovio.data.api.rsp.model.details.Segment;
import com.cyrovio.data.api.rsp.model.details.UIDetailData;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.ui.adapter.ModuleMenuAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.module.list.ModuleListActivity;
import com.cyrovio.ui.presenter.ModulePresenter;
import com.cyrovio.utils.BindingUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailsFragment extends BindingVMFragment<FragmentDetailsBinding, DetailsViewModel> implements
        DetailsMenuPresenter, ModulePresenter {
    /**
     * DetailsActivity writes and reads these same keys, so a key changed here changes for both.
     */
    public static String EXTRA_MODULE = "extra.module";
    public static String EXTRA_TITLE = "extra.title";
    public static String EXTRA_DETAILS_ID = "extra.id";


    /**
     * Builds the same intent as DetailsActivity.open, launching the activity that will host this
     * fragment.
     */
    public static void open(Context context, ListArg arg, String title, String detailsId) {
        Intent starter = new Intent(context, DetailsActivity.class);
        starter.putExtra(EXTRA_MODULE, arg);
        starter.putExtra(EXTRA_TITLE, title);
        starter.putExtra(EXTRA_DETAILS_ID, detailsId);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * The bundle must carry EXTRA_MODULE and EXTRA_DETAILS_ID, since onCreate reads them when
     * there is no saved state.
     */
    public static DetailsFragment newInstance(Bundle arguments) {
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private ListArg listArg;
    private String detailsId;
    /**
     * Non-null only while the bottom sheet is showing; the dismiss listener clears it.
     */
    private BottomSheetDialog menuDialog;
    /**
     * Built once and reused by each new dialog; it is detached from any earlier dialog before
     * being attached again.
     */
    private LinearLayoutCompat bottomSheetRoot;
    private UIDetailData detailData;
    private List<FormSegment> formSegments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is read first, else the arguments, so one of the two must be present.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        listArg = bundle.getParcelable(EXTRA_MODULE);
        detailsId = bundle.getString(EXTRA_DETAILS_ID);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    RelateModuleAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager model = BindingUtil.setGridLayoutManager(viewBinding.relatedList, 4);
        adapter = new RelateModuleAdapter(this);
        // Grid of four spans: the empty placeholder fills the whole row (4 of 4), each module item
        // takes one cell (1 of 4), so four related modules share a row.
        model.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == adapter.layoutEmptyRes() ? 4 : 1;
            }
        });
        viewBinding.relatedList.setHasFixedSize(true);
        viewBinding.relatedList.setAdapter(adapter);
        // Starts collapsed; a RELATED_MODULE event may also hide it.
        viewBinding.appLayout.setExpanded(false);
        // Requested last, once the list and app bar are set up, so anything the load updates
        // already exists.
        getViewModel().loadDetails(listArg, detailsId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.details) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNavigate(Navigate navigation) {
        super.onNavigate(navigation);
        if (navigation.getAction() == ActionEnum.SUCCESS) {
            // The SUCCESS payload is cast to UIDetailData, so it must be one.
            detailData = (UIDetailData) navigation.getData();
            setToolbarTitle(detailData.title);

            // Sized to the segment count; buildSegment fills it in order.
            formSegments = new ArrayList<>(detailData.segments.size());
            buildSegment();
            buildBottomSheetForPermission();
        } else if (navigation.getAction() == ActionEnum.RELATED_MODULE) {
            viewBinding.appLayout.setExpanded(false);
            // With no related modules the whole app bar is removed from layout, not just
            // collapsed.
            if (!getViewModel().hasRelatedModules()) {
                viewBinding.appLayout.setVisibility(View.GONE);
            } else {
                viewBinding.appLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds every segment first, then adds their views in the order of detailData.segments, so
     * the form shows them top to bottom as received.
     */
    private void buildSegment() {
        for (Segment segment : detailData.segments) {
            FormSegment formSegment = new FormSegment(segment, getContext(), getChildFragmentManager());
            formSegment.build();
            formSegments.add(formSegment);
        }
        for (FormSegment segment : formSegments) {
            viewBinding.detailsSegment.addView(segment.getView());
        }
    }

    private void buildBottomSheetForPermission() {
        // No permissions means no sheet and no floating button listener from this method.
        if (detailData == null || detailData.permissions == null || detailData.permissions.isEmpty()) {
            return;
        }
        if (bottomSheetRoot == null) {
            bottomSheetRoot = new LinearLayoutCompat(getContext());
            bottomSheetRoot.setOrientation(LinearLayoutCompat.VERTICAL);
        }
        // Cleared so a repeated SUCCESS does not stack duplicate rows.
        bottomSheetRoot.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Permission permission : detailData.permissions) {
            PermissionEnum actionEnum = PermissionEnum.of(permission.abbr);
            // A permission whose abbr maps to no PermissionEnum gets no row.
            if (actionEnum == null) continue;
            // attachToParent true appends each row to the sheet root in permission order; the row
            // gets the permission and this fragment as its presenter.
            BottomSheetMenuBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_menu, bottomSheetRoot, true);
            dataBinding.setViewModel(permission);
            dataBinding.setPresenter(this);
        }
        viewBinding.fab.setOnClickListener(v -> showBottomSheetMenu());
    }

    @Override
    public void onMenuItemClick(Permission permission) {
        // Dismissing also runs the dismiss listener, which detaches the sheet root and resets
        // menuDialog.
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    private void showBottomSheetMenu() {
        if (bottomSheetRoot == null) {
            return;
        }
        // A view can have only one parent, so the root leaves any earlier dialog before
        // setContentView.
        if (bottomSheetRoot.getParent() != null) {
            ((ViewGroup) bottomSheetRoot.getParent()).removeView(bottomSheetRoot);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuDialog = new BottomSheetDialog(getContext());
        menuDialog.setContentView(bottomSheetRoot, layoutParams);
        // Detaching on dismiss lets the next showBottomSheetMenu reuse the same root; resetting
        // menuDialog marks that no sheet is open.
        menuDialog.setOnDismissListener(dialog -> {
            ((ViewGroup) bottomSheetRoot.getParent()).removeView(bottomSheetRoot);
            menuDialog = null;
        });
        menuDialog.show();
    }

    @Override
    public void onClick(Module module) {
        // A tap on a related module opens that module's list screen.
        ModuleListActivity.open(getActivity(), module);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_details;
    }

    /**
     * Its only override calls super; declaring it in this package makes the protected method
     * callable from the span lookup in onViewCreated.
     */
    private static class RelateModuleAdapter extends ModuleMenuAdapter {

        public RelateModuleAdapter(ModulePresenter presenter) {
            super(presenter);
        }

        @Override
        protected int layoutEmptyRes() {
            return super.layoutEmptyRes();
        }
    }
}
