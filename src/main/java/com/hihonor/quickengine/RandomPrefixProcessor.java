/*
 * Prepends a fresh text prefix to the input bytes and returns the combined array; the prefix is
 * built on each call from the current local date-time and a random UUID.
 */
package com.hihonor.quickengine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 生成随机前缀的处理器，继承自BaseProcessor类
 *
 */
public final class RandomPrefixProcessor extends BaseProcessor {
    public  RandomPrefixProcessor() {}

    /**
     * 构造函数
     *
     * @param options 处理器选项
     */
    public RandomPrefixProcessor(final ProcessorOptions options) {
        super(options);
    }

    @Override
    public final byte[] process(final byte[] inData) {
        // 生成随机前缀
        StringBuffer buffer = new StringBuffer();
        buffer.append(new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()))
                .append(" ")
                .append(UUID.randomUUID().toString())
                .append(" ");
        // The prefix is 15 date-time chars, a space, 36 UUID chars and a space, 53 in all; any
        // other length returns an empty array instead of output.
        if (buffer.length() != 53) {
            return new byte[0];
        }
        byte[] prefix = Base64Util.toBytes(buffer.toString());
        // The result holds the converted prefix bytes first, followed by inData unchanged; a null
        // inData throws here.
        byte[] ret = new byte[prefix.length + inData.length];
        System.arraycopy(prefix, 0, ret, 0, prefix.length);
        // 原始数据
        System.arraycopy(inData, 0, ret, prefix.length, inData.length);
        return ret;
    }
}
