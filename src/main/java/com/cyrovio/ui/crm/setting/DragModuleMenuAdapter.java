/*
 * Binds module rows to the item_module layout in a drag-sortable list and gives every row the same
 * presenter to handle its events. Whether a row can be dragged is left to the base adapter, except
 * for the last row, which always stays fixed.
 */
package com.cyrovio.ui.crm.setting;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ItemModuleBinding;
import com.cyrovio.ui.base.adapter.DragBindingAdapter;
import com.cyrovio.ui.presenter.ModulePresenter;

public class DragModuleMenuAdapter extends DragBindingAdapter<ItemModuleBinding> {

    private ModulePresenter presenter;

    public DragModuleMenuAdapter(ModulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onBindingView(ItemModuleBinding binding, int position) {
        super.onBindingView(binding, position);
        binding.setPresenter(presenter);
    }

    @Override
    protected boolean canDrag(int position) {
        // The last row is pinned. For example, with 5 items position 4 returns false, and
        // positions 0 to 3 fall through to the base adapter's rule.
        if (position == items.size() - 1)
            return false;
        return super.canDrag(position);
    }

    @Override
    protected int layoutRes() {
        return R.layout.item_module;
    }
}
