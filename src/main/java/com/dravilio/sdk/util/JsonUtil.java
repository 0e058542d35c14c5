/*
 * Converts between JSON and Java objects using Gson. Each call builds a fresh Gson with the date
 * pattern yyyy-MM-dd HH:mm:ss. The generic helpers describe collection types to Gson through a
 * hand-built ParameterizedType.
 */
package com.dravilio.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtil {
	private JsonUtil(){}

	private static Gson createGson() {
		return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	public static String toJson(Object obj) {
		return createGson().toJson(obj);
	}

	public static <T> List<T> toList(String json, final Class<T> clz) {
		return toObject(json, ArrayList.class, clz);
	}

	public static <T> Map<String, T> toMap(String json, final Class<T> clz) {
		// Builds the type HashMap<String, T>, so a JSON object such as {"a":"1"} with clz
		// String.class becomes a map from "a" to "1".
		return toObject(json, HashMap.class, String.class, clz);
	}

	public static <T> T toObject(InputStreamReader reader, final Class rawType, final Type... typeArgs) {
		// Describes the raw type with typeArgs as its arguments, e.g. ArrayList with String gives
		// ArrayList<String>; no owner type is needed for these top-level classes.
		ParameterizedType type = new ParameterizedType() {
			@Override
			public Type getOwnerType() {
				return null;
			}

			@Override
			public Type getRawType() {
				return rawType;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return typeArgs;
			}
		};

		return createGson().fromJson(reader, type);
	}

	public static <T> T toObject(String json, Class<T> clz) {
		return createGson().fromJson(json, clz);
	}

	public static <T> T toObject(String json, final Class rawType, final Type... typeArgs) {
		ParameterizedType type = new ParameterizedType() {
			@Override
			public Type getOwnerType() {
				return null;
			}

			@Override
			public Type getRawType() {
				return rawType;
			}

			@Override
			public Type[] getActualTypeArguments() {
				return typeArgs;
			}
		};

		return createGson().fromJson(json, type);
	}
}
