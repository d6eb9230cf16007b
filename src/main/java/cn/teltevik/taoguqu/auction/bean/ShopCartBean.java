package cn.teltevik.taoguqu.auction.bean;

import java.util.List;

/**
 * Reply of cart?a=get: the cart grouped by store (sid), each store with its goods.
 */
public class ShopCartBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String crm_name;
        private String crm_tel;
        private String sid;
        private List<GoodsBean> goods;

        public String getCrm_name() {
            return crm_name;
        }

        public String getCrm_tel() {
            return crm_tel;
        }

        public String getSid() {
            return sid;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String gname;
            private String gprc;
            private String sid;
            private String cnt;
            private String attach;
            private String flag;
            private String gimg;
            private String goods_id;
            private String gspes;
            private String time;
            private String mprc;

            public String getGname() {
                return gname;
            }

            public String getGprc() {
                return gprc;
            }

            public String getSid() {
                return sid;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public String getAttach() {
                return attach;
            }

            public String getFlag() {
                return flag;
            }

            public String getGimg() {
                return gimg;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGspes() {
                return gspes;
            }

            public String getTime() {
                return time;
            }

            public String getMprc() {
                return mprc;
            }
        }
    }
}
