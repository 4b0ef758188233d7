/*
 * Outer list adapter whose items each hold a four-column grid of modules, backed by a fresh
 * ModuleMenuAdapter that shares this adapter's presenter.
 */
package com.cyrovio.ui.adapter;

import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ItemMenuBinding;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.presenter.ModulePresenter;
import com.cyrovio.utils.BindingUtil;

public class MenuAdapter extends DataBindingAdapter<ItemMenuBinding> {

    private ModulePresenter presenter;

    public MenuAdapter(ModulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onBindingView(ItemMenuBinding binding, int position) {
        super.onBindingView(binding, position);
        // Skipped for the last item. A bottom padding stored under padding_bottom_tag is applied
        // and the tag cleared, so a rebind of the same view does not apply it again.
        if (position + 1 < getItemCount()) {
            // 处理每个菜单列表之间的间隔
            View root = binding.getRoot();
            if (root.getTag(R.id.padding_bottom_tag) != null) {
                Integer bound = (Integer) root.getTag(R.id.padding_bottom_tag);
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), bound);
                root.setTag(R.id.padding_bottom_tag, null);
            }
        }

        // A new inner adapter is made on every bind; the layout manager and fixed-size flag are
        // set before it is attached.
        ModuleMenuAdapter menuAdapter = new ModuleMenuAdapter(presenter);
        BindingUtil.setGridLayoutManager(binding.list, 4);
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(menuAdapter);
    }

    @Override
    protected int layoutRes() {
        return R.layout.item_menu;
    }

}
