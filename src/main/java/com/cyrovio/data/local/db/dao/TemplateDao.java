package com.cyrovio.data.local.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.cyrovio.data.local.db.entity.Template;

@Dao
public interface TemplateDao {

    /**
     * A template with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Template template);

    /**
     * Returns null when no template with this id is stored.
     */
    @Query("SELECT content FROM template WHERE id = :id")
    String queryContent(String id);

    @Query("DELETE FROM template")
    void clear();
}
