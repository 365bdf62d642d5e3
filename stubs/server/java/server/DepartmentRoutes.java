/*
 * Part of the platform stand-in: the tenant's department tree (sys/rnzxdept): browse, add, rename, delete, and
 * the number of projects of a department. A department's deptId is its id.
 */
package server;

import com.google.gson.JsonObject;

public class DepartmentRoutes {

    static void register(PlatformServer s) {
        // without id: the root departments of the user's tenant; with id: that department's children
        s.route("GET", "sys/rnzxdept/list", r -> {
            int parent = r.qInt("id", 0);
            return s.where("departments", d -> d.get("tenantId").equals(r.user.get("tenantId"))
                    && d.get("parentId").getAsInt() == parent);
        });
        s.route("POST", "sys/rnzxdept/saveApp", r -> {
            JsonObject body = r.bodyObject();
            JsonObject dept = new JsonObject();
            dept.add("parentId", body.get("parentId"));
            dept.add("name", body.get("name"));
            dept.add("tenantId", r.user.get("tenantId"));
            dept.addProperty("deptId", s.insert("departments", dept));
            return dept;
        });
        s.route("POST", "sys/rnzxdept/updateNameApp", r -> {
            JsonObject body = r.bodyObject();
            dept(s, body.get("deptId").getAsInt()).add("name", body.get("name"));
            return 1;
        });
        s.route("GET", "sys/rnzxdept/deleteApp", r -> s.table("departments").remove(dept(s, r.qInt("deptId", 0))) ? 1 : 0);
        s.route("GET", "sys/rnzxdept/getProjectNumApp", r -> {
            int deptId = r.qInt("deptId", 0);
            JsonObject out = new JsonObject();
            out.addProperty("deptId", deptId);
            out.addProperty("projectNum", s.where("projects", p -> p.get("beDepartmentId").getAsInt() == deptId).size());
            return out;
        });
    }

    static JsonObject dept(PlatformServer s, int deptId) {
        JsonObject dept = s.find("departments", "deptId", deptId);
        if (dept == null) {
            throw new PlatformServer.ApiError(500, "部门不存在: " + deptId);
        }
        return dept;
    }
}
