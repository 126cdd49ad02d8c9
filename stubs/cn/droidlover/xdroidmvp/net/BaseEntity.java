// Stand-in for XDroidMvp's BaseEntity: the server envelope {"Code":0,"Msg":"...","Data":...}; Code 0 means success.
package cn.droidlover.xdroidmvp.net;

public class BaseEntity<T> {
    private int Code;
    private String Msg;
    private T Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public T getData() {
        return Data;
    }

    public boolean isSuccess() {
        return Code == 0;
    }
}
