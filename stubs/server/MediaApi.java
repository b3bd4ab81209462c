// Part of the stand-in back end (stubs/server): the media files that the seed names under
// unauthc/media/ (project and analysis videos and their trace files, short videos and their covers,
// exam-room pictures and route videos, slide pictures), and the bytes of any other media name the
// server hands out (TheoryApi's question pictures). The recorded media can't be had, so a name is
// answered with the placeholder of its kind kept in stubs/server/media: clip.mp4 (a one-second
// blank clip), trace.json (an empty track) or picture.png (one solid colour). A name under
// unauthc/media/ that the seed doesn't hold is refused.
package server;

import static server.StubServer.fail;
import static server.StubServer.raw;
import static server.StubServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MediaApi implements StubServer.Area {
    private static final String PATH = "unauthc/media/";
    /** The names after unauthc/media/ that the seed holds. */
    private static final Set<String> names = new HashSet<>();

    @Override
    public void reset(JsonObject seed) {
        names.clear();
        collect(seed);
    }

    /** Every "…unauthc/media/name" among the strings under e (comma-separated lists too). */
    private static void collect(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collect(m.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            for (String s : e.getAsString().split(",")) {
                int at = s.indexOf(PATH);
                if (at >= 0) names.add(s.substring(at + PATH.length()));
            }
        }
    }

    @Override
    public void routes() {
        route(PATH, req -> names.contains(req.rest) ? file(req, req.rest) : fail(0, "文件不存在"));
    }

    /** Answers req with the placeholder of the kind of name (by its extension). */
    static JsonObject file(Req req, String name) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String file = ext.equals("mp4") ? "clip.mp4" : ext.equals("json") ? "trace.json" : "picture.png";
        String type = ext.equals("mp4") ? "video/mp4" : ext.equals("json") ? "application/json" : "image/png";
        return raw(req, type, Files.readAllBytes(Paths.get("stubs/server/media", file)));
    }
}
