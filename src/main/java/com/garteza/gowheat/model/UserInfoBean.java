/*
 * Read-only profile of the signed-in user: id, real and nick names, phone, avatar and photo URLs,
 * invited code, level and identity names, an integer state and a certification flag.
 * AuthIDCardP.Certify fetches a fresh one after submitting ID details and stores it on the App
 * instance.
 */
package com.garteza.gowheat.model;

public class UserInfoBean {

    private int Id;
    private String RealName;
    private String NickName;
    private String Phone;
    private String Avatar;
    private String PhotoUrl;
    private String InvitedCode;
    private String LevelName;
    private String IdentityName;
    private int State;
    /**
     * Read through isNeedCertification; as a primitive boolean it is false when not filled.
     */
    private boolean IsNeedCertification;

    public int getId() {
        return Id;
    }

    public String getRealName() {
        return RealName;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getInvitedCode() {
        return InvitedCode;
    }

    public String getLevelName() {
        return LevelName;
    }

    public String getIdentityName() {
        return IdentityName;
    }

    public int getState() {
        return State;
    }

    public boolean isNeedCertification() {
        return IsNeedCertification;
    }

}
