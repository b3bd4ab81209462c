/*
 * Holds the data for a track: map image details, the area size and four corner coordinates, video
 * stream settings, and an ordered list of trajectory points. Each TrajectorBean is one recorded
 * position with heading and time, plus vehicle signal states in SignalItemBean and scoring entries
 * in JudgmentItems. TrackInfo and TrajectorBean implement Parcelable so they can be passed between
 * Android components. Each Parcel constructor reads values in exactly the order its writeToParcel
 * writes them, and the point list is nested through TrajectorBean.CREATOR.
 */
package com.project.higer.learndriveplatform.view.trackView;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用于接收或者参赛数据的类（JavaBean）
 */
public class TrackInfo implements Parcelable{
    private String carTypeImg;
    private String mapAddress;
    /**
     * The two area sizes are plain ints and are parceled in this order, areaLength first and then
     * areaWidth.
     */
    private int areaLength;
    private int areaWidth;
    private String coordinateLeft;
    private String coordinateTop;
    private String coordinateRight;
    private String coordinateBottom;
    private String mapDirectory;
    private String videoPort;
    private String videoName;
    private String videoIp;
    /**
     * Ordered trajectory points; parceled as a typed list, so each element goes through
     * TrajectorBean's own writeToParcel and constructor.
     */
    private List<TrackInfo.TrajectorBean> trajector;

    /**
     * Reads values in the same order writeToParcel wrote them: five strings, two ints, four corner
     * strings, then the list. Reordering one side without the other would shift every later value
     * into the wrong field.
     */
    protected TrackInfo(Parcel in) {
        videoPort = in.readString();
        videoName = in.readString();
        mapDirectory = in.readString();
        videoIp = in.readString();
        mapAddress = in.readString();
        areaLength = in.readInt();
        areaWidth = in.readInt();
        coordinateLeft = in.readString();
        coordinateTop = in.readString();
        coordinateRight = in.readString();
        coordinateBottom = in.readString();
        // Rebuilds the list with TrajectorBean.CREATOR to match writeTypedList; a null list
        // written there comes back as null.
        trajector = in.createTypedArrayList(TrajectorBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a TrackInfo from a
     * Parcel, for example from Intent extras.
     */
    public static final Creator<TrackInfo> CREATOR = new Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel in) {
            return new TrackInfo(in);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return new TrackInfo[size];
        }
    };

    public String getCarTypeImg() {
        return carTypeImg;
    }

    public void setCarTypeImg(String carTypeImg) {
        this.carTypeImg = carTypeImg;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    /**
     * Returns areaLength, the field that setareaLength writes and that is parceled first of the
     * two sizes.
     */
    public int getAreaWitdh() {
        return areaLength;
    }

    public void setareaLength(int areaWitdh) {
        this.areaLength = areaWitdh;
    }

    /**
     * Returns areaWidth, the field that setAreaLength writes and that is parceled second of the
     * two sizes.
     */
    public int getAreaLength() {
        return areaWidth;
    }

    public void setAreaLength(int areaLength) {
        this.areaWidth = areaLength;
    }

    public String getCoordinateLeft() {
        return coordinateLeft;
    }

    public void setCoordinateLeft(String coordinateLeft) {
        this.coordinateLeft = coordinateLeft;
    }

    public String getCoordinateTop() {
        return coordinateTop;
    }

    public void setCoordinateTop(String coordinateTop) {
        this.coordinateTop = coordinateTop;
    }

    public String getCoordinateRight() {
        return coordinateRight;
    }

    public void setCoordinateRight(String coordinateRight) {
        this.coordinateRight = coordinateRight;
    }

    public String getCoordinateBottom() {
        return coordinateBottom;
    }

    public void setCoordinateBottom(String coordinateBottom) {
        this.coordinateBottom = coordinateBottom;
    }

    public String getMapDirectory() {
        return mapDirectory;
    }

    public void setMapDirectory(String mapDirectory) {
        this.mapDirectory = mapDirectory;
    }

    public String getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(String videoPort) {
        this.videoPort = videoPort;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoIp() {
        return videoIp;
    }

    public void setVideoIp(String videoIp) {
        this.videoIp = videoIp;
    }

    public List<TrackInfo.TrajectorBean> getTrajector() {
        return trajector;
    }

    public void setTrajector(List<TrackInfo.TrajectorBean> trajector) {
        this.trajector = trajector;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order in TrackInfo(Parcel in); carTypeImg is not among the written
        // values, so a parceled copy has it null.
        dest.writeString(videoPort);
        dest.writeString(videoName);
        dest.writeString(mapDirectory);
        dest.writeString(videoIp);
        dest.writeString(mapAddress);
        dest.writeInt(areaLength);
        dest.writeInt(areaWidth);
        dest.writeString(coordinateLeft);
        dest.writeString(coordinateTop);
        dest.writeString(coordinateRight);
        dest.writeString(coordinateBottom);
        // Writes the element count followed by each point, or a marker for null, which
        // createTypedArrayList in the constructor reads back.
        dest.writeTypedList(trajector);
    }

    /**
     * One trajectory point: an index, integer position pox/poy, a double heading angle and a time
     * string, with an optional signal snapshot and a list of judgment entries attached.
     */
    public static class TrajectorBean implements Parcelable{
        /**
         * index : 0
         * pox : 20
         * poy : 10
         * angle : 10
         */

        private int index;
        private int pox;
        private int poy;
        private double angle;
        private String time;
        private SignalItemBean signalItem;
        private List<JudgmentItems> judgmentItems;

        /**
         * Reads three ints, a double and a string in writeToParcel's order. signalItem and
         * judgmentItems are not in the parcel, so they are null in the copy.
         */
        protected TrajectorBean(Parcel in) {
            index = in.readInt();
            pox = in.readInt();
            poy = in.readInt();
            angle = in.readDouble();
            time = in.readString();
        }

        /**
         * Used by TrackInfo when it rebuilds its trajectory list, once for each element.
         */
        public static final Parcelable.Creator<TrajectorBean> CREATOR = new Parcelable.Creator<TrajectorBean>() {
            @Override
            public TrajectorBean createFromParcel(Parcel in) {
                return new TrajectorBean(in);
            }

            @Override
            public TrajectorBean[] newArray(int size) {
                return new TrajectorBean[size];
            }
        };

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPox() {
            return pox;
        }

        public void setPox(int pox) {
            this.pox = pox;
        }

        public int getPoy() {
            return poy;
        }

        public void setPoy(int poy) {
            this.poy = poy;
        }

        public double getAngle() {
            return angle;
        }

        public void setAngle(double angle) {
            this.angle = angle;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setJudgmentItems(List<JudgmentItems> judgmentItems) {
            this.judgmentItems = judgmentItems;
        }

        public List<JudgmentItems> getJudgmentItems() {
            return judgmentItems;
        }

        public SignalItemBean getSignalItem() {
            return signalItem;
        }

        public void setSignalItem(SignalItemBean signalItem) {
            this.signalItem = signalItem;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must stay identical to TrajectorBean(Parcel in): index, pox, poy, angle, then
            // time.
            dest.writeInt(index);
            dest.writeInt(pox);
            dest.writeInt(poy);
            dest.writeDouble(angle);
            dest.writeString(time);
        }

        /**
         * One judgment entry with a message, score code, score, state code and time; not
         * Parcelable, so it only reaches TrajectorBean in memory.
         */
        public static class JudgmentItems{
            private String msg;
            private String scoreCode;
            private int score;
            private int state;
            private String time;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getScoreCode() {
                return scoreCode;
            }

            public void setScoreCode(String scoreCode) {
                this.scoreCode = scoreCode;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }


        }

        /**
         * Vehicle signal snapshot for a point. Every value is kept as a String, whether it is a
         * 0/1 switch code, a gear letter or a number such as speed, so callers compare strings
         * rather than ints.
         */
        public static class SignalItemBean{

            /**
             * leftTurnSignal : 1
             * rightTurnSignal : 2
             * highBeam : 3
             * lowBeam : 4
             * mainBrake : 5
             * parkingBrake : 6
             * secondaryBrake : 7
             * carDoor : 8
             * seatBelt : 9
             * gpsFlag : 10
             * gearPosition : A(自动档)
             * speed : 013
             * engineSpeed : 1234
             */

            private String leftTurnSignal;
            private String rightTurnSignal;
            /**
             * 0:关闭；1：开启
             */
            private String highBeam;
            /**
             * 0:关闭；1：开启
             */
            private String lowBeam;
            /**
             * 0：未踩下；1：完全踩下
             */
            private String mainBrake;
            /**
             * 0：关闭；1：开启
             */
            private String parkingBrake;
            /**
             * Same 0/1 pressed code as mainBrake, per the getter's comment.
             */
            private String secondaryBrake;
            /**
             * 0：已关；1：未关
             */
            private String carDoor;
            /**
             * 主驾驶座是否系上安全带
             */
            private String seatBelt;
            /**
             * Stored and returned as received; the shown code gives it no meaning beyond its
             * String value.
             */
            private String gpsFlag;
            /**
             * 档位
             * A:自动档
             * M：手动档
             * R：倒车档
             * N：空档
             */
            private String gearPosition;

            /**
             * 左转向灯
             * 0：未开启；1：开启
             * @return
             */
            public String getLeftTurnSignal() {
                return leftTurnSignal;
            }

            public void setLeftTurnSignal(String leftTurnSignal) {
                this.leftTurnSignal = leftTurnSignal;
            }

            /**
             * 右转向灯
             * 0：未开启；1：开启
             * @return
             */
            public String getRightTurnSignal() {
                return rightTurnSignal;
            }

            public void setRightTurnSignal(String rightTurnSignal) {
                this.rightTurnSignal = rightTurnSignal;
            }

            /**
             * 远光灯
             * 0：关闭；1：开启
             * @return
             */
            public String getHighBeam() {
                return highBeam;
            }

            public void setHighBeam(String highBeam) {
                this.highBeam = highBeam;
            }

            /**
             * 近光灯
             * 0：关闭；1：开启
             * @return
             */
            public String getLowBeam() {
                return lowBeam;
            }

            public void setLowBeam(String lowBeam) {
                this.lowBeam = lowBeam;
            }

            /**
             * 主刹车
             * 0：未踩下；1：完全踩下
             * @return
             */
            public String getMainBrake() {
                return mainBrake;
            }

            public void setMainBrake(String mainBrake) {
                this.mainBrake = mainBrake;
            }

            /**
             * 手刹
             * 0：关闭；1：开启
             * @return
             */
            public String getParkingBrake() {
                return parkingBrake;
            }

            public void setParkingBrake(String parkingBrake) {
                this.parkingBrake = parkingBrake;
            }

            /**
             * 副刹车
             * 0：未踩下；1：完全踩下
             */
            public String getSecondaryBrake() {
                return secondaryBrake;
            }

            public void setSecondaryBrake(String secondaryBrake) {
                this.secondaryBrake = secondaryBrake;
            }

            /**
             * 开门关门
             * 0：已关；1：未关
             */
            public String getCarDoor() {
                return carDoor;
            }

            public void setCarDoor(String carDoor) {
                this.carDoor = carDoor;
            }

            /**
             * 安全带
             */
            public String getSeatBelt() {
                return seatBelt;
            }

            public void setSeatBelt(String seatBelt) {
                this.seatBelt = seatBelt;
            }

            public String getGpsFlag() {
                return gpsFlag;
            }

            public void setGpsFlag(String gpsFlag) {
                this.gpsFlag = gpsFlag;
            }

            /**
             * 档位
             * A:自动档
             * M：手动档
             * R：倒车档
             * N：空档
             */
            public String getGearPosition() {
                return gearPosition;
            }

            public void setGearPosition(String gearPosition) {
                this.gearPosition = gearPosition;
            }

            /**
             * 速度，数字时补零到三位
             */
            public String getSpeed() {
                // Formats on each read rather than on store, so setSpeed keeps whatever text was
                // received.
                String s = speed;
                try {
                    // This local shadows the speed field; parseInt throws for null or non-numeric
                    // text, which skips the formatting.
                    int speed = Integer.parseInt(s);
                    // Zero-pads to a width of three, counting any sign: "7" becomes "007", "013"
                    // parses to 13 and comes back as "013", "120" is unchanged, and "-5" becomes
                    // "-05".
                    s = String.format("%03d", speed);
                } catch (Exception e) {
                }
                // When parsing failed, s still holds the raw field value, so null or text such as
                // "N/A" is returned unchanged.
                return s;
            }

            /**
             * Standalone check of the padding format; it parses "3" and prints "003".
             */
            public static void main(String[] args) {
                System.out.println(String.format("%03d",Integer.parseInt("3")));

            }

            /**
             * Raw speed text as received; only getSpeed applies the three-digit padding.
             */
            private String speed;
            /**
             * 发动机转速
             */
            private String engineSpeed;

            public String getEngineSpeed() {
                return engineSpeed;
            }

            public void setEngineSpeed(String engineSpeed) {
                this.engineSpeed = engineSpeed;
            }

            /**
             * Stores the value as given without validation; formatting happens only when getSpeed
             * reads it.
             */
            public void setSpeed(String speed) {
                this.speed = speed;
            }
        }
    }
}
