/*
 * Shared string constants: the Bundle keys for expert id, name and price fields when moving
 * between screens, plus the cert and nocert type values.
 */
package cn.teltevik.taoguqu.jianding.config;

/**
 * 将一些常量存储在这里
 */


public class Contents {

    /*鉴定师跳转参数*/
    public static final String KEY_BUNDLE_EXPERT_ID = "id";
    public static final String KEY_BUNDLE_EXPERT_NAME = "name";
    public static final String KEY_BUNDLE_EXPERT_PRICE = "price";
    public static final String KEY_BUNDLE_EXPERT_NOCERT_PRICE = "nocert_price";
    public static final String KEY_BUNDLE_EXPERT_CERT_PRICE = "cert_price";
    public static final String KEY_BUNDLE_EXPERT_APPOINT_PRICE = "appoint_price";
    public static final String KEY_BUNDLE_EXPERT_APPRAISAL_NUM = "appraisal_num";
    /**
     * These two are values rather than keys; they match the prefixes of the cert_price and
     * nocert_price keys above.
     */
    public static final String KEY_BUNDLE_EXPERT_TYPE_Cert="cert";
    public static final String KEY_BUNDLE_EXPERT_TYPE_NoCert="nocert";
}
