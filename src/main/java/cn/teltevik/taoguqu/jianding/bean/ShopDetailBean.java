/*
 * Holds the getstoredesc reply as plain fields with getters and setters: a status string and one
 * DataBean for the store. That DataBean holds two lists, ExpertBean entries for the expert team
 * and ActivityBean entries for the activities. Nothing here checks or converts values. Number-like
 * fields such as the prices and num are strings, and any field nothing has set stays null.
 */
package cn.teltevik.taoguqu.jianding.bean;

import java.util.List;

/**
 * Reply of shop?a=getstoredesc: one offline store with its expert team and its activities.
 */
public class ShopDetailBean {

    /**
     * Kept as text; the caller decides which value counts as success.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The store itself; store_id is a string, like every other value here.
     */
    public static class DataBean {
        private String store_id;
        private String name;
        private String backimg;
        private String address;
        private String address_description;
        /**
         * Either list stays null until something sets it, so callers check it before iterating it
         * or sizing an adapter from it.
         */
        private List<ExpertBean> expert;
        private List<ActivityBean> activity;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackimg() {
            return backimg;
        }

        public void setBackimg(String backimg) {
            this.backimg = backimg;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_description() {
            return address_description;
        }

        public void setAddress_description(String address_description) {
            this.address_description = address_description;
        }

        public List<ExpertBean> getExpert() {
            return expert;
        }

        public void setExpert(List<ExpertBean> expert) {
            this.expert = expert;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        /**
         * One team member; nocert_price is a string, so it must be parsed before any arithmetic
         * and may hold text that isn't a number.
         */
        public static class ExpertBean {
            private String expert_id;
            private String expert_name;
            private String expert_img;
            private String nocert_price;
            /**
             * A list of specialty strings rather than one string, so showing them means joining or
             * laying out each entry.
             */
            private List<String> expert_specialty;

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
            }

            public String getExpert_name() {
                return expert_name;
            }

            public void setExpert_name(String expert_name) {
                this.expert_name = expert_name;
            }

            public String getExpert_img() {
                return expert_img;
            }

            public void setExpert_img(String expert_img) {
                this.expert_img = expert_img;
            }

            public String getNocert_price() {
                return nocert_price;
            }

            public void setNocert_price(String nocert_price) {
                this.nocert_price = nocert_price;
            }

            public List<String> getExpert_specialty() {
                return expert_specialty;
            }

            public void setExpert_specialty(List<String> expert_specialty) {
                this.expert_specialty = expert_specialty;
            }
        }

        /**
         * One activity item, tied to a goods_id.
         */
        public static class ActivityBean {
            private String goods_id;
            private String img;
            private String title;
            /**
             * price and num stay strings; converting them, and handling an empty or malformed
             * value, is left to the caller.
             */
            private String price;
            private String num;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
