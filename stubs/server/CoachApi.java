// Part of the stand-in back end (stubs/server): coaches, a student's coach per subject, coach reviews
// and the coach-robot cars. A student applies to a coach of the own school who teaches the subject;
// the application stays pending (status 1) until the coach accepts it (accept(), the coach's side,
// which a test calls), then the coach is bound (status 2) and shows in the student's km2/km3 coach
// fields. One coach per subject; a bound coach can be reviewed once a day and unbound while the
// subject is not passed. Seed key "coach": {"coaches", "binds", "judges", "robotCars"}.
package server;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoachApi implements StubServer.Area {
    static class Coach {
        String id, name, schoolId, zjkm, imgPath, phoneNo, teacherYear;
        int gender;
        List<Month> months = new ArrayList<>();
    }

    /** Students taught and passed in one month, monthsAgo months before this one (0 = this month). */
    static class Month {
        int monthsAgo;
        int teach, pass;
    }

    /** status 1: application pending, 2: bound. */
    static class Bind {
        int studentId;
        String subjectType, coachId;
        int status;
    }

    static class Judge {
        int studentId;
        String coachId, subjectType, date;
        int attitude, level, way, experience;
    }

    static class RobotCar {
        String uuid, code, cphm, schoolId, examType, subjectType;
        Integer studentId;
    }

    private static final List<Coach> coaches = new ArrayList<>();
    private static final List<Bind> binds = new ArrayList<>();
    private static final List<Judge> judges = new ArrayList<>();
    private static final List<RobotCar> cars = new ArrayList<>();
    private static final Map<String, String> schoolNames = new HashMap<>();

    @Override
    public void reset(JsonObject seed) {
        coaches.clear();
        binds.clear();
        judges.clear();
        cars.clear();
        schoolNames.clear();
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            schoolNames.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
        JsonObject own = seed.getAsJsonObject("coach");
        for (JsonElement e : own.getAsJsonArray("coaches")) coaches.add(GSON.fromJson(e, Coach.class));
        for (JsonElement e : own.getAsJsonArray("binds")) binds.add(GSON.fromJson(e, Bind.class));
        for (JsonElement e : own.getAsJsonArray("judges")) judges.add(GSON.fromJson(e, Judge.class));
        for (JsonElement e : own.getAsJsonArray("robotCars")) cars.add(GSON.fromJson(e, RobotCar.class));
        for (Bind b : binds) showOnStudent(b);
    }

    @Override
    public void routes() {
        String p = "authc/app/student/apply/";
        route(p + "applyQualification", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            if (req.user.schoolId == null || req.user.schoolId.isEmpty()) {
                data.put("status", 3);
                data.put("bolCancel", false);
                return ok(data, "您尚未报名驾校，暂不能绑定教练");
            }
            Bind b = bindOf(req.user.id, req.param("subjectType"));
            data.put("status", b == null ? 0 : b.status);
            data.put("coachId", b == null ? null : b.coachId);
            data.put("bolCancel", b != null && canUnbind(req.user, b));
            return ok(data);
        });
        route(p + "getCoachListBySchoolIDAndSubjectType", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coach c : coaches) {
                if (teaches(c, req.user, req.param("subjectType"))) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", c.id);
                    o.put("name", c.name);
                    o.put("zjkm", c.zjkm);
                    o.put("teacherYear", c.teacherYear);
                    o.put("imgPath", c.imgPath);
                    o.put("gender", c.gender);
                    o.put("phoneNo", c.phoneNo);
                    list.add(o);
                }
            }
            return ok(list);
        });
        route(p + "validationCoachId", req -> teaches(coach(req.param("coachId")), req.user, req.param("subjectType"))
                ? ok(1) : ok(0, "该教练不存在或不属于您的驾校"));
        route(p + "queryCoachInfoByCoachId", req -> {
            Coach c = coach(req.param("coachId"));
            if (c == null) return fail(0, "教练不存在");
            int teach = 0, pass = 0;
            for (Month m : c.months) {
                teach += m.teach;
                pass += m.pass;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", c.id);
            o.put("name", c.name);
            o.put("zjkm", c.zjkm);
            o.put("gender", c.gender);
            o.put("imgPath", c.imgPath);
            o.put("studentNum", teach);
            o.put("onePassPercent", teach == 0 ? null : Math.round(pass * 100f / teach) + "%");
            o.put("teacherYear", c.teacherYear);
            return ok(o);
        });
        route(p + "queryCoachPassAndTeachInfoByCoachId", req -> {
            Coach c = coach(req.param("coachId"));
            if (c == null) return fail(0, "教练不存在");
            // the last twelve months, oldest first, as the chart draws them; 0 for a month without records
            List<Integer> teach = new ArrayList<>(), pass = new ArrayList<>();
            List<String> months = new ArrayList<>();
            YearMonth now = YearMonth.now();
            for (int ago = 11; ago >= 0; ago--) {
                int t = 0, s = 0;
                for (Month m : c.months) {
                    if (m.monthsAgo == ago) {
                        t += m.teach;
                        s += m.pass;
                    }
                }
                teach.add(t);
                pass.add(s);
                months.add(now.minusMonths(ago).format(DateTimeFormatter.ofPattern("yyyy年MM月")));
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("passNumList", pass);
            o.put("teachNumList", teach);
            o.put("yearMonthList", months);
            return ok(o);
        });
        route(p + "queryCoachJudgeInfoByCoachId", req -> {
            float[] sum = new float[4];
            int n = 0;
            for (Judge j : judges) {
                if (j.coachId.equals(req.param("coachId")) && j.subjectType.equals(req.param("subjectType"))) {
                    sum[0] += j.attitude;
                    sum[1] += j.level;
                    sum[2] += j.way;
                    sum[3] += j.experience;
                    n++;
                }
            }
            if (n == 0) return ok(null, "暂无评价");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("attitude", round(sum[0] / n));
            o.put("level", round(sum[1] / n));
            o.put("way", round(sum[2] / n));
            o.put("experience", round(sum[3] / n));
            o.put("avg", round((sum[0] + sum[1] + sum[2] + sum[3]) / (4 * n)));
            return ok(o);
        });
        route(p + "getCommentQualification", req ->
                ok(refuseJudge(req.user, req.param("coachId"), req.param("subjectType")) == null ? 1 : 0));
        route(p + "studentApplyCoach", req -> {
            String subject = field(req, "subjectType"), coachId = field(req, "coachId");
            if (!teaches(coach(coachId), req.user, subject)) return ok(0, "该教练不存在或不属于您的驾校");
            if (bindOf(req.user.id, subject) != null) return ok(0, "每个科目仅可绑定一位教练");
            Bind b = new Bind();
            b.studentId = req.user.id;
            b.subjectType = subject;
            b.coachId = coachId;
            b.status = 1;
            binds.add(b);
            return ok(1, "申请成功，等待教练审核");
        });
        route(p + "cancelApplyCoach", req -> {
            Bind b = bindOf(req.user.id, field(req, "subjectType"));
            if (b == null || b.status != 1 || !b.coachId.equals(field(req, "coachId"))) return ok(0, "没有待审核的申请");
            binds.remove(b);
            return ok(1, "已取消申请");
        });
        route(p + "cancelBindCoach", req -> {
            Bind b = bindOf(req.user.id, field(req, "subjectType"));
            if (b == null || b.status != 2 || !b.coachId.equals(field(req, "coachId"))) return ok(0, "您未绑定该教练");
            if (!canUnbind(req.user, b)) return ok(0, "该科目已通过，不能解除绑定");
            binds.remove(b);
            b.status = 0;
            showOnStudent(b);
            return ok(1, "解绑成功");
        });
        route(p + "studentJudgeCoach", req -> {
            String coachId = field(req, "coachId"), subject = field(req, "subjectType");
            String refused = refuseJudge(req.user, coachId, subject);
            if (refused != null) return ok(0, refused);
            Judge j = new Judge();
            j.studentId = req.user.id;
            j.coachId = coachId;
            j.subjectType = subject;
            j.date = LocalDate.now().toString();
            try {
                j.attitude = score(field(req, "attitude"));
                j.level = score(field(req, "level"));
                j.way = score(field(req, "way"));
                j.experience = score(field(req, "experience"));
            } catch (IllegalArgumentException e) {
                return ok(0, "评分须为1到5分");
            }
            judges.add(j);
            return ok(1, "评价成功");
        });
        route("authc/app/rebootCoach/scanQRCode", req -> {
            RobotCar car = null;
            for (RobotCar c : cars) if (c.uuid.equals(req.param("uuid"))) car = c;
            if (car == null) return fail(0, "无效的二维码");
            if (!car.schoolId.equals(req.user.schoolId)) return fail(0, "该车辆不属于您的驾校");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("code", car.code);
            o.put("cphm", car.cphm);
            o.put("schoolName", schoolNames.get(car.schoolId));
            o.put("schoolId", car.schoolId);
            o.put("examType", car.examType);
            o.put("subjectType", car.subjectType);
            return ok(o);
        });
        route("authc/app/rebootCoach/bindStudentInfo", req -> {
            for (RobotCar c : cars) {
                if (c.cphm.equals(req.param("cphm")) && c.schoolId.equals(req.user.schoolId)) {
                    c.studentId = req.user.id;
                    return ok(null, "登录成功");
                }
            }
            return fail(0, "车辆不存在");
        });
    }

    /** The coach's side: accepts the student's pending application for the subject (false when none). */
    public static boolean accept(int studentId, String subjectType) {
        synchronized (StubServer.class) {
            Bind b = bindOf(studentId, subjectType);
            if (b == null || b.status != 1) return false;
            b.status = 2;
            showOnStudent(b);
            return true;
        }
    }

    /** The student logged in on the robot car with this plate, or null. */
    public static Integer carStudent(String cphm) {
        for (RobotCar c : cars) if (c.cphm.equals(cphm)) return c.studentId;
        return null;
    }

    private static Coach coach(String id) {
        for (Coach c : coaches) if (c.id.equals(id)) return c;
        return null;
    }

    private static boolean teaches(Coach c, Student s, String subjectType) {
        return c != null && subjectType != null && c.schoolId.equals(s.schoolId) && c.zjkm.contains(subjectType);
    }

    private static Bind bindOf(int studentId, String subjectType) {
        for (Bind b : binds) if (b.studentId == studentId && b.subjectType.equals(subjectType)) return b;
        return null;
    }

    /** A bound coach may be dropped while the student has not passed that subject. */
    private static boolean canUnbind(Student s, Bind b) {
        return b.status == 2 && ("2".equals(b.subjectType) ? s.isKm2Pass : s.isKm3Pass) != 1;
    }

    private static String refuseJudge(Student s, String coachId, String subjectType) {
        Bind b = bindOf(s.id, subjectType);
        if (b == null || b.status != 2 || !b.coachId.equals(coachId)) return "您未绑定该教练，不能评价";
        String today = LocalDate.now().toString();
        for (Judge j : judges) {
            if (j.studentId == s.id && j.coachId.equals(coachId) && j.subjectType.equals(subjectType) && today.equals(j.date)) {
                return "您今日已经发布过评价";
            }
        }
        return null;
    }

    /** The student's km2/km3 coach fields follow the bound coach of that subject. */
    private static void showOnStudent(Bind b) {
        Student s = StudentApi.byId(b.studentId);
        if (s == null) return;
        Coach c = b.status == 2 ? coach(b.coachId) : null;
        if ("2".equals(b.subjectType)) {
            s.km2CoachId = c == null ? null : c.id;
            s.km2CoachName = c == null ? null : c.name;
        } else if ("3".equals(b.subjectType)) {
            s.km3CoachId = c == null ? null : c.id;
            s.km3CoachName = c == null ? null : c.name;
        }
    }

    /** A field of the JSON body (ReqBindCoach posts its map as JSON), else a query/form field. */
    private static String field(Req req, String name) {
        JsonElement body = req.json();
        if (body.isJsonObject() && body.getAsJsonObject().has(name) && !body.getAsJsonObject().get(name).isJsonNull()) {
            return body.getAsJsonObject().get(name).getAsString();
        }
        return req.param(name);
    }

    private static int score(String value) {
        int v = Integer.parseInt(value == null ? "" : value.trim());
        if (v < 1 || v > 5) throw new IllegalArgumentException();
        return v;
    }

    private static float round(float v) {
        return Math.round(v * 10) / 10f;
    }
}
