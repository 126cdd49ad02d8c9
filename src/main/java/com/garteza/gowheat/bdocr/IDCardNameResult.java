/*
 * Has no setters, so values arrive only through reflection by field name. result stays a plain
 * Object because its structure is not typed here. toString lists every field for logging.
 */
package com.garteza.gowheat.bdocr;

/**
 * The ID-number/name match service's answer: error_code 0 on success, result holds its details.
 */
public class IDCardNameResult {

    private int error_code;
    private String error_msg;
    private long log_id;
    private Object result;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "IDCardNameResult{error_code=" + error_code + ", error_msg='" + error_msg
                + "', log_id=" + log_id + ", result=" + result + '}';
    }
}
