/*
 * Turns an OkHttp response into the callback's result type. convertResponse picks a parser by how
 * the target type was given. A plain Class is parsed directly, with String, JSONObject and
 * JSONArray taken from the raw text. A parameterized type must be BaseResponse of something, and
 * its code field is checked. A non-accepted code is thrown as MyException, which
 * JsonCallback.onError reads.
 */
package com.project.higer.learndriveplatform.okgoHelper;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

	private Type type;
	private Class<T> clazz;

	public JsonConvert() {
	}

	public JsonConvert(Type type) {
		this.type = type;
	}

	public JsonConvert(Class<T> clazz) {
		this.clazz = clazz;
	}

	/**
	 * 该方法是子线程处理，不能做ui相关的工作，主要作用是解析返回的数据
	 */
	@Override
	public T convertResponse(Response response) throws Throwable {
		// Same precedence as JsonCallback: Type first, then Class, then the subclass's generic
		// argument.
		if (type == null) {
			if (clazz == null) {
				Type genType = getClass().getGenericSuperclass();
				type = ((ParameterizedType) genType).getActualTypeArguments()[0]; // 泛型的实际类型
			} else {
				return parseClass(response, clazz);
			}
		}
		if (type instanceof ParameterizedType) {
			return parseParameterizedType(response, (ParameterizedType) type);
		} else if (type instanceof Class) {
			return parseClass(response, (Class<?>) type);
		} else {
			return parseType(response, type);
		}
	}

	/** 解析class */
	private T parseClass(Response response, Class<?> rawType) throws Exception {
		if (rawType == null) return null;

		ResponseBody body = response.body();
		if (body == null) return null;

		JsonReader jsonReader = new JsonReader(body.charStream());
		// These three targets are built from the raw text; every other class goes through Gson's
		// streaming reader.
		if (rawType == String.class) return (T) body.string();                        //返回的就是String,不解析了
		if (rawType == JSONObject.class) return (T) new JSONObject(body.string());    //返回的就是JsonObject,不解析了
		if (rawType == JSONArray.class) return (T) new JSONArray(body.string());      //返回的就是JsonArray,不解析了
		T data = GsonConvert.fromJson(jsonReader, rawType);
		response.close();
		return data;
	}

	/** 解析type */
	private T parseType(Response response, Type type) {
		if (type == null) return null;

		ResponseBody body = response.body();
		if (body == null) return null;

		JsonReader jsonReader = new JsonReader(body.charStream());
		T data = GsonConvert.fromJson(jsonReader, type);
		response.close();
		return data;
	}

	/** 解析ParameterizedType */
	private T parseParameterizedType(Response response, ParameterizedType type) throws IOException {
		if (type == null) return null;

		Type rawType = type.getRawType();                        // 泛型的原始类型
		// Only the first type argument is checked. BaseResponse<String> is parsed as a raw
		// BaseResponse; any other argument uses the full generic type, so the data field gets its
		// declared type.
		Type typeArgument = type.getActualTypeArguments()[0];    //泛型的参数

		ResponseBody body = response.body();
		if (body == null) return null;
		BaseResponse info;
		// The body is read once into s so it can be logged and then parsed, because an OkHttp body
		// can be consumed only once.
		String s = body.string();
		Log.d("httpResponse-url",response.request().url().toString());
		Log.d("httpResponse",s);
		if (rawType == BaseResponse.class) {                    //有数据类
			if (typeArgument == String.class) {
				info = GsonConvert.fromJson(s, BaseResponse.class);
			} else {
				info = GsonConvert.fromJson(s, type);
			}
			response.close();
		} else {
			// Any parameterized target other than BaseResponse is refused with a code-0
			// MyException, which onError shows as a toast.
			throw new MyException("{\"code\":0,\"msg\":\"android端设置返回类型异常\"}");
		}
		int code = info.getCode();
		String msg = info.getMsg();
		// Codes 1, 3, 100 and 99 count as success and return the parsed object. Any other code,
		// for example 2, becomes a MyException holding code and msg.
		if (code == 1 || code == 3 || code == 100 || code == 99) return (T) info;
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("msg", msg);
		throw new MyException(error.toString());
	}
}
