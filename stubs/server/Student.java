// Part of the stand-in back end (stubs/server): a student account as stored; the field names are
// the JSON names of the app's bean/UserInfo (seed.json "students" holds these plus password).
package server;

public class Student {
    public int id;
    public String phoneNo;
    public String password;
    public String name;
    public String nickName;
    public String imgPath;
    public int gender;
    public String birthday;
    public String idCardNo;
    public int auditStatus;
    public String examType;
    public String schoolId;
    public String registrationTime;
    public String documentId;
    public String km2CoachId;
    public String km2CoachName;
    public String km3CoachId;
    public String km3CoachName;
    public int isKm2Pass;
    public int isKm3Pass;
    public boolean km1Pass;
    public boolean km2Pass;
    public boolean km3Pass;
    public boolean km4Pass;
}
