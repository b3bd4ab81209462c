// Part of the stand-in back end (stubs/server): practical subjects 2 and 3. Project videos with their
// description pages and view counts, exam analysis videos, light-operation pages per car type, and
// training: coaches, their daily lessons, the students' plans (booked lessons, every day), sign-in
// places and the sign in/out records.
// Seed key "practice": videos, analysis, lights, coaches, classes, plans, places, signs.
package server;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.raw;
import static server.StubServer.ok;
import static server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PracticeApi implements StubServer.Area {
    private static final List<JsonObject> videos = new ArrayList<>();
    private static final List<JsonObject> analysis = new ArrayList<>();
    private static final List<JsonObject> lights = new ArrayList<>();
    private static final List<JsonObject> coaches = new ArrayList<>();
    private static final List<JsonObject> classes = new ArrayList<>();
    private static final List<JsonObject> plans = new ArrayList<>();
    private static final List<JsonObject> places = new ArrayList<>();
    /** Sign records: id, studentId, kmlx, date, classId, coachId, areaId, signInTime, signInAddress, signOutTime. */
    private static final List<JsonObject> signs = new ArrayList<>();

    @Override
    public void reset(JsonObject seed) {
        JsonObject p = seed.getAsJsonObject("practice");
        load(p, "videos", videos);
        load(p, "analysis", analysis);
        load(p, "lights", lights);
        load(p, "coaches", coaches);
        load(p, "classes", classes);
        load(p, "plans", plans);
        load(p, "places", places);
        load(p, "signs", signs);
    }

    private static void load(JsonObject p, String key, List<JsonObject> into) {
        into.clear();
        for (JsonElement e : p.getAsJsonArray(key)) into.add(e.getAsJsonObject().deepCopy());
    }

    @Override
    public void routes() {
        route("unauthc/info/information/videoList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : videos) {
                if (!str(v, "subjectType").equals(req.param("targetSubject", ""))) continue;
                if (!forCarType(v, req.param("targetCartype", ""))) continue;
                list.add(strip(v, "content", "targetCartype"));
            }
            return page(list, req);
        });
        route("unauthc/info/information/requirementsContent/", req -> {
            JsonObject v = find(videos, req.rest);
            if (v == null) return fail(0, "视频不存在");
            return htmlPage(req, str(v, "title"), str(v, "content"));
        });
        // UPDATE_VIDEO_COUNT for every video (this area registers after SmallVideoApi, so this route
        // answers): a project video here, a short video in SmallVideoApi, an information video in ArticleApi
        route("unauthc/app/info/small/video/read", req -> {
            String id = req.param("id", "");
            JsonObject v = find(videos, id);
            SmallVideoApi.Video shortVideo = SmallVideoApi.byId(id);
            ArticleApi.Item item = ArticleApi.item(id);
            if (v != null) v.addProperty("viewNum", v.get("viewNum").getAsInt() + 1);
            else if (shortVideo != null) shortVideo.readNum++;
            else if (item != null) item.res.readNum++;
            return ok(null);
        });
        route("unauthc/info/analyze/video", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : analysis) {
                if (str(a, "subjectType").equals(req.param("subjectType", ""))) list.add(strip(a, "subjectType"));
            }
            return page(list, req);
        });
        route("unauthc/app/car/type/info", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : lights) {
                if (forCarType(l, req.param("carType", ""))) list.add(strip(l, "content", "targetCartype"));
            }
            return page(list, req);
        });
        route("unauthc/app/carTypeContent/get/", req -> {
            JsonObject l = find(lights, req.rest);
            if (l == null) return fail(0, "车型不存在");
            return htmlPage(req, str(l, "carTypeName") + "灯光操作", str(l, "content"));
        });

        route("authc/app/2/getTrainPlan", req -> {
            JsonObject plan = planOf(req.user, req.param("subjectType", ""));
            JsonObject o = new JsonObject();
            JsonArray details = new JsonArray();
            if (plan != null) {
                o.add("coachId", plan.get("coachId"));
                for (JsonElement id : plan.getAsJsonArray("classIds")) {
                    details.add(lesson(find(classes, id.getAsString()), req.param("currentDate", today()), req.user));
                }
            }
            o.addProperty("coachCount", details.size());
            o.add("schoolTimelistDetails", details);
            return ok(o);
        });
        route("authc/app/2/getGroupTimeTrainPlan", req -> {
            JsonObject plan = planOf(req.user, req.param("subjectType", ""));
            String date = req.param("currentDate", today());
            List<JsonObject> list = new ArrayList<>();
            if (plan != null) {
                JsonObject coach = find(coaches, str(plan, "coachId"));
                for (JsonElement id : plan.getAsJsonArray("classIds")) {
                    JsonObject c = find(classes, id.getAsString());
                    // a lesson can be signed in on its day until it is
                    if (signOf(req.user, c, date) != null) continue;
                    JsonObject m = new JsonObject();
                    m.add("coachGender", coach.get("coachGender"));
                    m.add("schoolId", coach.get("schoolId"));
                    m.add("coachImg", coach.get("coachImg"));
                    m.add("name", c.get("name"));
                    m.add("timeDetailId", c.get("id"));
                    m.add("beginTime", c.get("beginTime"));
                    m.add("endTime", c.get("endTime"));
                    m.add("mainId", plan.get("id"));
                    m.add("coach", coach.get("coach"));
                    m.add("coachId", coach.get("id"));
                    m.add("schoolBranchId", coach.get("schoolBranchId"));
                    list.add(m);
                }
            }
            return ok(list);
        });
        route("authc/app/2/getGroupTrainPlan", req -> {
            // the coaches of the student's school who teach the subject, with the day's lessons
            String date = req.param("currentDate", today());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coach : coaches) {
                if (!str(coach, "schoolId").equals(req.user.schoolId)) continue;
                String subject = req.param("subjectType", "");
                if (!("," + str(coach, "zjkm") + ",").contains("," + subject + ",")) continue;
                JsonObject m = strip(coach, "id", "schoolId", "schoolBranchId", "zjkm");
                m.add("coachId", coach.get("id"));
                JsonArray details = new JsonArray();
                for (JsonObject c : classes) {
                    if (str(c, "coachId").equals(str(coach, "id")) && str(c, "subjectType").equals(subject)) {
                        details.add(lesson(c, date, req.user));
                    }
                }
                m.add("schoolTimelistDetails", details);
                list.add(m);
            }
            return ok(list);
        });
        route("authc/app/2/getSignStudents", req -> {
            String date = req.param("signDate", today());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : signs) {
                if (!str(s, "classId").equals(req.param("classId", "")) || !str(s, "date").equals(date)) continue;
                Student st = StudentApi.byId(s.get("studentId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("name", st.name);
                o.addProperty("imgPath", st.imgPath);
                o.addProperty("gender", st.gender);
                o.add("signTime", s.get("signInTime"));
                list.add(o);
            }
            return ok(list);
        });
        route("authc/app/2/getTimelist", req -> {
            JsonObject coach = find(coaches, req.param("coachId", ""));
            JsonObject o = new JsonObject();
            if (coach != null) {
                JsonObject msg = new JsonObject();
                msg.add("name", coach.get("coach"));
                msg.add("imgPath", coach.get("coachImg"));
                o.add("coachMsg", msg);
            }
            o.addProperty("currentTime", now());
            JsonArray list = new JsonArray();
            for (JsonObject p : places) {
                if (str(p, "schoolId").equals(req.param("schoolId", ""))
                        && str(p, "schoolBranchId").equals(req.param("schoolBranchId", ""))) {
                    list.add(strip(p, "schoolId", "schoolBranchId"));
                }
            }
            o.add("schoolSigninoutPlace", list);
            return ok(o);
        });
        route("authc/app/2/sign/in", req -> {
            String kmlx = req.param("kmlx", "");
            String date = req.param("date", today());
            JsonObject plan = planOf(req.user, kmlx);
            JsonObject c = find(classes, req.param("classId", ""));
            if (plan == null || c == null || !plan.getAsJsonArray("classIds").contains(c.get("id"))) {
                return fail(0, "未预约该课程，不能签到");
            }
            JsonObject place = find(places, req.param("areaId", ""));
            if (place == null) return fail(0, "签到地点不存在");
            if (signOf(req.user, c, date) != null) return fail(0, "该课程已签到");
            if (openSign(req.user, kmlx, date) != null) return fail(0, "请先签退上一节课程");
            JsonObject s = new JsonObject();
            int n = 0;
            for (JsonObject other : signs) n = Math.max(n, Integer.parseInt(str(other, "id").substring(1)));
            s.addProperty("id", "s" + (n + 1));
            s.addProperty("studentId", req.user.id);
            s.addProperty("kmlx", kmlx);
            s.addProperty("date", date);
            s.add("classId", c.get("id"));
            s.add("coachId", c.get("coachId"));
            s.add("areaId", place.get("id"));
            s.addProperty("signInTime", req.param("signInTime", now()));
            s.addProperty("signInAddress", req.param("signInAddress", ""));
            signs.add(s);
            JsonObject o = new JsonObject();
            o.add("signInTime", s.get("signInTime"));
            o.add("areaName", place.get("signinPlaceName"));
            o.add("signInAddress", s.get("signInAddress"));
            return ok(o, "签到成功");
        });
        route("authc/app/2/ifSign", req -> {
            JsonObject s = openSign(req.user, req.param("kmlx", ""), req.param("trainDate", today()));
            JsonObject o = new JsonObject();
            if (s == null) {
                o.addProperty("signStatus", "0");
                o.addProperty("signMessage", "未签到");
                return ok(o);
            }
            JsonObject c = find(classes, str(s, "classId"));
            o.addProperty("signStatus", "1");
            o.addProperty("signMessage", "您已于" + str(s, "signInTime") + "签到" + str(c, "beginTime") + "-"
                    + str(c, "endTime") + "的课程，是否签退？");
            JsonObject inout = new JsonObject();
            inout.add("id", s.get("id"));
            inout.add("signInAddress", s.get("signInAddress"));
            o.add("studentSignInout", inout);
            return ok(o);
        });
        route("authc/app/2/sign/out", req -> {
            JsonObject s = find(signs, req.param("signId", ""));
            if (s == null || s.get("studentId").getAsInt() != req.user.id) return fail(0, "签到记录不存在");
            if (!str(s, "signOutTime").isEmpty()) return fail(0, "已签退");
            s.addProperty("signOutTime", req.param("signOutTime", now()));
            s.addProperty("signOutAddress", req.param("signOutAddress", ""));
            return ok(null, "签退成功");
        });
        route("authc/app/getRecord", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : signs) {
                if (s.get("studentId").getAsInt() != req.user.id || !str(s, "kmlx").equals(req.param("subjectType", ""))) {
                    continue;
                }
                JsonObject c = find(classes, str(s, "classId"));
                JsonObject o = new JsonObject();
                o.add("trainDate", s.get("date"));
                o.add("coachName", find(coaches, str(s, "coachId")).get("coach"));
                o.add("beginTime", c.get("beginTime"));
                o.add("endTime", c.get("endTime"));
                o.add("signInTime", s.get("signInTime"));
                o.add("signOutTime", s.get("signOutTime"));
                o.add("signInAddress", s.get("signInAddress"));
                list.add(o);
            }
            return ok(list);
        });
    }

    /** The lesson on a day for a student: status from the clock, ifSign from the records. */
    private static JsonObject lesson(JsonObject c, String date, Student student) {
        JsonObject o = strip(c, "coachId", "subjectType", "name");
        String today = today();
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        String status;
        if (date.compareTo(today) < 0) status = "4";
        else if (date.compareTo(today) > 0 || time.compareTo(str(c, "beginTime")) < 0) status = "1";
        else status = time.compareTo(str(c, "endTime")) < 0 ? "3" : "4";
        o.addProperty("status", status);
        int count = 0;
        for (JsonObject s : signs) {
            if (str(s, "classId").equals(str(c, "id")) && str(s, "date").equals(date)) count++;
        }
        o.addProperty("signCount", count);
        JsonObject mine = signOf(student, c, date);
        o.addProperty("ifSign", mine == null ? "2" : str(mine, "signOutTime").isEmpty() ? "1" : "3");
        return o;
    }

    private static JsonObject planOf(Student student, String subjectType) {
        for (JsonObject p : plans) {
            if (p.get("studentId").getAsInt() == student.id && str(p, "subjectType").equals(subjectType)) return p;
        }
        return null;
    }

    private static JsonObject signOf(Student student, JsonObject c, String date) {
        for (JsonObject s : signs) {
            if (s.get("studentId").getAsInt() == student.id && str(s, "classId").equals(str(c, "id"))
                    && str(s, "date").equals(date)) return s;
        }
        return null;
    }

    /** The student's sign-in of the subject on the day that is not signed out yet. */
    private static JsonObject openSign(Student student, String kmlx, String date) {
        for (JsonObject s : signs) {
            if (s.get("studentId").getAsInt() == student.id && str(s, "kmlx").equals(kmlx)
                    && str(s, "date").equals(date) && str(s, "signOutTime").isEmpty()) return s;
        }
        return null;
    }

    /** An item without car types is for all; an empty car type asks for all. */
    private static boolean forCarType(JsonObject item, String carType) {
        if (carType.isEmpty() || !item.has("targetCartype")) return true;
        for (JsonElement e : item.getAsJsonArray("targetCartype")) if (e.getAsString().equals(carType)) return true;
        return false;
    }

    /** One page of the list (params page from 1, size) with pageInfo.totalElements. */
    private static JsonObject page(List<JsonObject> list, Req req) {
        int size = Math.max(1, req.intParam("size", 10));
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        JsonObject o = ok(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        JsonObject info = new JsonObject();
        info.addProperty("totalElements", list.size());
        o.add("pageInfo", info);
        return o;
    }

    /** An HTML page for a WebView. */
    private static JsonObject htmlPage(Req req, String title, String body) {
        return raw(req, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private static JsonObject strip(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Views counted for a project video. */
    public static int viewNum(String videoId) {
        return find(videos, videoId).get("viewNum").getAsInt();
    }

    /** The sign records of a student, oldest first (id, kmlx, date, classId, signInTime, signOutTime, ...). */
    public static List<JsonObject> signsOf(int studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : signs) if (s.get("studentId").getAsInt() == studentId) list.add(s.deepCopy());
        return list;
    }
}
