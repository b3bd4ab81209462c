// Part of the stand-in back end (stubs/server): the slideshows (banners) on the subject tabs and
// other screens. GET_SLIDE_DATAS lists the slides for a subject (targetSubject), an area
// (targetArea, "999999" = no area chosen) and a question-bank car type (targetCartype), each as
// the app's IndexContent {id, title, imgUrl}.
// Seed key "slides": {"id","title","img","subjects":[..],"areas":[..],"carTypes":[..]}; an empty
// or missing list matches every value (areas: the slide is shown everywhere).
package server;

import static server.StubServer.GSON;
import static server.StubServer.ok;
import static server.StubServer.route;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SlideApi implements StubServer.Area {
    private static final List<Slide> slides = new ArrayList<>();

    static class Slide {
        String id;
        String title;
        String img;
        List<String> subjects;
        List<String> areas;
        List<String> carTypes;
    }

    @Override
    public void reset(JsonObject seed) {
        slides.clear();
        if (!seed.has("slides")) return;
        for (JsonElement e : seed.getAsJsonArray("slides")) slides.add(GSON.fromJson(e, Slide.class));
    }

    @Override
    public void routes() {
        route("unauthc/slideshow/list", req -> {
            String subject = req.param("targetSubject", "");
            String area = req.param("targetArea", "999999");
            String carType = req.param("targetCartype", "");
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("size", 100));
            List<JsonObject> list = new ArrayList<>();
            for (Slide s : slides) {
                boolean areaOk = empty(s.areas) || s.areas.contains(area);
                boolean carOk = carType.isEmpty() || empty(s.carTypes) || s.carTypes.contains(carType);
                if ((empty(s.subjects) || s.subjects.contains(subject)) && areaOk && carOk) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.id);
                    o.addProperty("title", s.title);
                    o.addProperty("imgUrl", "http://127.0.0.1:" + StubServer.PORT + "/" + s.img);
                    list.add(o);
                }
            }
            int from = Math.min(list.size(), (page - 1) * size);
            return ok(list.subList(from, Math.min(list.size(), from + size)));
        });
    }

    private static boolean empty(List<String> l) {
        return l == null || l.isEmpty();
    }
}
