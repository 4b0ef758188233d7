/*
 * Holds CRM menu state for CrmFragment. liveMenuList and liveShortHandModuleList expose LiveData
 * from the DAOs. The fragment passes each menu list back into setMenuList, which attaches modules
 * to every menu inside a Single run through RxUtil.SCHEDULER and publishes the result in
 * liveDataMenuList, readable through getMenuList. updateShortHandMenuModule later replaces the
 * modules of the short-hand menu found in that pass and republishes the same list.
 */
package com.cyrovio.ui.crm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.cyrovio.base.reactivex.SingleDataObserver;
import com.cyrovio.base.viewmodel.BaseViewModel;
import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.reactivex.RxUtil;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class CrmViewModel extends BaseViewModel {
    @Inject
    public MenuDao menuDao;
    @Inject
    public ModuleDao moduleDao;
    protected final MutableLiveData<List<Menu>> liveDataMenuList = new MutableLiveData<>();
    /**
     * The last list given to setMenuList. The mapping changes its menus in place, so later updates
     * republish this same object.
     */
    protected List<Menu> menuList;
    private Menu shortHandMenu;

    @Inject
    public CrmViewModel() {

    }

    public void setMenuList(List<Menu> menuList) {
        this.menuList = menuList;
        RxUtil.SCHEDULER(Single.just(menuList)
                .map(new Function<List<Menu>, List<Menu>>() {
                    @Override
                    public List<Menu> apply(List<Menu> menuList) {
                        List<Module> moduleList;
                        for (Menu menu : menuList) {
                            // The menu with id 0 is treated as the short-hand menu. It is
                            // remembered for updateShortHandMenuModule and loaded with the
                            // short-hand query.
                            if (menu.getId() == 0) {
                                shortHandMenu = menu;
                                moduleList = moduleDao.queryShortHandModule(menu.getId());
                            } else {
                                moduleList = moduleDao.queryModulesForMenu(menu.getId());
                            }
                            // In this class isEditable returns false, so editable flags are set
                            // only in subclasses that override it, and even then the short-hand
                            // entry is never editable.
                            if (isEditable()) {
                                for (Module module : moduleList) {
                                    if (TextUtils.equals("short_hand_module", module.getId())) {
                                        module.setEditable(false);
                                    } else {
                                        module.setEditable(true);
                                    }
                                }
                            }
                            menu.setModuleList(moduleList);
                        }
                        return menuList;
                    }
                }))
                .subscribe(new SingleDataObserver<List<Menu>>(this) {
                    @Override
                    public void onSuccess(List<Menu> menuList) {
                        super.onSuccess(menuList);
                        liveDataMenuList.setValue(menuList);
                    }
                });
    }

    public LiveData<List<Module>> liveShortHandModuleList() {
        return moduleDao.liveShortHandModule();
    }

    public void updateShortHandMenuModule(List<Module> shortHandModuleList) {
        // Does nothing until setMenuList has run and found a menu with id 0. After that it
        // republishes the same list object, so observers see the new modules.
        if (shortHandMenu != null && menuList != null) {
            shortHandMenu.setModuleList(shortHandModuleList);
            liveDataMenuList.setValue(menuList);
        }
    }

    public LiveData<List<Menu>> liveMenuList() {
        return menuDao.liveMenuList();
    }

    public MutableLiveData<List<Menu>> getMenuList() {
        return liveDataMenuList;
    }

    public boolean isEditable() {
        return false;
    }

}
