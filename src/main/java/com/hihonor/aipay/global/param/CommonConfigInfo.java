/*
 * Immutable pairing of a subMethod string with a payload of any type T, both set once in the
 * constructor.
 */
package com.hihonor.aipay.global.param;

public class CommonConfigInfo<T> {
    private String subMethod;
    private T data;

    public CommonConfigInfo(String subMethod, T data) {
        this.subMethod = subMethod;
        this.data = data;
    }

    public T getData() {
        return this.data;
    }

    public String getSubMethod() {
        return this.subMethod;
    }
}
