package com.project.higer.learndriveplatform.okgoHelper;

import java.io.Serializable;

/**
 * The server's reply envelope: {"code":..,"msg":..,"data":..}. JsonConvert passes codes 1, 3, 99 and
 * 100; code 2 means the session has ended.
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
