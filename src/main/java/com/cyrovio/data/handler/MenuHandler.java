/*
 * Flattens a server menu tree into menu, module and operation rows and saves them through the
 * three DAOs. The shortcut entries from MenuHelper go first. Each module and operation is then
 * linked to its parent, and all rows are inserted together at the end.
 */
package com.cyrovio.data.handler;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.OperationDao;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.local.db.entity.Operation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MenuHandler {

    @Inject
    MenuDao menuDao;
    @Inject
    ModuleDao moduleDao;
    @Inject
    OperationDao operationDao;
    @Inject
    MenuHelper menuHelper;

    @Inject
    public MenuHandler() {
    }

    /**
     * A null list saves nothing, while an empty list still saves the shortcut menu and module. The
     * passed entities are changed in place.
     */
    public void handle(List<Menu> menuList) {
        if (menuList == null) {
            return;
        }
        List<Menu> menus = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
        List<Operation> operations = new ArrayList<>();
        Menu shortHandMenu = menuHelper.shortHandMenu();
        menus.add(shortHandMenu);    //快捷菜单
        Module shortHandModule = menuHelper.shortHandModule();
        modules.add(shortHandModule);

        int moduleIndex = 0;

        // Menus with no modules are skipped and take no id. Example: if initMenuId returns 100 and
        // menus A (two modules), B (none) and C (one) arrive, A gets 100 and C gets 101. The
        // modules get indices 0, 1 and 2, counted across menus.
        int menuId = menuHelper.initMenuId();
        for (Menu menu : menuList) {
            List<Module> moduleList = menu.getModuleList();
            if (moduleList == null || moduleList.isEmpty()) {
                continue;
            }
            menu.setId(menuId++);
            menus.add(menu);

            for (Module module : moduleList) {
                module.setMenuId(menu.getId());
                module.setIndex(moduleIndex++);
                modules.add(module);
                List<Operation> headOpts = module.getHeadOpts();
                if (headOpts != null) {
                    for (Operation opt : headOpts) {
                        opt.setModuleId(module.getId());
                        // Head operations are stored with type 0 and list operations with type 1.
                        // Both take the module's existing id.
                        opt.setType(0);
                        operations.add(opt);
                    }
                }
                List<Operation> listOpts = module.getListOpts();
                if (listOpts != null) {
                    for (Operation opt : listOpts) {
                        opt.setModuleId(module.getId());
                        opt.setType(1);
                        operations.add(opt);
                    }
                }
            }
        }
        operationDao.insert(operations);
        moduleDao.insert(modules);
        menuDao.insert(menus);
    }

}
