/*
 * Stand-in replacement of MPermissions (com.zhy.m.permission), which no registry serves: marks the
 * method that runs when the permissions of a request code are granted (the class's
 * $$PermissionProxy calls it).
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PermissionGrant {
    int value();
}
