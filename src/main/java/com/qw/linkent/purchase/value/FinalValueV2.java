/*
 * Holds fixed lists of name/code pairs, each a FinalValue.NameCode array, plus static lookups that
 * turn a stored code back into its display name. Every lookup walks its own array in order,
 * compares each entry's code to the argument with equals, returns the name of the first match, and
 * returns an empty string when nothing matches. Only some arrays have a lookup. In many of the
 * others several entries share one code, so those entries can be told apart only by name or
 * position. The shown code only reads these arrays and never changes them.
 */
package com.qw.linkent.purchase.value;

public class FinalValueV2
{
    /**
     * Ten numbered choices, 1 through 10, all with code "1", then one entry whose name and code
     * are both empty; no lookup here reads this array.
     */
    public static final FinalValue.NameCode[] PORT_NUMBER_NC = {
            new FinalValue.NameCode("1", "1"),
            new FinalValue.NameCode("2", "1"),
            new FinalValue.NameCode("3", "1"),
            new FinalValue.NameCode("4", "1"),
            new FinalValue.NameCode("5", "1"),
            new FinalValue.NameCode("6", "1"),
            new FinalValue.NameCode("7", "1"),
            new FinalValue.NameCode("8", "1"),
            new FinalValue.NameCode("9", "1"),
            new FinalValue.NameCode("10", "1"),
            new FinalValue.NameCode("", "")
    };

    /**
     * A single choice of 42 with code "1", followed by the same empty entry as the port list.
     */
    public static final FinalValue.NameCode[] STRUCT_NUMBER_U_NC = {
            new FinalValue.NameCode("42", "1"),
            new FinalValue.NameCode("", "")
    };

    /**
     * Same names and codes as PORT_NUMBER_NC, kept as a separate array.
     */
    public static final FinalValue.NameCode[] STRUCT_NUMBER_G_NC = {
            new FinalValue.NameCode("1", "1"),
            new FinalValue.NameCode("2", "1"),
            new FinalValue.NameCode("3", "1"),
            new FinalValue.NameCode("4", "1"),
            new FinalValue.NameCode("5", "1"),
            new FinalValue.NameCode("6", "1"),
            new FinalValue.NameCode("7", "1"),
            new FinalValue.NameCode("8", "1"),
            new FinalValue.NameCode("9", "1"),
            new FinalValue.NameCode("10", "1"),
            new FinalValue.NameCode("", "")
    };

    /**
     * Seven counts from 8 to 128, each coded "1", so the code alone cannot tell which count was
     * picked.
     */
    public static final FinalValue.NameCode[] IP_NUMBER_NC = {
            new FinalValue.NameCode("8", "1"),
            new FinalValue.NameCode("16", "1"),
            new FinalValue.NameCode("32", "1"),
            new FinalValue.NameCode("48", "1"),
            new FinalValue.NameCode("64", "1"),
            new FinalValue.NameCode("96", "1"),
            new FinalValue.NameCode("128", "1"),
            new FinalValue.NameCode("", "")
    };

    /**
     * Codes run "1" to "7" in array order, and getORDER_STATUSbyCode maps them back; for example
     * "5" yields the fifth name.
     */
    public static final FinalValue.NameCode[] ORDER_STATUS = {
            new FinalValue.NameCode("待确认", "1"),
            new FinalValue.NameCode("已确认", "2"),
            new FinalValue.NameCode("已完成", "3"),
            new FinalValue.NameCode("关闭", "4"),
            new FinalValue.NameCode("申请交付", "5"),
            new FinalValue.NameCode("交付完成", "6"),
            new FinalValue.NameCode("驳回交付", "7")
    };

    /**
     * Four reasons coded "1" to "4"; no lookup is defined for them here.
     */
    public static final FinalValue.NameCode[] REFUSE_STATUS = {
            new FinalValue.NameCode("供应商未交付任何资源", "1"),
            new FinalValue.NameCode("供应商未按标的约定量交付资源", "2"),
            new FinalValue.NameCode("供应商已开发交付，但尚未完成交付", "3"),
            new FinalValue.NameCode("其他", "4")
    };

    /**
     * Three reasons coded "1" to "3", with no lookup.
     */
    public static final FinalValue.NameCode[] CANCEL_STATUS = {
            new FinalValue.NameCode("无原因", "1"),
            new FinalValue.NameCode("需求变更", "2"),
            new FinalValue.NameCode("需求取消", "3")
    };

    /**
     * All five levels carry code "1", so only name or position distinguishes them.
     */
    public static final FinalValue.NameCode[] WEIGHT_STATUS = {
            new FinalValue.NameCode("高", "1"),
            new FinalValue.NameCode("中高", "1"),
            new FinalValue.NameCode("中", "1"),
            new FinalValue.NameCode("中低", "1"),
            new FinalValue.NameCode("低", "1")
    };

    /**
     * Codes "1" to "3", read back by getSIGN_TYPEbyCode.
     */
    public static final FinalValue.NameCode[] SIGN_TYPE = {
            new FinalValue.NameCode("撮合", "1"),
            new FinalValue.NameCode("信息", "2"),
            new FinalValue.NameCode("前置", "3")
    };

    /**
     * All three entries carry code "0".
     */
    public static final FinalValue.NameCode[] MATCH_TYPE = {
            new FinalValue.NameCode("技术", "0"),
            new FinalValue.NameCode("商务", "0"),
            new FinalValue.NameCode("价格", "0")
    };

    /**
     * One named entry coded "0" and one entry with empty name and code.
     */
    public static final FinalValue.NameCode[] RESPONSE_UNIT_TYPE = {
            new FinalValue.NameCode("无", "0"),
            new FinalValue.NameCode("", "")
    };

    /**
     * Two-way choice coded "1" and "2", read back by getRESPONSE_MULTIPbyCode.
     */
    public static final FinalValue.NameCode[] RESPONSE_MULTIP = {
            new FinalValue.NameCode("允许", "1"),
            new FinalValue.NameCode("禁止", "2")
    };

    /**
     * Two-way choice coded "1" and "2", read back by getJUDGE_WAYbyCode.
     */
    public static final FinalValue.NameCode[] JUDGE_WAY = {
            new FinalValue.NameCode("正相关", "1"),
            new FinalValue.NameCode("负相关", "2")
    };

    /**
     * Three kinds coded "1" to "3"; no lookup reads them.
     */
    public static final FinalValue.NameCode[] NEED_WHAT = {
            new FinalValue.NameCode("常规采购", "1"),
            new FinalValue.NameCode("紧急采购", "2"),
            new FinalValue.NameCode("询价", "3")
    };

    /**
     * Two kinds coded "1" and "2", read back by getMAIN_NEEDbyCode.
     */
    public static final FinalValue.NameCode[] MAIN_NEED = {
            new FinalValue.NameCode("端口", "1"),
            new FinalValue.NameCode("机架", "2")
    };

    /**
     * Currency labels coded "1" to "3"; getTRADE_MONEY_TYPEbyCode("2") returns the USD label.
     */
    public static final FinalValue.NameCode[] TRADE_MONEY_TYPE = {
            new FinalValue.NameCode("人民币(RMB)", "1"),
            new FinalValue.NameCode("美元(USD)", "2"),
            new FinalValue.NameCode("港币(HKD)", "3")
    };

    /**
     * Three area choices coded "1" to "3", with no lookup.
     */
    public static final FinalValue.NameCode[] CITY_AREA_NAMECODE = {
            new FinalValue.NameCode("无指定", "1"),
            new FinalValue.NameCode("主城区", "2"),
            new FinalValue.NameCode("市辖区", "3")
    };

    /**
     * Both units share code "1".
     */
    public static final FinalValue.NameCode[] STRUCT_UNIT = {
            new FinalValue.NameCode("个", "1"),
            new FinalValue.NameCode("U", "1")
    };

    public static final FinalValue.NameCode[] POWER_UNIT = {
            new FinalValue.NameCode("A(AMPERE)", "1")
    };

    /**
     * Two choices coded "1" and "2", read back by getGIFT_BRANDWIDTHbyCode.
     */
    public static final FinalValue.NameCode[] GIFT_BRANDWIDTH = {
            new FinalValue.NameCode("赠送时长", "1"),
            new FinalValue.NameCode("无赠送", "2")
    };

    /**
     * Three choices coded "1" to "3", with no lookup.
     */
    public static final FinalValue.NameCode[] LEVEL_SEND = {
            new FinalValue.NameCode("全部", "1"),
            new FinalValue.NameCode("HLC", "2"),
            new FinalValue.NameCode("BLC", "3")
    };

    /**
     * Three supplier admission modes coded "1" to "3", with no lookup.
     */
    public static final FinalValue.NameCode[] SAFE_SET2_TYPE_NAMECODE = {
            new FinalValue.NameCode("允许所有供应商", "1"),
            new FinalValue.NameCode("禁止黑名单供应商", "2"),
            new FinalValue.NameCode("允许白名单供应商", "3")
    };

    /**
     * Both price units share code "1".
     */
    public static final FinalValue.NameCode[] IP_UNIT_NAMECODE = {
            new FinalValue.NameCode("元/个/月", "1"),
            new FinalValue.NameCode("元/个/年", "1")
    };

    public static final FinalValue.NameCode[] POWER_UNIT_NAMECODE = {
            new FinalValue.NameCode("元/AMP/月", "1")
    };

    /**
     * Ten states coded "1" to "10". The last two have the same name, so getMATCH_STATEbyCode
     * returns identical text for "9" and "10".
     */
    public static final FinalValue.NameCode[] MATCH_STATE = {
            new FinalValue.NameCode("首次中", "1"),
            new FinalValue.NameCode("二次中", "2"),
            new FinalValue.NameCode("首次结果", "3"),
            new FinalValue.NameCode("二次结果", "4"),
            new FinalValue.NameCode("撮合失败", "5"),
            new FinalValue.NameCode("转入交易", "6"),
            new FinalValue.NameCode("二次应答", "7"),
            new FinalValue.NameCode("取消", "8"),
            new FinalValue.NameCode("未选入", "9"),
            new FinalValue.NameCode("未选入", "10")
    };

    /**
     * Three reasons coded "1" to "3", with no lookup.
     */
    public static final FinalValue.NameCode[] CANCEL_MATCH_ONE = {
            new FinalValue.NameCode("需求信息错误", "1"),
            new FinalValue.NameCode("需求取消", "2"),
            new FinalValue.NameCode("其他", "3")
    };

    /**
     * Two-way choice coded "1" and "2", read back by getOK_OR_NO_STATUSbyCode.
     */
    public static final FinalValue.NameCode[] OK_OR_NO_STATUS = {
            new FinalValue.NameCode("满足", "1"),
            new FinalValue.NameCode("不满足", "2")
    };

    /**
     * Here each code equals the day count in its name; for example "7" pairs with the 7.0 day
     * entry.
     */
    public static final FinalValue.NameCode[] TEST_MATCHINE_TIME = {
            new FinalValue.NameCode("3.0天", "3"),
            new FinalValue.NameCode("5.0天", "5"),
            new FinalValue.NameCode("7.0天", "7"),
            new FinalValue.NameCode("10.0天", "10"),
            new FinalValue.NameCode("15.0天", "15"),
            new FinalValue.NameCode("30.0天", "30"),
            new FinalValue.NameCode("60.0天", "60"),
            new FinalValue.NameCode("90.0天", "90")
    };

    /**
     * Three reminder channels coded "1" to "3".
     */
    public static final FinalValue.NameCode[] TEST_MATCHINE_OPEN = {
            new FinalValue.NameCode("站内提醒", "1"),
            new FinalValue.NameCode("短信提醒(申请人手机号)", "2"),
            new FinalValue.NameCode("微信提醒", "3")
    };

    /**
     * Nine bandwidth labels, all coded "1".
     */
    public static final FinalValue.NameCode[] BRANDWIDTH_TYPE = {
            new FinalValue.NameCode("100M", "1"),
            new FinalValue.NameCode("200M", "1"),
            new FinalValue.NameCode("300M", "1"),
            new FinalValue.NameCode("400M", "1"),
            new FinalValue.NameCode("500M", "1"),
            new FinalValue.NameCode("1000M", "1"),
            new FinalValue.NameCode("2000M", "1"),
            new FinalValue.NameCode("5000M", "1"),
            new FinalValue.NameCode("10000M", "1")
    };

    /**
     * Four states coded "1" to "4", read back by getTEST_MAC_STATEbyCode.
     */
    public static final FinalValue.NameCode[] TEST_MAC_STATE = {
            new FinalValue.NameCode("待审核", "1"),
            new FinalValue.NameCode("已拒绝", "2"),
            new FinalValue.NameCode("同意", "3"),
            new FinalValue.NameCode("取消", "4")
    };

    /**
     * Codes start at "0", and the first entry uses "-" as both name and code, so a lookup of "-"
     * returns "-" rather than the empty string.
     */
    public static final FinalValue.NameCode[] TEST_MAC_TEST_STATE = {
            new FinalValue.NameCode("-", "-"),
            new FinalValue.NameCode("待配置", "0"),
            new FinalValue.NameCode("准备中", "1"),
            new FinalValue.NameCode("可用", "2"),
            new FinalValue.NameCode("超时", "3")
    };

    /**
     * Counts written with a decimal point, such as "8.0", all coded "1".
     */
    public static final FinalValue.NameCode[] NEED_IP_NUMBER = {
            new FinalValue.NameCode("8.0", "1"),
            new FinalValue.NameCode("16.0", "1"),
            new FinalValue.NameCode("32.0", "1"),
            new FinalValue.NameCode("64.0", "1"),
            new FinalValue.NameCode("128.0", "1"),
            new FinalValue.NameCode("256.0", "1")
    };

    /**
     * Four allocation ways, all coded "1".
     */
    public static final FinalValue.NameCode[] NEED_IP_WAY = {
            new FinalValue.NameCode("按每端口", "1"),
            new FinalValue.NameCode("按全部端口", "1"),
            new FinalValue.NameCode("按每机架", "1"),
            new FinalValue.NameCode("按全部机架", "1")
    };

    public static final FinalValue.NameCode[] NEED_POWER_WAY = {
            new FinalValue.NameCode("按每机架", "1")
    };

    /**
     * Two ways, both coded "1".
     */
    public static final FinalValue.NameCode[] NEED_STRUCT_WAY = {
            new FinalValue.NameCode("按每端口", "1"),
            new FinalValue.NameCode("按所有端口", "1")
    };

    /**
     * Linear scan over ORDER_STATUS. A null argument matches nothing because equals(null) is
     * false, so it returns "" like any unknown code.
     */
    public static String getORDER_STATUSbyCode(String s) {
        for (FinalValue.NameCode nc : ORDER_STATUS) {
            // Returns on the first match, so if two entries shared a code, only the earlier name
            // could come back.
            if (nc.code.equals(s)) return nc.name;
        }
        // An unknown code yields an empty string rather than null, and every shown name is
        // non-null, so the result is never null.
        return "";
    }

    /**
     * Same scan as getORDER_STATUSbyCode, against SIGN_TYPE; "4" or null returns "".
     */
    public static String getSIGN_TYPEbyCode(String s) {
        for (FinalValue.NameCode nc : SIGN_TYPE) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against RESPONSE_MULTIP; only "1" and "2" give a name.
     */
    public static String getRESPONSE_MULTIPbyCode(String s) {
        for (FinalValue.NameCode nc : RESPONSE_MULTIP) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against JUDGE_WAY; only "1" and "2" give a name.
     */
    public static String getJUDGE_WAYbyCode(String s) {
        for (FinalValue.NameCode nc : JUDGE_WAY) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against MAIN_NEED; only "1" and "2" give a name.
     */
    public static String getMAIN_NEEDbyCode(String s) {
        for (FinalValue.NameCode nc : MAIN_NEED) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against TRADE_MONEY_TYPE; "1" to "3" give a name, anything else "".
     */
    public static String getTRADE_MONEY_TYPEbyCode(String s) {
        for (FinalValue.NameCode nc : TRADE_MONEY_TYPE) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against GIFT_BRANDWIDTH; only "1" and "2" give a name.
     */
    public static String getGIFT_BRANDWIDTHbyCode(String s) {
        for (FinalValue.NameCode nc : GIFT_BRANDWIDTH) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against MATCH_STATE; for example "3" returns the third name and "11" returns "".
     */
    public static String getMATCH_STATEbyCode(String s) {
        for (FinalValue.NameCode nc : MATCH_STATE) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against OK_OR_NO_STATUS; only "1" and "2" give a name.
     */
    public static String getOK_OR_NO_STATUSbyCode(String s) {
        for (FinalValue.NameCode nc : OK_OR_NO_STATUS) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against TEST_MAC_STATE; "1" to "4" give a name.
     */
    public static String getTEST_MAC_STATEbyCode(String s) {
        for (FinalValue.NameCode nc : TEST_MAC_STATE) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }

    /**
     * Same scan against TEST_MAC_TEST_STATE; "0" returns the second entry's name, because "-"
     * occupies the first slot.
     */
    public static String getTEST_MAC_TEST_STATEbyCode(String s) {
        for (FinalValue.NameCode nc : TEST_MAC_TEST_STATE) {
            if (nc.code.equals(s)) return nc.name;
        }
        return "";
    }
}
