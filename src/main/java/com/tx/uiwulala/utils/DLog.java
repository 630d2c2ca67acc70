/*
 * Static switch for logging: messages reach Logcat, at error level with msg in the tag, only after
 * Init(true).
 */
package com.tx.uiwulala.utils;

import android.util.Log;

/**
 * 日志打印，release版本可使用此函数关闭日志
 */

public class DLog {
    private static boolean debug=false;

    public static void Init(boolean ispro){
        debug=ispro;
    }

    public static void info(String msg, String body) {
        if (!debug){
            return;
        }
        // Null or empty bodies are logged as the text null.
        if (body == null || body.isEmpty()) {
            Log.e("DLog: info-" + msg, "null");
            return;
        }

        Log.e("DLog: info-" + msg, body);
    }
}
