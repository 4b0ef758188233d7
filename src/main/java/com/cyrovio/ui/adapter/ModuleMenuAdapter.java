/*
 * Inner grid adapter that binds the shared ModulePresenter into every module item, so all cells in
 * a grid talk to the same presenter.
 */
package com.cyrovio.ui.adapter;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ItemModuleBinding;
import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.presenter.ModulePresenter;

public class ModuleMenuAdapter extends DataBindingAdapter<ItemModuleBinding> {

	private ModulePresenter presenter;

	public ModuleMenuAdapter(ModulePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void onBindingView(ItemModuleBinding binding, int position) {
		super.onBindingView(binding, position);
		binding.setPresenter(presenter);
	}

	@Override
	protected int layoutRes() {
		return R.layout.item_module;
	}

}
