/*
 * Wraps OkGo so a screen starts a GET, PUT, POST, JSON-body, multipart upload or file download
 * with one call. Each method that takes a JsonCallback first gives the callback the tag as its
 * Context when the tag is a Context. It then tags the OkGo request with that same object, so
 * Cancel(tag) can abort everything issued under it. The GET and PUT helpers read through OkGo's
 * cache keyed by URL, while the POST helpers set no cache options. Parsed results reach the caller
 * through JsonCallback, which parses via JsonConvert.
 */
package com.project.higer.learndriveplatform.okgoHelper;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestHelper {
	//封装okgo请求工具类
	public static <T> void getRequest(Object tag, String url, Map<String, String> params, final JsonCallback<T> jsonCallback) {

		// Activity is itself a Context, so the second test alone decides. Any other tag only
		// prints a stack trace, and the request still goes out with the callback's context null.
		// In that case the callback never builds its loading dialog, and the toasts guarded by a
		// null check are skipped.
		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// FIRST_CACHE_THEN_REQUEST delivers any body cached under the key first and then makes the
		// network call. The entry lives 60 * 1000 ms, which is 60 seconds. The key is the URL
		// alone, so two calls to one URL with different params share one cache entry.
		OkGo.<T>get(url)//
				.tag(tag)//
				.cacheKey(url)           //
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
				.cacheTime(60 * 1000)   //
				.params(params)//
				.execute(jsonCallback);
	}

	//封装okgo请求工具类
	public static <T> void putRequest(Object tag, String url, Map<String, String> params, final JsonCallback<T> jsonCallback) {

		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Mirrors the first GET helper, including the URL-keyed 60-second cache, but issues a PUT.
		OkGo.<T>put(url)//
				.tag(tag)//
				.cacheKey(url)           //
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
				.cacheTime(60 * 1000)   //
				.params(params)//
				.execute(jsonCallback);
	}

	/**
	 * okgo get——网络请求框架
	 * @param tag
	 * @param isLoading 是否开启登陆Loading，默认true
	 * @param url
	 * @param params
	 * @param jsonCallback
	 * @param <T>
	 */
	public static <T> void getRequest(Object tag, String url, Map<String, String> params, boolean isLoading, final JsonCallback<T> jsonCallback) {
		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Must be set before execute, because JsonCallback.onStart reads this flag when the
		// request begins to decide whether to show the dialog.
		jsonCallback.setShowLoading(isLoading);
		OkGo.<T>get(url)//
				.tag(tag)//
				.cacheKey(url)           //
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//
				.cacheTime(60 * 1000)   //
				.params(params)//
				.execute(jsonCallback);
	}

	public static <T> void postRequest(Object tag, String url, Map<String, String> params, final JsonCallback<T> jsonCallback) {

		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Unlike the GET helpers, no cache key, mode or time is set here.
		OkGo.<T>post(url)
				.tag(tag)
				.params(params)
				.execute(jsonCallback);
	}

	/**
	 * okgo post——网络请求框架
	 * @param tag
	 * @param isSpliceUrl false参数和URL分离
	 * @param url
	 * @param params
	 * @param jsonCallback
	 * @param <T>
	 */
	public static <T> void postRequest(Object tag, String url, Map<String, String> params, boolean isSpliceUrl, final JsonCallback<T> jsonCallback) {
		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// With isSpliceUrl true, OkGo appends params to the URL as a query string even on a POST.
		// With false they are sent in the body.
		OkGo.<T>post(url)//
				.tag(tag)//
				.params(params)
				.isSpliceUrl(isSpliceUrl)
				.execute(jsonCallback);
	}

	/**
	 * okgo post——网络请求框架
	 * @param tag
	 * @param isLoading 是否开启登陆Loading，默认true
	 * @param url       请求路径
	 * @param params
	 * @param jsonCallback
	 * @param <T>
	 */
	public static <T> void postRequest(Object tag, String url, boolean isLoading, Map<String, String> params, final JsonCallback<T> jsonCallback) {
		// This overload has the boolean before the map, while the isSpliceUrl overload has it
		// after. That order is the only thing that tells the compiler which one is called.
		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		jsonCallback.setShowLoading(isLoading);

		// Params always travel in the body here, because isSpliceUrl is fixed to false.
		OkGo.<T>post(url)//
				.tag(tag)//
				.params(params)
				.isSpliceUrl(false)
				.execute(jsonCallback);
	}

	public static <T> void postJsonRequest(Object tag, String url, Map<String, String> params, String jsonParams,
										   final JsonCallback<T> jsonCallback) {
		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// upJson makes jsonParams the request body; params are handed to OkGo as well.
		OkGo.<T>post(url)//
				.tag(tag)//
				.upJson(jsonParams)
				.params(params)//
				.execute(jsonCallback);
	}

	//封装okgo请求工具类
	public static <T> void postSubmitImageRequest(Object tag, String url, String key, File params, final JsonCallback<T> jsonCallback) {

		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The single file is wrapped in a one-element list so it goes through addFileParams, the
		// same multipart path as the List overload below.
		List<File> files = new ArrayList<>();
		files.add(params);

		OkGo.<T>post(url)//
				.isMultipart(true)
				.tag(tag)//
				.addFileParams(key, files)//
				.execute(jsonCallback);
	}

	//封装okgo请求工具类
	public static <T> void postSubmitImageRequest(Object tag, String url, String key, List<File> params,
												  final JsonCallback<T> jsonCallback) {

		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Every file in the list is posted under the same form field name, key.
		OkGo.<T>post(url)//
				.isMultipart(true)
				.tag(tag)//
				.addFileParams(key, params)//
				.execute(jsonCallback);
	}

	//封装okgo请求工具类
	public static <T> void postSubmitOneImageRequest(Object tag, String url, String key, File params, final JsonCallback<T> jsonCallback) {

		if (tag instanceof Activity || tag instanceof Context) {
			jsonCallback.setContext((Context) tag);
		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// params(key, File) adds the one file part directly, instead of through addFileParams like
		// the other upload helpers.
		OkGo.<T>post(url)//
				.isMultipart(true)
				.tag(tag)//
				.params(key, params)//
				.execute(jsonCallback);
	}

	/**
	 * 文件下载
	 * @param tag
	 * @param url
	 * @param headers
	 * @param fileCallback
	 */
	public static void downFile(Object tag, String url, HashMap<String, String> headers, FileCallback fileCallback) {
		// A FileCallback has no context to set, so this check only prints a stack trace for a
		// non-Context tag.
		if (tag instanceof Activity || tag instanceof Context) {

		} else {
			try {
				throw new Exception("HttpRequestHelper参数异常");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Each entry of the headers map is sent as an HTTP header; a null map sends none.
		GetRequest<File> request = OkGo.<File>get(url)//
				.tag(tag);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				request.headers(header.getKey(), header.getValue());
			}
		}
		request.execute(fileCallback);

	}

	/**
	 * 取消OKGO请求
	 */
	public static void Cancel(Object tag) {
		// Aborts every pending or running request tagged with this object, so pass the same object
		// that was used as the tag when those requests were made.
		OkGo.getInstance().cancelTag(tag);
	}

}
