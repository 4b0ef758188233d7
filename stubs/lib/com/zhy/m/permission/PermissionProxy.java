/*
 * Stand-in replacement of MPermissions (com.zhy.m.permission), which no registry serves: the
 * per-class router that MPermissions looks up as <target class>$$PermissionProxy; it calls the
 * target's @PermissionGrant / @PermissionDenied methods for a request code.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T target, int requestCode);

    void denied(T target, int requestCode);

    void rationale(T target, int requestCode);

    boolean needShowRationale(int requestCode);
}
