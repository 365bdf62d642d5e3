/*
 * Runs at process start. It loads settings from assets and lets a JVM system property with the
 * same name override each key. It then sets the base URL and avatar path, initializes the Retrofit
 * helper with that URL, and asks the presenter to check the saved login.
 */
package base;

import android.app.Application;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import presenter.AppPrensenter;

/**
 * 应用入口: 读取设置(assets/settings.properties, 同名的JVM系统属性优先), 初始化网络, 恢复已保存的登录
 */
public class App extends Application {
    public static String BASE_URL;
    public static Properties settings = new Properties();

    @Override
    public void onCreate() {
        super.onCreate();
        try (Reader in = new InputStreamReader(getAssets().open("settings.properties"), "UTF-8")) {
            settings.load(in);
        } catch (Exception e) {
            // A missing or unreadable settings file stops startup, because base_url and every
            // other setting come only from that file.
            throw new IllegalStateException("assets/settings.properties", e);
        }
        // Only keys already present in the file can be overridden; a system property with no entry
        // in the file is ignored.
        for (String key : settings.stringPropertyNames()) {//JVM系统属性优先
            settings.setProperty(key, System.getProperty(key, settings.getProperty(key)));
        }
        // Retrofit on the next lines is initialized with this value, so base_url must be set in
        // the file or as an overriding property.
        BASE_URL = settings.getProperty("base_url");
        Allstatic.icon_path = new File(getFilesDir(), "icon.png").getPath();
        RetrofitUtils.init(this, BASE_URL);
        new AppPrensenter(this).isLogin();
    }
}
