/*
 * Room database declaring five entity tables at schema version 1 with schema export turned off.
 * Each abstract getter returns a DAO that Room implements in its generated subclass. Raising the
 * version requires a migration or a destructive fallback where the database is built.
 */
package com.cyrovio.data.local.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.OperationDao;
import com.cyrovio.data.local.db.dao.RegionDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.data.local.db.entity.Operation;
import com.cyrovio.data.local.db.entity.Region;
import com.cyrovio.data.local.db.entity.Template;

/**
 * 本地数据库：菜单、模块、操作、区域与模板。Built by DBModule.
 */
@Database(entities = {Menu.class, Module.class, Operation.class, Region.class, Template.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Room supplies the implementation; the DAO runs its queries against this database.
    public abstract MenuDao menuDao();

    public abstract ModuleDao moduleDao();

    public abstract OperationDao operationDao();

    public abstract RegionDao regionDao();

    public abstract TemplateDao templateDao();
}
