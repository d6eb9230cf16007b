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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String crm_name;
        private String crm_tel;
        private String sid;
        private List<GoodsBean> goods;

        public String getCrm_name() {
            return crm_name;
        }

        public void setCrm_name(String crm_name) {
            this.crm_name = crm_name;
        }

        public String getCrm_tel() {
            return crm_tel;
        }

        public void setCrm_tel(String crm_tel) {
            this.crm_tel = crm_tel;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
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

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGprc() {
                return gprc;
            }

            public void setGprc(String gprc) {
                this.gprc = gprc;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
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

            public void setAttach(String attach) {
                this.attach = attach;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getGimg() {
                return gimg;
            }

            public void setGimg(String gimg) {
                this.gimg = gimg;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGspes() {
                return gspes;
            }

            public void setGspes(String gspes) {
                this.gspes = gspes;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMprc() {
                return mprc;
            }

            public void setMprc(String mprc) {
                this.mprc = mprc;
            }
        }
    }
}
