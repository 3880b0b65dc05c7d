package com.hihonor.pkiauth.pki.model.resp;

/**
 * The envelope of every answer of the distribution service: a result code ("0" is success), its
 * message, and the payload.
 *
 * @param <T> the payload type
 */
public class HttpResponse<T> {
    private String code;

    private String message;

    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResponse{code='" + code + "', message='" + message + "', data=" + data + '}';
    }
}
