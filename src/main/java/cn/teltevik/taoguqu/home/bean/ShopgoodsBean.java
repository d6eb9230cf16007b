package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Reply of shop?a=getgoods: the goods of one store.
 */
public class ShopgoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private String image;

        public String getId() {
            return id;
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
}
