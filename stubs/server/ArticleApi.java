// Part of the stand-in back end (stubs/server): the information items (articles, questions, info
// videos) of the home feeds, their pages, reads, likes, collections and shares per user, published
// items and uploaded pictures, the comments and replies of any resource (items, project videos,
// short videos: keyed by the resource id), and the banner pages of the slideshow.
// Seed key "articles": "items" (InformationInfo fields + targetArea, authorId), "comments"
// ({"id","contentId","parentId","userId","userName","text","date"}), "slidePages" ({"id","title","content"}:
// the page of the slideshow's slide of that id).
package server;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.raw;
import static server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the feed items, comments, slide pages, uploaded pictures and per-resource counters in
 * static collections that reset rebuilds from the seed's "articles" object, and registers routes
 * that read and change them. Counts live in a Res: an item carries its own, started from its
 * seeded numbers, while any other resource id gets one created on first use in others, so code
 * must go through res rather than the Item count fields. Lists are filtered by area and car type,
 * sorted newest first by the createDate text, paged, and turned into JSON with the asking
 * student's like and collect flags. Item and slide pages come back as generated HTML. New item,
 * comment and picture ids share one counter.
 */
public class ArticleApi implements StubServer.Area {
    /** What the app shows where a page has no item (area and car type "all"). */
    private static final String ALL_AREAS = "999999";

    /** Counts of one resource and who liked or collected it. */
    static class Res {
        /**
         * Live counters. likedBy and collectedBy hold student ids, so a Set.add that returns false
         * is how operate spots a second press and turns it into an undo.
         */
        int readNum, approveNum, saveNum, forwardNum;
        final Set<Integer> likedBy = new LinkedHashSet<>();
        final Set<Integer> collectedBy = new LinkedHashSet<>();
    }

    /**
     * Gson reads this from a seed entry and writes it back as the base of view. res is transient,
     * so Gson neither reads nor writes it, and reset or publishInformation must set it before any
     * route touches the item.
     */
    static class Item {
        String id, title, content, pictureId, categoryId, categoryName, createDate, titleDesc;
        String videoUrl, videoLength, targetCartype, targetArea;
        int templateId, subjectType, informationType, authorId;
        /**
         * Seed values only: reset copies them into res, and view overwrites these properties with
         * the res counts.
         */
        int readNum, approveNum, saveNum, forwardNum;
        transient Res res;
    }

    /**
     * parentId is null for a top-level comment. A reply added here always holds the id of its
     * top-level comment, even when it answers another reply, so threads are one level deep.
     */
    static class Comment {
        String id, contentId, parentId, userName, imgPath, toUserId, toUserName, text, date;
        int userId, contentType;
    }

    private static final List<Item> items = new ArrayList<>();
    private static final List<Comment> comments = new ArrayList<>();
    private static final Map<String, JsonObject> slides = new HashMap<>();
    /** Counts of resources that are not items here (project and short videos). */
    private static final Map<String, Res> others = new HashMap<>();
    /** student id -> ids collected, most recent first. */
    private static final Map<Integer, List<String>> collections = new HashMap<>();
    /** name -> uploaded picture (content type, bytes). */
    private static final Map<String, Req.Upload> pictures = new HashMap<>();
    /**
     * One counter for items ("i"), comments ("c") and pictures ("p"), so ids are unique across the
     * three kinds. reset sets it to 1000, so the first new id ends in 1001.
     */
    private static int nextId;

    @Override
    public void reset(JsonObject seed) {
        // The collections are static, so clearing them first makes a repeated reset start from the
        // seed alone instead of adding to what is already kept.
        items.clear();
        comments.clear();
        slides.clear();
        others.clear();
        collections.clear();
        pictures.clear();
        nextId = 1000;
        // The seed must hold "articles" with all three arrays; a missing one gives null and the
        // loop below throws.
        JsonObject a = seed.getAsJsonObject("articles");
        for (JsonElement e : a.getAsJsonArray("items")) {
            Item it = GSON.fromJson(e, Item.class);
            // Each seeded item gets its own Res starting from its seeded counts. likedBy and
            // collectedBy start empty, so seeded likes belong to no student.
            it.res = new Res();
            it.res.readNum = it.readNum;
            it.res.approveNum = it.approveNum;
            it.res.saveNum = it.saveNum;
            it.res.forwardNum = it.forwardNum;
            items.add(it);
        }
        for (JsonElement e : a.getAsJsonArray("comments")) comments.add(GSON.fromJson(e, Comment.class));
        for (JsonElement e : a.getAsJsonArray("slidePages")) slides.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
    }

    @Override
    public void routes() {
        // the subject tabs' feed
        route("unauthc/info/information/allInformationList", req -> {
            List<Item> out = new ArrayList<>();
            for (Item it : newestFirst()) {
                // An empty or missing subjectType keeps every shown item. Filtering happens before
                // paging, so pages are cut from the filtered list.
                if (shown(it, req) && (req.param("subjectType", "").isEmpty()
                        || req.param("subjectType").equals(String.valueOf(it.subjectType)))) out.add(it);
            }
            return ok(views(page(out, req), req.user));
        });
        // a news category's list (GET_HOME_NEWS and GET_EXPERIENCE_SHARE_DATAS)
        route("unauthc/info/information/contentList", req -> {
            List<Item> out = new ArrayList<>();
            for (Item it : newestFirst()) {
                // Same as the subject feed, but matching categoryId.
                if (shown(it, req) && (req.param("categoryId", "").isEmpty()
                        || req.param("categoryId").equals(it.categoryId))) out.add(it);
            }
            return ok(views(page(out, req), req.user));
        });
        // the item's page: its stored content; each fetch is a read
        route("unauthc/info/information/get/", req -> {
            // req.rest is used as the item id.
            Item it = item(req.rest);
            // An unknown id still answers an HTML page with a not-found message, not a fail
            // result, and counts no read.
            if (it == null) return raw(req, "text/html;charset=utf-8", page("", "内容不存在或已删除", "", null));
            // Every fetch adds one read, repeats by the same student included, since reads are not
            // keyed by student.
            it.res.readNum++;
            // If byId gives null, page falls back to the platform name and no picture.
            Student author = StudentApi.byId(it.authorId);
            return raw(req, "text/html;charset=utf-8", page(it.title, it.content, it.pictureId, author));
        });
        // counts of any resource (type 1 item, 2 short video); like = the asking student's
        route("unauthc/info/information/findByResourceId", req -> {
            String id = req.param("id", "");
            // res creates a zero counter for an id it has not seen, so an unknown id answers zeros
            // rather than an error and is kept in others from then on.
            Res r = res(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("readNum", r.readNum);
            o.addProperty("readNumStr", String.valueOf(r.readNum));
            o.addProperty("commentNumStr", String.valueOf(commentCount(id)));
            o.addProperty("approveNumStr", String.valueOf(r.approveNum));
            o.addProperty("forwardNumStr", String.valueOf(r.forwardNum));
            // like is false for a request without a logged-in student.
            o.addProperty("like", req.user != null && r.likedBy.contains(req.user.id));
            return ok(o);
        });
        // operateType 1 like / unlike, 2 collect / uncollect (a student's), 3 a share
        route("unauthc/info/information/operate", req -> {
            String id = req.param("id", "");
            if (id.isEmpty()) return fail(0, "参数错误");
            String op = req.param("operateType", "");
            Res r = res(id);
            // A share needs no login and cannot be undone, so it is handled before the login
            // check.
            if (op.equals("3")) {
                r.forwardNum++;
                return ok(null, "分享成功");
            }
            if (!op.equals("1") && !op.equals("2")) return fail(0, "参数错误");
            if (req.user == null) return fail(2, "请先登录");
            int me = req.user.id;
            if (op.equals("1")) {
                // A repeated like is undone: Set.add returns false, the id is removed and
                // approveNum drops by one. Example: approveNum 5, first press 6, second press 5
                // again.
                boolean on = r.likedBy.add(me);
                if (!on) r.likedBy.remove(me);
                r.approveNum += on ? 1 : -1;
                return ok(null, on ? "点赞成功" : "已取消点赞");
            }
            // The student's collection list is created on first use, even when the call turns out
            // to be an uncollect.
            List<String> mine = collections.computeIfAbsent(me, k -> new ArrayList<>());
            boolean on = r.collectedBy.add(me);
            // A new collect goes to the front, so the collect route lists most recent first;
            // uncollect removes the id by value.
            if (on) {
                mine.add(0, id);
            } else {
                r.collectedBy.remove(me);
                mine.remove(id);
            }
            r.saveNum += on ? 1 : -1;
            return ok(null, on ? "收藏成功" : "已取消收藏");
        });
        // the student's collected items, most recent first
        // my creations: the student's own articles (3) or questions (4)
        route("authc/info/information/selectUserInformation", req -> {
            List<Item> out = new ArrayList<>();
            for (Item it : newestFirst()) {
                // A missing informationType matches nothing, since the empty default never equals
                // a number's text.
                if (it.authorId == req.user.id && req.param("informationType", "").equals(String.valueOf(it.informationType))) out.add(it);
            }
            return ok(views(page(out, req), req.user));
        });
        route("authc/info/information/deleteByResourceId", req -> {
            // Ids are handled one at a time, so a bad id in the middle answers fail after the
            // earlier ones are already removed.
            for (String id : req.param("ids", "").split(",")) {
                Item it = item(id);
                if (it == null || it.authorId != req.user.id) return fail(0, "只能删除自己发布的内容");
                items.remove(it);
            }
            return ok(null, "删除成功");
        });
        route("authc/info/information/collect", req -> {
            List<Item> out = new ArrayList<>();
            // Ids of items deleted after they were collected are skipped here but stay in the
            // student's list.
            for (String id : collections.getOrDefault(req.user.id, new ArrayList<>())) {
                if (item(id) != null) out.add(item(id));
            }
            return ok(views(page(out, req), req.user));
        });
        // publish an article (informationType 3) or a question (4)
        route("authc/info/information/publishInformation", req -> {
            // A body that is not a JSON object is read as empty, which then fails a required-field
            // check below.
            JsonObject b = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            Item it = new Item();
            it.content = text(b, "content");
            it.title = text(b, "title");
            // informationType defaults to 3 (article); only articles need a title, questions (4)
            // need content alone. A non-numeric value makes parseInt throw.
            it.informationType = Integer.parseInt(text(b, "informationType").isEmpty() ? "3" : text(b, "informationType"));
            if (it.informationType == 3 && it.title.trim().isEmpty()) return fail(0, "标题不能为空");
            if (it.content.trim().isEmpty()) return fail(0, "内容不能为空");
            // The id is taken only after validation, so rejected posts use up no number.
            it.id = "i" + (++nextId);
            // A comma-separated list, split again by page when the item is shown.
            it.pictureId = text(b, "pictureIds");
            // subjectType defaults to 1 and templateId to 6 when not sent.
            it.subjectType = Integer.parseInt(text(b, "subjectType").isEmpty() ? "1" : text(b, "subjectType"));
            it.templateId = Integer.parseInt(text(b, "templateId").isEmpty() ? "6" : text(b, "templateId"));
            it.targetArea = text(b, "targetArea");
            it.targetCartype = text(b, "targetCartype");
            it.categoryName = it.informationType == 3 ? "学员文章" : "学员提问";
            it.authorId = req.user.id;
            // The fixed-width "yyyy-MM-dd HH:mm:ss" text lets newestFirst order by time with a
            // plain string comparison.
            it.createDate = now();
            it.res = new Res();
            items.add(it);
            return ok(it.id, "发布成功");
        });
        // pictures: several ("files") for a post, or one ("file") for the rich editor; answers the URLs
        route("authc/info/uploadImg", req -> {
            // Only the "files" field is read. Each file is stored and the URLs are joined by
            // commas, so two uploads answer two URLs with one comma between.
            List<Req.Upload> files = req.files.get("files");
            if (files == null || files.isEmpty()) return fail(0, "请选择图片");
            StringBuilder urls = new StringBuilder();
            for (Req.Upload f : files) urls.append(urls.length() > 0 ? "," : "").append(store(f));
            return ok(urls.toString(), "上传成功");
        });
        route("unauthc/info/uploadOneImg", req -> {
            List<Req.Upload> files = req.files.get("file");
            if (files == null || files.isEmpty()) return fail(0, "请选择图片");
            // Only the first file under "file" is kept.
            return ok(store(files.get(0)), "上传成功");
        });
        route("unauthc/info/picture/", req -> {
            Req.Upload p = pictures.get(req.rest);
            // A "seed-" name that was never uploaded gets a generated PNG, so seed data can name
            // pictures without any bytes.
            if (p == null && req.rest.startsWith("seed-")) return raw(req, "image/png", placeholder(req.rest));
            if (p == null) return fail(0, "图片不存在");
            // A stored upload without a content type is served as generic binary.
            return raw(req, p.contentType == null ? "application/octet-stream" : p.contentType, p.data);
        });
        // comments of a resource: top-level ones, newest first, each with its first two replies
        route("unauthc/info/comment", req -> {
            String contentId = req.param("contentId", "");
            List<JsonObject> out = new ArrayList<>();
            // Comments are only ever appended, so walking backwards gives newest first; replies
            // are skipped here and nested under their parent below.
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (!c.contentId.equals(contentId) || c.parentId != null) continue;
                List<Comment> replies = replies(c.id);
                JsonObject o = view(c);
                // childrenCount counts every reply, while childrenLst holds at most two, the
                // oldest, since replies keeps list order.
                o.addProperty("childrenCount", replies.size());
                JsonArray first = new JsonArray();
                for (int k = 0; k < Math.min(2, replies.size()); k++) first.add(view(replies.get(k)));
                o.add("childrenLst", first);
                out.add(o);
            }
            JsonObject reply = ok(page(out, req));
            JsonObject pageInfo = new JsonObject();
            // totalElements is the count before paging, so the app can tell whether more pages
            // remain.
            pageInfo.addProperty("totalElements", out.size());
            reply.add("pageInfo", pageInfo);
            return reply;
        });
        route("unauthc/info/commentDetail", req -> {
            JsonArray out = new JsonArray();
            // All replies of one top-level comment, oldest first, unpaged.
            for (Comment c : replies(req.param("parentId", ""))) out.add(view(c));
            return ok(out);
        });
        // a comment (commentLevel 1) or a reply (2, parentId = the top-level comment)
        route("authc/info/comment", req -> {
            JsonObject b = req.json().isJsonObject() ? req.json().getAsJsonObject() : new JsonObject();
            Comment c = new Comment();
            c.text = text(b, "commentText").trim();
            c.contentId = text(b, "contentId");
            if (c.text.isEmpty()) return fail(0, "评论内容不能为空");
            if (c.contentId.isEmpty()) return fail(0, "评论的内容不存在");
            // commentLevel "2" makes a reply; any other value makes a top-level comment.
            boolean reply = text(b, "commentLevel").equals("2");
            if (reply) {
                Comment parent = comment(text(b, "parentId"));
                // The parent must exist and belong to the same resource.
                if (parent == null || !parent.contentId.equals(c.contentId)) return fail(0, "回复的评论不存在");
                // A reply to a reply is attached to the top-level comment, and toUserName keeps
                // who was answered. Example: replying to c1005 whose parentId is c1002 stores
                // parentId c1002.
                c.parentId = parent.parentId != null ? parent.parentId : parent.id;
                c.toUserId = text(b, "toUserId");
                c.toUserName = text(b, "toUserName");
            }
            // contentType defaults to 1 (item).
            c.contentType = Integer.parseInt(text(b, "contentType").isEmpty() ? "1" : text(b, "contentType"));
            c.id = "c" + (++nextId);
            c.userId = req.user.id;
            // The nickname is shown when set, else the account name.
            c.userName = req.user.nickName != null ? req.user.nickName : req.user.name;
            c.imgPath = req.user.imgPath;
            c.date = now();
            comments.add(c);
            return ok(null, reply ? "回复成功" : "评论成功");
        });
        // a student deletes an own comment (with its replies) or reply
        route("authc/info/comment/delete", req -> {
            Comment c = comment(req.param("id", ""));
            if (c == null) return fail(0, "评论不存在");
            if (c.userId != req.user.id) return fail(0, "只能删除自己的评论");
            // Deleting a top-level comment also removes every reply whose parentId is its id.
            // Replies added here always point to a top-level comment, so deleting one removes just
            // that reply.
            comments.removeIf(x -> x == c || c.id.equals(x.parentId));
            return ok(null, "删除成功");
        });
        // the page of a slideshow slide (BANNER_URL / HTML_RES + slide id)
        route("app/slideshow/get/", req -> {
            // Slides are looked up by the path rest as their id text.
            JsonObject s = slides.get(req.rest);
            if (s == null) return raw(req, "text/html;charset=utf-8", page("", "内容不存在或已删除", "", null));
            return raw(req, "text/html;charset=utf-8", page(s.get("title").getAsString(), s.get("content").getAsString(), "", null));
        });
    }

    /** The item with this id, or null. */
    static Item item(String id) {
        // Linear search by id; the first match wins.
        for (Item it : items) if (it.id.equals(id)) return it;
        return null;
    }

    /** The counts of any resource id (an item's own, or kept here for videos). */
    static Res res(String id) {
        Item it = item(id);
        // An item's own Res wins; only ids that are not items fall back to others. Once an item is
        // deleted, its counts go with it, and a later res call makes a fresh zero entry.
        return it != null ? it.res : others.computeIfAbsent(id, k -> new Res());
    }

    /** Comments and replies on a resource. */
    static int commentCount(String contentId) {
        int n = 0;
        // Counts top-level comments and replies alike.
        for (Comment c : comments) if (c.contentId.equals(contentId)) n++;
        return n;
    }

    private static Comment comment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    private static List<Comment> replies(String parentId) {
        List<Comment> out = new ArrayList<>();
        // The argument is on the left, so top-level comments with a null parentId simply never
        // match.
        for (Comment c : comments) if (parentId.equals(c.parentId)) out.add(c);
        return out;
    }

    private static List<Item> newestFirst() {
        List<Item> out = new ArrayList<>(items);
        // createDate text sorts by time because the format is fixed-width, year first. An item
        // with a null createDate makes the comparator throw.
        out.sort(Comparator.comparing((Item it) -> it.createDate).reversed());
        return out;
    }

    /** Meant for the asker's area and car type ("999999" / empty = all). */
    private static boolean shown(Item it, Req req) {
        String area = req.param("targetArea", ALL_AREAS);
        String car = req.param("targetCartype", "");
        // An item with no target area, or the all-areas value, shows everywhere, and an asker who
        // sends the all value or no targetArea sees every area. Otherwise the two codes must be
        // equal. Car type works the same way, with empty as the wildcard on either side.
        boolean areaOk = it.targetArea == null || it.targetArea.isEmpty() || it.targetArea.equals(ALL_AREAS)
                || area.equals(ALL_AREAS) || area.equals(it.targetArea);
        boolean carOk = it.targetCartype == null || it.targetCartype.isEmpty() || car.isEmpty() || car.equals(it.targetCartype);
        return areaOk && carOk;
    }

    private static <T> List<T> page(List<T> all, Req req) {
        // page is 1-based and size at least 1; page 0 or below acts as page 1. Example: 23 items,
        // size 10: page 3 gives from 20 and items 20 to 22, and page 4 gives from 30, so the list
        // is empty. The slice is copied out of the subList view.
        int size = Math.max(1, req.intParam("size", 10));
        int from = Math.max(0, req.intParam("page", 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray views(List<Item> list, Student user) {
        JsonArray out = new JsonArray();
        for (Item it : list) out.add(view(it, user));
        return out;
    }

    /** The item as the app's InformationInfo reads it; like and collect are the student's. */
    private static JsonObject view(Item it, Student user) {
        // Starts from Gson's tree of the Item fields, which skips the transient res, then
        // overwrites the counts with the live res values.
        JsonObject o = GSON.toJsonTree(it).getAsJsonObject();
        int n = commentCount(it.id);
        o.addProperty("readNum", it.res.readNum);
        o.addProperty("approveNum", it.res.approveNum);
        o.addProperty("saveNum", it.res.saveNum);
        o.addProperty("forwardNum", it.res.forwardNum);
        o.addProperty("commentNum", n);
        o.addProperty("readNumStr", String.valueOf(it.res.readNum));
        o.addProperty("approveNumStr", String.valueOf(it.res.approveNum));
        o.addProperty("forwardNumStr", String.valueOf(it.res.forwardNum));
        o.addProperty("commentNumStr", String.valueOf(n));
        // createDate must have at least 10 characters; the first 10 are the date.
        o.addProperty("dateString", it.createDate.substring(0, 10));
        if (it.videoLength != null && !it.videoLength.isEmpty()) {
            // videoLength is whole seconds: 125 gives 02:05. Minutes do not roll over into hours,
            // so 3725 gives 62:05.
            int s = Integer.parseInt(it.videoLength);
            o.addProperty("videoLengthStr", String.format("%02d:%02d", s / 60, s % 60));
        }
        o.addProperty("like", user != null && it.res.likedBy.contains(user.id));
        o.addProperty("collect", user != null && it.res.collectedBy.contains(user.id));
        return o;
    }

    /** A comment as the app's VideoCommentInfo reads it. */
    private static JsonObject view(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("commentUserId", String.valueOf(c.userId));
        o.addProperty("commentUserName", c.userName);
        o.addProperty("imgPath", c.imgPath);
        o.addProperty("toUserName", c.toUserName);
        o.addProperty("commentText", c.text);
        // The first 16 characters: the date plus hours and minutes.
        o.addProperty("dateString", c.date.substring(0, 16));
        return o;
    }

    /** An HTML page: title, content (stored HTML or text), pictures, and the author for the app's bridge. */
    private static byte[] page(String title, String content, String pictureIds, Student author) {
        // The title is escaped, but the content goes in as it is, since it may be stored HTML.
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title></head><body><h2 id=\"t\">").append(esc(title))
                .append("</h2><div style=\"white-space:pre-wrap\">").append(content == null ? "" : content).append("</div>");
        for (String p : pictureIds == null ? new String[0] : pictureIds.split(",")) {
            if (!p.isEmpty()) b.append("<p><img style=\"max-width:100%\" src=\"").append(esc(p)).append("\"></p>");
        }
        // Without an author, the platform name and an empty picture are sent.
        String name = author == null ? "学车平台" : author.nickName;
        String img = author == null || author.imgPath == null ? "" : author.imgPath;
        // On load, the script calls justTest.hello only when the page runs where that object
        // exists. It passes the heading's height and the author's picture and name as JSON, with
        // GSON.toJson quoting the strings.
        b.append("<script>window.onload=function(){if(window.justTest)justTest.hello(JSON.stringify({titleHeight:"
                + "document.getElementById('t').offsetHeight+'px',imgUrl:").append(GSON.toJson(img))
                .append(",name:").append(GSON.toJson(name)).append("}));};</script></body></html>");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String store(Req.Upload f) {
        // The extension after the last dot is kept, so the served name carries it.
        String ext = f.fileName != null && f.fileName.contains(".") ? f.fileName.substring(f.fileName.lastIndexOf('.')) : "";
        String name = "p" + (++nextId) + ext;
        pictures.put(name, f);
        // The URL points back at the picture route on the local stub port.
        return "http://127.0.0.1:" + StubServer.PORT + "/unauthc/info/picture/" + name;
    }

    /** The seed's pictures ("seed-*"): a plain PNG, its colour taken from the name. */
    private static byte[] placeholder(String name) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        // Each name always gets the same colour: the hash is masked to 0x7F per channel and ORed
        // with 0x80, so every channel lies between 128 and 255.
        g.setColor(new java.awt.Color(0x808080 | (name.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 240, 160);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String text(JsonObject b, String key) {
        // A missing key or a JSON null gives empty text. Other values go through getAsString, so
        // numbers arrive as their text.
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : "";
    }

    private static String esc(String s) {
        // & is replaced first so that the entities added afterwards are not escaped a second time.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String now() {
        // Local time, in the fixed-width format that newestFirst and the substrings in the views
        // rely on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
