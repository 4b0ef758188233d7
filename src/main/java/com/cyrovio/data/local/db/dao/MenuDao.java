/*
 * Room access to the menu table: a bulk insert that overwrites rows with the same key, a full
 * wipe, and two LiveData queries ordered by id.
 */
package com.cyrovio.data.local.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.cyrovio.data.local.db.entity.Menu;

import java.util.List;

@Dao
public interface MenuDao {

    /**
     * REPLACE means a menu whose primary key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Menu> menus);

    @Query("DELETE FROM menu")
    void clear();

    /**
     * 全部菜单，快捷菜单（id 0）在前
     */
    @Query("SELECT * FROM menu ORDER BY id")
    LiveData<List<Menu>> liveMenuList();

    /**
     * 模块菜单，不含快捷菜单（id 0）
     */
    @Query("SELECT * FROM menu WHERE id != 0 ORDER BY id")
    LiveData<List<Menu>> liveModuleMenuList();
}
