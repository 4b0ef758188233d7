/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: keeps plain
 * objects in an SQLite database of the app (android.database.sqlite), one table per class.
 * - Table: the name in @Table.
 * - Columns: every non-static, non-transient field of the class and its superclasses whose type is
 *   a String or an int; the name in @Column, else the field name. An int field named "id" is the
 *   autoincrement primary key: save leaves it to SQLite when it is 0 and writes the new key back
 *   into the object.
 * - Values always go to SQLite as bound parameters.
 * - create(context) opens "xUtils.db" at version 1; a DaoConfig names another database and
 *   version. When the version changes, the tables of the old version are dropped and are made
 *   again, with the new fields, on their next use.
 * - findAll gives null for a class whose table was never made, else every row.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields of types other than String and int are skipped, not stored, while xUtils 2 also maps
 * long, boolean, Date and other types to columns. Each class's table layout is read once by
 * reflection and cached, then reused by table creation, save and findAll.
 */
public class DbUtils {

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final Context context;
    private final SQLiteDatabase database;

    private DbUtils(DaoConfig config) {
        context = config.context;
        database = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                dropTables(db);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                dropTables(db);
            }
        }.getWritableDatabase();
    }

    public static DbUtils create(Context context) {
        return create(new DaoConfig(context));
    }

    public static synchronized DbUtils create(DaoConfig config) {
        String key = config.dbName + "#" + config.dbVersion;
        DbUtils db = INSTANCES.get(key);
        // A database of another application object (a new process, or a new test) is opened anew.
        if (db == null || db.context != config.context || !db.database.isOpen()) {
            db = new DbUtils(config);
            INSTANCES.put(key, db);
        }
        return db;
    }

    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        for (ColumnInfo column : table.columns) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(column.name)).append(' ').append(column.sqlType);
            if (column == table.id) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        sql.append(')');
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        TableInfo table = TableInfo.of(entity.getClass());
        List<ColumnInfo> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        boolean autoId = false;
        SQLiteStatement statement = null;
        try {
            for (ColumnInfo column : table.columns) {
                Object value = column.field.get(entity);
                if (column == table.id && (Integer) value == 0) {
                    autoId = true;
                    continue;
                }
                columns.add(column);
                values.add(value);
            }
            StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name));
            if (columns.isEmpty()) {
                sql.append(" DEFAULT VALUES");
            } else {
                StringBuilder marks = new StringBuilder();
                sql.append(" (");
                for (int i = 0; i < columns.size(); i++) {
                    if (i > 0) {
                        sql.append(", ");
                        marks.append(", ");
                    }
                    sql.append(quote(columns.get(i).name));
                    marks.append('?');
                }
                sql.append(") VALUES (").append(marks).append(')');
            }
            statement = database.compileStatement(sql.toString());
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo.bind(statement, i + 1, values.get(i));
            }
            long rowId = statement.executeInsert();
            if (rowId == -1) {
                throw new DbException("insert into " + table.name + " failed");
            }
            // In xUtils 2, save leaves the object's key unset and only saveBindingId writes the
            // new row id back; here save itself writes it.
            if (autoId) {
                table.id.field.set(entity, (int) rowId);
            }
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        if (!tableExists(table.name)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + quote(table.name), null);
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (ColumnInfo column : table.columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.read(cursor, index, entity);
                    }
                }
                result.add(entity);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private boolean tableExists(String name) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void dropTables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            db.execSQL("DROP TABLE IF EXISTS " + quote(name));
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** The table and columns of one entity class. */
    private static final class TableInfo {
        private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();
        ColumnInfo id;

        private TableInfo(Class<?> type) {
            // A class without @Table throws NullPointerException here, where xUtils 2 names the
            // table after the class name with dots turned into underscores.
            name = type.getAnnotation(Table.class).name();
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    String sqlType = ColumnInfo.sqlType(field.getType());
                    if (sqlType == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    String columnName = column != null ? column.column() : field.getName();
                    ColumnInfo info = new ColumnInfo(field, columnName, sqlType);
                    // Only an int field named id becomes the key here; xUtils 2 also takes a field
                    // marked @Id or named _id, and keys of other types.
                    if (id == null && field.getType() == int.class && "id".equals(field.getName())) {
                        id = info;
                        columns.add(0, info);
                    } else {
                        columns.add(info);
                    }
                }
            }
        }

        static synchronized TableInfo of(Class<?> type) {
            TableInfo info = CACHE.get(type);
            if (info == null) {
                info = new TableInfo(type);
                CACHE.put(type, info);
            }
            return info;
        }
    }

    /** One field kept in one column. */
    private static final class ColumnInfo {
        final Field field;
        final String name;
        final String sqlType;

        ColumnInfo(Field field, String name, String sqlType) {
            this.field = field;
            this.name = name;
            this.sqlType = sqlType;
        }

        static String sqlType(Class<?> t) {
            if (t == String.class) {
                return "TEXT";
            }
            if (t == int.class) {
                return "INTEGER";
            }
            return null;
        }

        static void bind(SQLiteStatement statement, int index, Object value) {
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String) {
                statement.bindString(index, (String) value);
            } else {
                statement.bindLong(index, (Integer) value);
            }
        }

        void read(Cursor cursor, int index, Object entity) throws IllegalAccessException {
            if (field.getType() == String.class) {
                field.set(entity, cursor.getString(index));
            } else {
                field.set(entity, cursor.getInt(index));
            }
        }
    }
}
