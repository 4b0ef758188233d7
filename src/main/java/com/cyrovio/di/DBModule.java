/*
 * Builds the Room AppDatabase from the application Context and the @DatabaseInfo name, and exposes
 * its menu, module, operation, template and region DAOs. All six providers are @Singleton, so
 * every DAO comes from the one database instance per component.
 */
package com.cyrovio.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.cyrovio.data.local.db.AppDatabase;
import com.cyrovio.data.local.db.dao.MenuDao;
import com.cyrovio.data.local.db.dao.ModuleDao;
import com.cyrovio.data.local.db.dao.OperationDao;
import com.cyrovio.data.local.db.dao.RegionDao;
import com.cyrovio.data.local.db.dao.TemplateDao;
import com.cyrovio.di.qualifier.AppContext;
import com.cyrovio.di.qualifier.DatabaseInfo;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DBModule {

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(@AppContext Context context, @DatabaseInfo String databaseName) {
        // With destructive fallback, Room drops and recreates the tables when the schema version
        // changes and no migration is supplied, so stored rows are lost rather than the open
        // failing.
        return Room.databaseBuilder(context, AppDatabase.class, databaseName)
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    MenuDao provideMenuDao(AppDatabase database) {
        return database.menuDao();
    }

    @Provides
    @Singleton
    ModuleDao provideModuleDao(AppDatabase database) {
        return database.moduleDao();
    }

    @Provides
    @Singleton
    OperationDao provideOperationDao(AppDatabase appDatabase) {
        return appDatabase.operationDao();
    }

    @Provides
    @Singleton
    TemplateDao provideTemplateDao(AppDatabase appDatabase) {
        return appDatabase.templateDao();
    }

    @Provides
    @Singleton
    RegionDao provideRegionDao(AppDatabase appDatabase) {
        return appDatabase.regionDao();
    }
}
