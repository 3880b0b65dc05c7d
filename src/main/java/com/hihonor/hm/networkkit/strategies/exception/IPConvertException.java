/*
 * Signals that an IP string could not be turned into an InetAddress; as an UnknownHostException it
 * is caught by handlers for that type, and through ErrorInfo it reports the fixed code 10006011
 * with a message naming the IP.
 */
package com.hihonor.hm.networkkit.strategies.exception;

import com.hihonor.quickengine.ErrorInfo;
import com.hihonor.quickengine.LogHelper;

import java.net.UnknownHostException;

/**
 * 将不合法的ip转化为InetAddress类时会抛出该异常
 *
 */
public class IPConvertException extends UnknownHostException implements ErrorInfo {
    /**
     * 构造函数, 输入非法的ip, 构造IPConvertException实例
     *
     * @param ip 不合法的ip
     */
    public IPConvertException(String ip) {
        super(LogHelper.concat("ip convert to InetAddress fail, ip=",ip));
    }

    @Override
    public int getCode() {
        return 10006011;
    }

    @Override
    public String messageWithCode() {
        return ErrorInfo.super.messageWithCode();
    }
}
