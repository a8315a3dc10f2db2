/*
 * Parses the order history answer into code, description and the data element, kept as a raw Gson
 * JsonElement for the caller to read. getInstanceFromJson prints and swallows any parse exception
 * and returns null.
 */
package com.seltalix.login.bean.resp;

import com.google.gson.JsonElement;
import com.seltalix.common.util.JsonUtils;

/**
 * 历史订单查询应答：data为订单列表。
 */
public class QueryHistoryOrderResp {

    private Integer code;       // 返回码
    private String desc;        // 返回码描述
    private JsonElement data;   // 订单列表

    public static QueryHistoryOrderResp getInstanceFromJson(String jsonResult) {
        QueryHistoryOrderResp thisObj = null;

        try {
            thisObj = JsonUtils.fromJson(jsonResult, QueryHistoryOrderResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thisObj;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public JsonElement getData() {
        return data;
    }
}
