/*
 * Pairs a count with stflName and stfl and makes them Parcelable. It writes the three fields in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.project.higer.learndriveplatform.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模拟考试科目及成绩
 */
public class MockResultInfo implements Parcelable {

    private int count;
    private String stflName;
    private String stfl;

    public MockResultInfo(int count,String stflName, String stfl) {
        this.count = count;
        this.stflName = stflName;
        this.stfl = stfl;
    }

    /**
     * Must read exactly what writeToParcel writes: an int, then stflName, then stfl. Swapping the
     * two readString calls would silently exchange the strings.
     */
    protected MockResultInfo(Parcel in) {
        count = in.readInt();
        stflName = in.readString();
        stfl = in.readString();
    }

    /**
     * Android finds this factory by the public static field name CREATOR; newArray only allocates
     * an array of null slots.
     */
    public static final Creator<MockResultInfo> CREATOR = new Creator<MockResultInfo>() {
        @Override
        public MockResultInfo createFromParcel(Parcel in) {
            return new MockResultInfo(in);
        }

    @Override
        public MockResultInfo[] newArray(int size) {
            return new MockResultInfo[size];
        }
    };


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStflName() {
        return stflName;
    }

    public void setStflName(String stflName) {
        this.stflName = stflName;
    }

    public String getStfl() {
        return stfl;
    }

    public void setStfl(String stfl) {
        this.stfl = stfl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(stflName);
        dest.writeString(stfl);
    }
}
