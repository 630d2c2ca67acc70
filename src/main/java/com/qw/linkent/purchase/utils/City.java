/*
 * Reads the "city" asset, a JSON array of CityGetter.Son entries, and filters it by parent id.
 * getAll parses the whole file on every call, and each other method calls it once, so repeated
 * calls re-read and re-parse the asset. Entries whose pid is "86" form one group and all other
 * entries the second. getCityById returns the names of the entries whose pid equals the given id.
 */
package com.qw.linkent.purchase.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.model.other.CityGetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class City {
    public static List<CityGetter.Son> getAll(Context context) {
        InputStream open = null;
        try {
            // The buffer is sized by available() and filled by a single read(), and the bytes are
            // then decoded as UTF-8 in one pass.
            open = context.getAssets().open("city");
            byte[] buffer = new byte[open.available()];
            open.read(buffer);
            String s = new String(buffer, "utf8");
            List<CityGetter.Son> list = JSON.parseArray(s, CityGetter.Son.class);
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ArrayList<>();
    }

    public static List<String> getProvinceString(Context context) {
        List<CityGetter.Son> all = getAll(context);
        List<String> list = new ArrayList<>();

        for (CityGetter.Son son : all) {
            // An entry with a null pid throws here. The match is an exact string comparison, so
            // "086" does not count as "86".
            if (son.pid.equals("86")) {
                list.add(son.name);
            }
        }
        return list;
    }

    public static List<String> getCityString(Context context) {
        List<CityGetter.Son> all = getAll(context);
        List<String> list = new ArrayList<>();
        for (CityGetter.Son son : all) {
            if (!son.pid.equals("86")) {
                list.add(son.name);
            }
        }
        return list;
    }

    public static List<String> getCityById(Context context, String id) {
        List<CityGetter.Son> all = getAll(context);
        List<String> list = new ArrayList<>();
        for (CityGetter.Son son : all) {
            // A null id matches nothing, because equals(null) is false, and the result is then an
            // empty list.
            if (son.pid.equals(id)) {
                list.add(son.name);
            }
        }
        return list;
    }



    public static List<CityGetter.Son> getProvinceObject(Context context) {
        List<CityGetter.Son> all = getAll(context);
        List<CityGetter.Son> list = new ArrayList<>();

        for (CityGetter.Son son : all) {
            if (son.pid.equals("86")) {
                list.add(son);
            }
        }
        return list;
    }

    public static List<CityGetter.Son> getCityObject(Context context) {
        List<CityGetter.Son> all = getAll(context);
        List<CityGetter.Son> list = new ArrayList<>();
        for (CityGetter.Son son : all) {
            if (!son.pid.equals("86")) {
                list.add(son);
            }
        }
        return list;
    }
}
