/*
 * Part of the platform stand-in: what the project screen's "more" fan works on: the parameter list of a controller
 * (cabinet) and which of its parameters the panel shows; alarm presets (the system ones of a controller type, a
 * controller's own copies of them, custom ones with trigger conditions); the project's users and their roles; the
 * project's signal mappings and the dictionaries and controllers its form picks from.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MoreRoutes {

    static void register(PlatformServer s) {
        // ---- parameters: all of a controller's, and whether the panel (getGroupParamsListById) shows each
        s.route("GET", "sys/cabinetparamlist/showAllParamsByID", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.where("params", p -> p.get("cabinetId").getAsString().equals(r.q("cabinetId")))) {
                out.add(param(p));
            }
            return out;
        });
        s.route("POST", "sys/cabinetparamlist/changeParamEnable", r -> {
            JsonObject body = r.bodyObject();
            s.get("params", body.get("id").getAsInt()).add("enable", body.get("enable"));
            return 1;
        });
        // the parameters of a controller type that an alarm can be triggered by
        s.route("GET", "sys/cabinetparamlist/getCabinetParamList", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> symbols = new ArrayList<>();
            for (JsonObject p : s.where("params", p -> s.get("cabinets", p.get("cabinetId").getAsInt()).get("cabinetTypeId").getAsString().equals(r.q("cabinetType")))) {
                if (!symbols.contains(p.get("paramSymbol").getAsString())) {
                    symbols.add(p.get("paramSymbol").getAsString());
                    out.add(param(p));
                }
            }
            return out;
        });

        // ---- alarm presets
        s.route("GET", "sys/customfaultmap/getCustomMapListByCabinetId", r -> s.where("customFaultMaps",
                m -> m.get("cabinetId").getAsInt() == r.qInt("beCabinetId", 0) && m.get("faultType").getAsString().equals("0")));
        // the system presets of the controller's type, each as the controller's own copy where it has one
        s.route("GET", "sys/prjfaultmap/getFaultMapListBycabinetId", r -> {
            int cabinetId = r.qInt("cabinetId", 0);
            JsonObject cabinet = s.get("cabinets", cabinetId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.where("faultMaps", m -> m.get("cabinetTypeId").equals(cabinet.get("cabinetTypeId")))) {
                JsonObject copy = copyOf(s, cabinetId, m.get("faultCode").getAsString());
                JsonObject row = (copy != null ? copy : m).deepCopy();
                row.addProperty("id", m.get("id").getAsInt());
                row.addProperty("cabinetId", cabinetId);
                out.add(row);
            }
            return out;
        });
        // a system preset edited for one controller is kept as that controller's copy of it
        s.route("POST", "sys/customfaultmap/copy", r -> {
            JsonObject body = r.bodyObject();
            JsonObject copy = copyOf(s, body.get("cabinetId").getAsInt(), body.get("faultCode").getAsString());
            body.remove("id");
            body.addProperty("faultType", "1");
            if (copy == null) {
                return s.insert("customFaultMaps", body);
            }
            PlatformServer.merge(copy, body);
            return copy.get("id").getAsInt();
        });
        s.route("POST", "sys/customfaultmap/save", r -> s.insert("customFaultMaps", customPreset(r.bodyObject())));
        s.route("PUT", "sys/customfaultmap/update", r -> {
            JsonObject body = customPreset(r.bodyObject());
            PlatformServer.merge(s.get("customFaultMaps", body.get("id").getAsInt()), body);
            return 1;
        });
        s.route("DELETE", "sys/customfaultmap/deleteCustomFaultMapById/{id}", r -> s.delete("customFaultMaps", r.path("id")) ? 1 : 0);

        // ---- the project's users
        s.route("GET", "sys/userinfo/getUserInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ref : s.where("userProjectRefs", p -> p.get("projectId").getAsString().equals(r.q("projectId")))) {
                JsonObject user = s.get("users", ref.get("userId").getAsInt()).deepCopy();
                user.addProperty("refId", ref.get("id").getAsInt());
                user.add("validTime", ref.get("validTime"));
                // one flag per role of getRoleList: whether the user holds it in this project
                JsonArray flags = new JsonArray();
                for (JsonObject role : roles(s, r)) {
                    flags.add(ref.getAsJsonArray("roleIdList").contains(role.get("roleId")));
                }
                user.add("permissionList", flags);
                out.add(user);
            }
            return out;
        });
        s.route("GET", "sys/userinfo/getUnAssignProjectUserList", r -> s.where("users",
                u -> u.get("tenantId").equals(r.user.get("tenantId")) && s.where("userProjectRefs",
                        p -> p.get("projectId").getAsString().equals(r.q("projectId")) && p.get("userId").equals(u.get("id"))).isEmpty()));
        s.route("DELETE", "sys/userprojectref/deleteById/{id}", r -> s.delete("userProjectRefs", r.path("id")) ? 1 : 0);
        s.route("GET", "sys/userrole/getRoleList", r -> roles(s, r));
        s.route("GET", "sys/userroleref/getRoleByUserId", r -> {
            JsonObject user = s.find("users", "id", r.qInt("id", 0));
            return user == null ? new JsonArray() : user.getAsJsonArray("roleIdList");
        });
        // the user joins the project with the chosen roles until the valid time
        s.route("POST", "sys/userinfo/assign", r -> {
            JsonObject body = r.bodyObject();
            JsonObject ref = new JsonObject();
            ref.add("userId", body.get("id"));
            ref.add("projectId", body.get("projectId"));
            ref.add("validTime", body.get("validTime"));
            ref.add("roleIdList", body.has("roleIdList") ? body.get("roleIdList") : new JsonArray());
            return s.insert("userProjectRefs", ref);
        });

        // ---- signal mapping
        s.route("GET", "sys/cabinetmappingsvg/getCabinetMappingSvgList", r -> s.where("signalMappings",
                m -> m.get("beProjectId").getAsString().equals(r.q("projectId"))));
        s.route("POST", "sys/cabinetmappingsvg/deleteCabinetMappingSvgById/{id}", r -> s.delete("signalMappings", r.path("id")) ? 1 : 0);
        s.route("POST", "sys/cabinetmappingsvg/save", r -> s.insert("signalMappings", r.bodyObject()));
        s.route("PUT", "sys/cabinetmappingsvg/update", r -> {
            JsonObject body = r.bodyObject();
            PlatformServer.merge(s.get("signalMappings", body.get("id").getAsInt()), body);
            return 1;
        });
        // a project's own dictionary entries of the type code (the platform's are ProjectRoutes' sys/dictinfo/getDictInfoList)
        s.route("GET", "sys/dictinfo/getDictInfoListByProjectId", r -> s.where("projectDictInfo",
                d -> d.get("typeCode").getAsString().equals(r.q("typeCode")) && d.get("projectId").getAsString().equals(r.q("projectId"))));
        // the project's controllers with their DTU codes
        s.route("GET", "sys/cabinetbasicinfo/getCabinetBasicInfoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("cabinets", c -> c.get("beProjectId").getAsString().equals(r.q("projectId")))) {
                JsonObject row = c.deepCopy();
                row.add("dtuCode", c.get("beDtuCode"));
                out.add(row);
            }
            return out;
        });
    }

    /** a parameter as the parameter list shows it; one never switched off is shown */
    private static JsonObject param(JsonObject p) {
        JsonObject row = new JsonObject();
        row.add("id", p.get("id"));
        row.add("paramName", p.get("text"));
        row.addProperty("enable", !p.has("enable") || p.get("enable").getAsBoolean());
        return row;
    }

    /** the controller's own copy of the system preset with this code, or null */
    private static JsonObject copyOf(PlatformServer s, int cabinetId, String faultCode) {
        for (JsonObject m : s.where("customFaultMaps", m -> m.get("cabinetId").getAsInt() == cabinetId
                && m.get("faultType").getAsString().equals("1") && m.get("faultCode").getAsString().equals(faultCode))) {
            return m;
        }
        return null;
    }

    /** a custom preset as stored: its trigger rows kept as conditionJson and shown as conditionString */
    private static JsonObject customPreset(JsonObject body) {
        JsonArray triggers = body.has("alarmSettingValue") ? body.getAsJsonArray("alarmSettingValue") : new JsonArray();
        StringBuilder text = new StringBuilder();
        for (JsonElement e : triggers) {
            JsonObject t = e.getAsJsonObject();
            if (text.length() > 0) {
                text.append(" 且 ");
            }
            text.append(t.get("alarmParamString").getAsString())
                    .append(t.get("alarmOperator").getAsString().replace("&gt;", ">").replace("&lt;", "<"))
                    .append(t.get("alarmValue").getAsString());
        }
        body.remove("alarmSettingValue");
        body.addProperty("conditionJson", PlatformServer.GSON.toJson(triggers));
        body.addProperty("conditionString", text.toString());
        return body;
    }

    /** the roles of the user's tenant */
    private static List<JsonObject> roles(PlatformServer s, PlatformServer.Req r) {
        return s.where("roles", role -> s.get("departments", role.get("deptId").getAsInt()).get("tenantId").equals(r.user.get("tenantId")));
    }
}
