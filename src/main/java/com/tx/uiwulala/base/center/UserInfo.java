package com.tx.uiwulala.base.center;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户信息，保存在 SharedPreferences 中，退出应用后仍然保留
 */
public class UserInfo {

    private static final String NAME = "user_info";

    private SharedPreferences sp;

    public UserInfo(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", so callers can call isEmpty() without a null check.
     */
    public String Read(String key) {
        return sp.getString(key, "");
    }

    public void Write(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns a copy of the stored set, or null when the key was never written. DutyValue tells
     * the two apart: null means the set has not been fetched yet.
     */
    public HashSet<String> ReadSet(String key) {
        Set<String> set = sp.getStringSet(key, null);
        if (set == null) {
            return null;
        }
        return new HashSet<String>(set);
    }

    /**
     * The set is copied, so later changes to the caller's set are not stored.
     */
    public void WriteSet(String key, HashSet<String> value) {
        sp.edit().putStringSet(key, new HashSet<String>(value)).apply();
    }
}
