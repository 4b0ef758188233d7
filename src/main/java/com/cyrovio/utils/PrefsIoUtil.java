/*
 * Reads and writes the app's default SharedPreferences through static methods, keyed either by
 * plain strings or by string resource ids. Each int-key overload resolves the id to its string
 * with getKey and delegates to the string-key version, so both forms address the same entry. Every
 * call looks the preferences up from CyrovioApp.CONTEXT. Writes go through a fresh editor with
 * apply, so each set, remove or clear is its own asynchronous commit.
 */
package com.cyrovio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.cyrovio.CyrovioApp;

import java.util.Collections;
import java.util.Set;

public final class PrefsIoUtil {

  public static
  @Nullable
  String getString(@StringRes int key, @Nullable String defValue) {
    return getString(getKey(key), defValue);
  }

  public static void setString(@StringRes int key, @Nullable String newValue) {
    setString(getKey(key), newValue);
  }

  public static
  @Nullable
  Set<String> getStringSet(@StringRes int key, @Nullable Set<String> defValue) {
    return getStringSet(getKey(key), defValue);
  }

  public static void setStringSet(@StringRes int key, @Nullable Set<String> newValue) {
    setStringSet(getKey(key), newValue);
  }

  public static long getLong(@StringRes int key, long defValue) {
    return getLong(getKey(key), defValue);
  }

  public static void setLong(@StringRes int key, long newValue) {
    setLong(getKey(key), newValue);
  }

  public static int getInt(@StringRes int key, int defValue) {
    return getInt(getKey(key), defValue);
  }

  public static void setInt(@StringRes int key, int newValue) {
    setInt(getKey(key), newValue);
  }

  public static boolean getBoolean(@StringRes int key, boolean defValue) {
    return getBoolean(getKey(key), defValue);
  }

  public static void setBoolean(@StringRes int key, boolean newValue) {
    setBoolean(getKey(key), newValue);
  }

  public static
  @Nullable
  String getString(String key, @Nullable String defValue) {
    return getPreferences().getString(key, defValue);
  }

  public static void setString(String key, @Nullable String newValue) {
    // apply updates memory at once and writes to disk in the background, so a following get
    // already sees the new value; a null value removes the key.
    edit().putString(key, newValue).apply();
  }

  @SuppressWarnings("ConstantConditions")
  public static
  @Nullable
  Set<String> getStringSet(String key, @Nullable Set<String> defValue) {
    // The set returned by SharedPreferences must not be changed, so it is wrapped read-only; a
    // missing key with a null default gives null.
    final Set<String> stringSet = getPreferences().getStringSet(key, defValue);
    return stringSet == null ? null : Collections.unmodifiableSet(stringSet);
  }

  public static void setStringSet(String key, @Nullable Set<String> newValue) {
    edit().putStringSet(key, newValue).apply();
  }

  public static long getLong(String key, long defValue) {
    return getPreferences().getLong(key, defValue);
  }

  public static void setLong(String key, long newValue) {
    edit().putLong(key, newValue).apply();
  }

  public static int getInt(String key, int defValue) {
    return getPreferences().getInt(key, defValue);
  }

  public static void setInt(String key, int newValue) {
    edit().putInt(key, newValue).apply();
  }

  public static boolean getBoolean(String key, boolean defValue) {
    return getPreferences().getBoolean(key, defValue);
  }

  public static void setBoolean(String key, boolean newValue) {
    edit().putBoolean(key, newValue).apply();
  }

  /**
   * Resolves the resource id to the same key that the int-key setters use.
   */
  public static void remove(@StringRes int key) {
    remove(getKey(key));
  }

  public static void remove(String key) {
    edit().remove(key).apply();
  }

  public static void clear() {
    // Removes every entry in the default preferences file, including entries that other code wrote
    // to that file.
    edit().clear().apply();
  }

  public static boolean contains(@StringRes int key) {
    return getPreferences().contains(getKey(key));
  }

  public static boolean contains(String key) {
    return getPreferences().contains(key);
  }

  @NonNull
  public static String getKey(@StringRes int keyId, Object... formatArgs) {
    // formatArgs fill placeholders in the resource string: a key string "item_%1$d" with the
    // argument 3 becomes "item_3".
    return getResources().getString(keyId, formatArgs);
  }

  @NonNull
  private static SharedPreferences.Editor edit() {
    return getPreferences().edit();
  }

  @NonNull
  private static SharedPreferences getPreferences() {
    // Each call looks the preferences up again; the framework caches the instance for each file,
    // so the lookup is cheap.
    return PreferenceManager.getDefaultSharedPreferences(getContext());
  }

  @NonNull
  private static Resources getResources() {
    return getContext().getResources();
  }

  @NonNull
  private static Context getContext() {
    // CyrovioApp.CONTEXT must be set before any method here is called.
    return CyrovioApp.CONTEXT;
  }

  private PrefsIoUtil() {
  }
}
