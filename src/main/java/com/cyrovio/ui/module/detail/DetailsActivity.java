/*
 * Hosts a DetailsFragment under a toolbar titled from the launch extras. open packs the module
 * argument, title and details id into an intent; onCreate reads them back, from saved state when
 * present, sets up the action bar and places the fragment, handing it the same bundle so it finds
 * the module and id under the same keys.
 */
package com.cyrovio.ui.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;

import com.cyrovio.android.databinding.FragmentContainerBinding;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.legacy.R;
import com.cyrovio.ui.base.HasToolbarAndTabLayout;
import com.cyrovio.ui.base.activity.DaggerVMActivity;

public class DetailsActivity extends DaggerVMActivity<FragmentContainerBinding, DetailsViewModel> implements
        HasToolbarAndTabLayout {

    public static void open(Context context, ListArg arg, String title, String detailsId) {
        Intent starter = new Intent(context, DetailsActivity.class);
        starter.putExtra(DetailsFragment.EXTRA_MODULE, arg);
        starter.putExtra(DetailsFragment.EXTRA_TITLE, title);
        starter.putExtra(DetailsFragment.EXTRA_DETAILS_ID, detailsId);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = savedInstanceState;
        // A restored activity uses its saved bundle; a fresh launch falls back to the intent
        // extras, which open fills.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        }

        String title = bundle.getString(DetailsFragment.EXTRA_TITLE);
        setSupportActionBar(viewBinding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);

        // replace instead of add so a recreated activity ends up with one fragment; committing now
        // attaches it before onCreate returns and does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DetailsFragment.newInstance(bundle))
                .commitNowAllowingStateLoss();

    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setToolbarTitle(int resId) {
        getSupportActionBar().setTitle(resId);
    }

    @Override
    public TabLayout getTabLayout() {
        return HasToolbarAndTabLayout.super.getTabLayout();
    }

    @Override
    protected int layoutRes() {
        // Fully qualified because the imported R is the legacy one that supplies the container id.
        return com.cyrovio.android.R.layout.fragment_container;
    }

}
