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
    public static final <V> V parseData(JSONObject jsonObject,Class<V > classzz) {
        return JSON.toJavaObject(jsonObject, classzz);
    }

    /** json数组数据，实体对象数组 (集合) */
    public static final <V> List<V> parseDataArray(String json,Class<V > classzz) {
        DataJsonResult<JSONArray> js = parseDataJson(json);
        Log.d("content", json);
        return parseDataArray(js.getData(), classzz);  
    }
    
    /** json数组数据，实体对象数组 (集合) */
    public static final <V> List<V> parseDataArray(JSONArray jsonArray,Class<V > classzz) {
        return JSON.parseArray(jsonArray.toJSONString(),classzz);
    }

    /** json对应的DataJsonResult解析 */
    public static final DataJsonResult parseDataJson(String json) {
        return JSON.parseObject(json, DataJsonResult.class);
    }
}
