/*
 * Part of the platform stand-in: the tenant's department tree (sys/rnzxdept).
 */
package server;

public class DepartmentRoutes {

    static void register(PlatformServer s) {
        // without id: the root departments of the user's tenant; with id: that department's children
        s.route("GET", "sys/rnzxdept/list", r -> {
            int parent = r.qInt("id", 0);
            return s.where("departments", d -> d.get("tenantId").equals(r.user.get("tenantId"))
                    && d.get("parentId").getAsInt() == parent);
        });
    }
}
