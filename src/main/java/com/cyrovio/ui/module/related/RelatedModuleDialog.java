/*
 * Dialog that lays out a list of modules as swipeable pages of up to 12 modules each. The list
 * arrives through the arguments Bundle from newInstance and is written back in
 * onSaveInstanceState. onCreate prefers the saved state over the arguments when restoring it. Each
 * pager page is a RelatedModuleFragment built from a 12-item slice with operation type 0. When the
 * dialog is dismissed, it notifies a Callback if FragmentUtil finds one for this fragment.
 */
package com.cyrovio.ui.module.related;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.zy.libwidget.viewpager.ViewPagerIndicator;
import com.cyrovio.android.R;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.ui.base.fragment.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for select related module
 */
public class RelatedModuleDialog extends AppCompatDialogFragment {

    /**
     * Bundle key shared by newInstance, onCreate and onSaveInstanceState, so all three must use
     * this same key.
     */
    private static String EXTRA_MODULE_LIST = "module_list";

    private ArrayList<Module> modules;

    public interface Callback {
        void onRelatedDismiss();
    }

    /**
     * The list is handed over through the arguments Bundle, so the dialog can read it again in
     * onCreate after being recreated.
     */
    public static RelatedModuleDialog newInstance(ArrayList<Module> modules) {
        RelatedModuleDialog mModuleDialog = new RelatedModuleDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_MODULE_LIST, modules);
        mModuleDialog.setArguments(args);
        return mModuleDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state holds the list as it was last saved, so it takes priority over the
        // original arguments.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        modules = bundle.getParcelableArrayList(EXTRA_MODULE_LIST);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_MODULE_LIST, modules);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_related_module, container, false);
        ViewPagerIndicator indicatorView = (ViewPagerIndicator) view.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new ModulePagerAdapter(getChildFragmentManager()));
        // The page indicator stays hidden, though it still takes up space, when there is at most
        // one page. This includes an empty list, which gives 0 pages.
        if (getRelatedPageCount() <= 1) {
            indicatorView.setVisibility(View.INVISIBLE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The cancel button and any other dismissal both end here, so the callback runs once per
        // dismissal whenever one is found.
        Callback callback = FragmentUtil.getCallback(this, Callback.class);
        if (callback != null) {
            callback.onRelatedDismiss();
        }
    }

    /**
     * Rounds up to whole pages of 12. For example, 25 modules gives 25 / 12 = 2 plus 1 for the
     * remainder of 1, so 3 pages. Exactly 24 modules gives 2 pages.
     */
    private int getRelatedPageCount() {
        int size = modules.size();
        return size / 12 + (size % 12 > 0 ? 1 : 0);
    }

    /**
     * For page 2 of 25 modules, fromIndex is 24 and toIndex is min(36, 25) = 25, so the last page
     * holds one module. The slice is copied into a new ArrayList because subList returns a List
     * view, while newInstance needs an ArrayList for the Bundle.
     */
    private ArrayList<Module> getRelatedSubList(int page) {
        int fromIndex = page * 12;
        int toIndex = Math.min(fromIndex + 12, modules.size());
        List<Module> subList = modules.subList(fromIndex, toIndex);
        ArrayList<Module> modules = new ArrayList<>(subList.size());
        modules.addAll(subList);
        return modules;
    }

    /**
     * The page count is recomputed from the modules list each time getCount is called.
     */
    private class ModulePagerAdapter extends FragmentPagerAdapter {

        public ModulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getRelatedPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            // Type 0 makes each page's fragment reset relNum on its modules and report clicks with
            // the final flag set to true.
            return RelatedModuleFragment.newInstance(getRelatedSubList(position), 0);
        }
    }
}
