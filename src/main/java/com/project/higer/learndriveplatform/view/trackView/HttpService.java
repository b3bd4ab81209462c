/*
 * Sends a blocking GET or POST request through HttpURLConnection, then passes the connected
 * connection to a RequestCallBack, which reads the response, for instance with getReturn. request
 * uses formatParam to turn the parameter map into a key=value string. For GET it appends that
 * string to the URL; for POST it writes it as a UTF-8 body. It then sets headers, turns off
 * caching and connects. getInstance hands out one shared instance. IOExceptions, including those
 * the callback throws, are only logged, so a failure gives the caller no result.
 */
package com.project.higer.learndriveplatform.view.trackView;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

/**
 * 请求服务类
 */
public class HttpService {

    public static final String LOG_TAG = "LearnDrivePlatform";

    //单例
    private static HttpService instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static HttpService getInstance(){
        if (instance == null){
            instance = new HttpService();
        }
        return instance;
    }

    private HttpService(){
    };

    /**
     * 请求远端数据
     * GET和POST
     * @param url
     * @param params
     * @param method
     * @param headerMap
     */
    public void request(String url, Map<String, String> params, String method, Map<String, String> headerMap, RequestCallBack requestCallBack)
    {
        HttpURLConnection httpConn;
        try {
            // 创建链接
            String param = formatParam(params, method);
            if ("GET".equalsIgnoreCase(method) && param.length() > 0) {
                // Extends an existing query with & or starts one with ?, so "/list?x=1" plus "a=1"
                // becomes "/list?x=1&a=1".
                url = url + (url.contains("?") ? "&" : "?") + param;
            }
            URL urlTarget = new URL(url);
            httpConn = (HttpURLConnection) urlTarget.openConnection();
            // 设置请求的方法
            httpConn.setRequestMethod(method.toUpperCase());
            //添加请求头
            if (headerMap != null){
                for (String key : headerMap.keySet()){
                    httpConn.setRequestProperty(key,headerMap.get(key));
                }
            }
            // 禁止使用缓存
            httpConn.setUseCaches(false);
            if ("POST".equalsIgnoreCase(method) && param.length() > 0) {
                // Must be set before getOutputStream, which also opens the connection, so the
                // later connect() has nothing left to do.
                httpConn.setDoOutput(true);
                OutputStream os = httpConn.getOutputStream();
                os.write(param.getBytes("UTF-8"));
                os.close();
            }
            // 连接
            httpConn.connect();
            // Reached only when connecting succeeded; reading the response is left to the
            // callback.
            requestCallBack.requestCallBack(httpConn);
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG,e.getMessage());
        } catch (ProtocolException e) {
            Log.e(LOG_TAG,e.getMessage());
        } catch (IOException e) {
            Log.e(LOG_TAG,e.getMessage());
        }
    }


    /**
     * 将Map中的参数转化为url格式的字符串
     * @param paramsMap
     * @param requestMethod
     * @return
     */
    private String formatParam(Map<String, String> paramsMap,String requestMethod){
        if (paramsMap == null || paramsMap.isEmpty()){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String key : paramsMap.keySet()){
            sb.append(key+"="+paramsMap.get(key)+"&");
        }
        String param = sb.toString();
        // Drops the trailing &, so {a=1, b=2} gives "a=1&b=2&" and then "a=1&b=2"; pairs follow
        // the map's key order and values go in unencoded.
        return param.substring(0,param.length()-1);
    }

    /**
     * 从输入流中获取返回的信息
     */
    public static String getReturn(InputStream is){
        String result = null;
        byte[] response = new byte[1024];
        ByteArrayOutputStream outPut = new ByteArrayOutputStream();
        try {
            int temp = 0;
            // Reads 1024-byte chunks until read returns -1 at end of stream; the stream is not
            // closed here.
            while ((temp = is.read(response)) > 0) {
                outPut.write(response, 0, temp);
            }
            byte[] bt = outPut.toByteArray();
            result = new String(bt, "UTF-8");
        } catch (Exception e) {
            Log.e(LOG_TAG,e.getMessage());
        }
        return result;
    }
}
