/*
 * Stand-in replacement of MPermissions (com.zhy.m.permission), which no registry serves: marks the
 * method that runs when a permission of a request code is denied (the class's $$PermissionProxy
 * calls it).
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PermissionDenied {
    int value();
}
