/*
 * Wraps one goods item under data. GoodsSummaryFragment and GoodsDescFragment both read it once it
 * has been loaded.
 */
package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Reply of goods?a=goodsinfo: one goods item.
 */
public class GoodsDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * customer is the id of the goods' store; collect "0" means not collected.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String desc;
        /**
         * Kept as text and shown as is in the price field.
         */
        private String price;
        /**
         * Picture URLs in display order; the summary page copies them into its banner, one page
         * each.
         */
        private List<String> image;
        private String collect;
        private String store_name;
        /**
         * Passed as store_id to shop?a=getshops to fetch the store card shown under the goods.
         */
        private String customer;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getImage() {
            return image;
        }

        public String getCollect() {
            return collect;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getCustomer() {
            return customer;
        }

    }
}
