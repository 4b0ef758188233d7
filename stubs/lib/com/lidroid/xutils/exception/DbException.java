/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: the error that
 * DbUtils throws when SQLite refuses a statement or an entity cannot be mapped.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
