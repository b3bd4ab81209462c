package com.project.higer.learndriveplatform.okgoHelper;

import java.io.Serializable;

/**
 * The server's reply envelope: {"code":..,"msg":..,"data":..}. JsonConvert passes codes 1, 3, 99 and
 * 100; code 2 means the session has ended. Paged lists also carry "pageInfo":{"totalElements":..}.
 */
public class BaseResponse<T> implements Serializable {
    /**
     * JSON fills these fields; there are no setters. Read code first: data and msg depend on it.
     */
    private int code;
    private String msg;
    private T data;
    /**
     * Only paged list replies carry this, so other replies leave it null.
     */
    private PageInfo pageInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /** Paging of a list reply: the number of all items, not only this page's. */
    public static class PageInfo implements Serializable {
        /**
         * This is the total over all pages; use it, not the size of data, to decide whether more
         * pages exist.
         */
        private long totalElements;

        public long getTotalElements() {
            return totalElements;
        }
    }
}
