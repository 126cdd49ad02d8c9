/*
 * Carries two picture links, a description, a page link and a page type. It implements Parcelable
 * so Android can pass it between components inside a Parcel. The write step and the reading
 * constructor must stay in step, field for field, because the parcel stores no names.
 */
package com.garteza.gowheat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchBean implements Parcelable {

    private String SmallPictureUrl;
    private String Description;
    private String ImageUrl;
    private String PageUrl;
    private int PageType;

    public String getSmallPictureUrl() {
        return SmallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        SmallPictureUrl = smallPictureUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int PageType) {
        this.PageType = PageType;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String PageUrl) {
        this.PageUrl = PageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SmallPictureUrl);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.PageType);
        dest.writeString(this.PageUrl);
        dest.writeString(this.Description);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public LaunchBean() {
    }

    protected LaunchBean(Parcel in) {
        this.SmallPictureUrl = in.readString();
        this.ImageUrl = in.readString();
        this.PageType = in.readInt();
        this.PageUrl = in.readString();
        this.Description = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object from a
     * parcel, so it must stay public static final. newArray only allocates an array of the
     * requested size, with every element null.
     */
    public static final Parcelable.Creator<LaunchBean> CREATOR = new Parcelable.Creator<LaunchBean>() {
        @Override
        public LaunchBean createFromParcel(Parcel source) {
            return new LaunchBean(source);
        }

        @Override
        public LaunchBean[] newArray(int size) {
            return new LaunchBean[size];
        }
    };
}
