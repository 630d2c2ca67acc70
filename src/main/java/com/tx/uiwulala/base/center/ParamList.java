/*
 * Holds ordered request parameters as NameValuePair entries and renders them as a query string,
 * which ModelGetter appends to the action to form the model key. The add methods replace any entry
 * with the same name, while add(NameValuePair) appends without checking, so lookups return the
 * first match. The list starts empty because putBaseParams adds nothing.
 */
package com.tx.uiwulala.base.center;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ParamList {

    List<NameValuePair> list = new ArrayList<NameValuePair>();

    public ParamList() {
        putBaseParams();
    }

    /**
     * A replacement removes the old pair and appends the new one at the end, then returns at once,
     * so the loop never continues after the list changes. The stored pair reads nvp lazily, so a
     * later setKey or setValue on that NVP changes the entry.
     */
    public ParamList addNVP(final ParamParcel.NVP nvp) {

        for (NameValuePair pair : list) {
            if (pair.getName().equals(nvp.getKey())) {
                list.remove(pair);
                list.add(new NameValuePair() {

                    @Override
                    public String getName() {
                        return nvp.getKey();
                    }

                    @Override
                    public String getValue() {
                        return nvp.getValue();
                    }
                });
                return this;
            }
        }

        list.add(new NameValuePair() {

            @Override
            public String getName() {
                return nvp.getKey();
            }

            @Override
            public String getValue() {
                return nvp.getValue();
            }
        });
        return this;


    }
    public ParamList add(final String key, final String value) {

        for (NameValuePair pair : list) {
            if (pair.getName().equals(key)) {
                list.remove(pair);
                list.add(new NameValuePair() {

                    @Override
                    public String getName() {
                        return key;
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }
                });
                return this;
            }
        }

        list.add(new NameValuePair() {

            @Override
            public String getName() {
                return key;
            }

            @Override
            public String getValue() {
                return value;
            }
        });
        return this;


    }


    /**
     * Appends without checking for an existing name, so duplicate names can follow.
     */
    public ParamList add(NameValuePair pair) {
        list.add(pair);
        return this;
    }

    /**
     * Returns the live list, so changes made through it alter this ParamList.
     */
    public List<NameValuePair> getList() {
        return list;
    }

    public boolean containKey(String key) {
        for (NameValuePair pair : list) {
            if (pair.getName().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" both for a missing key and for an empty value.
     */
    public String getKeyValue(String key) {
        for (NameValuePair pair : list) {
            if (pair.getName().equals(key)) {
                return pair.getValue();
            }
        }
        return "";
    }

    /**
     * Values are not URL-encoded, and null or empty values are left out: a=1, b="", c=2 gives
     * "?a=1&c=2", and an empty list gives "?".
     */
    @Override
    public String toString() {
        String p = "?";
        for (NameValuePair pair : list) {
            if(pair.getValue()==null||pair.getValue().isEmpty()){
                continue;
            }
            p += (pair.getName() + "=" + pair.getValue()) + "&";
        }

        if (p.endsWith("&")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void putBaseParams() {

    }
}
