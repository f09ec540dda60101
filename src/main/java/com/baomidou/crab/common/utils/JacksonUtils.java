/*
 * Converts objects to JSON and back through one shared ObjectMapper built once when the class
 * loads. readValue skips JSON fields that have no matching property instead of throwing, so input
 * with extra fields still maps onto a smaller class.
 */
package com.baomidou.crab.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON 工具，读取时跳过未知字段
 */
public class JacksonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String toJSONString(Object value) throws JsonProcessingException {
        return MAPPER.writeValueAsString(value);
    }

    public static <T> T readValue(String json, Class<T> valueType) throws IOException {
        return MAPPER.readValue(json, valueType);
    }
}
