/*
 * Generic host screen. The static start methods pack a FragmentFactory code, an optional title and
 * an optional arguments bundle into an intent for this activity. onCreate reads them back to set
 * up the toolbar and to place the matching fragment in R.id.container. Through
 * HasToolbarAndTabLayout, hosted fragments can also reach the toolbar title and the tab layout of
 * this layout.
 */
package com.cyrovio.ui.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentContainerBinding;
import com.cyrovio.ui.base.HasToolbarAndTabLayout;
import com.cyrovio.ui.base.fragment.FragmentFactory;

/**
 * 通用界面：承载FragmentFactory创建的一个Fragment，带返回键的Toolbar
 */
public class GeneralActivity extends DaggerBindingActivity<FragmentContainerBinding> implements HasToolbarAndTabLayout {

    /**
     * Intent extra keys written by makeIntent and read in onCreate. Both sides must use the same
     * keys.
     */
    private static final String EXTRA_FRAGMENT = "extra.fragment";
    private static final String EXTRA_TITLE = "extra.title";
    private static final String EXTRA_ARGUMENTS = "extra.arguments";

    public static void startFragment(Context context, FragmentFactory factory) {
        startFragment(context, factory, null);
    }

    /**
     * The bundle becomes the new fragment's arguments.
     */
    public static void startFragment(Context context, FragmentFactory factory, Bundle arguments) {
        context.startActivity(makeIntent(context, factory, null, arguments));
    }

    public static void startFragmentWithTitle(Context context, FragmentFactory factory, String title) {
        context.startActivity(makeIntent(context, factory, title, null));
    }

    /**
     * A null title or null arguments are still put as extras. Reading them back gives null, which
     * onCreate treats as absent.
     */
    private static Intent makeIntent(Context context, FragmentFactory factory, String title, Bundle arguments) {
        Intent intent = new Intent(context, GeneralActivity.class);
        // Only the factory's int code goes into the intent, and onCreate turns it back with
        // FragmentFactory.of. A missing extra is read as 0.
        intent.putExtra(EXTRA_FRAGMENT, factory.code());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ARGUMENTS, arguments);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(viewBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is not null here because setSupportActionBar was just given the binding's
        // toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            actionBar.setTitle(title);
        }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = FragmentFactory.of(getIntent().getIntExtra(EXTRA_FRAGMENT, 0)).newInstance();
            Bundle arguments = getIntent().getBundleExtra(EXTRA_ARGUMENTS);
            if (arguments != null) {
                // Arguments are set before the transaction because a fragment's arguments must be
                // set before it is added.
                fragment.setArguments(arguments);
            }
            // replace swaps out whatever already sits in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public TabLayout getTabLayout() {
        return viewBinding.tab;
    }

    @Override
    public void setToolbarTitle(int stringId) {
        // Overrides any title taken from the intent in onCreate.
        getSupportActionBar().setTitle(stringId);
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_container;
    }
}
