package org.ralverix.util.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.ralverix.util.BlankUtil;

/**
 * 类 HttpRequest
 */
public class HttpRequest {
    /**
     * get
     *
     * @param url
     * @return
     */
    public static String get(String url) {
        // The whole response body is returned as a string.
        return com.blade.kit.http.HttpRequest.get(url).body();
    }

    /**
     * get
     *
     * @param baseUrl
     * @param params
     * @param encode
     * @return
     */
    public static String get(String baseUrl, Map<?, ?> params, boolean encode) {
        // The params and encode flag are passed through unchanged to the underlying request.
        return com.blade.kit.http.HttpRequest.get(baseUrl, params, encode).body();
    }

    /**
     * get with json
     *
     * @param url
     * @return
     */
    public static JSONObject getWithJson(String url) {
        // Returns null when the response body is null, empty or whitespace-only.
        String res = get(url);
        return parse(res);
    }

    /**
     * get with json
     *
     * @param baseUrl
     * @param params
     * @param encode
     * @return
     */
    public static JSONObject getWithJson(String baseUrl, Map<?, ?> params, boolean encode) {
        // Returns null when the response body is null, empty or whitespace-only.
        String res = get(baseUrl, params, encode);
        return parse(res);
    }

    /**
     * post
     *
     * @param url
     * @return
     */
    public static String post(String url) {
        return com.blade.kit.http.HttpRequest.post(url).body();
    }

    /**
     * post
     *
     * @param baseUrl
     * @param params
     * @param encode
     * @return
     */
    public static String post(String baseUrl, Map<?, ?> params, boolean encode) {
        return com.blade.kit.http.HttpRequest.post(baseUrl, params, encode).body();
    }

    /**
     * post with json
     *
     * @param url
     * @return
     */
    public static JSONObject postWithJson(String url) {
        // Returns null when the response body is null, empty or whitespace-only.
        String res = post(url);
        return parse(res);
    }

    /**
     * post with json
     *
     * @param baseUrl
     * @param params
     * @param encode
     * @return
     */
    public static JSONObject postWithJson(String baseUrl, Map<?, ?> params, boolean encode) {
        // Returns null when the response body is null, empty or whitespace-only.
        String res = post(baseUrl, params, encode);
        return parse(res);
    }

    /**
     * 转json
     *
     * @param res
     * @return
     */
    private static JSONObject parse(String res) {
        // json解析
        if(BlankUtil.isNotBlank(res)) {
            // A malformed body throws here instead of yielding null.
            return JSON.parseObject(res);
        }

        // Callers of the JSON variants must handle null for a blank response.
        return null;
    }
}
