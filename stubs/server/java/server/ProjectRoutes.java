/*
 * Part of the platform stand-in: projects (sys/prjbasicinfo). A project answers with its DTUs and their
 * controllers (cabinets) as bindDTU and bindCAB, composed from the dtus and cabinets tables. Also what creating
 * and binding a project asks for: weather and its icons, regions, project types, controller models, DTU and
 * cabinet types, communication config files, the DTU check, and cabinets saved one by one (sys/cabinetbasicinfo).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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

        // weather of a city (asked without a token)
        s.open("GET", "sys/weather/getWeatherInfo", r -> {
            JsonObject weather = s.db.getAsJsonObject("weather");
            if (!weather.has(r.q("cityName"))) {
                throw new PlatformServer.ApiError(500, "无此城市的天气");
            }
            return weather.get(r.q("cityName"));
        });
        // the weather's icons (typeImgUrl): the app's default icon as a placeholder
        s.open("GET", "weather/{name}", r -> new PlatformServer.Raw("image/png",
                Files.readAllBytes(PlatformServer.project("src/main/res/mipmap/default_icon.png").toPath())));

        // opening a project counts for the user's frequently used projects, most opened first
        s.route("GET", "sys/prjbasicinfo/appClickProject", r -> {
            long projectId = Long.parseLong(r.q("projectId"));
            List<JsonObject> clicks = s.where("projectClicks", c -> c.get("userId").getAsInt() == r.userId()
                    && c.get("projectId").getAsLong() == projectId);
            if (clicks.isEmpty()) {
                JsonObject click = new JsonObject();
                click.addProperty("userId", r.userId());
                click.addProperty("projectId", projectId);
                click.addProperty("count", 1);
                s.insert("projectClicks", click);
            } else {
                clicks.get(0).addProperty("count", clicks.get(0).get("count").getAsInt() + 1);
            }
            return PlatformServer.SUCCESS;
        });
        s.route("GET", "sys/prjbasicinfo/getTopUseProjectList", r -> {
            List<JsonObject> clicks = s.where("projectClicks", c -> c.get("userId").getAsInt() == r.userId());
            clicks.sort(Comparator.comparingInt((JsonObject c) -> -c.get("count").getAsInt()));
            List<JsonObject> projects = new ArrayList<>();
            for (JsonObject click : clicks) {
                JsonObject project = s.find("projects", "id", click.get("projectId").getAsLong());
                if (project != null) {
                    projects.add(project);
                }
            }
            return projects;
        });

        s.route("GET", "sys/prjbasicinfo/getProjectCode", r -> {
            long max = 0;
            for (JsonElement p : s.table("projects")) {
                max = Math.max(max, p.getAsJsonObject().get("id").getAsLong());
            }
            return String.format("P%04d", max + 1);
        });

        // provinces, their cities, a city's districts
        s.route("GET", "sys/sysprovinceinfo/getProvinceList", r -> s.db.getAsJsonObject("regions").keySet());
        s.route("GET", "sys/syscityinfo/getCityList", r -> s.db.getAsJsonObject("regions").getAsJsonObject(r.q("province")).keySet());
        s.route("GET", "sys/sysareainfo/getAreaList", r -> {
            for (Map.Entry<String, JsonElement> province : s.db.getAsJsonObject("regions").entrySet()) {
                if (province.getValue().getAsJsonObject().has(r.q("city"))) {
                    return province.getValue().getAsJsonObject().get(r.q("city"));
                }
            }
            throw new PlatformServer.ApiError(500, "无此城市: " + r.q("city"));
        });

        // the wizard: the project's fields, then its DTUs and controllers (updateThree)
        s.route("PUT", "sys/prjbasicinfo/createAllProject", r -> insertProject(s, r));
        s.route("POST", "sys/prjbasicinfo/createProject", r -> insertProject(s, r) > 0 ? 1 : 0);
        s.route("PUT", "sys/prjbasicinfo/updateAllProject", r -> updateProject(s, r.bodyObject()));
        s.route("PUT", "sys/prjbasicinfo/updateProject", r -> updateProject(s, r.bodyObject()));
        s.route("PUT", "sys/prjbasicinfo/updateThree", r -> {
            JsonObject body = r.bodyObject();
            JsonObject project = s.get("projects", body.get("id").getAsLong());
            updateThree(s, project.get("id"), body.getAsJsonArray("bindDTU"), body.getAsJsonArray("bindCAB"));
            return 1;
        });

        s.route("GET", "sys/dictinfo/getDictInfoList", r -> s.where("dictInfo", d -> d.get("typeCode").getAsString().equals(r.q("typeCode"))));

        // controller models, the tenant's communication config files and the controllers a config holds
        s.route("GET", "sys/cabinettype/list", r -> s.table("cabinetTypes"));
        s.route("GET", "sys/cabinettype/getAllCabinetTypeList", r -> s.table("cabinetTypes"));
        s.route("GET", "sys/dtutype/getAllDtuTypeList", r -> s.table("dtuTypes"));
        s.route("GET", "sys/cabinettype/listConfigByTenantId", r -> s.where("configFiles", c -> c.get("tenantid").equals(r.user.get("tenantId"))));
        s.route("GET", "sys/cabinettype/listAppCabinetByConfig", r -> {
            JsonObject config = s.get("configFiles", r.q("configId"));
            JsonArray types = new JsonArray();
            for (JsonObject type : s.where("cabinetTypes", t -> t.get("configId").equals(config.get("configFileId")))) {
                JsonObject t = type.deepCopy();
                t.addProperty("subNo", types.size() + 1);
                types.add(t);
            }
            JsonObject out = new JsonObject();
            out.add("cabinetPermissionEntity", config);
            out.addProperty("isSingle", types.size() <= 1);
            out.add("cabinetTypeEntities", types);
            return out;
        });

        // a DTU already bound to another project can't be bound again
        s.route("GET", "sys/dtubasicinfo/checkDtuCode", r -> {
            JsonObject dtu = s.find("dtus", "dtuCode", r.q("dtuCode"));
            JsonObject out = new JsonObject();
            boolean used = dtu != null && dtu.get("projectId").getAsLong() != Long.parseLong(r.q("projectId"));
            out.addProperty("isused", used);
            out.addProperty("message", used ? "该DTU已被工程" + s.get("projects", dtu.get("projectId").getAsLong()).get("prjName").getAsString() + "使用" : "");
            out.addProperty("dtuname", dtu != null ? dtu.get("dtuname").getAsString() : r.q("dtuCode"));
            return out;
        });

        // one cabinet: the app sends cabinetCoreModel as "<id>$_<model>" (a type id, or the cabinet's id when kept);
        // the model is stored and names the cabinet's type
        s.route("POST", "sys/cabinetbasicinfo/save", r -> {
            JsonObject cabinet = r.bodyObject();
            model(s, cabinet);
            cabinet.add("beDtuCode", cabinet.get("dtuCode"));
            cabinet.addProperty("onlineFlag", false);
            s.insert("cabinets", cabinet);
            return 1;
        });
        s.route("PUT", "sys/cabinetbasicinfo/update", r -> {
            JsonObject body = r.bodyObject();
            JsonObject cabinet = s.get("cabinets", body.remove("id").getAsString());
            model(s, body);
            body.add("beDtuCode", body.get("dtuCode"));
            body.remove("beProjectId");
            body.remove("beDtuId");
            PlatformServer.merge(cabinet, body);
            return 1;
        });
        s.route("DELETE", "sys/cabinetbasicinfo/deleteCabinetById/{id}", r -> s.delete("cabinets", r.path("id")) ? 1 : 0);
    }

    /** the model of "<id>$_<model>" and the type, type name and company of the cabinet type of that model */
    static void model(PlatformServer s, JsonObject cabinet) {
        String model = cabinet.get("cabinetCoreModel").getAsString().split("\\$_", 2)[1];
        JsonObject type = s.find("cabinetTypes", "modelVersion", model);
        cabinet.addProperty("cabinetCoreModel", model);
        cabinet.addProperty("cabinetTypeId", type.get("id").getAsInt());
        cabinet.addProperty("cabinetTypeName", type.get("modelDesc").getAsString());
        cabinet.addProperty("company", type.get("company").getAsString());
    }

    /** a new project of the user's tenant from the body's fields; its id */
    static long insertProject(PlatformServer s, PlatformServer.Req r) {
        JsonObject project = r.bodyObject();
        project.remove("bindDTU");
        project.remove("bindCAB");
        project.add("tenantId", r.user.get("tenantId"));
        JsonObject department = s.find("departments", "id", project.get("beDepartmentId"));
        if (department != null) {
            project.add("beDepartmentName", department.get("name"));
        }
        return s.insert("projects", project);
    }

    /** the body's fields onto the project of its id */
    static int updateProject(PlatformServer s, JsonObject body) {
        JsonObject project = s.get("projects", body.remove("id").getAsString());
        body.remove("bindDTU");
        body.remove("bindCAB");
        body.remove("tenantId");
        PlatformServer.merge(project, body);
        return 1;
    }

    /** the project's DTUs and controllers become the given ones; those kept keep their ids */
    static void updateThree(PlatformServer s, JsonElement projectId, JsonArray bindDTU, JsonArray bindCAB) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : bindDTU) {
            JsonObject dtu = e.getAsJsonObject().deepCopy();
            dtu.remove("bindCAB");
            dtu.add("projectId", projectId);
            codes.add(dtu.get("dtuCode").getAsString());
            JsonObject old = s.find("dtus", "dtuCode", dtu.get("dtuCode").getAsString());
            if (old != null) {
                PlatformServer.merge(old, dtu);
            } else {
                s.insert("dtus", dtu);
            }
        }
        for (JsonObject old : s.where("dtus", d -> d.get("projectId").equals(projectId) && !codes.contains(d.get("dtuCode").getAsString()))) {
            s.table("dtus").remove(old);
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : bindCAB) {
            JsonObject cabinet = e.getAsJsonObject().deepCopy();
            cabinet.add("beProjectId", projectId);
            cabinet.add("beDtuId", s.find("dtus", "dtuCode", cabinet.get("beDtuCode").getAsString()).get("id"));
            long id = cabinet.has("id") ? cabinet.get("id").getAsLong() : 0;
            JsonObject old = s.find("cabinets", "id", id);
            if (old != null && old.get("beProjectId").equals(projectId)) {
                PlatformServer.merge(old, cabinet);
            } else {
                cabinet.remove("id");
                id = s.insert("cabinets", cabinet);
            }
            ids.add(id);
        }
        for (JsonObject old : s.where("cabinets", c -> c.get("beProjectId").equals(projectId) && !ids.contains(c.get("id").getAsLong()))) {
            s.table("cabinets").remove(old);
        }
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
