/*
 * Signals that the system DNS service gave no usable result for a host; as an UnknownHostException
 * it fits lookup error handling, and through ErrorInfo it reports the fixed code 10006010 with a
 * message naming the host.
 */
package com.hihonor.hm.networkkit.strategies.exception;

import com.hihonor.quickengine.ErrorInfo;
import com.hihonor.quickengine.LogHelper;

import java.net.UnknownHostException;

/**
 * 从系统dns服务获取解析结果异常类时会抛出该异常
 *
 */
public class SystemDnsException extends UnknownHostException implements ErrorInfo {
    /**
     * 构造函数, 构造SystemDnsException实例
     *
     * @param host 域名
     */
    public SystemDnsException(String host) {
        super(LogHelper.concat("System dns exception, host=", host));
    }

    @Override
    public int getCode() {
        return 10006010;
    }

    @Override
    public String messageWithCode() {
        return ErrorInfo.super.messageWithCode();
    }
}
