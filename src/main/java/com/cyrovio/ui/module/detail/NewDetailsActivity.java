/*
 * Screen for filling in a new record of the module described by a ListArg. onCreate reads the
 * ListArg from the intent, titles the toolbar with its name, and asks DetailsViewModel for the
 * blank detail layout. When the SUCCESS navigation event arrives, each Segment becomes a
 * FormSegment, and their views are stacked into detailsSegment. The save menu item is consumed
 * with no further action.
 */
package com.cyrovio.ui.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ActivityNewDetailsBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.data.api.rsp.model.details.Segment;
import com.cyrovio.data.api.rsp.model.details.UIDetailData;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.ui.base.activity.DaggerVMActivity;

import java.util.ArrayList;
import java.util.List;

public class NewDetailsActivity extends DaggerVMActivity<ActivityNewDetailsBinding,DetailsViewModel> {

    /**
     * Intent key shared by open and onCreate for the Parcelable ListArg.
     */
    private static String EXTRA_MODULE = "extra.module";

    private ListArg listArg;
    private UIDetailData detailData;
    private List<FormSegment> formSegments;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity. Android requires
     * that flag to start an activity from a non-Activity context.
     */
    public static void open(Context context,ListArg listArg) {
        Intent starter = new Intent(context, NewDetailsActivity.class);
        starter.putExtra(EXTRA_MODULE,listArg);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_new_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the extra written by open, because getName() is called on it while setting the
        // title.
        listArg = getIntent().getParcelableExtra(EXTRA_MODULE);
        setSupportActionBar(viewBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(String.format(getString(R.string.new_detail_title),listArg.getName()));
        getViewModel().loadEmptyDetails(listArg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_details,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the save item as handled, so it never reaches super.
        if (item.getItemId() == R.id.save_detail) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        if (navigate.getAction() == ActionEnum.SUCCESS) {
            detailData = (UIDetailData) navigate.getData();
            // Sized to the segment count, and created fresh for each SUCCESS event.
            formSegments = new ArrayList<>(detailData.segments.size());
            buildSegment();
        }
    }

    /**
     * All segments are built before any view is attached. Views are added in the order of
     * detailData.segments.
     */
    private void buildSegment() {
        for (Segment segment : detailData.segments) {
            FormSegment formSegment = new FormSegment(segment,this,getSupportFragmentManager());
            formSegment.build();
            formSegments.add(formSegment);
        }
        for (FormSegment formSegment : formSegments) {
            viewBinding.detailsSegment.addView(formSegment.getView());
        }
    }
}
