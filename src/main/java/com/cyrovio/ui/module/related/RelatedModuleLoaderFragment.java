/*
 * Fragment that loads the modules related to a module id, port and details id through
 * DetailsViewModel each time it resumes. It reacts when the view model navigates with
 * RELATED_MODULE. On that event it pages the related list 12 to a grid page, or shows an empty
 * view instead. It also builds a dialog of the full related list behind the host's floating
 * button. The app bar, the floating button and the drop-down view are all taken from a
 * RelateModuleCallback host, and each of them may be missing. An offset listener on the app bar
 * records its state, swaps the drop-down icon, and is removed in onDestroy.
 */
package com.cyrovio.ui.module.related;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.cyrovio.android.databinding.FragmentRelatedModuleLoaderBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.legacy.R;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.ui.dialog.DialogUtils;
import com.cyrovio.ui.module.detail.DetailsViewModel;
import com.belneza.RelateModuleCallback;

import java.util.ArrayList;
import java.util.List;

public class RelatedModuleLoaderFragment extends BindingVMFragment<FragmentRelatedModuleLoaderBinding, DetailsViewModel> implements RelatedModuleDialog.Callback {

    private static String EXTRA_MODULE_ID = "extra.module.id";
    private static String EXTRA_MODULE_PORT = "extra.module.port";
    private static String EXTRA_DETAILS_ID = "extra.details.id";
    /**
     * Modules per pager page, used by both getRelatedPageCount and getRelatedSubList.
     */
    private static final int MAX_SIZE = 12;

    private String moduleId;
    private String port;
    private String detailsId;

    /**
     * This is the list that is paged in the view pager. The full list for the dialog is
     * relatedAllModules.
     */
    private List<com.cyrovio.data.local.db.entity.Module> relatedModules;

    private List<com.cyrovio.data.local.db.entity.Module> relatedAllModules;

    private ModulePagerAdapter adapter;

    private View dropDownView;

    private AppBarLayout appBarLayout;

    private FloatingActionButton floatingActionButton;

    /**
     * A new dialog replaces this one on every RELATED_MODULE navigation.
     */
    RelatedModuleDialog relatedDialog;

    private RelateModuleCallback callback;

    /**
     * Starts as EXPANDED. It is then updated by the offset listener and by collapseAppbarLayout,
     * and the drop-down click reads it.
     */
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;

    public static RelatedModuleLoaderFragment newInstance(String moduleId, String port, String id) {
        RelatedModuleLoaderFragment loader = new RelatedModuleLoaderFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MODULE_ID, moduleId);
        args.putString(EXTRA_MODULE_PORT, port);
        args.putString(EXTRA_DETAILS_ID, id);
        loader.setArguments(args);
        return loader;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }
        // The host views are fetched before the ids are read. The offset listener is added only
        // when an app bar exists, which matches the null check in onDestroy.
        callback = FragmentUtil.getCallback(this, RelateModuleCallback.class);
        if (callback != null) {
            appBarLayout = callback.getAppBarLayout();
            floatingActionButton = callback.getFloatingButton();
            dropDownView = callback.getDropDownView();
            if (appBarLayout != null) {
                appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
            }
        }
        moduleId = args.getString(EXTRA_MODULE_ID);
        port = args.getString(EXTRA_MODULE_PORT);
        detailsId = args.getString(EXTRA_DETAILS_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, and its result comes back through onNavigate with
        // ActionEnum.RELATED_MODULE.
        getViewModel().loadRelatedModule(moduleId, port, detailsId);
    }

    @Override
    public void onDestroy() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_MODULE_ID, moduleId);
        outState.putString(EXTRA_MODULE_PORT, port);
        outState.putString(EXTRA_DETAILS_ID, detailsId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ModulePagerAdapter(getChildFragmentManager());
        viewBinding.viewPager.setAdapter(adapter);
        // Keeps up to 3 pages on each side of the current page alive.
        viewBinding.viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        // Any other navigation action is left to the superclass alone.
        if (navigate.getAction() == ActionEnum.RELATED_MODULE) {
            relatedModules = getViewModel().getRelatedModules();
            relatedAllModules = getViewModel().getRelatedAllModules();
            if (hasRelatedModules()) {
                viewBinding.viewPager.setVisibility(View.VISIBLE);
                viewBinding.empty.setVisibility(View.GONE);
                // One page or fewer hides the indicator but keeps its space.
                if (getRelatedPageCount() <= 1) {
                    viewBinding.indicator.setVisibility(View.INVISIBLE);
                } else {
                    viewBinding.indicator.setVisibility(View.VISIBLE);
                }
                // Makes the pager ask getCount again, which now reflects the newly fetched
                // relatedModules.
                adapter.notifyDataSetChanged();
            } else {
                viewBinding.viewPager.setVisibility(View.GONE);
                viewBinding.empty.setVisibility(View.VISIBLE);
            }
            // These three steps run whether the paged list is empty or not.
            initFloatingAction();
            collapseAppbarLayout();
            initDropDownView();
        }
    }

    /**
     * Does nothing without a floating button. The dialog is only created after this check, which
     * is why onRelatedDismiss can use the button.
     */
    private void initFloatingAction() {
        if (floatingActionButton == null) {
            return;
        }
        // addAll needs relatedAllModules to be non-null. The copy is made because newInstance
        // takes an ArrayList.
        ArrayList<com.cyrovio.data.local.db.entity.Module> allModules = new ArrayList<>();
        allModules.addAll(relatedAllModules);
        relatedDialog = RelatedModuleDialog.newInstance(allModules);
        // The button toggles the dialog. Showing it hides the button, and onRelatedDismiss makes
        // the button visible again.
        floatingActionButton.setOnClickListener(v -> {
            if (relatedDialog.isVisible()) {
                relatedDialog.dismiss();
            } else {
                DialogUtils.showDialogFragment(getChildFragmentManager(), relatedDialog);
                floatingActionButton.setVisibility(View.GONE);
            }
        });
    }

    private void collapseAppbarLayout() {
        if (appBarLayout == null) {
            return;
        }
        // Collapses without animation. The state is recorded right away, so the next drop-down
        // click expands the bar.
        appBarLayout.setExpanded(false, false);
        appBarState = AppBarStateChangeListener.State.COLLAPSED;
    }

    private void initDropDownView() {
        if (dropDownView == null || appBarLayout == null) {
            return;
        }
        dropDownView.setOnClickListener(view -> {
            // COLLAPSED expands the bar, while EXPANDED or IDLE collapses it, both with animation.
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                appBarLayout.setExpanded(true);
            } else if (appBarState == AppBarStateChangeListener.State.EXPANDED || appBarState == AppBarStateChangeListener.State.IDLE) {
                appBarLayout.setExpanded(false);
            }
        });
    }

    @Override
    public void onRelatedDismiss() {
        floatingActionButton.setVisibility(View.VISIBLE);
    }

    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Storing the state here keeps the drop-down toggle in step with user scrolling.
            appBarState = state;
            switch (state) {
                case IDLE:
                case EXPANDED:
                    // The icon is swapped only when the drop-down view is an ImageView: push-up
                    // while expanded or idle, pull-down while collapsed.
                    if (dropDownView instanceof ImageView) {
                        ((ImageView) dropDownView).setImageResource(R.drawable.ic_push_up);
                    }
                    break;
                case COLLAPSED:
                    if (dropDownView instanceof ImageView) {
                        ((ImageView) dropDownView).setImageResource(R.drawable.ic_pull_down);
                    }
                    break;
            }
            Logger.d("AppBarState onStateChanged:" + state);
        }
    };

    public boolean hasRelatedModules() {
        return relatedModules != null && !relatedModules.isEmpty();
    }

    public boolean hasRelatedAllModules() {
        return relatedAllModules != null && !relatedAllModules.isEmpty();
    }

    /**
     * Rounds up to whole pages. For example, 13 modules gives 13 / 12 = 1 plus 1 for the
     * remainder, so 2 pages. A null or empty list gives 0.
     */
    private int getRelatedPageCount() {
        if (!hasRelatedModules()) {
            return 0;
        } else {
            int size = relatedModules.size();
            return size / MAX_SIZE + (size % MAX_SIZE > 0 ? 1 : 0);
        }
    }

    /**
     * For page 1 of 13 modules, fromIndex is 12 and toIndex is min(24, 13) = 13, so the page gets
     * one module. The slice is copied because subList is a view of relatedModules and the Bundle
     * needs an ArrayList.
     */
    private ArrayList<com.cyrovio.data.local.db.entity.Module> getRelatedSubList(int page) {
        if (!hasRelatedModules()) {
            return new ArrayList<>(0);
        }
        int fromIndex = page * MAX_SIZE;
        int toIndex = Math.min(fromIndex + MAX_SIZE, relatedModules.size());
        List<com.cyrovio.data.local.db.entity.Module> subList = relatedModules.subList(fromIndex, toIndex);
        ArrayList<com.cyrovio.data.local.db.entity.Module> modules = new ArrayList<>(subList.size());
        modules.addAll(subList);
        return modules;
    }

    @Override
    protected int layoutRes() {
        // The layout comes from com.cyrovio.android.R, while the drawables come from the imported
        // com.cyrovio.legacy.R.
        return com.cyrovio.android.R.layout.fragment_related_module_loader;
    }

    private class ModulePagerAdapter extends FragmentPagerAdapter {

        public ModulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getRelatedPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            // With type 1, the page keeps each module's relNum and reports clicks with the final
            // flag set to false.
            return RelatedModuleFragment.newInstance(getRelatedSubList(position), 1);
        }
    }
}
