/*
 * Lists the stores matched by a search. Each DataEntity pairs a store's id, name and picture with
 * a list of its goods, and each goods entry has only an id, an image and a price, with no name.
 */
package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Reply of shop?a=searchshopgoods: the stores found, each with up to three of its goods.
 */
public class ShopandGoodNameBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String store_id;
        private String store_name;
        private String st_pics;
        /**
         * Nothing here limits this list's length, so a reader should handle any size, including an
         * empty or null list.
         */
        private List<GoodsInfoEntity> goods_info;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public List<GoodsInfoEntity> getGoods_info() {
            return goods_info;
        }

        public static class GoodsInfoEntity {
            private String id;
            private String image;
            private String price;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

        }
    }
}
