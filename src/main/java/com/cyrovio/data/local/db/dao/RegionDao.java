/*
 * Room access to the region table: two bulk inserts that replace rows on conflict, and a lookup of
 * one parent's children wrapped in an RxJava Single.
 */
package com.cyrovio.data.local.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.cyrovio.data.local.db.entity.Region;

import java.util.List;

import io.reactivex.Single;

@Dao
public abstract class RegionDao {

    /**
     * 根目录下的区域
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRootList(List<Region> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertList(List<Region> list);

    /**
     * Package-private and abstract: Room implements it, and callers outside the package go through
     * singleRegionList.
     */
    @Query("SELECT * FROM region WHERE pid = :pid")
    abstract List<Region> queryRegionList(String pid);

    /**
     * Queries when subscribed; an empty list when nothing under pid is stored.
     */
    public Single<List<Region>> singleRegionList(String pid) {
        // fromCallable runs the query only on subscription, so subscribeOn chooses its thread;
        // Room refuses queries on the main thread unless the database allows them.
        return Single.fromCallable(() -> queryRegionList(pid));
    }
}
