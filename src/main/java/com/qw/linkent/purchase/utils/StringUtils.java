package com.qw.linkent.purchase.utils;

import java.util.ArrayList;

public class StringUtils {

    /**
     * Joins the items with commas, the separator the other list params use, e.g. ["1", "2-ZJYD"]
     * gives "1,2-ZJYD". An empty list gives "".
     */
    public static String ListToString(ArrayList<String> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i);
            if (i != list.size() - 1) {
                str += ",";
            }
        }
        return str;
    }
}
