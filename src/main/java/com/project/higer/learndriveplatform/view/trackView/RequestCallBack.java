/*
 * Receives the already connected HttpURLConnection from HttpService.request so it can read the
 * response.
 */
package com.project.higer.learndriveplatform.view.trackView;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 这里定义接口获取请求结果
 */
public interface RequestCallBack {

    void requestCallBack(HttpURLConnection httpUrlCon) throws IOException;
}
