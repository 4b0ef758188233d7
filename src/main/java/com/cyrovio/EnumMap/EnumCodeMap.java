/*
 * Builds an int-to-constant table for an enum once, at construction, by walking its constants and
 * keying each by code(). get throws IllegalArgumentException naming the code when none matches.
 */
package com.cyrovio.EnumMap;

import android.support.annotation.NonNull;
import android.util.SparseArray;

public class EnumCodeMap<T extends Enum<T> & EnumCode> {

    @NonNull
    private final SparseArray<T> map;

    public EnumCodeMap(@NonNull Class<T> c) {
        map = codeToEnumMap(c);
    }

    @NonNull
    public T get(int code) {
        T t = map.get(code);
        if (t == null) {
            throw new IllegalArgumentException("code=" + code);
        }
        return t;
    }

    @NonNull
    private SparseArray<T> codeToEnumMap(@NonNull Class<T> c) {
        SparseArray<T> map = new SparseArray<>();
        for (T t : c.getEnumConstants()) {
            // When two constants share a code, the later one replaces the earlier, so size can be
            // less than the constant count.
            map.put(t.code(), t);
        }
        return map;
    }

    public int size() {
        return map.size();
    }
}
