/*
 * Carries one teacher's display data as eight public String fields, so instances can be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.project.higer.learndriveplatform.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherData implements Parcelable {
    public String strId;
    public String str_imgUrl;
    public String str_name;
    public String str_pingfen;
    public String str_dianhua;
    public String str_age;
    public String str_count;
    public String str_zwpj;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field;
        // swapping two lines on only one side would put each value into the other's field.
        dest.writeString(this.strId);
        dest.writeString(this.str_imgUrl);
        dest.writeString(this.str_name);
        dest.writeString(this.str_pingfen);
        dest.writeString(this.str_dianhua);
        dest.writeString(this.str_age);
        dest.writeString(this.str_count);
        dest.writeString(this.str_zwpj);
    }

    public TeacherData() {
    }

    /**
     * Reads in write order; null Strings come back as null because writeString and readString
     * carry null.
     */
    protected TeacherData(Parcel in) {
        this.strId = in.readString();
        this.str_imgUrl = in.readString();
        this.str_name = in.readString();
        this.str_pingfen = in.readString();
        this.str_dianhua = in.readString();
        this.str_age = in.readString();
        this.str_count = in.readString();
        this.str_zwpj = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TeacherData> CREATOR = new Parcelable.Creator<TeacherData>() {
        @Override
        public TeacherData createFromParcel(Parcel source) {
            return new TeacherData(source);
        }

        @Override
        public TeacherData[] newArray(int size) {
            return new TeacherData[size];
        }
    };
}
