/*
 * Contract for enums that carry an integer code used as their lookup key.
 */
package com.cyrovio.EnumMap;

public interface EnumCode {
    int code();
}
