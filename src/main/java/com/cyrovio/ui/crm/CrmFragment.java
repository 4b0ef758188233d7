/*
 * Shows the CRM menus as a tab strip kept in sync with a list, where each tab index is used as a
 * list position. Each menu list from the database rebuilds the tabs and is handed to the view
 * model, which attaches modules to every menu. Selecting a tab scrolls the list to that position,
 * and dragging the list selects the tab of the first visible item. userScroll keeps these two
 * directions from driving each other, and preFirstVisibleItemPosition stops the same tab from
 * being reselected. Clicking a module opens settings for the short-hand entry and otherwise starts
 * a list activity for the module's port.
 */
package com.cyrovio.ui.crm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentCrmBinding;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.ui.adapter.MenuAdapter;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.crm.setting.CrmSettingFragment;
import com.cyrovio.ui.divider.HorizontalDividerItemDecoration;
import com.cyrovio.ui.presenter.ModulePresenter;
import com.cyrovio.utils.BindingUtil;
import com.belneza.common.Constant.MethodName;

import java.util.List;

public class CrmFragment extends BindingVMFragment<FragmentCrmBinding, CrmViewModel> implements ModulePresenter {
    /**
     * True from the start of a drag until the list is idle again. While it is true, tab selections
     * do not scroll the list.
     */
    private boolean userScroll = false;
    /**
     * The last position synced between the tab strip and the list; -1 before any sync has
     * happened.
     */
    private int preFirstVisibleItemPosition = -1;
    private List<Menu> moduleMenuList;

    public static CrmFragment newInstance() {
        return new CrmFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu; the overrides below only defer to the superclass.
        setHasOptionsMenu(true);
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_crm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingUtil.setSnappingLayoutManager(viewBinding.list);
        // The fragment acts as the ModulePresenter, so adapter clicks arrive in onClick.
        viewBinding.list.setAdapter(new MenuAdapter(this));
        final int margin = getResources().getDimensionPixelSize(R.dimen.global_margin);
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
                // Only a drag turns user mode on. A fling that follows keeps it on until the list
                // reaches idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScroll = true;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScroll = false;
                }
            }
        });
        viewBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs selected by processScrollListener during a drag are ignored here; otherwise
                // the list would be pulled back to the tab while the user is scrolling it.
                if (!userScroll) {
                    viewBinding.list.stopScroll();
                    viewBinding.list.smoothScrollToPosition(tab.getPosition());
                    // Recording the position stops the next scroll callback from reselecting the
                    // same tab.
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
        getViewModel().liveMenuList().observe(this, moduleMenuList -> {
            this.moduleMenuList = moduleMenuList;
            // The tabs are rebuilt on each emission. They are added unselected, then the first tab
            // is selected explicitly, which, with userScroll false, scrolls the list to position
            // 0.
            viewBinding.tab.removeAllTabs();
            for (final Menu menu : moduleMenuList) {
                final TabLayout.Tab tab = viewBinding.tab.newTab().setText(menu.getName());
                viewBinding.tab.addTab(tab, false);
            }
            final TabLayout.Tab tab = viewBinding.tab.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            // The view model loads the modules for each menu in the background.
            getViewModel().setMenuList(moduleMenuList);
        });
        getViewModel().liveShortHandModuleList().observe(this, moduleList -> {
            // Changes to the short-hand modules are pushed into the short-hand menu and published
            // again.
            getViewModel().updateShortHandMenuModule(moduleList);
        });
    }

    @Override
    public void onClick(Module module) {
        // The "short_hand_module" id marks the entry that opens the settings screen. Every other
        // module opens the class that MethodName.GET_LIST_CLASS returns for its port, with port,
        // id and name passed as extras.
        if (TextUtils.equals("short_hand_module", module.getId())) {
            CrmSettingFragment.open(getActivity());
        } else {
            final Intent intent = new Intent(getActivity(), MethodName.GET_LIST_CLASS(module.getPort()));
            intent.putExtra("function", module.getPort());
            intent.putExtra("comefrom", "");
            intent.putExtra("id", module.getId());
            intent.putExtra("functionname", module.getName());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Does two things on every scroll. First, if the last item is visible but shorter than the
     * list, it sets that item's bottom padding so the item fills the list height, and saves the
     * previous padding under padding_bottom_tag. For example, with a 1000px list and a 300px item
     * with 10px top and bottom margins, the padding becomes 680. Second, during a user drag it
     * selects the tab of the first visible item.
     */
    private void processScrollListener(RecyclerView recyclerView) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int listHeight = recyclerView.getHeight();
        final int childItemCount = recyclerView.getAdapter().getItemCount();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition == childItemCount - 1) {
            final View lastView = layoutManager.findViewByPosition(lastVisibleItemPosition);
            final RecyclerView.LayoutParams lp =
                    (RecyclerView.LayoutParams) lastView.getLayoutParams();
            final int lastViewHeight = lastView.getHeight() + lp.topMargin + lp.bottomMargin;
            if (lastViewHeight < listHeight) {
                final int paddingBottom = lastView.getPaddingBottom();
                lastView.setPadding(
                        lastView.getPaddingLeft(), lastView.getPaddingTop(), lastView.getPaddingRight(), listHeight - lastViewHeight);
                lastView.setTag(R.id.padding_bottom_tag, paddingBottom);
            }
        }
        if (userScroll) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Runs only when the first visible position has changed, so scroll frames within the
            // same item don't reselect the tab.
            if (preFirstVisibleItemPosition != firstVisibleItemPosition) {
                final TabLayout.Tab tab = viewBinding.tab.getTabAt(firstVisibleItemPosition);
                if (!tab.isSelected()) {
                    tab.select();
                }
                preFirstVisibleItemPosition = firstVisibleItemPosition;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
