// Part of the stand-in back end (stubs/server): students and their sessions. Log in, SMS
// verification codes (the SMS gateway is an outside service: the code issued per phone is kept
// here and printed on the console), register, current student, update, log out.
// Seed keys: "students" (Student fields + password), "schools" ({"id","name",...}).
package server;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StudentApi implements StubServer.Area {
    private static final List<Student> students = new ArrayList<>();
    private static final List<JsonObject> schools = new ArrayList<>();
    /** token -> student; a token ends when its student logs out. */
    private static final Map<String, Student> sessions = new HashMap<>();
    /** phone -> the last verification code sent to it. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    @Override
    public void reset(JsonObject seed) {
        students.clear();
        schools.clear();
        sessions.clear();
        codes.clear();
        for (JsonElement e : seed.getAsJsonArray("students")) students.add(GSON.fromJson(e, Student.class));
        for (JsonElement e : seed.getAsJsonArray("schools")) schools.add(e.getAsJsonObject());
    }

    @Override
    public void routes() {
        route("app/student/login", req -> {
            Student s = byPhone(req.param("phone"));
            if (s == null) return fail(0, "该手机号未注册");
            if (!s.password.equals(req.param("password"))) return fail(0, "密码错误");
            return ok(view(s, openSession(s)), "登录成功");
        });
        route("app/verification", req -> {
            String phone = req.param("phone", "");
            if (!phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[server] SMS verification code for " + phone + ": " + code);
            return ok(null, "验证码已发送");
        });
        route("app/student/registe/check", req -> {
            String refused = refuseRegister(req.param("phone"), req.param("code"));
            return refused != null ? fail(0, refused) : ok(null, "验证通过");
        });
        route("app/student/registe", req -> {
            String phone = req.param("phone");
            String refused = refuseRegister(phone, req.param("code"));
            if (refused != null) return fail(0, refused);
            if (req.param("password", "").isEmpty()) return fail(0, "请输入密码");
            Student s = new Student();
            for (Student other : students) s.id = Math.max(s.id, other.id);
            s.id++;
            s.phoneNo = phone;
            s.password = req.param("password");
            s.nickName = "学员" + phone.substring(phone.length() - 4);
            s.auditStatus = -2;
            s.registrationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            students.add(s);
            codes.remove(phone);
            return ok(view(s, openSession(s)), "注册成功");
        });
        route("authc/app/student/student/current", req -> ok(view(req.user, req.token)));
        route("authc/app/student/update", req -> {
            if (req.param("nickName") != null) req.user.nickName = req.param("nickName");
            if (req.param("birthday") != null) req.user.birthday = req.param("birthday");
            req.user.gender = req.intParam("gender", req.user.gender);
            return ok(null, "修改成功");
        });
        route("authc/app/logout", req -> {
            sessions.remove(req.token);
            return ok(null, "退出成功");
        });
    }

    /** Why registering this phone with this code is refused, or null. */
    private static String refuseRegister(String phone, String code) {
        if (phone == null || !phone.matches("1\\d{10}")) return "请输入正确的手机号";
        if (byPhone(phone) != null) return "该手机号已注册";
        if (code == null || !code.equals(codes.get(phone))) return "验证码错误";
        return null;
    }

    /** The student of a live token, or null. */
    public static Student userOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    public static Student byPhone(String phone) {
        for (Student s : students) if (s.phoneNo.equals(phone)) return s;
        return null;
    }

    public static Student byId(int id) {
        for (Student s : students) if (s.id == id) return s;
        return null;
    }

    /** A new token for the student (what a log-in does). */
    public static String openSession(Student s) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (StubServer.class) {
            sessions.put(token, s);
        }
        return token;
    }

    /** The last verification code sent to the phone, or null (what the tester reads on the console). */
    public static String issuedCode(String phone) {
        return codes.get(phone);
    }

    /** The student as the app's UserInfo reads it: no password, with the token and school name. */
    public static JsonObject view(Student s, String token) {
        JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
        o.remove("password");
        o.addProperty("token", token);
        for (JsonObject school : schools) {
            if (school.get("id").getAsString().equals(s.schoolId)) o.add("schoolName", school.get("name"));
        }
        return o;
    }
}
