/*
 * Shows the CRM settings screen: a four-column grid of short-hand modules that can be reordered by
 * dragging, above a list of menus whose entries are mirrored by tabs. The view model's menu
 * LiveData rebuilds the tabs and passes the menus back to the view model. Selecting a tab scrolls
 * the list, and user scrolling selects the matching tab; userScroll and
 * preFirstVisibleItemPosition keep these two paths from driving each other. Checking a module
 * passes a limit check before the view model updates it. A finished drag saves the order only
 * after one quiet second, and onStop flushes any save still pending.
 */
package com.cyrovio.ui.crm.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentCrmSettingBinding;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.ui.adapter.MenuAdapter;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.base.adapter.helper.SimpleItemTouchHelperCallback;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentFactory;
import com.cyrovio.ui.divider.HorizontalDividerItemDecoration;
import com.cyrovio.utils.BindingUtil;
import com.cyrovio.utils.Spannable;
import com.cyrovio.utils.ToastUtil;

public class CrmSettingFragment extends BindingVMFragment<FragmentCrmSettingBinding, CrmSettingViewModel> implements CrmSettingPresenter {

    private ItemTouchHelper itemTouchHelper;
    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE; only while it is true do scroll
     * events change the selected tab.
     */
    private boolean userScroll = false;
    /**
     * Set when a drag has scheduled an order save that has not yet run, so clearDragCallback knows
     * to run it at once.
     */
    private boolean moduleUpdating = false;
    /**
     * Clears the pending flag first, then asks the view model to renumber and save the short-hand
     * order.
     */
    private Runnable moduleUpdateRunnable = () -> {
        moduleUpdating = false;
        getViewModel().updateShortHandModule();
    };

    /**
     * Position last synced between tab and list; a scroll reselects a tab only when the first
     * visible item differs from it.
     */
    private int preFirstVisibleItemPosition = RecyclerView.NO_POSITION;

    /**
     * Starts GeneralActivity with the CRM_SETTING fragment key and an empty argument bundle.
     */
    public static void open(Activity activity) {

        Bundle bundle = new Bundle();
        GeneralActivity.startFragment(activity, FragmentFactory.CRM_SETTING, bundle);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_crm_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(R.string.crm_setting_title);

        initShortList();

        BindingUtil.setSnappingLayoutManager(viewBinding.list);

        viewBinding.list.setAdapter(new MenuAdapter(this));

        int margin = getResources().getDimensionPixelSize(R.dimen.global_margin);

        viewBinding.list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.dividerColor)
                .sizeResId(R.dimen.item_divider_small)
                .margin(margin, margin)
                .build());

        viewBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                processScrollListener(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState ==  RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScroll = true;
                }
                if (newState ==  RecyclerView.SCROLL_STATE_IDLE) {
                    userScroll = false;
                }
            }
        });

        viewBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab selected by processScrollListener during a user scroll is ignored here, so
                // it does not start a competing smooth scroll.
                if (!userScroll) {
                    // Stops any scroll in flight before starting the new one.
                    viewBinding.list.stopScroll();
                    viewBinding.list.smoothScrollToPosition(tab.getPosition());
                    // Recording the target stops later scroll events at this position from
                    // reselecting the tab.
                    preFirstVisibleItemPosition = tab.getPosition();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getViewModel().liveMenuList().observe(this, m -> {
            // Tabs are rebuilt on each emission, one per menu in list order. They are added
            // unselected, so only the explicit select of the first tab fires onTabSelected.
            viewBinding.tab.removeAllTabs();
            for (Menu menu : m) {
                TabLayout.Tab tab = viewBinding.tab.newTab().setText(menu.getName());
                viewBinding.tab.addTab(tab, false);
            }
            // With userScroll false at this point, selecting the first tab scrolls the list to
            // position 0 through onTabSelected.
            viewBinding.tab.getTabAt(0).select();

            getViewModel().setMenuList(m);
        });
    }

    @Override
    public void onStop() {
        // Flushes a pending debounced save before stopping, so a drag that ended less than a
        // second ago is not lost.
        clearDragCallback();
        super.onStop();
    }

    private void initShortList() {
        Spannable sortTitle = new Spannable(getString(R.string.short_hand_menu_name));
        sortTitle.append(getString(R.string.drag_sort_tips), new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.cyrovio.legacy.R.color.colorPrimaryDark)));
        viewBinding.shortModuleSort.setText(sortTitle);
        viewBinding.shortList.setHasFixedSize(true);

        // The item touch helper below forwards drag moves to the adapter through
        // SimpleItemTouchHelperCallback.
        BindingUtil.setGridLayoutManager(viewBinding.shortList, 4);
        DragModuleMenuAdapter adapter = new DragModuleMenuAdapter(this);
        viewBinding.shortList.setAdapter(adapter);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(viewBinding.shortList);
        // The adapter reports drag starts and completed drags back to this fragment.
        adapter.setStartDragListener(this);
        adapter.setDragCompleteListener(this);
    }

    @Override
    public void onClick(Module module) {

    }

    @Override
    public void onModuleChanged(Module module) {
        // Checking a new module is refused once 15 are chosen, and unchecking is always allowed.
        // getShortHandModuleSize leaves out the short-hand entry itself, so a list of 16 rows (15
        // modules plus that entry) gives 15 and shows the toast.
        if (!module.isChecked() && getViewModel().getShortHandModuleSize() >= 15) {
            ToastUtil.showToast(String.format(getString(R.string.short_hand_module_limit_tips), 15));
            return;
        }

        getViewModel().updateModule(module);
    }

    @Override
    public void onDragComplete(int fromPosition, int toPosition) {
        // Each completed drag restarts a one-second timer. For example, drags ending at 0 ms and
        // 600 ms lead to a single save at 1600 ms.
        moduleUpdating = true;
        // Debounce: persist the new order only after dragging has settled
        viewBinding.shortList.removeCallbacks(moduleUpdateRunnable);
        viewBinding.shortList.postDelayed(moduleUpdateRunnable, 1000);
    }

    private void clearDragCallback() {
        viewBinding.shortList.removeCallbacks(moduleUpdateRunnable);
        // Runs the save at once on this thread, but only if one was still waiting.
        if (moduleUpdating) {
            moduleUpdateRunnable.run();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    private void processScrollListener(RecyclerView recyclerView) {
        // The cast requires the list's layout manager to be a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int recyclerViewHeight = recyclerView.getHeight();

        // Pad the last item so it can be scrolled up to the top of the list
        int childCount = recyclerView.getAdapter().getItemCount();
        int lastChildPosition = layoutManager.findLastVisibleItemPosition();
        // Example: a 1000 px list whose last item is 300 px tall with margins gets 700 px of
        // bottom padding. That item can then scroll up to the top of the list, which lets the
        // scroll path select the last tab.
        if (lastChildPosition == childCount - 1) {
            View lastChild = layoutManager.findViewByPosition(lastChildPosition);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
            int lastChildHeight = lastChild.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            if (lastChildHeight < recyclerViewHeight) {
                int paddingBottom = lastChild.getPaddingBottom();
                lastChild.setPadding(lastChild.getPaddingLeft(), lastChild.getPaddingTop(), lastChild.getPaddingRight(), recyclerViewHeight - lastChildHeight);
                // The padding the view had before is kept under padding_bottom_tag.
                lastChild.setTag(R.id.padding_bottom_tag, paddingBottom);
            }
        }

        // Only scrolls the user drives move the tab selection; the tab index is taken to equal the
        // list position of the first visible item.
        if (userScroll) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (preFirstVisibleItemPosition != firstVisibleItem) {
                TabLayout.Tab tab = viewBinding.tab.getTabAt(firstVisibleItem);
                // Calling select here fires onTabSelected, but userScroll is true, so the list is
                // not scrolled back.
                if (!tab.isSelected()) {
                    tab.select();
                }

                preFirstVisibleItemPosition = firstVisibleItem;
            }
        }
    }
}
