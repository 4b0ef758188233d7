/*
 * Connects the nine view fields of ActivityProductChoiceList to views found under a source view,
 * and routes taps on its back and forward views to its onClick. Every lookup is required, so a
 * missing id or a wrong view type fails at binding time. The two clickable views are kept so
 * unbind can detach their listeners. unbind also nulls every field and the target, and a second
 * call throws.
 */
package com.belneza.Contract.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.legacy.R;
import com.belneza.sort_list_view.SideBar;

public class ActivityProductChoiceList_ViewBinding implements Unbinder {
    private ActivityProductChoiceList target;

    private View view2131494633;
    private View view2131494648;

    @UiThread
    public ActivityProductChoiceList_ViewBinding(ActivityProductChoiceList target) {
        // Uses the activity window's decor view as the root, so the layout must already be set, as
        // onCreate does with setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityProductChoiceList_ViewBinding(final ActivityProductChoiceList target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.topview1_back_getnum, "field 'topview1BackGetnum' and method 'onClick'");
        target.topview1BackGetnum = Utils.castView(view, R.id.topview1_back_getnum, "field 'topview1BackGetnum'", TextView.class);
        view2131494633 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are looked up and cast in a single step.
        target.topview1TitleP = Utils.findRequiredViewAsType(source, R.id.topview1_title_p, "field 'topview1TitleP'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topview1_forward_getnum, "field 'topview1ForwardGetnum' and method 'onClick'");
        target.topview1ForwardGetnum = Utils.castView(view, R.id.topview1_forward_getnum, "field 'topview1ForwardGetnum'", TextView.class);
        view2131494648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.publicPoolGetNumEdit = Utils.findRequiredViewAsType(source, R.id.public_pool_get_num_edit, "field 'publicPoolGetNumEdit'", EditText.class);
        target.cbPublicPoolGetNum = Utils.findRequiredViewAsType(source, R.id.cb_public_pool_get_num, "field 'cbPublicPoolGetNum'", CheckBox.class);
        target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityProductChoiceList target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topview1BackGetnum = null;
        target.topview1TitleP = null;
        target.topview1ForwardGetnum = null;
        target.publicPoolGetNumEdit = null;
        target.cbPublicPoolGetNum = null;
        target.countryLvcountry = null;
        target.dialog = null;
        target.sidrbar = null;
        target.search = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        view2131494633.setOnClickListener(null);
        view2131494633 = null;
        view2131494648.setOnClickListener(null);
        view2131494648 = null;
    }
}
