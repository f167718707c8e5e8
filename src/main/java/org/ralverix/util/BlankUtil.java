/*
 * Reports whether a value counts as empty: null, a blank String (as judged by
 * StringUtils.isBlank), or an empty List, Map or fastjson JSONObject. isNotBlank is its negation,
 * and main prints the result for a new JSONObject.
 */
package org.ralverix.util;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 类 BlankUtil 判空
 */
public class BlankUtil {

    /**
     * 判空
     *
     * @param obj
     * @return boolean
     */
    public static <T> boolean isBlank(T obj) {
        if (null == obj)
            return true;

        String className = obj.getClass().getName();
        if (obj instanceof String) {
            return StringUtils.isBlank((String) obj);
        } else if (className.contains("List") && obj instanceof List) {
            List<?> objList = (List) obj;
            if (objList.isEmpty())
                return true;
        } else if (className.contains("Map") && obj instanceof Map) {
            Map<?, ?> objMap = (Map) obj;
            if (objMap.isEmpty())
                return true;
        } else if (className.contains("JSONObject")) {
            JSONObject objMap = (JSONObject) obj;
            if (objMap.isEmpty())
                return true;
        }

        // Non-empty collections and every other type, such as arrays or Sets, are reported as not
        // blank.
        return false;
    }

    /**
     * 判非空
     *
     * @param obj
     * @param <T>
     * @return boolean
     */
    public static <T> boolean isNotBlank(T obj) {
        return !isBlank(obj);
    }

    public static void main(String[] args) {
        JSONObject f = new JSONObject();

        System.out.println(isBlank(f));


    }
}
