/*
 * Field types keyed by lowercase code strings, with lookup from a code through EnumStringMap.
 */
package com.cyrovio.ui.forms;

import android.support.annotation.NonNull;

import com.cyrovio.EnumMap.EnumString;
import com.cyrovio.EnumMap.EnumStringMap;

public enum FormType implements EnumString{

    LOOK_UP("lookup"),
    SINGLE_TEXT("text"),
    MULTI_TEXT("multiline"),
    PHONE_TEXT("phone"),
    MOBILE_PHONE("mobilephone"),
    NUMBER_TEXT("number"),
    SINGLE_CHOICE("dropdown"),
    MULTI_CHOICE("multiselect"),
    SELECT_ADDRESS("address"),
    DATE("date"),
    TIME("time"),
    DATE_TIME("datetime"),
    CURRENCY("currency"),
    DECIMAL("decimal");

    private String formCode;

    FormType(String formCode) {
        this.formCode = formCode;
    }

    private static final EnumStringMap<FormType> MAP = new EnumStringMap<>(FormType.class);

    @Override
    public String code() {
        return formCode;
    }

    @NonNull
    public static FormType of(String code) {
        // Lowercased first, so "Date" and "DATE" both look up "date". A null code throws
        // NullPointerException here.
        code = code.toLowerCase();
        return MAP.get(code);
    }
}
