package cn.teltevik.taoguqu.me.bean;

/**
 * One collected goods row of user?a=collect&ctype=goods (a JSON array).
 */
public class CollectionGood {
    private String fav_id;
    private String name;
    private String price;
    private String image;

    public String getFav_id() {
        return fav_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
