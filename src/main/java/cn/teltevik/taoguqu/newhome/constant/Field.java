/*
 * Declares shared string keys as static final constants; the value of each one is spelled exactly
 * like the name of its constant.
 */
package cn.teltevik.taoguqu.newhome.constant;

/**
 * Holds no state or logic, so callers only read these compile-time constants.
 */
public class Field {
    public final static String MAIN="MAIN";
    public final static String JSQ="JSQ";
    public final static String MYORDER="MYORDER";
    public final static String VIP="VIP";
    public final static String ZHUAN_LAN="ZHUAN_LAN";
    public final static String FAIL="FAIL";
    public final static String REFRESH_ALLCIRCLE = "REFRESH_ALLCIRCLE";
    public final static String CBQ = "CBQ";
    public static final String SELECT_EXPER = "SELECT_EXPER";

}
