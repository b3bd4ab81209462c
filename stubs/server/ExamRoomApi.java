// Part of the stand-in back end (stubs/server): exam rooms. The list near a place (filtered by
// subject and city, nearest first), a room's detail for a subject and exam type, its reviews (one
// per student), route-video play counts, simulator time slots and prices, and the old slot booking
// (POST_SAVE_ORDER), whose orders stay unpaid.
// Seed key "examRooms": {"rooms": [...], "reviews": [...], "prices": [...]}; a room holds the
// fields of the app's ExamRoomInfo / RoomDetailInfo plus cityCode, subjectTypes, passRates
// (per examType and subjectType) and timeSlots ({"time","maxOrderNum"}).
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExamRoomApi implements StubServer.Area {
    private static final String ALL_CITIES = "999999";
    private static final List<JsonObject> rooms = new ArrayList<>();
    private static final List<JsonObject> reviews = new ArrayList<>();
    private static final List<JsonObject> prices = new ArrayList<>();
    private static final List<JsonObject> orders = new ArrayList<>();
    private static final Map<String, Integer> playCounts = new HashMap<>();

    @Override
    public void reset(JsonObject seed) {
        rooms.clear();
        reviews.clear();
        prices.clear();
        orders.clear();
        playCounts.clear();
        JsonObject own = seed.getAsJsonObject("examRooms");
        for (JsonElement e : own.getAsJsonArray("rooms")) rooms.add(e.getAsJsonObject());
        for (JsonElement e : own.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject());
        for (JsonElement e : own.getAsJsonArray("prices")) prices.add(e.getAsJsonObject());
    }

    @Override
    public void routes() {
        route("unauthc/app/school/getExamPlaceList/v2", req -> {
            String subject = req.param("subjectType", "");
            String city = req.param("cityCode", ALL_CITIES);
            double lat = number(req.param("examLat")), lng = number(req.param("examLng"));
            boolean located = Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && (Math.abs(lat) > 1e-6 || Math.abs(lng) > 1e-6);
            List<JsonObject> list = new ArrayList<>();
            final Map<JsonObject, Double> meters = new IdentityHashMap<>();
            for (JsonObject room : rooms) {
                if (!subject.isEmpty() && !serves(room, subject)) continue;
                if (!city.equals(ALL_CITIES) && !city.equals(str(room, "cityCode"))) continue;
                JsonObject item = listItem(room);
                if (located) {
                    String[] pos = str(room, "schoolPos").split(";");
                    double m = meters(lat, lng, Double.parseDouble(pos[1]), Double.parseDouble(pos[0]));
                    meters.put(item, m);
                    item.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000));
                }
                list.add(item);
            }
            if (located) Collections.sort(list, Comparator.comparing(meters::get));
            return ok(list);
        });
        route("unauthc/app/school/examPlaceDetail/v2", req -> {
            JsonObject room = room(req.param("schoolId"));
            String subject = req.param("subjectType", "");
            JsonObject detail = new JsonObject();
            if (room == null || (!subject.isEmpty() && !serves(room, subject))) {
                detail.addProperty("status", "f");
                return ok(detail);
            }
            JsonArray examTypes = room.getAsJsonArray("examTypeList");
            String examType = req.param("examType", examTypes.get(0).getAsString());
            detail.addProperty("status", "t");
            for (String key : new String[]{"schoolName", "orgImgUrl", "orgImgUrls", "orgIntroduce", "schoolPeculiarity",
                    "schoolAddr", "schoolPos", "procedurePicUrl", "routePicUrl"}) {
                detail.add(key, room.get(key));
            }
            for (String key : new String[]{"pictureInfoList", "carTypeList", "examTypeList", "videoList", "videoPicUrlList"}) {
                detail.add(key, room.has(key) ? room.get(key) : new JsonArray());
            }
            JsonArray rates = new JsonArray();
            for (JsonElement e : room.getAsJsonArray("passRates")) {
                JsonObject rate = e.getAsJsonObject();
                if (examType.equals(str(rate, "examType")) && (subject.isEmpty() || subject.equals(str(rate, "subjectType")))) {
                    JsonObject out = new JsonObject();
                    out.add("examProjectName", rate.get("examProjectName"));
                    out.add("examProjectPassRate", rate.get("examProjectPassRate"));
                    rates.add(out);
                }
            }
            detail.add("passRateList", rates);
            return ok(detail);
        });
        route("unauthc/app/school/getExamPlaceReviewList", req -> {
            String schoolId = req.param("schoolId", "");
            List<JsonObject> list = new ArrayList<>();
            for (int i = reviews.size() - 1; i >= 0; i--) {
                if (schoolId.equals(str(reviews.get(i), "schoolId"))) list.add(reviewView(reviews.get(i)));
            }
            // Newest first (stable, so later entries of the same time stay ahead).
            Collections.sort(list, (a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
            int size = Math.max(1, req.intParam("size", 10)), page = Math.max(1, req.intParam("page", 1));
            int from = Math.min(list.size(), (page - 1) * size);
            return ok(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        });
        route("authc/app/school/checkReview", req -> {
            String refused = refuseReview(req.user, req.param("schoolId"));
            return refused != null ? fail(0, refused) : ok(null, "可以点评");
        });
        route("authc/app/school/saveReview", req -> {
            String schoolId = req.param("schoolId");
            String content = req.param("reviewContent", "").trim();
            if (content.isEmpty()) return fail(0, "点评内容不能为空");
            String refused = refuseReview(req.user, schoolId);
            if (refused != null) return fail(0, refused);
            JsonObject review = new JsonObject();
            review.addProperty("schoolId", schoolId);
            review.addProperty("studentId", req.user.id);
            review.addProperty("studentName", req.user.nickName != null ? req.user.nickName : req.user.name);
            review.addProperty("studentImgPath", req.user.imgPath);
            review.addProperty("reviewContent", content);
            review.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            reviews.add(review);
            return ok(null, "点评成功");
        });
        route("unauthc/app/examPlace/video/tj", req -> {
            JsonObject room = room(req.param("schoolId"));
            String url = req.param("videoUrl", "");
            if (room == null || !room.has("videoList") || !room.getAsJsonArray("videoList").contains(GSON.toJsonTree(url))) {
                return fail(0, "视频不存在");
            }
            Integer count = playCounts.get(url);
            playCounts.put(url, count == null ? 1 : count + 1);
            return ok(playCounts.get(url));
        });
        route("unauthc/app/mockexam/price/list", req -> {
            String schoolId = req.param("schoolId", "");
            int subjectId = req.intParam("subjectId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject price : prices) {
                if (!schoolId.equals(str(price, "schoolId"))) continue;
                if (subjectId != 0 && subjectId != price.get("subjectId").getAsInt()) continue;
                JsonObject out = price.deepCopy();
                out.remove("schoolId");
                list.add(out);
            }
            return ok(list);
        });
        route("unauthc/app/mockexam/order/rule/list", req -> {
            JsonObject room = room(req.param("schoolId"));
            if (room == null) return fail(0, "考场不存在");
            return ok(slots(room, req.param("orderDate", ""), req.intParam("subjectId", 0)));
        });
        route("authc/app/mockexam/order/main/save", req -> {
            JsonObject body = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            JsonObject room = room(str(body, "schoolId"));
            if (room == null) return fail(0, "考场不存在");
            int subjectId = body.has("subjectId") ? body.get("subjectId").getAsInt() : 0;
            int chargeMode = body.has("chargeMode") ? body.get("chargeMode").getAsInt() : 0;
            JsonObject price = price(str(body, "schoolId"), subjectId, chargeMode);
            if (price == null) return fail(0, "该考场暂无此收费规则");
            JsonObject slot = null;
            for (JsonObject s : slots(room, str(body, "orderDate"), subjectId)) {
                if (str(s, "id").equals(str(body, "ruleId"))) slot = s;
            }
            if (slot == null) return fail(0, "请选择训练时间");
            if (slot.get("totalNum").getAsInt() >= slot.get("maxOrderNum").getAsInt()) return fail(0, "该时段已约满");
            int unit = price.get("mockPriceTimeUnit").getAsInt();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(orders.size() + 1));
            order.addProperty("orderNo", "KC" + System.currentTimeMillis() + (orders.size() + 1));
            order.addProperty("studentId", req.user.id);
            order.addProperty("schoolId", str(body, "schoolId"));
            order.addProperty("ruleId", str(body, "ruleId"));
            order.addProperty("orderDate", str(body, "orderDate"));
            order.addProperty("subjectId", subjectId);
            order.addProperty("schoolName", str(room, "schoolName"));
            order.addProperty("examType", str(body, "trainCarType"));
            order.addProperty("subjectType", subjectId == 2 ? "科目二" : "科目三");
            order.addProperty("trainModeName", "模拟考试");
            order.addProperty("feetType", chargeMode);
            order.addProperty("feetTypeName", chargeMode == 1 ? "计时" : "计次");
            order.addProperty("priceUnit", unit);
            order.addProperty("leftNumber", String.valueOf(unit));
            order.addProperty("payMoney", price.get(chargeMode == 1 ? "mockPricePerMinute" : "mockPricePerTime").getAsDouble());
            // Unpaid: status 1 waits for payment, 15 minutes left.
            order.addProperty("orderStatus", 1);
            order.addProperty("orderStatusName", "待支付");
            order.addProperty("orderLeftTime", 15 * 60);
            order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            orders.add(order);
            return ok(order, "预约成功");
        });
    }

    /** How often the route video at url was reported played. */
    public static int playCount(String url) {
        synchronized (StubServer.class) {
            Integer count = playCounts.get(url);
            return count == null ? 0 : count;
        }
    }

    private static String refuseReview(Student user, String schoolId) {
        if (room(schoolId) == null) return "考场不存在";
        for (JsonObject review : reviews) {
            if (schoolId.equals(str(review, "schoolId")) && review.has("studentId")
                    && review.get("studentId").getAsInt() == user.id) {
                return "您已经点评过该考场";
            }
        }
        return null;
    }

    /** The room's time slots of a day, with the orders already booked in each. */
    private static List<JsonObject> slots(JsonObject room, String date, int subjectId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray timeSlots = room.getAsJsonArray("timeSlots");
        for (int i = 0; timeSlots != null && i < timeSlots.size(); i++) {
            JsonObject slot = timeSlots.get(i).getAsJsonObject();
            String id = str(room, "id") + "-" + (i + 1);
            int booked = 0;
            for (JsonObject order : orders) {
                if (id.equals(str(order, "ruleId")) && date.equals(str(order, "orderDate"))
                        && order.get("subjectId").getAsInt() == subjectId) {
                    booked++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("schoolId", str(room, "id"));
            out.addProperty("showOrderDate", str(slot, "time"));
            out.addProperty("totalNum", booked);
            out.add("maxOrderNum", slot.get("maxOrderNum"));
            list.add(out);
        }
        return list;
    }

    private static JsonObject price(String schoolId, int subjectId, int feetypeId) {
        for (JsonObject price : prices) {
            if (str(price, "schoolId").equals(schoolId) && price.get("subjectId").getAsInt() == subjectId
                    && price.get("feetypeId").getAsInt() == feetypeId) {
                return price;
            }
        }
        return null;
    }

    private static JsonObject listItem(JsonObject room) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "schoolName", "fullSchoolName", "orgImgUrl", "orgImgUrls", "orgIntroduce",
                "schoolPeculiarity", "schoolAddr", "schoolPos", "telephone", "subjectTwoVehicleType",
                "subjectThreeVehicleType", "examTypeList", "videoList", "videoPicUrlList"}) {
            if (room.has(key)) item.add(key, room.get(key));
        }
        return item;
    }

    private static JsonObject reviewView(JsonObject review) {
        JsonObject out = review.deepCopy();
        out.remove("schoolId");
        out.remove("studentId");
        return out;
    }

    private static boolean serves(JsonObject room, String subject) {
        return room.getAsJsonArray("subjectTypes").contains(GSON.toJsonTree(subject));
    }

    private static JsonObject room(String id) {
        for (JsonObject room : rooms) if (str(room, "id").equals(id)) return room;
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
