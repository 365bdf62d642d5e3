/*
 * Part of the platform stand-in: sign-in. app/getCaptcha makes a 6-digit code for a known phone and prints it on
 * this console (it stands in for the SMS); app/login takes that code and gives a new token and the user's menus.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AuthRoutes {
    /** phone -> the code last sent to it */
    public static final Map<String, String> captchas = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    static void register(PlatformServer s) {
        s.open("GET", "app/getCaptcha", r -> {
            String phone = r.q("userMobile");
            if (s.find("users", "userMobile", phone) == null) {
                throw new PlatformServer.ApiError(99, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return phone;// the app's subscriber takes the sent answer as data: a null one fails in RxJava
        });
        s.open("POST", "app/login", r -> {
            JsonObject body = r.bodyObject();
            String phone = body.get("userMobile").getAsString();
            String code = captchas.get(phone);
            if (code == null || !code.equals(body.get("code").getAsString())) {
                throw new PlatformServer.ApiError(1003, "验证码错误");
            }
            captchas.remove(phone);
            JsonObject user = s.find("users", "userMobile", phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, user.get("id").getAsInt());
            JsonObject login = new JsonObject();
            login.addProperty("token", token);
            login.addProperty("userId", user.get("id").getAsString());
            login.add("menus", menus(s, user));
            return login;
        });
        s.route("GET", "app/logout", r -> {
            s.tokens.remove(r.token);
            return 1;
        });
        s.route("GET", "sys/userinfo/getUserInfo", r -> r.user);
    }

    /** the menus of the user's roles */
    static JsonArray menus(PlatformServer s, JsonObject user) {
        JsonArray menus = new JsonArray();
        for (JsonElement roleId : user.getAsJsonArray("roleIdList")) {
            JsonObject role = s.get("roles", roleId.getAsInt());
            for (String list : new String[]{"webMenuIdList", "appMenuIdList"}) {
                for (JsonElement menuId : role.getAsJsonArray(list)) {
                    JsonObject menu = s.get("menus", menuId.getAsInt());
                    if (!menus.contains(menu)) {
                        menus.add(menu);
                    }
                }
            }
        }
        return menus;
    }
}
