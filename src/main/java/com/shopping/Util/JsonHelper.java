/*
 * Thin static wrappers over fastjson that turn JSON into entity objects. The string overload of
 * parseDataArray first parses the whole response envelope into DataJsonResult, then converts its
 * data field, which must hold a JSON array, into a typed list.
 */
package com.shopping.Util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.shopping.data.result.DataJsonResult;

import java.util.List;

/** json工具类 */
public class JsonHelper {

    /** json数据解析对象 */
    public static final <V> V parseData(JSONObject jsonObject,Class<V > clazz) {
        return JSON.toJavaObject(jsonObject, clazz);
    }

    /** json数组数据，实体对象数组 (集合) */
    public static final <V> List<V> parseDataArray(String json,Class<V > clazz) {
        DataJsonResult<JSONArray> js = parseDataJson(json);
        Log.d("content", json);
        return parseDataArray(js.getData(), clazz);  
    }
    
    /** json数组数据，实体对象数组 (集合) */
    public static final <V> List<V> parseDataArray(JSONArray jsonArray,Class<V > clazz) {
        // Converts by serialising the array back to text and parsing that text again against the
        // target class.
        return JSON.parseArray(jsonArray.toJSONString(),clazz);
    }

    /** json对应的DataJsonResult解析 */
    public static final DataJsonResult parseDataJson(String json) {
        return JSON.parseObject(json, DataJsonResult.class);
    }
}
