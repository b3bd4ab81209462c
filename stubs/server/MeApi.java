// Part of the stand-in back end (stubs/server): the Me tab. The message box (per sender type,
// unread counts, read marks), the student's school records (choosing one makes it the current
// school and exam type), the avatar upload, the password change, the learning footmarks, the
// training-slot booking, the wallet statement (OrderApi's wallet), and the app version with its apk file.
// Seed key "me": {"records", "senderTypes", "messages", "footmarks", "version"};
// school names come from the top-level "schools".
package server;

import static server.StubServer.GSON;
import static server.StubServer.PORT;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.raw;
import static server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MeApi implements StubServer.Area {
    /** A school record of a student (CarSchoolInfo): id is the documentId. */
    static class Record {
        String id, schoolId, examType, curStatusName;
        int studentId;
    }

    static class Message {
        String id, messageTitle, messageContent, senderName, sendTime, createDate;
        int studentId, senderType;
        boolean read;
    }

    /** jdhj: 0 registered, -1..-4 exam of subject n started, 1..4 exam taken, 5 licence. */
    static class Footmark {
        int studentId, jdhj;
        String examType, fssj;
        boolean passFlag;
    }

    private static final List<Record> records = new ArrayList<>();
    private static final List<JsonObject> senderTypes = new ArrayList<>();
    private static final List<Message> messages = new ArrayList<>();
    private static final List<Footmark> footmarks = new ArrayList<>();
    private static final Map<String, String> schoolNames = new HashMap<>();
    private static final Map<String, byte[]> heads = new LinkedHashMap<>();
    /** student id -> the slot ids booked per day ("appointmentTime"). */
    private static final Map<String, List<String>> bookings = new HashMap<>();
    private static JsonObject version;

    @Override
    public void reset(JsonObject seed) {
        records.clear();
        senderTypes.clear();
        messages.clear();
        footmarks.clear();
        schoolNames.clear();
        heads.clear();
        bookings.clear();
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            schoolNames.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
        JsonObject own = seed.getAsJsonObject("me");
        for (JsonElement e : own.getAsJsonArray("records")) records.add(GSON.fromJson(e, Record.class));
        for (JsonElement e : own.getAsJsonArray("senderTypes")) senderTypes.add(e.getAsJsonObject());
        for (JsonElement e : own.getAsJsonArray("messages")) messages.add(GSON.fromJson(e, Message.class));
        for (JsonElement e : own.getAsJsonArray("footmarks")) footmarks.add(GSON.fromJson(e, Footmark.class));
        for (Message m : messages) if (m.createDate == null) m.createDate = m.sendTime;
        version = own.getAsJsonObject("version").deepCopy();
    }

    @Override
    public void routes() {
        route("authc/message/unRead", req -> ok(unread(req.user.id, null)));
        route("authc/message/type/unRead/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject type : senderTypes) {
                JsonObject o = type.deepCopy();
                o.addProperty("unReadNum", unread(req.user.id, type.get("senderType").getAsInt()));
                list.add(o);
            }
            return ok(list);
        });
        route("authc/message/list", req -> {
            int type = req.intParam("senderType", 0);
            List<Message> mine = new ArrayList<>();
            for (Message m : messages) if (m.studentId == req.user.id && m.senderType == type) mine.add(m);
            mine.sort((a, b) -> b.sendTime.compareTo(a.sendTime));
            return ok(page(mine, req.intParam("page", 1), req.intParam("size", 10)));
        });
        route("authc/message/selectByMessageId", req -> {
            Message m = message(req.user.id, req.param("id"));
            return m == null ? fail(0, "消息不存在") : ok(m);
        });
        // One message (id) or every message of a sender type (senderType) becomes read.
        route("authc/message/read", req -> {
            String id = req.param("id");
            int type = req.intParam("senderType", -1);
            for (Message m : messages) {
                if (m.studentId == req.user.id && (id != null ? m.id.equals(id) : m.senderType == type)) m.read = true;
            }
            return ok(null, "操作成功");
        });
        route("authc/app/school/getSchoolList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (Record r : records) {
                if (r.studentId != req.user.id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", r.id);
                o.addProperty("schoolName", schoolNames.get(r.schoolId));
                o.addProperty("examType", r.examType);
                o.addProperty("curStatusName", r.curStatusName);
                o.addProperty("nowCheck", r.id.equals(req.user.documentId) ? "1" : "0");
                list.add(o);
            }
            return ok(list);
        });
        route("authc/app/school/chooseSchool", req -> {
            for (Record r : records) {
                if (r.studentId == req.user.id && r.id.equals(req.param("documentId"))) {
                    req.user.documentId = r.id;
                    req.user.schoolId = r.schoolId;
                    req.user.examType = r.examType;
                    return ok(StudentApi.view(req.user, req.token), "切换成功");
                }
            }
            return fail(0, "没有该驾校的报名记录");
        });
        route("authc/app/student/student/uploadImg", req -> {
            List<Req.Upload> files = req.files.get("file");
            if (files == null || files.get(0).data.length == 0) return fail(0, "请选择图片");
            String name = req.user.id + "_" + (heads.size() + 1) + ".jpg";
            heads.put(name, files.get(0).data);
            req.user.imgPath = "http://127.0.0.1:" + PORT + "/unauthc/me/head/" + name;
            return ok(StudentApi.view(req.user, req.token), "上传成功");
        });
        route("unauthc/me/head/", req -> {
            byte[] image = heads.get(req.rest);
            return image == null ? fail(0, "没有该图片") : raw(req, "image/jpeg", image);
        });
        // Not under authc/ in Constant, so the session is checked here.
        route("app/student/updatePwd", req -> {
            if (req.user == null) return fail(2, "登录已过期，请重新登录");
            if (!req.user.password.equals(req.param("oldPassword"))) return fail(0, "原密码错误");
            if (req.param("newPassword", "").isEmpty()) return fail(0, "请输入新密码");
            req.user.password = req.param("newPassword");
            return ok(null, "密码修改成功");
        });
        // bkcx: the question-bank group, e.g. "C1/C2/C3"; empty gives every footmark.
        route("train_platform/api/2.0/learn/footmark", req -> {
            if (req.user == null) return fail(2, "登录已过期，请重新登录");
            List<String> types = Arrays.asList(req.param("bkcx", "").split("/"));
            List<Footmark> list = new ArrayList<>();
            for (Footmark f : footmarks) {
                if (f.studentId == req.user.id && (req.param("bkcx", "").isEmpty() || types.contains(f.examType))) list.add(f);
            }
            list.sort((a, b) -> a.fssj.compareTo(b.fssj));
            return ok(list);
        });
        // Body {"timesId":[...],"appointmentTime":"..."}; the screen reads "success".
        route("train_platform/api/2.0/appointment/save", req -> {
            if (req.user == null) return fail(2, "登录已过期，请重新登录");
            JsonObject body = req.json().getAsJsonObject();
            String key = req.user.id + "|" + body.get("appointmentTime").getAsString();
            List<String> booked = bookings.containsKey(key) ? bookings.get(key) : new ArrayList<String>();
            boolean success = body.getAsJsonArray("timesId").size() > 0;
            for (JsonElement id : body.getAsJsonArray("timesId")) success &= !booked.contains(id.getAsString());
            if (success) {
                for (JsonElement id : body.getAsJsonArray("timesId")) booked.add(id.getAsString());
                bookings.put(key, booked);
            }
            JsonObject reply = success ? ok(null, "预约成功") : fail(0, "您已经预约过了");
            reply.addProperty("success", success);
            return reply;
        });
        route("authc/app/trans/myInfo", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : OrderApi.walletEntries(req.user.id)) {
                if (!o.get("schoolId").isJsonNull()) o.addProperty("schoolName", schoolNames.get(o.get("schoolId").getAsString()));
                list.add(o);
            }
            JsonObject info = new JsonObject();
            info.addProperty("balance", OrderApi.balance(req.user.id));
            info.add("data", list);
            return ok(info);
        });
        route("unauthc/app/version", req -> ok(version));
        route("app/android/version", req -> raw(req, "application/vnd.android.package-archive", apk()));
    }

    /** Unread messages of a student, of one sender type or (null) of all. */
    private static int unread(int studentId, Integer senderType) {
        int n = 0;
        for (Message m : messages) {
            if (m.studentId == studentId && !m.read && (senderType == null || m.senderType == senderType)) n++;
        }
        return n;
    }

    private static Message message(int studentId, String id) {
        for (Message m : messages) if (m.studentId == studentId && m.id.equals(id)) return m;
        return null;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** The apk of the newest version: a zip whose version.txt names it (no real build can be served). */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((version.get("versionCode") + " " + version.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Unread messages of the student (what the Me tab's badge shows). */
    public static int unreadCount(int studentId) {
        return unread(studentId, null);
    }

    /** Sets the newest version the server offers (a release, as a test makes it). */
    public static void release(int versionCode, String versionName) {
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
    }
}
