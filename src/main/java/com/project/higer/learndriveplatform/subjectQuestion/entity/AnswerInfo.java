/*
 * Holds one question record as a mutable bean and passes it between Android components through a
 * Parcel. Callers fill it either through the eighteen-argument constructor or through setters. The
 * fields selAnswer, chooseTv and selAnswerViewId can only be set through setters or the Parcel.
 * writeToParcel and the Parcel constructor must handle the same twenty-one values in the same
 * order, and CREATOR links the two for the framework.
 */
package com.project.higer.learndriveplatform.subjectQuestion.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerInfo implements Parcelable,Comparable<AnswerInfo>{

    /**
     * The fifteen String fields from mockId through zjname may each be null, since the Parcel
     * carries null strings as well.
     */
    private String            mockId;
    private String            id;
    private String            STTX;
    private String            STNR;
    private String            XZDAA;
    private String            XZDAB;
    private String            XZDAC;
    private String            XZDAD;
    private String            TXLJ;
    private String            STDA;
    private String            TKLX;
    private String            explains;
    private String            stfl;
    private String            sycx;
    private String            zjname;
    /**
     * The int fields default to 0 and selAnswer defaults to null when nothing assigns them.
     */
    private int               state;
    /**
     * The full constructor does not take selAnswer, so it stays null until setSelAnswer or
     * unparcelling supplies it.
     */
    private String            selAnswer;
    private int               chooseTv;
    private int               media_index;
    private int selAnswerViewId;
    private int stbj;

    public int getStbj() {
        return stbj;
    }

    public void setStbj(int stbj) {
        this.stbj = stbj;
    }

    public int getChooseTv() {
        return chooseTv;
    }

    public void setChooseTv(int chooseTv) {
        this.chooseTv = chooseTv;
    }



    public int getMedia_index() {
        return media_index;
    }

    public void setMedia_index(int media_index) {
        this.media_index = media_index;
    }



    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSTTX() {
        return STTX;
    }

    public void setSTTX(String STTX) {
        this.STTX = STTX;
    }

    public String getSTNR() {
        return STNR;
    }

    public void setSTNR(String STNR) {
        this.STNR = STNR;
    }

    public String getXZDAA() {
        return XZDAA;
    }

    public void setXZDAA(String XZDAA) {
        this.XZDAA = XZDAA;
    }

    public String getXZDAB() {
        return XZDAB;
    }

    public void setXZDAB(String XZDAB) {
        this.XZDAB = XZDAB;
    }

    public String getXZDAC() {
        return XZDAC;
    }

    public void setXZDAC(String XZDAC) {
        this.XZDAC = XZDAC;
    }

    public String getXZDAD() {
        return XZDAD;
    }

    public void setXZDAD(String XZDAD) {
        this.XZDAD = XZDAD;
    }

    public String getTXLJ() {
        return TXLJ;
    }

    public void setTXLJ(String TXLJ) {
        this.TXLJ = TXLJ;
    }

    public String getSTDA() {
        return STDA;
    }

    public void setSTDA(String STDA) {
        this.STDA = STDA;
    }

    public String getTKLX() {
        return TKLX;
    }

    public void setTKLX(String TKLX) {
        this.TKLX = TKLX;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getStfl() {
        return stfl;
    }

    public void setStfl(String stfl) {
        this.stfl = stfl;
    }

    public String getSycx() {
        return sycx;
    }

    public void setSycx(String sycx) {
        this.sycx = sycx;
    }

    public String getZjname() {
        return zjname;
    }

    public void setZjname(String zjname) {
        this.zjname = zjname;
    }





    /**
     * Returns 0 for every pair, so all records compare equal, and a stable sort such as
     * Collections.sort leaves a list of them in its existing order.
     */
    @Override
    public int compareTo(AnswerInfo o) {
        return 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getSelAnswer() {
        return selAnswer;
    }

    public void setSelAnswer(String selAnswer) {
        this.selAnswer = selAnswer;
    }

    public int getSelAnswerViewId() {
        return selAnswerViewId;
    }

    public void setSelAnswerViewId(int selAnswerViewId) {
        this.selAnswerViewId = selAnswerViewId;
    }

    /**
     * Returns 0 because only strings and ints are flattened and none of them is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all twenty-one fields, and a null string shows as the text null inside the quotes, for
     * example mockId='null'.
     */
    @Override
    public String toString() {
        return "AnswerInfo{" +
                "mockId='" + mockId + '\'' +
                ", id='" + id + '\'' +
                ", STTX='" + STTX + '\'' +
                ", STNR='" + STNR + '\'' +
                ", XZDAA='" + XZDAA + '\'' +
                ", XZDAB='" + XZDAB + '\'' +
                ", XZDAC='" + XZDAC + '\'' +
                ", XZDAD='" + XZDAD + '\'' +
                ", TXLJ='" + TXLJ + '\'' +
                ", STDA='" + STDA + '\'' +
                ", TKLX='" + TKLX + '\'' +
                ", explains='" + explains + '\'' +
                ", stfl='" + stfl + '\'' +
                ", sycx='" + sycx + '\'' +
                ", zjname='" + zjname + '\'' +
                ", state=" + state +
                ", selAnswer='" + selAnswer + '\'' +
                ", chooseTv=" + chooseTv +
                ", media_index=" + media_index +
                ", selAnswerViewId=" + selAnswerViewId +
                ", stbj=" + stbj +
                '}';
    }


    /**
     * The parameter order puts sycx before stfl, which is the reverse of the field order, so a
     * positional caller must pass them that way round. Assignment is by name, so each value lands
     * in its own field. selAnswer, chooseTv and selAnswerViewId are not parameters and keep their
     * defaults of null and 0.
     */
    public AnswerInfo(String mockId, String id, String STTX, String STNR, String XZDAA, String XZDAB, String XZDAC, String XZDAD, String TXLJ, String STDA, String TKLX, String explains, String sycx, String stfl, String zjname, int state, int media_index,int stbj) {
        this.mockId = mockId;
        this.id = id;
        this.STTX = STTX;
        this.STNR = STNR;
        this.XZDAA = XZDAA;
        this.XZDAB = XZDAB;
        this.XZDAC = XZDAC;
        this.XZDAD = XZDAD;
        this.TXLJ = TXLJ;
        this.STDA = STDA;
        this.TKLX = TKLX;
        this.explains = explains;
        this.stfl = stfl;
        this.sycx = sycx;
        this.zjname = zjname;
        this.state = state;
        this.media_index = media_index;
        this.stbj=stbj;
    }

    /**
     * Leaves every string null and every int 0, for callers that fill the bean through setters
     * afterwards.
     */
    public AnswerInfo() {

    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel has no field
     * names, so swapping two reads would put one value into another field or read an int slot as a
     * string. Note that selAnswer sits between state and selAnswerViewId, and selAnswerViewId
     * comes before chooseTv, unlike the field declarations.
     */
    protected AnswerInfo(Parcel in) {
        mockId = in.readString();
        id = in.readString();
        STTX = in.readString();
        STNR = in.readString();
        XZDAA = in.readString();
        XZDAB = in.readString();
        XZDAC = in.readString();
        XZDAD = in.readString();
        TXLJ = in.readString();
        STDA = in.readString();
        TKLX = in.readString();
        explains = in.readString();
        stfl = in.readString();
        sycx = in.readString();
        zjname = in.readString();
        state = in.readInt();
        selAnswer = in.readString();
        selAnswerViewId = in.readInt();
        chooseTv = in.readInt();
        media_index = in.readInt();
        stbj = in.readInt();
    }

    /**
     * Writes the fifteen strings first, then state, selAnswer and the remaining ints. Any new
     * field must be added at the same position here and in the Parcel constructor. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mockId);
        dest.writeString(id);
        dest.writeString(STTX);
        dest.writeString(STNR);
        dest.writeString(XZDAA);
        dest.writeString(XZDAB);
        dest.writeString(XZDAC);
        dest.writeString(XZDAD);
        dest.writeString(TXLJ);
        dest.writeString(STDA);
        dest.writeString(TKLX);
        dest.writeString(explains);
        dest.writeString(stfl);
        dest.writeString(sycx);
        dest.writeString(zjname);
        dest.writeInt(state);
        dest.writeString(selAnswer);
        dest.writeInt(selAnswerViewId);
        dest.writeInt(chooseTv);
        dest.writeInt(media_index);
        dest.writeInt(stbj);
    }

    /**
     * The framework looks up this public static field named CREATOR to rebuild instances, and
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<AnswerInfo> CREATOR = new Creator<AnswerInfo>() {
        @Override
        public AnswerInfo createFromParcel(Parcel in) {
            return new AnswerInfo(in);
        }

        @Override
        public AnswerInfo[] newArray(int size) {
            return new AnswerInfo[size];
        }
    };
}
