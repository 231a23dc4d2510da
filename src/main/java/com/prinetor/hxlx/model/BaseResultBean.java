package com.prinetor.hxlx.model;

/**
 * The backend's reply: success, message, code and the result of type T.
 */
public class BaseResultBean<T> {
    private boolean success;
    private String message;
    private int code;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }
}
