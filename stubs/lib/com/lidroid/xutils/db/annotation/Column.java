/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: names the
 * SQLite column in which DbUtils keeps the annotated field.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column();
}
