/*
 * Contract for enums that carry a string code used as their lookup key.
 */
package com.cyrovio.EnumMap;

public interface EnumString {
    String code();
}
