// Part of the stand-in back end (stubs/server): simulator sessions and their orders, the students'
// wallets, and the simulator mock exams with their score records (playback lists).
// Billing stays in force: every wallet starts at zero, a wallet payment takes the price from the
// balance, and a WeChat payment is never confirmed here (nothing answers for WeChat); only a test's
// own call (credit, markPaid) adds money or marks an order paid.
// Seed key "mock": "cars" (simulators: uuid, cphm, school, examType, subjectType, modeList as the
// app's BindCarInfo reads it), "accounts" (a student's simulator account), "scores" (mock exam records).
package server;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi implements StubServer.Area {
    /** An unpaid order lapses this many seconds after it was made. */
    static final long PAY_LIMIT = 15 * 60;

    private static final List<JsonObject> cars = new ArrayList<>();
    private static final List<JsonObject> accounts = new ArrayList<>();
    private static final List<JsonObject> scores = new ArrayList<>();
    private static final List<Order> orders = new ArrayList<>();
    private static final Map<Integer, Double> wallets = new HashMap<>();
    /** Wallet entries (the Me tab's statement): type 0 money paid in, -1 a simulator order paid from it. */
    private static final List<JsonObject> walletEntries = new ArrayList<>();
    /** car uuid -> the session running on it. */
    private static final Map<String, Session> sessions = new LinkedHashMap<>();
    /** exam id -> the mock exam begun with it (GET_QRCODE_DATA) and not yet ended. */
    private static final Map<String, Exam> exams = new HashMap<>();
    private static int seq;
    private static long shift;

    static class Order {
        String orderId, orderNo, orderDetailId, appUuid, createDate, payDate;
        int userId, status, payType, chargeMode, mockMode, amount, left, billType;
        double payMoney;
        long created;
        JsonObject car;
        String trainModeName, feetTypeName;
    }

    static class Session {
        int userId;
        Order order;
        /** What this session takes from the order when it ends (set by GET_MOCK_MONEY). */
        int use;
    }

    static class Exam {
        String id, subjectType;
        int userId;
        JsonObject account;
        long begun;
        List<String> items = new ArrayList<>();
        int points;
    }

    @Override
    public void reset(JsonObject seed) {
        cars.clear();
        accounts.clear();
        scores.clear();
        orders.clear();
        wallets.clear();
        walletEntries.clear();
        sessions.clear();
        exams.clear();
        seq = 0;
        shift = 0;
        JsonObject mock = seed.getAsJsonObject("mock");
        for (JsonElement e : mock.getAsJsonArray("cars")) cars.add(e.getAsJsonObject());
        for (JsonElement e : mock.getAsJsonArray("accounts")) accounts.add(e.getAsJsonObject());
        for (JsonElement e : mock.getAsJsonArray("scores")) scores.add(e.getAsJsonObject().deepCopy());
    }

    @Override
    public void routes() {
        route("authc/app/mock/pay/bindStudentInfo", OrderApi::bind);
        route("authc/app/mock/pay/saveOrder", OrderApi::saveOrder);
        route("authc/app/mock/pay/payOrder", req -> {
            Order o = mine(req, req.param("orderId"));
            if (o == null) return fail(0, "订单不存在");
            if (status(o) != 1) return fail(0, "该订单" + statusName(o));
            boolean wallet = "3".equals(req.param("payType"));
            if (wallet) {
                if (balance(o.userId) < o.payMoney) return fail(0, "钱包余额不足");
                wallets.put(o.userId, balance(o.userId) - o.payMoney);
                JsonObject e = entry(o.userId, -1, o.payMoney, o.car.get("schoolId").getAsString());
                for (String k : new String[]{"examType", "subjectType"}) e.add(k, o.car.get(k));
                e.addProperty("chargeMode", o.chargeMode);
                e.addProperty("mockTime", o.amount);
            } else if (o.payMoney > 0) {
                return fail(0, "请在微信中完成支付");
            }
            paid(o, wallet ? 3 : 1);
            if ("1".equals(req.param("howPay"))) startSession(o, o.appUuid);
            return ok(view(o), "支付成功");
        });
        route("authc/app/pay/tl/getOrderDetail", req -> {
            Order o = mine(req, req.param("orderId"));
            if (o == null || status(o) != 2) return ok(null, "未支付");
            if ("1".equals(req.param("howPay"))) startSession(o, o.appUuid);
            return ok(view(o));
        });
        route("authc/app/mock/pay/cancelOrder", req -> {
            Order o = mine(req, req.param("orderId"));
            if (o == null || status(o) != 1) return fail(0, "该订单不能取消");
            o.status = 3;
            return ok(null, "取消成功");
        });
        route("authc/app/mock/pay/myOrder", req -> {
            List<JsonObject> list = new ArrayList<>();
            String id = req.param("orderId");
            String wanted = req.param("orderStatus", "0");
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.userId != req.user.id) continue;
                if (id != null ? o.orderId.equals(id) : wanted.equals("0") || wanted.equals(String.valueOf(status(o)))) {
                    list.add(view(o));
                }
            }
            return ok(page(list, req));
        });
        route("authc/app/mock/pay/getConsumptionInfo", req -> {
            Session s = sessions.get(req.param("uuid", ""));
            if (s == null || s.userId != req.user.id) return fail(101, "未检测到可用订单，请重新扫码");
            JsonObject info = new JsonObject();
            if (s.order.chargeMode == 2) {
                s.use = 1;
                info.addProperty("val", 1);
                info.addProperty("unit", "次");
            } else {
                // A timed mock exam runs on the whole time left; timed practice takes an hour at most.
                s.use = s.order.mockMode == 1 ? s.order.left : Math.min(60, s.order.left);
                info.addProperty("val", s.order.mockMode == 1 ? 0 : s.use);
                info.addProperty("unit", "分钟");
            }
            return ok(info);
        });
        route("authc/app/mock/pay/startExam", req -> {
            Order o = null;
            for (Order x : orders) if (x.userId == req.user.id && x.orderDetailId.equals(req.param("orderDetailId"))) o = x;
            if (o == null || status(o) != 2 || o.left <= 0) return fail(0, "订单不可用");
            if (!startSession(o, req.param("uuid", ""))) return fail(0, "该模拟器正在使用中，请稍后再试");
            return ok(view(o), "开始练车");
        });
        route("authc/app/mock/updateUuidStatus", req -> {
            Session s = sessions.get(req.param("uuid", ""));
            if (s != null && s.userId == req.user.id) end(s);
            return ok(null);
        });

        route("authc/mockAccount/getAccountMsg", req -> {
            JsonObject a = account(req.user.id);
            return a == null ? fail(0, "您还没有模拟考试账号") : ok(accountView(a));
        });
        route("authc/mockAccount/qrCode", req -> {
            JsonObject a = account(req.user.id);
            if (a == null || !a.get("id").getAsString().equals(req.param("accountId"))) return fail(0, "模拟考试账号有误");
            Exam e = new Exam();
            e.id = "E" + (++seq);
            e.userId = req.user.id;
            e.account = a;
            e.subjectType = req.param("subjectType", "2");
            e.begun = now();
            exams.values().removeIf(x -> x.userId == e.userId);
            exams.put(e.id, e);
            return ok(e.id);
        });
        route("authc/mockAccount/saveScore", req -> {
            Exam e = exams.get(req.param("param", ""));
            if (e == null || e.userId != req.user.id) return fail(0, "考试不存在或已结束");
            exams.remove(e.id);
            JsonObject s = new JsonObject();
            s.addProperty("id", "S" + (++seq));
            s.addProperty("studentId", e.userId);
            s.addProperty("subjectType", e.subjectType);
            s.addProperty("beginDate", date(e.begun));
            s.addProperty("schoolName", schoolName(e.account.get("schoolId").getAsString()));
            s.addProperty("mockTime", (int) Math.max(1, (now() - e.begun + 59999) / 60000));
            s.addProperty("mockScore", e.points);
            s.add("examItem", GSON.toJsonTree(e.items));
            s.add("mockCartypeName", e.account.get("mockCartypeName"));
            s.add("cphm", e.account.get("cphm"));
            s.addProperty("mockExamType", "3".equals(e.subjectType) ? "科目三" : "科目二");
            s.addProperty("viewNum", 0);
            s.addProperty("isPublic", false);
            scores.add(s);
            return ok(s.get("id").getAsString(), "结束考试成功");
        });
        route("authc/mock/bill/getMockServiceBills", req -> ok(page(scores(req, true), req)));
        route("authc/mockscore/getMyMockScore", req -> ok(page(scores(req, true), req)));
        route("unauthc/mockscore/getOtherMockScore", req -> ok(page(scores(req, false), req)));
    }

    private static JsonObject bind(Req req) {
        JsonObject car = car(req.param("uuid", ""));
        if (car == null) return fail(99, "无效的模拟器二维码");
        int me = req.user.id;
        JsonObject data = new JsonObject();
        Session mine = null;
        for (Session s : sessions.values()) if (s.userId == me) mine = s;
        if (mine != null) {
            if ("2".equals(req.param("unxkOrder"))) {
                // Go on with the unfinished session: on this car, the simulator connects again.
                if (!startSession(mine.order, req.param("uuid"))) return warn(data, "该模拟器正在使用中，请稍后再试");
                data.addProperty("code", "6");
                return ok(data);
            }
            if (!"1".equals(req.param("unxkOrder"))) {
                data.addProperty("code", "2");
                data.add("xkMsg", mine.order.car.get("cphm"));
                return ok(data);
            }
            end(mine);
        }
        Session there = sessions.get(req.param("uuid"));
        if (there != null && there.userId != me) return warn(data, "该模拟器正在使用中，请稍后再试");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId != me) continue;
            boolean unused = status(o) == 2 && o.left > 0 && !"1".equals(req.param("unusedOrder"));
            boolean unpaid = status(o) == 1 && !"1".equals(req.param("unpayOrder"));
            if (unused || unpaid) {
                data.addProperty("code", unused ? "3" : "4");
                data.add("orderInfo", view(o));
                return ok(data);
            }
        }
        data = car.deepCopy();
        data.remove("uuid");
        data.addProperty("code", "1");
        data.addProperty("balance", (int) balance(me));
        data.addProperty("billType", 0);
        return ok(data);
    }

    private static JsonObject warn(JsonObject data, String msg) {
        data.addProperty("code", "0");
        return ok(data, msg);
    }

    private static JsonObject saveOrder(Req req) {
        JsonObject body = req.json().getAsJsonObject();
        JsonObject car = car(body.has("appUuid") ? body.get("appUuid").getAsString() : "");
        if (car == null) return fail(99, "模拟器不存在，请重新扫码");
        int mode = body.get("mockMode").getAsInt();
        int charge = body.get("chargeMode").getAsInt();
        int count = body.get("mockExamCount").getAsInt();
        JsonObject modeBean = null, fee = null;
        for (JsonElement m : car.getAsJsonArray("modeList")) {
            if (m.getAsJsonObject().get("trainType").getAsInt() != mode) continue;
            modeBean = m.getAsJsonObject();
            for (JsonElement f : modeBean.getAsJsonArray("feetTypeList")) {
                if (f.getAsJsonObject().get("chargeMode").getAsInt() == charge) fee = f.getAsJsonObject();
            }
        }
        if (fee == null) return fail(99, "计费方式不存在，请退出重试");
        if (count <= 0) return fail(99, "请选择订单数量");
        Order o = new Order();
        o.userId = req.user.id;
        o.car = car;
        o.appUuid = car.get("uuid").getAsString();
        o.status = 1;
        o.mockMode = mode;
        o.chargeMode = charge;
        // Times for per-use billing, minutes for timed billing (what the order can be used for).
        o.amount = count;
        o.left = count;
        o.billType = body.has("billType") ? body.get("billType").getAsInt() : 0;
        o.trainModeName = modeBean.get("trainName").getAsString();
        o.feetTypeName = fee.get("chargeName").getAsString();
        o.payMoney = price(fee.getAsJsonArray("priceInfo"), charge == 2 ? count : count / 60.0);
        o.created = now();
        o.createDate = date(o.created);
        int n = ++seq;
        o.orderId = String.valueOf(1000 + n);
        o.orderDetailId = "D" + o.orderId;
        o.orderNo = "MN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + n;
        orders.add(o);
        return ok(view(o), "下单成功");
    }

    /**
     * The price of an amount (times, or hours): the largest tier not above it at its own price,
     * and what is above that tier at the first tier's rate; free plans (freeNum 1 or 2) cost 0.
     */
    static double price(JsonArray tiers, double amount) {
        JsonObject first = tiers.get(0).getAsJsonObject();
        if (first.get("freeNum").getAsInt() != 0) return 0;
        double rate = first.get("money").getAsDouble() / first.get("unit").getAsDouble();
        for (int i = tiers.size() - 1; i >= 0; i--) {
            JsonObject t = tiers.get(i).getAsJsonObject();
            double unit = t.get("unit").getAsDouble();
            if (amount >= unit) return Math.round(((amount - unit) * rate + t.get("money").getAsDouble()) * 100) / 100.0;
        }
        return Math.round(amount * rate * 100) / 100.0;
    }

    private static void paid(Order o, int payType) {
        o.status = 2;
        o.payType = payType;
        o.payDate = date(now());
    }

    /** Puts the paid order on the car (the simulator starts); false when another student is on it. */
    private static boolean startSession(Order o, String uuid) {
        if (car(uuid) == null || o.left <= 0) return false;
        Session s = sessions.get(uuid);
        if (s != null && s.userId != o.userId) return false;
        sessions.values().removeIf(x -> x.order == o);
        if (s == null || s.order != o) {
            s = new Session();
            s.userId = o.userId;
            s.order = o;
        }
        sessions.put(uuid, s);
        return true;
    }

    /** Ends a session: the order loses what the session used. */
    private static void end(Session s) {
        sessions.values().remove(s);
        s.order.left = Math.max(0, s.order.left - s.use);
    }

    /** 1 unpaid, 2 paid, 3 cancelled, 4 lapsed (unpaid past PAY_LIMIT). */
    private static int status(Order o) {
        if (o.status == 1 && leftSeconds(o) <= 0) o.status = 4;
        return o.status;
    }

    private static long leftSeconds(Order o) {
        return PAY_LIMIT - (now() - o.created) / 1000;
    }

    private static String statusName(Order o) {
        switch (status(o)) {
            case 1:
                return "待支付";
            case 2:
                return o.left == o.amount ? "待使用" : o.left > 0 ? "部分使用" : "已使用";
            case 3:
                return "已取消";
            default:
                return "已失效";
        }
    }

    /** The order as the app's OrderCreateInfo reads it; uuid only while it is on a car. */
    static JsonObject view(Order o) {
        JsonObject v = new JsonObject();
        v.addProperty("orderId", o.orderId);
        v.addProperty("orderNo", o.orderNo);
        v.addProperty("orderDetailId", o.orderDetailId);
        v.addProperty("orderStatus", status(o));
        v.addProperty("orderStatusName", statusName(o));
        if (o.status == 1) v.addProperty("orderLeftTime", leftSeconds(o));
        v.addProperty("payMoney", o.payMoney);
        v.addProperty("payType", o.payType);
        v.addProperty("payWays", "1,3");
        v.addProperty("userBalance", balance(o.userId));
        v.addProperty("payDate", o.payDate);
        v.addProperty("createDate", o.createDate);
        v.add("schoolName", o.car.get("schoolName"));
        v.add("examType", o.car.get("examType"));
        v.add("subjectType", o.car.get("subjectType"));
        v.add("cphm", o.car.get("cphm"));
        v.addProperty("trainModeName", o.trainModeName);
        v.addProperty("feetType", o.chargeMode);
        v.addProperty("feetTypeName", o.feetTypeName);
        v.addProperty("priceUnit", o.amount);
        v.addProperty("leftNumber", String.valueOf(o.left));
        v.addProperty("billType", o.billType);
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().order == o) v.addProperty("uuid", e.getKey());
        }
        return v;
    }

    private static Order mine(Req req, String orderId) {
        for (Order o : orders) if (o.userId == req.user.id && o.orderId.equals(orderId)) return o;
        return null;
    }

    private static List<JsonObject> scores(Req req, boolean mine) {
        List<JsonObject> list = new ArrayList<>();
        String subject = req.param("subjectType");
        for (int i = scores.size() - 1; i >= 0; i--) {
            JsonObject s = scores.get(i);
            boolean own = req.user != null && s.get("studentId").getAsInt() == req.user.id;
            if (subject != null && !subject.equals(s.get("subjectType").getAsString())) continue;
            if (mine ? own : !own && s.get("isPublic").getAsBoolean()) {
                JsonObject v = s.deepCopy();
                v.addProperty("viewNumStr", String.valueOf(s.get("viewNum").getAsInt()));
                list.add(v);
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, Req req) {
        int size = req.intParam("size", 10);
        int from = (req.intParam("page", 1) - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonObject car(String uuid) {
        for (JsonObject c : cars) if (c.get("uuid").getAsString().equals(uuid)) return c;
        return null;
    }

    private static JsonObject account(int studentId) {
        for (JsonObject a : accounts) if (a.get("studentId").getAsInt() == studentId) return a;
        return null;
    }

    private static JsonObject accountView(JsonObject a) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "schoolId", "mockAreaId", "mockCartypeId"}) v.add(k, a.get(k));
        return v;
    }

    private static String schoolName(String schoolId) {
        for (JsonObject c : cars) if (c.get("schoolId").getAsString().equals(schoolId)) return c.get("schoolName").getAsString();
        return "";
    }

    private static long now() {
        return System.currentTimeMillis() + shift;
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** A student's wallet balance (0 until credited); the wallet screen's area reads it here. */
    public static double balance(int userId) {
        synchronized (StubServer.class) {
            Double b = wallets.get(userId);
            return b == null ? 0 : b;
        }
    }

    /** A student's wallet entries, newest first. */
    public static List<JsonObject> walletEntries(int userId) {
        synchronized (StubServer.class) {
            List<JsonObject> list = new ArrayList<>();
            for (int i = walletEntries.size() - 1; i >= 0; i--) {
                if (walletEntries.get(i).get("studentId").getAsInt() == userId) list.add(walletEntries.get(i).deepCopy());
            }
            return list;
        }
    }

    private static JsonObject entry(int userId, int type, double amount, String schoolId) {
        JsonObject e = new JsonObject();
        e.addProperty("studentId", userId);
        e.addProperty("type", type);
        e.addProperty("transAmount", amount);
        e.addProperty("transTime", date(now()));
        e.addProperty("schoolId", schoolId);
        walletEntries.add(e);
        return e;
    }

    /** Test-only: money paid into a student's wallet at a school. */
    public static void credit(int userId, double amount) {
        synchronized (StubServer.class) {
            wallets.put(userId, balance(userId) + amount);
            Student student = StudentApi.byId(userId);
            entry(userId, 0, amount, student == null ? null : student.schoolId);
        }
    }

    /** Test-only: the WeChat payment of an order arrived (payType 1). */
    public static void markPaid(String orderId) {
        synchronized (StubServer.class) {
            for (Order o : orders) if (o.orderId.equals(orderId) && status(o) == 1) paid(o, 1);
        }
    }

    /** Test-only: the simulator took points off an item of the running mock exam. */
    public static void deduct(String examId, String item, int points) {
        synchronized (StubServer.class) {
            Exam e = exams.get(examId);
            e.items.add(item);
            e.points += points;
        }
    }

    /** Test-only: the server's clock moves on (orders lapse, exams last). */
    public static void later(long seconds) {
        synchronized (StubServer.class) {
            shift += seconds * 1000;
        }
    }

    /** The order as the app sees it, or null (for tests' checks). */
    public static JsonObject order(String orderId) {
        synchronized (StubServer.class) {
            for (Order o : orders) if (o.orderId.equals(orderId)) return view(o);
            return null;
        }
    }

    /** The ids of the pending mock exams (for tests' checks). */
    public static List<String> pendingExams() {
        synchronized (StubServer.class) {
            return new ArrayList<>(exams.keySet());
        }
    }
}
