/*
 * One delivery address. It is Parcelable so it can be passed in an Intent or Bundle, and its
 * getters give empty text for missing fields.
 */
package com.dralero.xfjy.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressBean implements Parcelable {
    private String id;
    private String shr;//收货人
    private String phones;//电话
    private String shdz;//收货地址
    /**
     * AddressAdapter tests this field for exactly "1".
     */
    private String mr;//1 默认地址

    public String getId() {
        return id == null ? "" : id;
    }

    public String getShr() {
        return shr == null ? "" : shr;
    }

    public String getPhones() {
        return phones == null ? "" : phones;
    }

    public String getShdz() {
        return shdz == null ? "" : shdz;
    }

    public String getMr() {
        return mr == null ? "" : mr;
    }

    /**
     * Reads in the same order writeToParcel writes: id, shr, phones, shdz, mr. Reordering either
     * side alone shifts every later field into the wrong slot.
     */
    protected AddressBean(Parcel in) {
        id = in.readString();
        shr = in.readString();
        phones = in.readString();
        shdz = in.readString();
        mr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shr);
        dest.writeString(phones);
        dest.writeString(shdz);
        dest.writeString(mr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this field, which must stay public static final and be
     * named CREATOR.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
