package retrofit.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 接口返回的统一格式: msg 为 "success" 时 data 是结果, 否则 code 和 msg 说明错误
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /** 直接读取的应答(如上传): 不是这个格式的JSON时为 null */
    public static ResultBean parse(String json) {
        try {
            // Parsed as the raw type, so data comes back as Gson's generic maps, lists, strings or
            // numbers.
            return new Gson().fromJson(json, ResultBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
