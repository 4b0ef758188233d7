/*
 * String-keyed counterpart of EnumCodeMap, backed by a HashMap filled once at construction. Here,
 * get returns null for an unknown or null code rather than throwing.
 */
package com.cyrovio.EnumMap;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class EnumStringMap<T extends Enum<T> & EnumString> {

    @NonNull
    private final Map<String, T> map;

    public EnumStringMap(@NonNull Class<T> c) {
        map = codeToEnumMap(c);
    }

    @NonNull
    public T get(String code) {
        return map.get(code);
    }

    @NonNull
    private Map<String, T> codeToEnumMap(@NonNull Class<T> c) {
        Map<String, T> map = new HashMap<>();
        for (T t : c.getEnumConstants()) {
            // A repeated code keeps only the last constant that has it.
            map.put(t.code(), t);
        }
        return map;
    }

    public int size() {
        return map.size();
    }
}
