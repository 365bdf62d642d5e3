/*
 * Part of the platform stand-in: projects (sys/prjbasicinfo). A project answers with its DTUs and their
 * controllers (cabinets) as bindDTU and bindCAB, composed from the dtus and cabinets tables.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class ProjectRoutes {

    static void register(PlatformServer s) {
        // the tenant's projects, optionally of one department or matching a name, by pages
        s.route("GET", "sys/prjbasicinfo/projectListApp", r -> {
            String name = r.q("projectName");
            int dept = r.qInt("deptId", 0);
            List<JsonObject> rows = s.where("projects", p -> p.get("tenantId").equals(r.user.get("tenantId"))
                    && (name == null || p.get("prjName").getAsString().contains(name))
                    && (dept == 0 || p.get("beDepartmentId").getAsInt() == dept));
            return PlatformServer.page(rows, r.qInt("page", 1), r.qInt("limit", 10));
        });
        s.route("GET", "sys/prjbasicinfo/info/{id}", r -> info(s, s.get("projects", r.path("id"))));
    }

    /** the project with its DTUs (bindDTU, each with its bindCAB) and all its controllers (bindCAB) */
    static JsonObject info(PlatformServer s, JsonObject project) {
        JsonObject out = project.deepCopy();
        JsonArray dtus = new JsonArray();
        JsonArray cabinets = new JsonArray();
        for (JsonObject dtu : s.where("dtus", d -> d.get("projectId").equals(project.get("id")))) {
            JsonObject d = dtu.deepCopy();
            JsonArray own = new JsonArray();
            for (JsonObject cabinet : s.where("cabinets", c -> c.get("beProjectId").equals(project.get("id"))
                    && c.get("beDtuCode").equals(dtu.get("dtuCode")))) {
                own.add(cabinet);
                cabinets.add(cabinet);
            }
            d.add("bindCAB", own);
            dtus.add(d);
        }
        out.add("bindDTU", dtus);
        out.add("bindCAB", cabinets);
        return out;
    }
}
