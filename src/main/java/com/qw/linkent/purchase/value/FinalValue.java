/*
 * Holds the app-wide constants: the backend base URLs, string keys, status labels and many fixed
 * NameCode tables that pair a display label with a code. The static lookup methods each scan one
 * table in array order and return the label for a matching code, or the code for a matching label
 * in two cases, with "" when nothing matches. NameCode is Parcelable, so entries can be written to
 * and read back from Android Parcels. Two methods build tables from string resources on each call
 * and need a Context. The tables are shared static arrays whose entries have public, non-final
 * fields, so a change to an entry is seen by every caller.
 */
package com.qw.linkent.purchase.value;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.R;

public class FinalValue {
    /**
     * Three Android permission names, the camera plus reading and writing external storage,
     * grouped in one array so they can be passed together to a permission check or request.
     */
    public static final String CAMERA_PERMISSION[] = {"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"
    ,"android.permission.WRITE_EXTERNAL_STORAGE"};
  // The backend's address; the system property purchase.host points it at another machine.
  public static final String HOST=System.getProperty("purchase.host","http://203.0.113.10:80/");
  /**
   * Built by concatenation at class load, so it follows any purchase.host override; the default
   * HOST ends with a slash, so the joined path has exactly one slash before "fileserver".
   */
  public static final String IMG_HOST=HOST+"fileserver/app/";
  /**
   * Plain string constants; changing a value changes the text every user of that constant writes
   * or compares against.
   */
  public static final String ALL = "all";
  public static final String COUNTRY = "country";
  public static final String PROVINCE ="province" ;
  public static final String CITY = "city";
  public static final String CODE = "code";
  public static final String  TYPE= "type";
  public static final String REGION = "region";
  public static final String TOOKEN = "loginToken";
  public static final String NAME = "name";
   public static final String POSITION = "position";
  public static final String NAMECODE = "namecode";
    public static final String CREATE = "create";
    public static final String ADD = "add";
    public static final String CHANGE = "change";
    public static final String CHECK = "check";
    public static final String INFO = "info";
    public static final String TITLE = "title";
    public static final String TITLES = "titles";
   public static final String INPUT = "input";
   public static final String MAIL = "email";
    public static final String ID = "id";
    public static final String COMNAME = "com_name";
    public static final String PHONE = "phone";
    public static final String BEST = "best";
    public static final String SUPLYER = "suplyer";
    public static final String BLACK = "black";
    public static final String WHITE = "white";
    public static final String SET = "set";
    public static final String UNKNOW = "未知";
    //供应商/采购商
    public static final String COM_TYPE = "com_type";
    //公司认证状态
    public static final String COM_STATUS = "com_status";
    //认证状态
    public static final String AUTHOR = "author_status";
    //认证等级
    public static final String AUTHOR_LEVEL = "author_level";
    // 认证状态
    public static final String AUTH_FAIL = "认证失败";
    /**
     * UN_AUTH and AUTH_SUCCESS carry the same text as the "0" and "3" entries of AUTH_NAMECODE,
     * but AUTHING and AUTH_FAIL differ from that table's labels, so a label from one source will
     * not equal one from the other.
     */
    public static final String AUTHING = "认证审核中";
    public static final String UN_AUTH =  "未认证";
    public static final String AUTH_TIME_OUT = "资质已过期";
    public static final String AUTH_SUCCESS = "已认证";


    // 审核状态
    public static final String CREATE_FAIL = "审核失败";
    /**
     * CREATE_FAIL and CREATE_SUCCESS match the "2" and "3" labels of
     * COM_AUTH_STATUS_TYPE_NAMECODE, while CREATING does not match its "1" label.
     */
    public static final String CREATING = "审核中";
    public static final String UN_CREATE = "未审核";
    public static final String CREATE_SUCCESS = "已审核";

   public  static final String IS_MESSAGE = "isMessage";
    public  static final String SERVER = "server";
    public static final String ROLE_NAME = "role_name";
    public  static final String AUTH_TYPE = "auth_type";
    public  static final String AUTH_SUPPLY_TYPE = "supply_type";
    public  static final String AUTH_YEAR_TIME= "sub_time";

  /**
   * Each table below pairs a display name with a code. Lookups walk the array from index 0, so
   * when two entries share a code the earliest one wins.
   */
  public static final  NameCode USER_FROM_NAMECODE[] = {new NameCode("自行申请","1"),new NameCode("管理员建立","2")};
  public static final  NameCode XIAOXI_TYPE_NAMECODE[] = {new NameCode("开启","1"),new NameCode("关闭","2")};
    public static final  NameCode YUYAN_TYPE_NAMECODE[] = {new NameCode("简体中文","1")};
    public static final  NameCode AUTH_NAMECODE[] = {new NameCode("未认证","0"),new NameCode("审核中","1"),new NameCode("审核失败","2"),new NameCode("已认证","3")};
    /**
     * MAIN_TYPE and SERVER_TYPE_NAMECODE use different numbering for the same kind of service:
     * "CDN内容分发" is code "2" here but "3" two lines below. Never mix codes between the two tables.
     */
    public static final  NameCode MAIN_TYPE[] = {new NameCode("IDC","1"),new NameCode("CDN内容分发","2"),new NameCode("云计算服务","3"),new NameCode("服务器整机","4"),new NameCode("服务器配件","5")};
    public static final  NameCode IDC_SECOND_TYPE[] = {new NameCode("托管","1"),new NameCode("带宽","2")};
    public static final  NameCode SERVER_TYPE_NAMECODE[] = {new NameCode("带宽WBS","1"),new NameCode("IDC托管","2"),new NameCode("CDN内容分发","3"),new NameCode("云计算服务","4"),new NameCode("服务器整机","5"),new NameCode("服务器配件","6")};
    public static final  NameCode AUTH_LEVEL_NAMECODE[] = {new NameCode("HLC","1"),new NameCode("BLC","2")};
    /**
     * The array order does not follow the codes: index 0 holds code "2". A position therefore
     * cannot be turned into a code by adding one.
     */
    public static final  NameCode COMPANY_TYPE_NAMECODE[] = {new NameCode("采购商","2"),new NameCode("供应商","1")};
    public static final  NameCode AUTH_TYPE_NAMECODE[] = {new NameCode("采购商","3")};
    /**
     * Every entry has code "1", so only the name tells the entries apart; a code lookup over this
     * table would always stop at the first entry.
     */
    public static final  NameCode TAX_RAT_NAMECODE[] = {new NameCode("3%","1"),new NameCode("5%","1"),new NameCode("6%","1"),new NameCode("17%","1")};
    /**
     * Thirty entries for 1 through 30 days, all with code "1"; the chosen value lives only in the
     * name text.
     */
    public static final  NameCode TEST_TIME_NAMECODE[] = {new NameCode("1天","1"),new NameCode("2天","1"),new NameCode("3天","1"),new NameCode("4天","1"),new NameCode("5天","1"),
        new NameCode("6天","1"),new NameCode("7天","1"),new NameCode("8天","1"),new NameCode("9天","1"),new NameCode("10天","1"),
         new NameCode("11天","1"),new NameCode("12天","1"),new NameCode("13天","1"),new NameCode("14天","1"),new NameCode("15天","1"),
         new NameCode("16天","1"),new NameCode("17天","1"),new NameCode("18天","1"),new NameCode("19天","1"),new NameCode("20天","1"),
         new NameCode("21天","1"),new NameCode("22天","1"),new NameCode("23天","1"),new NameCode("24天","1"),new NameCode("25天","1"),
         new NameCode("26天","1"),new NameCode("27天","1"),new NameCode("28天","1"),new NameCode("29天","1"),new NameCode("30天","1")};
    public static final  NameCode PERSON_DUTY_NAMECODE[] = {new NameCode("一般纳税人","1"),new NameCode("小规模纳税人","2")};
    public static final  NameCode EFFECT_ARRAY_NAMECODE[] = {new NameCode("本梯度价格","1"),new NameCode("全部梯度价格","2")};
    /**
     * Twenty entries from 5% to 100% in steps of 5, all with code "1".
     */
    public static final  NameCode PORT_ATLEST_NAMECODE[] = {new NameCode("5%","1"),new NameCode("10%","1"),new NameCode("15%","1"),
        new NameCode("20%","1"),new NameCode("25%","1"),new NameCode("30%","1"),new NameCode("35%","1"),
        new NameCode("40%","1"),new NameCode("45%","1"),new NameCode("50%","1"),new NameCode("55%","1"),
        new NameCode("60%","1"),new NameCode("65%","1"),new NameCode("70%","1"),new NameCode("75%","1"),
        new NameCode("80%","1"),new NameCode("85%","1"),new NameCode("90%","1"),new NameCode("95%","1"),
        new NameCode("100%","1")};
    public static final  NameCode GIFT_WAY_TYPE_NAMECODE[] = {new NameCode("无赠送","1"),new NameCode("赠送时长","2")};
    public static final  NameCode GIFT_WAY_POWER_TYPE_NAMECODE[] = {new NameCode("按每机架","1"),new NameCode("按机架总数","2")};
    public static final  NameCode GIFT_WAY_IP_TYPE_NAMECODE[] = {new NameCode("按每端口","1"),new NameCode("整体","2")};
    public static final  NameCode GIFT_WAY_STRUCT_TYPE_NAMECODE[] = {new NameCode("按每端口","1"),new NameCode("整体","2")};
    /**
     * The only gift table with a "0" code, used for the entry meaning none.
     */
    public static final  NameCode GIFT_TIME_TYPE_NAMECODE[] = {new NameCode("无","0"),new NameCode("合同期满","1"),new NameCode("合同期内","2")};
    public static final  NameCode GIFT_NUMBER_TYPE_NAMECODE[] = {new NameCode("1个月","1"),new NameCode("3个月","1"), new NameCode("6个月","1"),new NameCode("12个月","1")};
    /**
     * Same labels as GIFT_WAY_IP_TYPE_NAMECODE but different codes: "整体" is "0" here and "2"
     * there.
     */
    public static final  NameCode ALL_OR_PORT_NAMECODE[] = {new NameCode("整体","0"),new NameCode("按每端口","1")};
    /**
     * Codes "2" and "0" both map to the same label, so either one looks up to it; any other code
     * gives "".
     */
    public static final  NameCode SURE_OR_NOT_NAMECODE[] = {new NameCode("已验证","1"),new NameCode("无","2"),new NameCode("无","0")};
    public static final  NameCode HAVE_OR_NOT_NAMECODE[] = {new NameCode("有","1"),new NameCode("无","2")};
    public static final  NameCode YES_OR_NO_NAMECODE[] = {new NameCode("是","1"),new NameCode("否","2")};
    public static final  NameCode IN_OR_OUT_NAMECODE[] = {new NameCode("接入","1"),new NameCode("未接入","2")};
    public static final  NameCode LICENSE_TYPE_NAMECODE[] = {new NameCode("全网","1"),new NameCode("跨地区","2"),new NameCode("本地","3")};
    public static final  NameCode BLACK_WHITE_NAMECODE[] = {new NameCode("黑名单","1"),new NameCode("白名单","2")};

    /**
     * All six comparison entries share code "0", so they are told apart only by name or position.
     */
    public static final  NameCode COMPARE_NAMECODE[] = {new NameCode("大于","0"),new NameCode("小于","0"),
            new NameCode("等于","0"),new NameCode("大于等于","0"),new NameCode("小于等于","0"),new NameCode("不等于","0")};
    /**
     * Code "3" comes first even though it is the highest code here, so array order does not match
     * code order.
     */
    public static final  NameCode SAFE_SET1_TYPE_NAMECODE[] = {new NameCode("允许全部类型的访问","3"),new NameCode("允许企业类型为供应商的访客","1"),new NameCode("允许企业类型为采购商的访客","2")};
    public static final  NameCode SAFE_SET2_TYPE_NAMECODE[] = {new NameCode("允许白名单匹配的访客","1"),new NameCode("禁止黑名单匹配的访客","2")};
    /**
     * MAIN_SERVER_TABS_NAMECODE on the next line uses the same codes 1 to 4 with shorter labels;
     * both lookup methods for this data read only this longer table.
     */
    public static final  NameCode MAIN_SERVER_NAMECODE[] = {new NameCode("中国电信","1"),new NameCode("中国联通","2"),new NameCode("中国移动","3"),new NameCode("其他","4")};
    public static final  NameCode MAIN_SERVER_TABS_NAMECODE[] = {new NameCode("电信","1"),new NameCode("联通","2"),new NameCode("移动","3"),new NameCode("其他","4")};
    public static final  NameCode PAY_TIME_END_NAMECODE[] = {new NameCode("30天","1"),new NameCode("60天","1"),new NameCode("90天","1"),new NameCode("120天","1"),new NameCode("180天","1"),new NameCode("360天","1")};
    public static final  NameCode COUNT_PAY_WAY_NAMECODE[] = {new NameCode("95峰值","1"),new NameCode("峰值","1"),new NameCode("均值","1")};
    public static final  NameCode COUNT_TOTAL_WAY_NAMECODE[] = {new NameCode("1024","1"),new NameCode("1000","1")};
    public static final  NameCode SMALLEST_COUNT_NAMECODE[] = {new NameCode("1M","1"),new NameCode("5M","1"),new NameCode("10M","1"),new NameCode("50M","1"),new NameCode("100M","1")};
    /**
     * Like several tables below (END_WAY, CPU, RAM, DISK, OS, STRUCT_TYPE, STRUCT_POWER_VALUE), it
     * ends with an entry whose name and code are both empty, so its length is one more than the
     * number of labelled choices.
     */
    public static final  NameCode SOURCE_END_NAMECODE[] = {new NameCode("0天","1"),new NameCode("5天","1"),new NameCode("10天","1"),new NameCode("15天","1"),new NameCode("20天","1"),
            new NameCode("25天","1"),new NameCode("30天","1"),new NameCode("","")};
    public static final  NameCode END_WAY_NAMECODE[] = {new NameCode("提前15天","1"),new NameCode("提前30天","1"),new NameCode("提前60天","1"),new NameCode("","")};
    public static final  NameCode CPU_TYPE_NAMECODE[] = {new NameCode("XEON 4核 多线程","1"),new NameCode("XEON 8核 多线程","1"),new NameCode("XEON 16核 多线程","1"),new NameCode("","")};
    public static final  NameCode RAM_TYPE_NAMECODE[] = {new NameCode("4G","1"),new NameCode("8G","1"),new NameCode("16G","1"),new NameCode("32G","1"),
            new NameCode("64G","1"),new NameCode("128G","1"),new NameCode("","")};
    public static final  NameCode DISK_TYPE_NAMECODE[] = {new NameCode("SAS 300G","1"),new NameCode("SAS 600G","1"),new NameCode("SAS 900G","1"),new NameCode("","")};
    public static final  NameCode OS_TYPE_NAMECODE[] = {new NameCode("Windows Server 2003/R2","1"),new NameCode("Windows Server 2008/R2","1"),new NameCode("Windows Server 2012/R2","1"),new NameCode("Windows Server 2016/R2","1"),new NameCode("CENTOS6.X","1"),new NameCode("CENTOS7.X","1"),new NameCode("","")};

    public static final  NameCode BRANDWIDTH_TYPE_NAMECODE[] = {new NameCode("独占","1"),new NameCode("公共","2")};
    public static final  NameCode BRANDWIDTH_UNIT_NAMECODE[] = {new NameCode("个","1")};
    public static final  NameCode BRANDWIDTH_NAMECODE[] = {new NameCode("100M","1"),new NameCode("GE","1"),new NameCode("10G","1"),new NameCode("40G","1")};
    public static final  NameCode REFUSE_REASON_NAMECODE[] = {new NameCode("无","1"),new NameCode("硬件原因","1"),new NameCode("网络原因","1"),new NameCode("政策原因","1"),new NameCode("其他原因","1")};
    /**
     * The codes run "1", "0", "2" in array order. The table on the next line omits code "0", so a
     * user pending review has no entry there.
     */
    public static final  NameCode USER_TYPE_STRING_NAMECODE[] = {new NameCode("正常","1"),new NameCode("待审核","0"),new NameCode("禁用","2")};
    public static final  NameCode CHANGE_USER_TYPE_STRING_NAMECODE[] = {new NameCode("正常","1"),new NameCode("禁用","2")};
    public static final  NameCode CITY_AREA_NAMECODE[] = {new NameCode("主城区","1"),new NameCode("市辖区","1")};
    public static final  NameCode TAG_TYPE_NAMECODE[] = {new NameCode("促销","1"),new NameCode("HOT","2")};
    /**
     * Ten steps from 0.1 to 1, all with code "1"; the value is read from the name text.
     */
    public static final  NameCode IN_OUT_VALUE_NAMECODE[] = {new NameCode("0.1","1"),new NameCode("0.2","1"),new NameCode("0.3","1"),new NameCode("0.4","1"),new NameCode("0.5","1"),
            new NameCode("0.6","1"),new NameCode("0.7","1"),new NameCode("0.8","1"),new NameCode("0.9","1"),new NameCode("1","1")};
    public static final  NameCode STRUCT_TYPE_NAMECODE[] = {new NameCode("42U","1"),new NameCode("","")};
    public static final  NameCode STRUCT_POWER_TYPE_NAMECODE[] = {new NameCode("交流","1"),new NameCode("直流","1")};
    public static final  NameCode STRUCT_POWER_VALUE_NAMECODE[] = {new NameCode("10A","1"),new NameCode("13A","1"),
            new NameCode("20A","1"),new NameCode("30A","1"),new NameCode("","")};
    public static final  NameCode IP_TYPE_NAMECODE[] = {new NameCode("IPV4","1"),new NameCode("IPV6","1")};
    public static final  NameCode SUPPLY_UNIT_NAMECODE[] = {new NameCode("元/U/月","1"),new NameCode("元/个/月","1")};
    public static final  NameCode SUPPORT_TYPE_NAMECODE[] = {new NameCode("现货","1"),new NameCode("期货","1")};
    public static final  NameCode COM_AUTH_STATUS_TYPE_NAMECODE[] = {new NameCode("待审核","1"),new NameCode("审核失败","2"),new NameCode("已审核","3")};
    public static final  NameCode CHANGE_STAGE_PRICE_TYPE_NAMECODE[] = {new NameCode("带宽","1"),new NameCode("机架","1"),new NameCode("IP","1"),new NameCode("电力","1")};
    public static final  NameCode CHANGE_GIFT_TYPE_NAMECODE[] = {new NameCode("带宽","1"),new NameCode("机架","1"),new NameCode("IP","1"),new NameCode("电力","1")};
    public static final  NameCode SUPLYER_INFO_NAMECODE[] = {new NameCode("资源信息","1"),new NameCode("梯度价格","1"),new NameCode("测试数据","1"),new NameCode("供应商资信","1")};
    public static final  NameCode STAGE_PRICE_DETAIL_NAMECODE[] = {new NameCode("成本明细","1"),new NameCode("商务条件","1"),new NameCode("赠送情况","1")};
    /**
     * Code "3" stands for all goods and appears only in this table. MY_GOODS_GROUP_CODE_NAMECODE
     * on the next line, which getGOODS_TYPEbyCode uses, has only "1" and "2".
     */
    public static final  NameCode MY_GOODS_GROUP_TYPE_NAMECODE[] = {new NameCode("全部","3"),new NameCode("已上架","1"),new NameCode("未上架","2")};
    public static final  NameCode MY_GOODS_GROUP_CODE_NAMECODE[] = {new NameCode("已上架","1"),new NameCode("未上架","2")};
    public static final  NameCode STRUCT_PROPERTY_NAMECODE[] = {new NameCode("自建","0"),new NameCode("租用","1")};
    public static final  NameCode STRUCT_ROOM_TYPE_NAMECODE[] = {new NameCode("单线","0"),new NameCode("多线","1")};
    /**
     * Each code here is the digit in its label, so "T3" has code "3".
     */
    public static final  NameCode STRUCT_LEVEL_NAMECODE[] = {new NameCode("T1","1"),new NameCode("T2","2"),new NameCode("T3","3"),new NameCode("T4","4"),new NameCode("T5","5")};
    public static final  NameCode MY_GOODS_BASE_INFO_NAMECODE[] = {new NameCode("属地信息","1"),new NameCode("资源规格","1"),new NameCode("合规授权","1")};

    /**
     * Plain int values 0, 1 and 2, the same numbers used as codes in USER_TYPE_STRING_NAMECODE.
     */
    public static final int USER_TYPE[] = {0, 1, 2};

    public static final  NameCode OPEN_OR_CLOSE_NAMECODE[] = {new NameCode("是","1"),new NameCode("否","0")};
    // Entries are "name*code", separated by commas
    public static final  NameCode[] COUNTRY_PHONE_CODE(Context context) {
        // The resource is split on commas, and each piece is then split on a literal asterisk,
        // which is escaped because split takes a regex. For example, "A*1" becomes name "A" and
        // code "1".
        String[] array = context.getString(R.string.country_phone_code).split(",");
        NameCode strings[] = new NameCode[array.length];
        for (int j = 0; j < array.length; ++j) {
            // A piece with no asterisk has no index 1 after the split, so this line throws
            // ArrayIndexOutOfBoundsException and no array is returned. Any text after a second
            // asterisk is dropped.
            strings[j] = new NameCode(array[j].split("\\*")[0], array[j].split("\\*")[1]);
        }
        return strings;
    }

    public static final  NameCode[] COUNTRY_LIST(Context context) {
        // A new array is built from the resource on every call. Every space is removed from each
        // name, so "a b" becomes "ab", and every code is set to "0".
        String[] array = context.getString(R.string.counrty_list).split(",");
        NameCode strings[] = new NameCode[array.length];
        for (int j = 0; j < array.length; ++j) {
            strings[j] = new NameCode(array[j].replace(" ",""), "0");
        }
        return strings;
    }

    /**
     * A display-name and code pair. Both fields start as "" but stay public and mutable, and the
     * constructors overwrite them with whatever they are given.
     */
    public static  class  NameCode implements Parcelable {
        public String name = "";
        public String code = "";
        /**
         * Reads the two strings in the same order writeToParcel writes them, name then code;
         * swapping either side would swap the fields on the way back.
         */
        protected NameCode(Parcel in) {
            name = in.readString();
            code = in.readString();
        }

        public NameCode(String name, String code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Android's Parcelable contract to rebuild instances; newArray only allocates
         * an array of nulls of the requested size.
         */
        public static final Creator<NameCode> CREATOR = new Creator<NameCode>() {
            @Override
            public NameCode createFromParcel(Parcel in) {
                return new NameCode(in);
            }

            @Override
            public NameCode[] newArray(int size) {
                return new NameCode[size];
            }
        };
    }
    /**
     * Matches the argument against each entry's code and returns the first name found. Because
     * every table code is a non-null literal, a null argument makes equals return false and gives
     * "".
     */
    public static final  String getUSER_FROMbyCode(String code){
        for (NameCode item:USER_FROM_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";


    }

    /**
     * For example, code "2" returns the "审核失败" label; a code outside "0" to "3" returns "".
     */
    public static final  String getAUTHbyCode(String code){
        for (NameCode item:AUTH_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";

    }
    /**
     * Only codes "1" to "5" match; anything else, including null, yields "".
     */
    public static String getMAIN_TYPEbyCode(String code){
        for (NameCode item:MAIN_TYPE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    public static String getSECOND_TYPEbyCode(String code){
        for (NameCode item:IDC_SECOND_TYPE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    /**
     * Reads SERVER_TYPE_NAMECODE, not MAIN_TYPE, so the same code can give a different label than
     * getMAIN_TYPEbyCode.
     */
    public static String getSERVER_TYPEbyCode(String code){
        for (NameCode item:SERVER_TYPE_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    public static final  String getAUTH_LEVELbyCode(String code){
        for (NameCode item:AUTH_LEVEL_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    /**
     * Code "2" returns the first entry and code "1" the second, which shows that the match is on
     * the code and not on the position.
     */
    public static String getCOMPANY_TYPEbyCode(String code){
        for (NameCode item:COMPANY_TYPE_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    /**
     * The table has a single entry, so only code "3" returns a label.
     */
    public static String getAUTH_TYPEbyCode(String code){
        for (NameCode item:AUTH_TYPE_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    /**
     * The reverse of the other lookups: it matches on the display name and returns its code, so
     * the name must equal the label exactly, character for character.
     */
    public static final  String getIS_PERSON_DUTY(String name){
        for (NameCode item:PERSON_DUTY_NAMECODE){
            if(item.name.equals(name)){
                return item.code;
            }
        }
        return "";
    }
    /**
     * Builds a fresh array of 100 entries each time. Entry i has name i*5 followed by "%" and code
     * i*5, so i=3 gives "15%" and "15", and the last entry is "495%" and "495".
     */
    public static final  NameCode[] getPUNISH_VALUE_NAMECODE(){
        NameCode[]   NameCodeList=new  NameCode[100];
        for (int i = 0; i<100; i++){
            NameCodeList[i]=new NameCode(String.valueOf(i*5)+"%",String.valueOf(i*5));
        }
        return NameCodeList;
    }
    /**
     * Despite the parameter's name, the argument is compared with each entry's code, and the
     * matching name is returned. The same holds for the three gift-way methods below.
     */
    public static final String getGIFT_WAY_POWER_TYPE_NAMECODE(String name) {
        for (NameCode item : GIFT_WAY_POWER_TYPE_NAMECODE) {
            if (item.code.equals(name)) {
                return item.name;
            }
        }
        return "";
    }
    public static final String getGIFT_WAY_IP_TYPE_NAMECODE(String name) {
        for (NameCode item : GIFT_WAY_IP_TYPE_NAMECODE) {
            if (item.code.equals(name)) {
                return item.name;
            }
        }
        return "";
    }
    /**
     * GIFT_WAY_STRUCT_TYPE_NAMECODE has the same labels and codes as the IP table, so this method
     * and the one above return the same text for the same code.
     */
    public static final String getGIFT_WAY_STRUCT_TYPE_NAMECODE(String name) {
        for (NameCode item : GIFT_WAY_STRUCT_TYPE_NAMECODE) {
            if (item.code.equals(name)) {
                return item.name;
            }
        }
        return "";
    }
    public static final  String getGIFT_WAY_TYPE_NAMECODE(String name){
        for (NameCode item:GIFT_WAY_TYPE_NAMECODE){
            if(item.code.equals(name)){
                return item.name;
            }
        }
        return "";
    }
    /**
     * The only gift lookup where "0" matches, because GIFT_TIME_TYPE_NAMECODE is the only table
     * among them that has a "0" entry.
     */
    public static final  String getGIFT_TIME_TYPE_NAMECODE(String name){
        for (NameCode item:GIFT_TIME_TYPE_NAMECODE){
            if(item.code.equals(name)){
                return item.name;
            }
        }
        return "";
    }

    /**
     * Both "2" and "0" resolve to the same label because of how the table is built.
     */
    public static  String getSURE_OR_NOTbyCode(String code){
        for (NameCode item:SURE_OR_NOT_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }

    public static  String getHAVE_OR_NOTbyCode(String code){
        for (NameCode item:HAVE_OR_NOT_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }

    public static  String getYES_OR_NObyCode(String code){
        for (NameCode item:YES_OR_NO_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }

    public static  String getBLACK_WHITEbyCode(String code){
        for (NameCode item:BLACK_WHITE_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }


    /**
     * Codes "1", "2" and "3" all match even though "3" sits first in the table.
     */
    public static  String getSAFE_SET1_TYPEbyCode(String code){
        for (NameCode item:SAFE_SET1_TYPE_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }

    public static  String getSAFE_SET2_TYPEbyCode(String code){
        for (NameCode item:SAFE_SET2_TYPE_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }


    public static  String getMAIN_SERVERbyCode(String code){
        for (NameCode item:MAIN_SERVER_NAMECODE){
            if(item.code.equals(code)){
                return item.name;
            }
        }
        return "";
    }
    /**
     * Matches on the name and returns the code. A short tab label from MAIN_SERVER_TABS_NAMECODE
     * will not match, because only the full names are stored here.
     */
    public static  String getMAIN_SERVERCodebyName(String name){
        for (NameCode item:MAIN_SERVER_NAMECODE){
            if(item.name.equals(name)){
                return item.code;
            }
        }
        return "";
    }

    public static String getBRANDWIDTH_TYPE_NAMECODEbyCode(String code) {
        for (NameCode item : BRANDWIDTH_TYPE_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }


    /**
     * Every entry has code "1", so code "1" always returns the first name and no other code
     * matches.
     */
    public static String getBRANDWIDTHbyCode(String code) {
        for (NameCode item : BRANDWIDTH_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * Covers all three codes "1", "0" and "2"; CHANGE_USER_TYPE_STRING_NAMECODE is not searched
     * here.
     */
    public static String getUSER_TYPE_STRINGbyCode(String code) {
        for (NameCode item : USER_TYPE_STRING_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }

    public static String getTAG_TYPEbyCode(String code) {
        for (NameCode item : TAG_TYPE_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }

    public static String getCOM_AUTH_STATUS_TYPEbyCode(String code) {
        for (NameCode item : COM_AUTH_STATUS_TYPE_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * Searches the table without the "3" entry, so code "3" returns "" here even though
     * MY_GOODS_GROUP_TYPE_NAMECODE labels it.
     */
    public static String getGOODS_TYPEbyCode(String code) {
        for (NameCode item : MY_GOODS_GROUP_CODE_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }



    /**
     * Code "1" gives "是" and "0" gives "否". Code "2", which means no in YES_OR_NO_NAMECODE, gives
     * "" here.
     */
    public static String getOPEN_OR_CLOSEbyCode(String code) {
        for (NameCode item : OPEN_OR_CLOSE_NAMECODE) {
            if (item.code.equals(code)) {
                return item.name;
            }
        }
        return "";
    }




}
