/*
 * Immutable holder that pairs a value with a FileValidator of the same type parameter and with its
 * RequestOptions. All three fields are set once, in the constructor.
 */
package com.hihonor.quickengine;

/**
 * 简单带类型取值封装
 *
 * @param <DataType> 数据类型
 */
public final class TypedValueHolder<DataType> {

    /**
     * 编解码器
     */
    public final FileValidator<DataType> codec;

    /**
     * 取值
     */
    public final DataType value;

    /**
     * 请求选项
     */
    public final RequestOptions requestInfo;

    public TypedValueHolder(FileValidator<DataType> codec, DataType value, RequestOptions requestInfo) {
        this.codec = codec;
        this.value = value;
        this.requestInfo = requestInfo;
    }
}
