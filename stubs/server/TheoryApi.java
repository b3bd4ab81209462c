// Part of the stand-in back end (stubs/server): theory practice for subjects 1 and 4. Mock-exam
// rules per subject and car type, saved mock-exam scores, learning time, question-bank updates,
// the question-bank purchase (answers unpaid until a test calls markPaid) and the applications
// for the subject exam, and the pictures of the bank's questions that have one. Seed key "theory":
// price, rules, scores, questionUpdates, exams, questionPictures (question id -> its TXLJ in the bank).
package server;

import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TheoryApi implements StubServer.Area {
    private static float price;
    private static final List<JsonObject> rules = new ArrayList<>();
    /** Saved mock-exam scores: studentId, subjectType, carType, areaId, mockScore, costTime, examTime. */
    private static final List<JsonObject> scores = new ArrayList<>();
    private static final List<JsonObject> questionUpdates = new ArrayList<>();
    /** Exam applications (the app's SubjectExamInfo fields). */
    private static final List<JsonObject> exams = new ArrayList<>();
    /** Students who bought the question bank. */
    private static final Set<Integer> paid = new HashSet<>();
    /** studentId/subjectType -> minutes of learning reported. */
    private static final Map<String, Integer> learnMinutes = new HashMap<>();
    /** Question id -> the name of its picture (TXLJ). */
    private static final Map<String, String> questionPictures = new HashMap<>();

    @Override
    public void reset(JsonObject seed) {
        JsonObject theory = seed.getAsJsonObject("theory");
        price = theory.get("price").getAsFloat();
        rules.clear();
        scores.clear();
        questionUpdates.clear();
        exams.clear();
        paid.clear();
        learnMinutes.clear();
        questionPictures.clear();
        for (Map.Entry<String, JsonElement> e : theory.getAsJsonObject("questionPictures").entrySet()) {
            questionPictures.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : theory.getAsJsonArray("rules")) rules.add(e.getAsJsonObject());
        for (JsonElement e : theory.getAsJsonArray("scores")) scores.add(e.getAsJsonObject());
        for (JsonElement e : theory.getAsJsonArray("questionUpdates")) questionUpdates.add(e.getAsJsonObject());
        for (JsonElement e : theory.getAsJsonArray("exams")) exams.add(e.getAsJsonObject());
    }

    @Override
    public void routes() {
        route("unauthc/app/therorule/rule", req -> {
            for (JsonObject r : rules) {
                if (r.get("subject").getAsString().equals(req.param("subject"))
                        && r.get("targetCartype").getAsString().equals(req.param("cartype"))) return ok(r);
            }
            return fail(0, "暂无该车型的考试规则");
        });
        route("authc/mockScoreTheory/saveScoreTheory", req -> {
            JsonObject body = req.json().getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("studentId", req.user.id);
            s.addProperty("subjectType", body.get("examSubjects").getAsString());
            s.add("targetCartype", body.get("carType"));
            s.add("areaId", body.get("areaId"));
            s.addProperty("mockScore", body.get("mockScore").getAsInt());
            s.addProperty("costTime", body.get("costTime").getAsInt());
            s.addProperty("examTime", now());
            scores.add(s);
            return ok(null, "保存成功");
        });
        route("authc/mockScoreTheory/findStudentMockTheorys", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : scoresOf(req.user.id)) {
                if (s.get("subjectType").getAsString().equals(req.param("subjectType"))
                        && s.get("targetCartype").getAsString().equals(req.param("carType"))) list.add(0, s);
            }
            return ok(list);
        });
        route("authc/app/studentLearntime/addTime", req -> {
            String key = req.user.id + "/" + req.param("subjectType");
            learnMinutes.put(key, learnMinutes.getOrDefault(key, 0) + 15);
            return ok(String.valueOf(learnMinutes.get(key)));
        });
        route("unauthc/tkUpdateList", req -> {
            String date = req.param("date", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : questionUpdates) {
                if (q.get("gxsj").getAsString().compareTo(date) > 0) list.add(q);
            }
            return ok(list);
        });
        route("unauthc/getTkSource", req -> {
            String name = questionPictures.get(req.param("id", ""));
            return name == null ? fail(0, "该题没有图片或视频") : MediaApi.file(req, name);
        });
        route("authc/getTkStatus", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", paid.contains(req.user.id) ? 1 : 0);
            o.addProperty("money", price);
            return ok(o);
        });
        route("authc/app/payTk/tl/getOrderDetail", req -> {
            // The order of the question-bank purchase: none (data null) until it is paid.
            if (!paid.contains(req.user.id)) return ok(null, "未支付");
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("money", price);
            return ok(o);
        });
        route("authc/app/examInfo/getList", req -> {
            List<JsonObject> list = new ArrayList<>();
            boolean open = false;
            for (JsonObject e : exams) {
                if (e.get("studentId").getAsInt() == req.user.id
                        && e.get("subjectType").getAsString().equals(req.param("subjectType"))) {
                    list.add(0, e);
                    open |= isOpen(e);
                }
            }
            // msg "1": the student may apply (no application of this subject is under way)
            return ok(list, open ? "0" : "1");
        });
        route("authc/app/examInfo/addTheory", req -> {
            String subject = req.param("subjectType", "");
            for (JsonObject e : exams) {
                if (e.get("studentId").getAsInt() == req.user.id && e.get("subjectType").getAsString().equals(subject) && isOpen(e)) {
                    return fail(0, "该科目已有考试申请");
                }
            }
            JsonObject e = new JsonObject();
            int id = 0;
            for (JsonObject other : exams) id = Math.max(id, other.get("id").getAsInt());
            e.addProperty("id", String.valueOf(id + 1));
            e.addProperty("studentId", req.user.id);
            e.addProperty("studentName", req.param("studentName"));
            e.addProperty("idcardNo", req.param("idcardNo"));
            e.addProperty("subjectType", subject);
            e.addProperty("enrolDate", req.param("enrolDate"));
            e.addProperty("coachName", req.param("coachName"));
            e.addProperty("beforeExamCount", req.intParam("beforeExamCount", 0));
            // subjects 2 and 3 go to the coach first (1), the theory subjects straight to the school (3)
            e.addProperty("applicationStatus", subject.equals("2") || subject.equals("3") ? 1 : 3);
            e.addProperty("applicateDatetime", now());
            e.addProperty("examResult", -1);
            exams.add(e);
            return ok(e, "申请成功");
        });
        route("authc/app/examInfo/reBack", req -> {
            for (JsonObject e : exams) {
                if (e.get("id").getAsString().equals(req.param("examId")) && e.get("studentId").getAsInt() == req.user.id) {
                    int status = e.get("applicationStatus").getAsInt();
                    if (status != 1 && status != 3) return fail(0, "当前状态不能撤回");
                    e.addProperty("applicationStatus", 9);
                    return ok(null, "撤回成功");
                }
            }
            return fail(0, "申请不存在");
        });
    }

    /** Waiting for review, or accepted and the exam not over yet. */
    private static boolean isOpen(JsonObject exam) {
        int status = exam.get("applicationStatus").getAsInt();
        return status == 1 || status == 3 || status == 5 || status == 7;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The saved mock-exam scores of a student, oldest first. */
    public static synchronized List<JsonObject> scoresOf(int studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : scores) if (s.get("studentId").getAsInt() == studentId) list.add(s);
        return list;
    }

    /** Test only: the back office publishes a new or changed question (QuestionInfo fields, gxsj = its time). */
    public static synchronized void publishQuestion(JsonObject question) {
        questionUpdates.add(question);
    }

    /** Test only: the student of this phone has bought the question bank. */
    public static synchronized void markPaid(String phone) {
        paid.add(StudentApi.byPhone(phone).id);
    }
}
