/*
 * Error with a numeric code and a message, formatted as "[code]message".
 */
package com.hihonor.quickengine;

public interface ErrorInfo {
    int getCode();

    String getMessage();

    default String messageWithCode() {
        return "[" + getCode() + "]" + getMessage();
    }

}
