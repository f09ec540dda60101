/*
 * Flattens the request's parameters into a map with one string per name, joining repeated values
 * with commas, so a=1&a=2 gives a → "1,2".
 */
package com.baomidou.crab.common.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数工具
 */
public class ParamsUtils {

    /**
     * 请求参数转为 Map，同名的多个值以逗号连接
     */
    public static Map<String, String> paramsToMap(HttpServletRequest request) {
        Map<String, String> params = new HashMap<>();
        request.getParameterMap().forEach((name, values) -> params.put(name, String.join(",", values)));
        return params;
    }
}
