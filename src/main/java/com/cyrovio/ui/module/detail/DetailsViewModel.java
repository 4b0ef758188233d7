/*
 * Loads a record's detail data through ModuleService and reports results as Navigate events.
 * SUCCESS carries the UIDetailData. After a successful detail load, the related modules are
 * fetched and RELATED_MODULE is sent. The related list is kept twice: once as returned, and once
 * filtered to modules with a positive relation count. The filtered copy is also pushed into a
 * LiveData. Blank-form loads skip the related-module step.
 */
package com.cyrovio.ui.module.detail;

import android.arch.lifecycle.MutableLiveData;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.base.reactivex.SingleLoadingObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.api.rsp.model.details.UIDetailData;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.model.ListArg;
import com.cyrovio.data.service.module.ModuleService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsViewModel extends BaseViewModel {

    @Inject ModuleService service;

    /**
     * List from the last successful related-module load. It is null before any load, or when the
     * service returned null.
     */
    private List<Module> relatedAllModules;
    /**
     * Holds only the modules with getRelNum() > 0. It is reassigned only when the returned list is
     * non-null.
     */
    private List<Module> relatedModules;
    private MutableLiveData<List<Module>> validRelatedModules = new MutableLiveData<>();

    @Inject
    public DetailsViewModel() {
        super();
    }

    /**
     * The related-module request starts inside the detail success callback. So RELATED_MODULE
     * arrives after the SUCCESS event of the same load.
     */
    public void loadDetails(ListArg listArg, String id) {
        service.loadDetail(listArg, id).subscribe(new SingleLoadingObserver<UIDetailData>(this) {
            @Override
            public void onSuccess(UIDetailData uiDetailData) {
                super.onSuccess(uiDetailData);
                setNavigate(Navigate.createWithData(ActionEnum.SUCCESS, uiDetailData));
                loadRelatedModule(listArg, id);
            }
        });
    }

    private void loadRelatedModule(ListArg listArg, String id) {
        loadRelatedModule(listArg.getId(), listArg.getPort(), id);
    }

    public void loadRelatedModule(String moduleId, String port, String id) {
        service.loadRelatedModule(moduleId, port, id).subscribe(new SingleDataObserver<List<Module>>(this) {
            @Override
            public void onSuccess(List<Module> modules) {
                super.onSuccess(modules);
                DetailsViewModel.this.relatedAllModules = modules;
                //过滤出相关模块数大于0的模块
                if (DetailsViewModel.this.relatedAllModules != null) {
                    List<Module> valid = new ArrayList<>();
                    for (Module module : relatedAllModules) {
                        // Example: relation counts 3, 0 and 1 keep the first and third modules.
                        if (module.getRelNum() > 0) {
                            valid.add(module);
                        }
                    }
                    validRelatedModules.setValue(valid);
                    DetailsViewModel.this.relatedModules = valid;
                }
                // Sent even when modules is null, so listeners should check hasRelatedModules
                // instead of assuming data.
                setNavigate(Navigate.create(ActionEnum.RELATED_MODULE));
            }
        });
    }

    public void loadEmptyDetails(ListArg listArg) {
        service.loadEmptyDetail(listArg).subscribe(new SingleLoadingObserver<UIDetailData>(this) {
            @Override
            public void onSuccess(UIDetailData uiDetailData) {
                super.onSuccess(uiDetailData);
                setNavigate(Navigate.createWithData(ActionEnum.SUCCESS, uiDetailData));
            }
        });
    }

    public List<Module> getRelatedAllModules() {
        return relatedAllModules;
    }

    /**
     * Uses the filtered list, so it is true only when at least one module has a positive relation
     * count.
     */
    public boolean hasRelatedModules() {
        return relatedModules != null && !relatedModules.isEmpty();
    }

    public boolean hasRelatedAllModules() {
        return relatedAllModules != null && !relatedAllModules.isEmpty();
    }

    public MutableLiveData<List<Module>> getValidRelatedModules() {
        return validRelatedModules;
    }

    public List<Module> getRelatedModules() {
        return relatedModules;
    }
}
