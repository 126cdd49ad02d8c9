package com.garteza.gowheat.net;

/**
 * A reply whose envelope code is not success; code and message are the server's.
 */
public class ErrorResponseCodeException extends RuntimeException {
    private final int code;
    private final String msg;

    public ErrorResponseCodeException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
