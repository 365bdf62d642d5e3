/*
 * Part of the platform stand-in: uploads (multipart, file field "imageFile"). uploadIcn (the avatar of user "id"),
 * uploadObject (a project image) and uploadCAD (the CAD drawing of project "id") keep the file in the upload
 * folder, set it on the user or project, and answer its URL; upload/{name} serves the file.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

public class UploadRoutes {

    static void register(PlatformServer s) {
        s.route("POST", "sys/prjbasicinfo/uploadIcn", r -> {
            String url = keep(s, r);
            s.get("users", r.form.get("id")).addProperty("icnUrl", url);
            return url;
        });
        s.route("POST", "sys/prjbasicinfo/uploadObject", r -> keep(s, r));
        s.route("POST", "sys/prjbasicinfo/uploadCAD", r -> {
            String url = keep(s, r);
            s.get("projects", r.form.get("id")).addProperty("prjCadUrl", url);
            return url;
        });
        s.open("GET", "upload/{name}", r -> {
            File file = new File(s.uploadDir, r.path("name"));
            if (!file.isFile()) {
                throw new PlatformServer.ApiError(404, "文件不存在");
            }
            return new PlatformServer.Raw("image/png", Files.readAllBytes(file.toPath()));
        });
    }

    private static String keep(PlatformServer s, PlatformServer.Req r) throws IOException {
        byte[] bytes = r.files.get("imageFile");
        if (bytes == null || bytes.length == 0) {
            throw new PlatformServer.ApiError(500, "没有上传文件");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ".png";
        Files.write(new File(s.uploadDir, name).toPath(), bytes);
        return s.baseUrl + "upload/" + name;
    }
}
