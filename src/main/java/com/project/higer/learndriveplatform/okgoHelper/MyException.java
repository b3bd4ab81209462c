/*
 * Holds a JSON error text and parses it at construction into a BaseResponse, whose code and msg
 * handlers read.
 */
package com.project.higer.learndriveplatform.okgoHelper;

import com.google.gson.Gson;

public class MyException extends IllegalStateException {

	private BaseResponse errorBean;

	public MyException(String s) {
		super(s);
		Gson gson = new Gson();
		errorBean = gson.fromJson(s, BaseResponse.class);
	}

	public BaseResponse getErrorBean() {
		return errorBean;
	}

}
