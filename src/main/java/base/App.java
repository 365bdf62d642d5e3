package base;

import android.app.Application;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import presenter.AppPrensenter;

/**
 * 应用入口: 读取设置(assets/settings.properties), 初始化网络, 恢复已保存的登录
 */
public class App extends Application {
    public static String BASE_URL;
    public static Properties settings = new Properties();

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("settings.properties")) {
            settings.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("assets/settings.properties", e);
        }
        BASE_URL = settings.getProperty("base_url");
        Allstatic.icon_path = new File(getFilesDir(), "icon.png").getPath();
        RetrofitUtils.init(this, BASE_URL);
        new AppPrensenter(this).isLogin();
    }
}
