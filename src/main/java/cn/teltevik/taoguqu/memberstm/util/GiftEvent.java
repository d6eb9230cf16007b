/*
 * Holds one gift string, set at construction, plus a shared static tag REFRSEH.
 */
package cn.teltevik.taoguqu.memberstm.util;

public class GiftEvent {


    public static String REFRSEH = "GIFT";
    private String gift;

    public GiftEvent(String gift) {
        this.gift = gift;
    }

    public String getGift() {
        return gift;
    }
}
