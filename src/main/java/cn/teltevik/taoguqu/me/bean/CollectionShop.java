package cn.teltevik.taoguqu.me.bean;

/**
 * One collected shop row of user?a=collect&ctype=store (a JSON array).
 */
public class CollectionShop {
    private String fav_id;
    private String store_name;
    private String st_image;

    public String getFav_id() {
        return fav_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getSt_image() {
        return st_image;
    }
}
