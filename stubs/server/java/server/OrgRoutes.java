/*
 * Part of the platform stand-in: the organisation's users (sys/userinfo) and roles (sys/rnzxrole), the menu tree of
 * each client (sys/rnzxmenu), deleting a project, and the older screens' permissions: a user's operation (button)
 * permissions and menu permissions per project. An app menu whose perms end in ":list" counts as a menu
 * permission, any other as an operation permission.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class OrgRoutes {

    static void register(PlatformServer s) {
        // users of one department, or whose name matches, in the caller's tenant
        s.route("GET", "sys/userinfo/deptIdList", r -> {
            String name = r.q("userName");
            int dept = r.qInt("deptId", 0);
            return PlatformServer.page(s.where("users", u -> u.get("tenantId").equals(r.user.get("tenantId"))
                    && (name == null || u.get("userName").getAsString().contains(name))
                    && (dept == 0 || u.has("deptId") && u.get("deptId").getAsInt() == dept)), r.qInt("page", 1), r.qInt("limit", 10));
        });
        s.route("GET", "sys/userinfo/info/{id}", r -> withDeptName(s, s.get("users", r.path("id"))));
        s.route("POST", "sys/userinfo/save", r -> {
            JsonObject user = r.bodyObject();
            user.add("tenantId", r.user.get("tenantId"));
            long id = s.insert("users", user);
            user.addProperty("userCode", "user" + id);
            return id;
        });
        s.route("PUT", "sys/userinfo/update", r -> {
            JsonObject body = r.bodyObject();
            PlatformServer.merge(s.get("users", body.get("id").getAsInt()), body);
            return 1;
        });
        s.route("DELETE", "sys/userinfo/deleteUserById/{id}", r -> s.delete("users", r.path("id")) ? 1 : 0);
        // all users of the tenant (the older user screens)
        s.route("GET", "sys/userinfo/list", r -> {
            JsonObject out = PlatformServer.page(s.where("users", u -> u.get("tenantId").equals(r.user.get("tenantId"))),
                    r.qInt("page", 1), r.qInt("limit", 10));
            out.add("userManagementList", out.remove("list"));
            return out;
        });
        s.route("POST", "sys/userinfo/saveUser", r -> {
            JsonObject user = new JsonObject();
            user.add("tenantId", r.user.get("tenantId"));
            user.add("roleIdList", new JsonArray());
            long id = s.insert("users", user);
            user.addProperty("userCode", "user" + id);
            enter(user, r.bodyObject());
            return id;
        });
        s.route("PUT", "sys/userinfo/updateUser", r -> {
            JsonObject body = r.bodyObject();
            enter(s.get("users", body.get("id").getAsInt()), body);
            return 1;
        });
        s.route("GET", "sys/prjbasicinfo/getButtonPermList", r -> {
            JsonObject user = r.q("userCode") == null ? null : s.find("users", "userCode", r.q("userCode"));
            JsonObject out = new JsonObject();
            out.add("buttonPermissionList", appMenus(s, false));
            out.add("hasButtonPermissionList", user != null && user.has("hasButtonPermissionList")
                    ? user.get("hasButtonPermissionList") : new JsonArray());
            return out;
        });
        s.route("GET", "sys/prjbasicinfo/getProjectPermList", r -> {
            JsonObject user = r.q("userCode") == null ? null : s.find("users", "userCode", r.q("userCode"));
            JsonObject menu = new JsonObject();
            menu.add("menuPermissionList", appMenus(s, true));
            menu.add("hasMenuPermissionList", new JsonArray());
            if (user != null && user.has("projectPermList")) {
                for (JsonElement e : user.getAsJsonArray("projectPermList")) {
                    if (e.getAsJsonObject().get("projectId").getAsLong() == r.qInt("projectId", 0)) {
                        menu.add("hasMenuPermissionList", e.getAsJsonObject().get("hasMenuPermissionList"));
                        menu.add("validTime", e.getAsJsonObject().get("validTime"));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("menuPermission", menu);
            return out;
        });
        s.route("DELETE", "sys/prjbasicinfo/deleteProjectById/{id}", r -> s.delete("projects", r.path("id")) ? 1 : 0);

        // roles of one department, or whose name matches, in the caller's tenant
        s.route("GET", "sys/rnzxrole/listApp", r -> {
            String name = r.q("roleName");
            int dept = r.qInt("deptId", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject role : s.where("roles", o -> (name == null || o.get("roleName").getAsString().contains(name))
                    && (dept == 0 || o.get("deptId").getAsInt() == dept))) {
                JsonObject d = s.find("departments", "deptId", role.get("deptId").getAsInt());
                if (d != null && d.get("tenantId").equals(r.user.get("tenantId"))) {
                    rows.add(withDeptName(s, role));
                }
            }
            return PlatformServer.page(rows, r.qInt("page", 1), r.qInt("limit", 10));
        });
        s.route("GET", "sys/rnzxrole/info/{id}", r -> withDeptName(s, s.get("roles", r.path("id"))));
        s.route("POST", "sys/rnzxrole/save", r -> {
            JsonObject role = r.bodyObject();
            for (String list : new String[]{"webMenuIdList", "appMenuIdList"}) {
                if (!role.has(list)) {
                    role.add(list, new JsonArray());
                }
            }
            role.addProperty("roleId", s.insert("roles", role));
            return role.get("roleId");
        });
        s.route("POST", "sys/rnzxrole/update", r -> {
            JsonObject body = r.bodyObject();
            PlatformServer.merge(s.get("roles", body.get("roleId").getAsInt()), body);
            return 1;
        });
        // the users who had the role lose it
        s.route("DELETE", "sys/rnzxrole/deleteRoleById/{id}", r -> {
            for (JsonObject user : s.where("users", u -> u.has("roleIdList"))) {
                user.getAsJsonArray("roleIdList").remove(new JsonPrimitive(Integer.parseInt(r.path("id"))));
            }
            return s.delete("roles", r.path("id")) ? 1 : 0;
        });

        // the menus of one client (0 web, 1 app) as a tree under one root
        s.route("GET", "sys/rnzxmenu/listApp", r -> {
            JsonObject root = new JsonObject();
            root.addProperty("menuId", 0);
            root.addProperty("name", "一级菜单");
            root.add("sonMenus", sons(s, 0, r.qInt("clientType", 1)));
            JsonArray out = new JsonArray();
            out.add(root);
            return out;
        });
    }

    static JsonArray sons(PlatformServer s, int parentId, int clientType) {
        JsonArray out = new JsonArray();
        for (JsonObject menu : s.where("menus", m -> m.get("parentId").getAsInt() == parentId
                && m.get("clientType").getAsInt() == clientType)) {
            JsonObject son = menu.deepCopy();
            son.add("sonMenus", sons(s, menu.get("menuId").getAsInt(), clientType));
            out.add(son);
        }
        return out;
    }

    /** the row with the name of its department */
    static JsonObject withDeptName(PlatformServer s, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonObject dept = row.has("deptId") ? s.find("departments", "deptId", row.get("deptId").getAsInt()) : null;
        out.add("deptName", dept == null ? null : dept.get("name"));
        return out;
    }

    /** the app's menus that are menu permissions (list) or operation permissions (!list) */
    static JsonArray appMenus(PlatformServer s, boolean list) {
        JsonArray out = new JsonArray();
        for (JsonObject menu : s.where("menus", m -> m.get("clientType").getAsInt() == 1
                && m.get("perms").getAsString().endsWith(":list") == list)) {
            out.add(menu);
        }
        return out;
    }

    /** the older screens' user: name, phone, mail, operation permissions, and the menu permissions of one project */
    static void enter(JsonObject user, JsonObject body) {
        for (String field : new String[]{"userName", "userMobile", "userEmail", "hasButtonPermissionList"}) {
            user.add(field, body.get(field));
        }
        if (body.has("menuPermissionDto")) {
            JsonObject dto = body.getAsJsonObject("menuPermissionDto");
            if (!user.has("projectPermList")) {
                user.add("projectPermList", new JsonArray());
            }
            JsonArray list = user.getAsJsonArray("projectPermList");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsJsonObject().get("projectId").equals(dto.get("projectId"))) {
                    list.remove(i);
                }
            }
            list.add(dto);
        }
    }
}
