/*
 * Wires RelationAddressView to its inflated layout: it fills allAddressView and addressAdd and
 * sends clicks on the add button to onClick through a debouncing listener. unbind undoes this and
 * may only be called once.
 */
package com.belneza.Address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;

public class RelationAddressView_ViewBinding implements Unbinder {
	private RelationAddressView target;

	/**
	 * Kept so unbind can remove the click listener it set.
	 */
	private View addressAddView;

	@UiThread
	public RelationAddressView_ViewBinding(RelationAddressView target) {
		// Looks up the views inside the target itself, which holds the inflated layout.
		this(target, target);
	}

	@UiThread
	public RelationAddressView_ViewBinding(final RelationAddressView target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if an id is missing from the layout, so a layout change shows up
		// at bind time.
		target.allAddressView = Utils.findRequiredViewAsType(source, R.id.all_address_view, "field 'allAddressView'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onClick'");
		target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", ImageView.class);
		addressAddView = view;
		// DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RelationAddressView target = this.target;
		// A null target means the bindings were already cleared, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.allAddressView = null;
		target.addressAdd = null;

		addressAddView.setOnClickListener(null);
		addressAddView = null;
	}
}
