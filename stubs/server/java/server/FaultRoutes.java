/*
 * Part of the platform stand-in: faults (sys/prjfaultinfo) and the projects of a district that a fault can be
 * reported for. A fault answers with its project's name and code (projectName, realPrjCode) from the projects table.
 * faultState: "0" waiting, "1" being repaired, "2" solved (completed or skipped).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FaultRoutes {

    static void register(PlatformServer s) {
        // the tenant's faults in one state, of one project or all, optionally whose cause contains faultCause; newest first, by pages
        s.route("GET", "sys/prjfaultinfo/list", r -> {
            String projectId = r.q("projectId");
            String cause = r.q("faultCause");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fault : s.where("faults", f -> f.get("faultState").getAsString().equals(r.q("faultState"))
                    && (projectId == null || f.get("projectId").getAsString().equals(projectId))
                    && (cause == null || f.get("faultCause").getAsString().contains(cause)))) {
                JsonObject project = s.find("projects", "id", fault.get("projectId").getAsString());
                if (project != null && project.get("tenantId").equals(r.user.get("tenantId"))) {
                    JsonObject row = fault.deepCopy();
                    row.add("projectName", project.get("prjName"));
                    row.add("realPrjCode", project.get("prjCode"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject f) -> f.get("triggerTime").getAsString()).reversed());
            return PlatformServer.page(rows, r.qInt("page", 1), r.qInt("limit", 10));
        });
        // a fault reported by a user: waiting, of the custom type, its description as its cause
        s.route("POST", "sys/prjfaultinfo/save", r -> {
            JsonObject body = r.bodyObject();
            JsonObject fault = new JsonObject();
            fault.addProperty("projectId", body.get("projectId").getAsLong());
            fault.add("faultGrade", body.get("faultGrade"));
            fault.addProperty("faultType", "0");
            fault.add("faultCause", body.get("faultDesc"));
            fault.add("faultDesc", body.get("faultDesc"));
            fault.addProperty("triggerTime", now());
            fault.addProperty("faultState", "0");
            return s.insert("faults", fault);
        });
        // a new state (repair "1", skip or complete "2" with the repair notes) or a revised grade and description
        s.route("PUT", "sys/prjfaultinfo/appupdate", r -> {
            JsonObject body = r.bodyObject();
            JsonObject fault = s.get("faults", body.remove("id").getAsString());
            PlatformServer.merge(fault, body);
            if (body.has("faultState") && body.get("faultState").getAsString().equals("2")) {
                fault.addProperty("repairTime", now());
            }
            return 1;
        });
        // the tenant's projects in a district
        s.route("GET", "sys/prjbasicinfo/getProjectListByAddress", r -> s.where("projects",
                p -> p.get("tenantId").equals(r.user.get("tenantId"))
                        && new JsonPrimitive(r.q("address")).equals(p.get("prjDistrictCounty"))));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
