// Part of the backend stand-in (stubs/server): module appraisalStore (offline experience stores).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Offline experience stores. State "store_areas" (id, areaName; id 0 is "全部") and "stores"
 * (store_id, area_id, area, name, address, address_description, backimg, headimg, expert_ids, the
 * experts of "experts" working there, and activity: goods_id, img, title, price, num).
 */
public class AppraisalStore extends Module {

    private static final String[] ROW = {"store_id", "area_id", "area", "name", "address", "address_description", "backimg", "headimg"};

    /** The areas of the store filter. */
    public Object getareaList(Req r) {
        JsonArray areas = state().list("store_areas");
        return areas.size() == 0 ? Reply.empty() : Reply.ok(areas);
    }

    /** One page (10) of the stores of the area (0 or none = all), grouped by area; 1006 when none. */
    public Object getstorelist(Req r) {
        String area = r.str("area", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state().list("stores")) {
            if (!"0".equals(area) && !area.equals(State.text(e, "area_id"))) continue;
            JsonObject row = new JsonObject();
            for (String k : ROW) if (e.getAsJsonObject().has(k)) row.add(k, e.getAsJsonObject().get(k));
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(State.text(a, "area_id")), Long.parseLong(State.text(b, "area_id")));
            }
        });
        return page(rows, r, 10);
    }

    /** One store with its expert team and activities. */
    public Object getstoredetail(Req r) {
        JsonObject s = state().find("stores", "store_id", r.str("store_id", ""));
        if (s == null) return Reply.fail("1002", "体验店不存在");
        JsonObject d = new JsonObject();
        for (String k : ROW) if (s.has(k)) d.add(k, s.get(k));
        JsonArray team = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("expert_ids")) {
            JsonObject ex = state().find("experts", "expert_id", id.getAsString());
            if (ex == null) continue;
            JsonObject in = state().find("expert_info", "expert_id", id.getAsString());
            team.add(obj("expert_id", ex.get("expert_id"), "expert_name", ex.get("name"), "expert_img", ex.get("headimg"),
                    "nocert_price", in == null ? ex.get("price") : in.get("nocert_price"), "expert_specialty", ex.get("specialty_arr")));
        }
        d.add("expert", team);
        d.add("activity", s.has("activity") ? s.get("activity") : new JsonArray());
        return d;
    }
}
