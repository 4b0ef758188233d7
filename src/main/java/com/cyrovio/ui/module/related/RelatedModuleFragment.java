/*
 * Fragment that shows one page of modules in a 4-column grid and forwards module clicks to a
 * RelateModuleCallback found through FragmentUtil. Its module list and an operation type come from
 * the arguments Bundle or from saved state. The type changes two things: with type 0, relNum is
 * set to 0 on every module in onCreate, and clicks pass true as the last argument. The dialog
 * creates its pages with type 0 and the loader fragment creates its pages with type 1.
 */
package com.cyrovio.ui.module.related;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentRelatedModuleBinding;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.ui.adapter.ModuleMenuAdapter;
import com.cyrovio.ui.base.fragment.BindingFragment;
import com.cyrovio.ui.base.fragment.FragmentUtil;
import com.cyrovio.ui.presenter.ModulePresenter;
import com.cyrovio.ui.presenter.ModulePresenter$$CC;
import com.cyrovio.utils.BindingUtil;
import com.belneza.RelateModuleCallback;

import java.util.ArrayList;

public class RelatedModuleFragment extends BindingFragment<FragmentRelatedModuleBinding> implements ModulePresenter {

    /**
     * Both keys are written in newInstance and onSaveInstanceState and read back in onCreate.
     */
    private static String EXTRA_MODULE_LIST = "module_list";
    private static String EXTRA_OPERATION_TYPE = "operation_type";

    private ArrayList<Module> modules;
    private int type;

    private RelateModuleCallback callback;

    public static RelatedModuleFragment newInstance(ArrayList<Module> modules, int type) {
        RelatedModuleFragment mRelatedModuleFragment = new RelatedModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_MODULE_LIST, modules);
        bundle.putInt(EXTRA_OPERATION_TYPE, type);
        mRelatedModuleFragment.setArguments(bundle);
        return mRelatedModuleFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so the type and list survive the fragment being
        // recreated.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        type = args.getInt(EXTRA_OPERATION_TYPE);
        modules = args.getParcelableArrayList(EXTRA_MODULE_LIST);
        // The reset happens on every onCreate, including one that restores from saved state. It
        // changes the Module objects held in this fragment's list.
        if (type == 0) {
            for (Module m : modules) {
                m.setRelNum(0);
            }
        }
        // The lookup may return null, and onClick then does nothing.
        callback = FragmentUtil.getCallback(this, RelateModuleCallback.class);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With callers passing at most 12 modules, 4 columns give up to 3 rows per page.
        BindingUtil.setGridLayoutManager(viewBinding.relatedList, 4);
        ModuleMenuAdapter adapter = new RelateModuleAdapter(this);
        viewBinding.relatedList.setHasFixedSize(true);
        viewBinding.relatedList.setAdapter(adapter);
        // The grid items come from binding the module list as the view model, not from the adapter
        // directly.
        viewBinding.setViewModel(modules);
    }

    @Override
    protected void performViewModelBinding() {
        super.performViewModelBinding();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_MODULE_LIST, modules);
        outState.putInt(EXTRA_OPERATION_TYPE, type);
    }

    /**
     * The final argument is true only for type 0, meaning pages created by the dialog.
     */
    @Override
    public void onClick(Module module) {
        if (callback != null) {
            callback.onRelatedModuleClick(module.getPort(), module.getName(), module.getId(), type == 0);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_related_module;
    }

    @Override
    public void onModuleChanged(Module module) {
        ModulePresenter$$CC.onModuleChanged(this, module);
    }

    /**
     * The only change from ModuleMenuAdapter is that the empty-state layout resource is overridden
     * with 0.
     */
    private class RelateModuleAdapter extends ModuleMenuAdapter {

        public RelateModuleAdapter(ModulePresenter presenter) {
            super(presenter);
        }

        @Override
        protected int layoutEmptyRes() {
            return 0;
        }
    }
}
