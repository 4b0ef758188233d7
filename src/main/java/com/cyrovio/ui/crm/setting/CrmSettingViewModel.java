/*
 * Backs the CRM settings screen. It exposes the menus and the short-hand module list from the
 * DAOs, toggles a module's checked state, and saves the short-hand order. shortHandModuleList is
 * refreshed only by the LiveData mapping, so it holds data only after getShortHandModuleList has
 * been observed. Order saves are serialized with inSort and prepareSort: any requests made while a
 * save runs are merged into one follow-up save of the latest list.
 */
package com.cyrovio.ui.crm.setting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.reactivex.RxUtil;
import com.cyrovio.ui.crm.CrmViewModel;
import com.cyrovio.ui.crm.ShortHandMenu;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CrmSettingViewModel extends CrmViewModel {

    /**
     * Created on first call, so every later call returns the same mapped LiveData.
     */
    private LiveData<List<Module>> LiveShortHandModuleList;
    private List<Module> shortHandModuleList = Collections.emptyList();

    private static final String tag = "CrmSettingViewModel";
    /**
     * inSort is true while a save runs; prepareSort records that another save was asked for in the
     * meantime.
     */
    private volatile boolean inSort = false;
    private volatile  boolean prepareSort = false;



    @Inject
    public CrmSettingViewModel() {
    }

    public LiveData<List<Module>> getShortHandModuleList() {

        if (LiveShortHandModuleList == null) {
            LiveShortHandModuleList = Transformations.map(moduleDao.liveShortHandModule(), list -> {
                shortHandModuleList = list;

                Logger.t(tag).w(shortHandModuleList.toString());

                for (Module module: list) {
                    if (TextUtils.equals(module.getId(), ShortHandMenu.MODULE_ID)) {
                        // Only the short-hand entry itself is made not editable.
                        module.setEditable(false);
                    } else {
                        module.setEditable(true);
                    }
                }

                return list;
            });
        }

        return LiveShortHandModuleList;
    }

    @Override
    public LiveData<List<Menu>> liveMenuList() {
        return menuDao.liveModuleMenuList();
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    public void updateModule(Module module) {
        RxUtil.SCHEDULER(Single.just(module).map(item -> {
            if (item.isChecked()) {
                item.setChecked(0);
            } else {
                item.setChecked(1);
                // A newly checked module takes order size - 1; with 5 entries it gets order 4.
                item.setOrder(shortHandModuleList.size() - 1);
            }
            moduleDao.update(item);
            // Copies the new checked state into the first matching module among the cached menus,
            // skipping the menu with id 0, then stops searching every menu.
            menuA: for (Menu menu: menuList) {
                if (menu.getId() == 0) {
                    continue;
                }
                for (Module m : menu.getModuleList()) {

                    if (TextUtils.equals(m.getId(), item.getId())) {
                        m.setChecked(item.getChecked());
                        break menuA;
                    }
                }
            }

            return true;
        })).subscribe(new SingleDataObserver<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);

                // Re-emits menuList through liveDataMenuList so observers redraw the checked
                // states.
                liveDataMenuList.setValue(menuList);
            }
        });
    }



    public void updateShortHandModule() {

        Logger.t(tag).w(shortHandModuleList.toString());

        // The last entry is the short hand module itself and keeps its order
        for (int i = 0; i < shortHandModuleList.size(); i++) {
            if (i >= shortHandModuleList.size() - 1 ) {
                break;
            }
            // Example: with 4 entries, the first three get orders 0, 1 and 2.
            shortHandModuleList.get(i).setOrder(i);
        }

        // While a save runs, this call only sets prepareSort; checkPrepareSort copies the list
        // later.
        if (inSort) {
            prepareSort = true;
        } else {
            List<Module> list = new ArrayList<>(shortHandModuleList);

            updateModuleSort(list);
        }
    }

    private void updateModuleSort(List<Module> modules) {



        // Set before subscribing, so a request arriving during the save sees that it is running.
        inSort = true;

        RxUtil.SCHEDULER(Single.just(modules).map(item -> {
            // The list is a copy of the current membership, but its Module objects are shared with
            // shortHandModuleList.
            moduleDao.insert(modules);
            return true;
        })).subscribe(new SingleDataObserver<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);

                checkPrepareSort();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors also continue or end the chain, so a failed save does not leave inSort
                // set to true.
                checkPrepareSort();
            }
        });
    }

    private void checkPrepareSort() {
        if (prepareSort) {
            prepareSort = false;
            // The follow-up save copies the list as it is now, so several requests made during one
            // save become a single save.
            updateModuleSort(new ArrayList<>(shortHandModuleList));
        } else {
            inSort = false;
        }
    }

    public int getShortHandModuleSize() {
        // Leaves out the short-hand entry itself; an empty list yields -1.
        return shortHandModuleList.size() - 1;
    }
}
