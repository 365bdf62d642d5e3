/*
 * Serialises the login menu list into a JSON array string with Gson.
 */
package util;

import com.google.gson.Gson;

import entity.LoginData;

import java.util.List;

public class ListToStringUtil {

    public static String List2Str(List<LoginData.MenusBean> list) {
        return new Gson().toJson(list);
    }
}
