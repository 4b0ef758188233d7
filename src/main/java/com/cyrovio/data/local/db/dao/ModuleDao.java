/*
 * Room access to the module table: an insert that replaces on conflict, a single-row update and a
 * wipe, lookups by id or by port, and ordered module lists for one menu or for the short hand
 * menu. The index and order columns are SQL keywords, so the queries quote them with backticks.
 */
package com.cyrovio.data.local.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.cyrovio.data.local.db.entity.Module;

import java.util.List;

@Dao
public interface ModuleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Module> modules);

    /**
     * Matches the row by primary key; a module not yet in the table is not inserted.
     */
    @Update
    void update(Module module);

    @Query("DELETE FROM module")
    void clear();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM module WHERE id = :id")
    Module queryModuleById(String id);

    /**
     * Several modules may share a port; without ORDER BY, which one LIMIT 1 returns is not fixed.
     */
    @Query("SELECT * FROM module WHERE port = :port LIMIT 1")
    Module queryModuleByPort(String port);

    /**
     * 菜单下的模块，按模块顺序
     */
    @Query("SELECT * FROM module WHERE menuId = :menuId ORDER BY `index`")
    List<Module> queryModulesForMenu(long menuId);

    /**
     * 快捷菜单的模块：已加入快捷菜单的模块及快捷菜单自己的模块，按快捷菜单中的顺序
     */
    @Query("SELECT * FROM module WHERE checked = 1 OR menuId = :menuId ORDER BY `order`")
    List<Module> queryShortHandModule(long menuId);

    /**
     * Same rows as queryShortHandModule for the short hand menu (id 0), updated on every change.
     */
    @Query("SELECT * FROM module WHERE checked = 1 OR menuId = 0 ORDER BY `order`")
    LiveData<List<Module>> liveShortHandModule();
}
