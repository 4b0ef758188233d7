/*
 * Room access to the operation table: one bulk insert where a row with an existing key replaces
 * the old one.
 */
package com.cyrovio.data.local.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;

import com.cyrovio.data.local.db.entity.Operation;

import java.util.List;

@Dao
public interface OperationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Operation> operations);
}
