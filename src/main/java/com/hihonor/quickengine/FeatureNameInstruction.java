/*
 * Matcher for the feature-name field of an instruction. Every instance reports the same
 * description, read once from InstructionMatcher.FEATURE_NAME, and keeps the strings of the JSON
 * "value" array.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.instruction.model.InstructionMatcher;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能名称指令匹配器类，用于处理指令中的功能名称字段
 */
public final class FeatureNameInstruction extends Matcher2<String> {
    /**
     * 功能名称
     */
    @NotNull
    public static final String featureName;
    /**
     * 功能名称列表，"value"缺失或不是数组时为null
     */
    @Nullable
    public ArrayList value;

    /**
     * 类初始化块，将功能名称标识转换为字符串描述
     */
    static {
        featureName = InstructionMatcher.FEATURE_NAME.getDescription();
    }

    /**
     * 构造方法，初始化功能名称指令匹配器
     *
     * @param jsonObject 包含指令数据的JSON对象
     * @throws JSONException 当JSON解析失败时抛出
     */
    public FeatureNameInstruction(@Nullable final JSONObject jsonObject) throws JSONException {
        // optJSONArray gives null both when "value" is absent and when it is not an array, and
        // either case leaves value unset.
        final JSONArray opt = jsonObject.optJSONArray("value");
        if (opt != null) {
            this.value = RollBackDynamic.toStringList(opt);
        }
    }

    /**
     * 获取指令名称
     *
     * @return 指令名称，即featureName常量
     */
    @NotNull
    @Override
    public String description() {
        return featureName;
    }

    public static final class Defaults {
        private Defaults() {
        }
    }
}
