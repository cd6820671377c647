package com.dalvomex.citywheel.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json Parse Utility
 */
public class JsonUtil {

	/**
	 * One Gson instance serves every call.
	 */
	private static Gson gson = new Gson();

	/**
	 * Parse json string to javabean (Gson Toolkit)
	 */
	public static <T> T parseJson(String json, Class<T> cls) {
		T t = null;
		// Parse failures are printed and swallowed, so callers get null and must check for it.
		try {
			t = gson.fromJson(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
	/**
	 * Parse json string to javabean (Gson Toolkit)
	 */
	public static <T> T parseJson(String json, Type type) {
		T t = null;
		try {
			t = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * Format javabean to json string
	 */
	public static String toJson(Object obj) {
		String json = null;
		// A failure here is printed and yields null rather than throwing.
		try {
			json = gson.toJson(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
