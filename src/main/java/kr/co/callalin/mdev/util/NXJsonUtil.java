/*
 * Converts objects to and from JSON text through one shared Gson instance; the Type overload
 * handles generic types and returns an uncast Object that the caller must cast.
 */
package kr.co.callalin.mdev.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NXJsonUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromObject(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static Object fromObject(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
