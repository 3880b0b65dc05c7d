/*
 * Request that carries a JSON payload and reports the fixed type code 3 for every instance.
 */
package com.hihonor.quickengine;

import org.json.JSONObject;

/**
 * JsonEvent请求类：继承自BaseRequest类
 *
 */
public final class JsonEvent extends BaseRequest {
    /**
     * 事件数据
     */
    public final JSONObject json;

    /**
     * 构造函数
     *
     * @param json 事件数据
     */
    public JsonEvent(final JSONObject json) {
        this.json = json;
    }

    @Override
    public final int getType() {
        return 3;
    }
}
