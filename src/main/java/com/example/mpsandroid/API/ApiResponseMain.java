package com.example.mpsandroid.API;

/**
 * Reply of every MpsApi.php call: msg is "ok" or "error", desc tells what happened, and ret holds
 * the api's result (absent where the api returns nothing).
 */
public class ApiResponseMain<R> {
    private String msg;
    private String desc;
    private R ret;

    public String getMsg() {
        return msg;
    }

    public String getDesc() {
        return desc;
    }

    public R getRet() {
        return ret;
    }
}
