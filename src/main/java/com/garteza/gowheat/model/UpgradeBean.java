/*
 * Describes an available update as read-only fields: an integer version and its display name, a
 * download URL, an MD5 string, content text, and two integer flags, Notify and Need. Nothing here
 * interprets the flag values.
 */
package com.garteza.gowheat.model;

public class UpgradeBean {

    private int Version;
    private String VersionName;
    private String Url;
    private String Md5Str;
    private String Content;
    private int Notify;
    private int Need;

    public int getVersion() {
        return Version;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getUrl() {
        return Url;
    }

    public String getMd5Str() {
        return Md5Str;
    }

    public String getContent() {
        return Content;
    }

    public int getNotify() {
        return Notify;
    }

    public int getNeed() {
        return Need;
    }

}
