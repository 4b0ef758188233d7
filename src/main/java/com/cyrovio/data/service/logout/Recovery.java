/*
 * Wipes a user's local state on logout. It clears preferences, then the module, menu and template
 * tables, then the app's user info and remaining app-level state. Its three DAO fields are
 * injected after construction and must be set before recovery() runs.
 */
package com.cyrovio.data.service.logout;

import com.cyrovio.CyrovioApp;
import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.utils.PrefsIoUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
//数据恢复
public class Recovery {

	@Inject
	ModuleDao moduleDao;

	@Inject
	MenuDao menuDao;

	@Inject
	TemplateDao templateDao;

	@Inject
	public Recovery() {

	}

	/**
	 * The steps run in sequence with no rollback, so an exception from one DAO leaves the earlier
	 * stores already cleared.
	 */
	public void recovery() {
		PrefsIoUtil.clear();
		moduleDao.clear();
		menuDao.clear();
		templateDao.clear();
		CyrovioApp.setUserInfo(null);
		CyrovioApp.clear();
	}
}
