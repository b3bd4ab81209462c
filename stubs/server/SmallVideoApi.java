// Part of the stand-in back end (stubs/server): the students' short videos. Upload of the video file
// (kept here and served under files/smallVideo/), saving it as a video of the user, the tab's list
// (all students, newest first, optionally one subject), the user's own videos, read count, delete.
// Likes, shares and comments of a video are the information endpoints of ArticleApi, keyed by the
// video's id ("sv" + number, apart from the ids of articles). Seed key: "smallVideos"
// ({"id","studentId","videoUrl","pictureUrl","contentDescribe","subjectType","readNum"}; the seeded
// files and covers are MediaApi's).
package server;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.raw;
import static server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallVideoApi implements StubServer.Area {
    /** A stored video; the list keeps the newest first. */
    static class Video {
        String id;
        int studentId;
        String videoUrl;
        /** The cover picture; an uploaded video has none and is its own cover. */
        String pictureUrl;
        String contentDescribe;
        int subjectType;
        int readNum;
    }

    private static final List<Video> videos = new ArrayList<>();
    /** name -> uploaded video file. */
    private static final Map<String, byte[]> files = new HashMap<>();
    private static int lastId;

    @Override
    public void reset(JsonObject seed) {
        videos.clear();
        files.clear();
        lastId = 0;
        if (!seed.has("smallVideos")) return;
        for (JsonElement e : seed.getAsJsonArray("smallVideos")) {
            Video v = GSON.fromJson(e, Video.class);
            videos.add(v);
            lastId = Math.max(lastId, Integer.parseInt(v.id.substring(2)));
        }
    }

    @Override
    public void routes() {
        route("authc/file/smallVideo", req -> {
            List<Req.Upload> parts = req.files.isEmpty() ? null : req.files.values().iterator().next();
            if (parts == null || parts.isEmpty() || parts.get(0).data.length == 0) return fail(0, "请选择视频");
            Req.Upload part = parts.get(0);
            String name = files.size() + 1 + "_" + (part.fileName == null ? "video.mp4" : part.fileName.replaceAll("[^\\w.-]", "_"));
            files.put(name, part.data);
            return ok("http://127.0.0.1:" + StubServer.PORT + "/files/smallVideo/" + name, "上传成功");
        });
        route("files/smallVideo/", req -> {
            byte[] data = files.get(req.rest);
            return data == null ? fail(0, "文件不存在") : raw(req, "video/mp4", data);
        });
        // One path: GET lists the user's videos (GET_MY_VIDEOS), POST saves one (SAVE_VIDEO).
        route("authc/app/info/small/video", req -> {
            if ("GET".equals(req.method)) {
                List<Video> mine = new ArrayList<>();
                for (Video v : videos) if (v.studentId == req.user.id) mine.add(v);
                return page(mine, req);
            }
            String url = req.param("videoUrl", "");
            if (url.isEmpty()) return fail(0, "请先上传视频");
            if (req.param("contentDescribe", "").trim().isEmpty()) return fail(0, "请输入视频描述");
            Video v = new Video();
            v.id = "sv" + (++lastId);
            v.studentId = req.user.id;
            v.videoUrl = url;
            v.contentDescribe = req.param("contentDescribe").trim();
            v.subjectType = req.intParam("subjectType", 0);
            videos.add(0, v);
            return ok(v.id, "发布成功");
        });
        route("unauthc/app/info/small/video", req -> {
            String subject = req.param("subjectType", "-1");
            List<Video> list = new ArrayList<>();
            for (Video v : videos) {
                if ("-1".equals(subject) || String.valueOf(v.subjectType).equals(subject)) list.add(v);
            }
            return page(list, req);
        });
        // UPDATE_VIDEO_COUNT: a view of a short video (other videos' views are not counted here)
        route("unauthc/app/info/small/video/read", req -> {
            Video v = byId(req.param("id"));
            if (v != null) v.readNum++;
            return ok(null);
        });
        route("authc/app/info/small/video/delete", req -> {
            Video v = byId(req.param("id"));
            if (v == null) return fail(0, "视频不存在");
            if (v.studentId != req.user.id) return fail(0, "只能删除自己的视频");
            videos.remove(v);
            return ok(null, "删除成功");
        });
    }

    /** The video of this id, or null (for the information endpoints of other areas). */
    static Video byId(String id) {
        for (Video v : videos) if (v.id.equals(id)) return v;
        return null;
    }

    /** One page (page from 1, size) of the list as the app's SmallVideoInfo, with pageInfo. */
    private static JsonObject page(List<Video> list, Req req) {
        int size = Math.max(1, req.intParam("size", 20));
        int from = Math.max(0, req.intParam("page", 1) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < list.size() && i < from + size; i++) data.add(view(list.get(i)));
        JsonObject o = ok(data);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalElements", list.size());
        o.add("pageInfo", pageInfo);
        return o;
    }

    /** The video as bean/SmallVideoInfo reads it. */
    static JsonObject view(Video v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("videoUrl", v.videoUrl);
        o.addProperty("pictureUrl", v.pictureUrl == null ? v.videoUrl : v.pictureUrl);
        o.addProperty("contentDescribe", v.contentDescribe);
        Student s = StudentApi.byId(v.studentId);
        o.addProperty("studentName", s == null ? "" : s.nickName);
        o.addProperty("studentImgPath", s == null ? null : s.imgPath);
        o.addProperty("subjectType", v.subjectType);
        o.addProperty("readNum", v.readNum);
        o.addProperty("readNumStr", String.valueOf(v.readNum));
        return o;
    }
}
