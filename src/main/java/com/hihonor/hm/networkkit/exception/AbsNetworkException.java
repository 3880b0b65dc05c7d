package com.hihonor.hm.networkkit.exception;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.ErrorInfo;

import java.io.IOException;

/**
 * network基础异常类; 使用ErrorInfo作为方法约束
 *
 */
public abstract class AbsNetworkException extends IOException implements ErrorInfo {
    private final int code;

    /**
     * 构造函数
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public AbsNetworkException(int code, String message) {
        this(code, message, null);
    }

    /**
     * 构造函数
     *
     * @param code  错误码
     * @param cause 异常
     */
    public AbsNetworkException(int code, Throwable cause) {
        this(code, null, cause);
    }

    /**
     * 构造函数
     *
     * @param code    错误码
     * @param message 错误信息
     * @param cause   异常
     */
    public AbsNetworkException(int code, String message, Throwable cause) {
        super(message, cause);
        // Codes are offset into the 10000000 range. For example, code 6011 becomes 10000000 + 6011
        // = 10006011.
        this.code = 10000000 + code;
    }

    @Override
    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String toString() {
        // When built from a cause only, the message is null, so this prints "[code] null".
        return "[" + getCode() + "] " + getMessage();
    }
}
