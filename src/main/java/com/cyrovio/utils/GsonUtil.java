/*
 * Wraps one shared Gson instance to turn objects into JSON text and back again.
 */
package com.cyrovio.utils;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public final class GsonUtil {
  private final static Gson DEFAULT_GSON = new Gson();

  private GsonUtil() {
  }

  /**
   * 不要用来 marshal 内部类对象 (内部类对象对外部类对象有隐式内部依赖)
   */
  public static String marshal(@Nullable Object value) {
    return DEFAULT_GSON.toJson(value);
  }

  /**
   * A JsonSyntaxException makes this return null instead of throwing, and null input also gives
   * null.
   */
  public static <T> T unmarshal(Class<T> clazz, @Nullable String value) {

    try {
      return DEFAULT_GSON.fromJson(value, clazz);
    } catch (JsonSyntaxException e) {
      return null;
    }
  }

  public static <T> T unmarshal(Class<T> clazz, @Nullable JsonObject value) {

    try {
      return DEFAULT_GSON.fromJson(value, clazz);
    } catch (JsonSyntaxException e) {
      return null;
    }
  }

  /**
   * Unlike the Class overloads, malformed JSON here throws JsonSyntaxException to the caller; the
   * TypeToken keeps generic types such as List<Foo> intact.
   */
  public static <T> T unmarshal(TypeToken<T> typeToken, @Nullable String value) {
    return DEFAULT_GSON.fromJson(value, typeToken.getType());
  }

  public static <T> T unmarshal(TypeToken<T> typeToken, @Nullable JsonElement value) {
    return DEFAULT_GSON.fromJson(value, typeToken.getType());
  }

}
