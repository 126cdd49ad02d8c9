/*
 * Holds what a login yields for the user: id, nickname, level, registration date, a token string
 * and a verification flag stored as an int. Every field is plain, with accessors, and nothing here
 * validates or clears the token.
 */
package com.garteza.gowheat.model;

public class LoginBean {

    private int UserId;
    private String NickName;
    private int Level;
    private String RegDate;
    private String Token;
    /**
     * The flag is an int rather than a boolean, so callers compare it with a number. It reads 0
     * until set.
     */
    private int IsAndroidVerify;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public int getIsAndroidVerify() {
        return IsAndroidVerify;
    }

    public void setIsAndroidVerify(int isAndroidVerify) {
        IsAndroidVerify = isAndroidVerify;
    }
}
