/*
 * Part of the platform stand-in: what the app's "Mine" tab calls. The signed-in user's own fields
 * (updateUserParam, answered with no data), the tenants and the switch to another (changeBeTenant also sets the
 * user's company), the app's newest version (seed "appVersion") with its apk to download, and the web login by QR
 * code (each scanned code is recorded for the user in table "qrLogins").
 */
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MineRoutes {

    static void register(PlatformServer s) {
        s.route("POST", "sys/userinfo/updateUserParam", r -> {
            JsonObject body = r.bodyObject();
            JsonObject user = s.get("users", body.get("id").getAsString());
            for (String field : new String[]{"userName", "userMobile", "userEmail", "companyName"}) {
                if (body.has(field)) {
                    if (body.get(field).getAsString().trim().isEmpty()) {
                        throw new PlatformServer.ApiError(500, "内容不能为空");
                    }
                    user.addProperty(field, body.get(field).getAsString());
                }
            }
            return null;// the platform answers a saved field with no data
        });
        s.route("GET", "sys/tenantinfo/getTenantInfoList", r -> s.table("tenants"));
        s.route("POST", "sys/userinfo/changeBeTenant", r -> {
            JsonObject tenant = s.get("tenants", r.bodyObject().get("id").getAsInt());
            r.user.addProperty("tenantId", tenant.get("id").getAsInt());
            r.user.addProperty("companyName", tenant.get("tenantName").getAsString());
            return 1;
        });
        // the version with the full URL of its download
        s.open("GET", "sys/appversion/getVersion", r -> {
            JsonObject version = s.db.getAsJsonObject("appVersion").deepCopy();
            version.addProperty("downloadUrl", s.baseUrl + version.get("downloadUrl").getAsString());
            return version;
        });
        s.open("GET", "download/{name}", r -> {
            JsonObject version = s.db.getAsJsonObject("appVersion");
            if (!version.get("downloadUrl").getAsString().equals("download/" + r.path("name"))) {
                throw new PlatformServer.ApiError(404, "文件不存在");
            }
            return new PlatformServer.Raw("application/vnd.android.package-archive", apk(version));
        });
        s.route("POST", "sys/userinfo/scanQrcode", r -> {
            String code = r.bodyObject().get("qrcode").getAsString();
            JsonObject login = new JsonObject();
            login.addProperty("qrcode", code);
            login.addProperty("userId", r.userId());
            s.insert("qrLogins", login);
            return code;
        });
    }

    /** the download: a zip, as an apk is, whose one entry names the version */
    static byte[] apk(JsonObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.json"));
            zip.write(version.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
