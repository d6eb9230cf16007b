/*
 * Holds one sign string, set at construction; three static strings give the refresh, sale-refresh
 * and sign tag values.
 */
package cn.teltevik.taoguqu.memberstm.util;

public class SignEvent {

    public static String REFRESH = "Refresh";
    public static String SALE_REFRESH = "SaleRefresh";


    public static String PERSIGN = "SIGN";


    private String sign;

    public SignEvent(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
