/*
 * Pairs each permission's string code with an icon drawable. CREATE's icon comes from the legacy R
 * class. of looks a constant up through an EnumStringMap built from PermissionEnum.class.
 */
package com.cyrovio.ui.module.detail;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.cyrovio.EnumMap.EnumString;
import com.cyrovio.EnumMap.EnumStringMap;
import com.cyrovio.android.R;

public enum PermissionEnum implements EnumString {
    EDIT("update", R.drawable.ic_edit_black_24dp),
    CREATE("create", com.cyrovio.legacy.R.drawable.ic_add_black_24dp),
    DELETE("delete",R.drawable.ic_delete_black_24dp),
    SHARE("share", R.drawable.ic_share_black_24dp),
    COPY("copy", R.drawable.ic_content_copy_black_24dp)
    ;

    /**
     * Built once, when the enum class initializes.
     */
    private static final EnumStringMap<PermissionEnum> MAP = new EnumStringMap<>(PermissionEnum.class);

    PermissionEnum(String tag, int resId) {
        this.tag = tag;
        this.resId = resId;
    }

    /**
     * The code returned by code(), for example "delete" for DELETE.
     */
    private String tag;
    @DrawableRes
    private int resId;

    /**
     * Returns the constructor's string, so SHARE gives "share".
     */
    @Override
    public String code() {
        return tag;
    }

    public int getResId() {
        return resId;
    }

    @NonNull
    public static PermissionEnum of(String key) {
        return MAP.get(key);
    }

}
