package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

/**
 * 拍卖首页头部（auction?a=auctionhmoe）：banner 与五个入口图
 */
public class SaleBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BannerBean banner;

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        private ZeroBean zero;

        public ZeroBean getZero() {
            return zero;
        }

        public void setZero(ZeroBean zero) {
            this.zero = zero;
        }

        private ToBeAuctionedBean to_be_auctioned;

        public ToBeAuctionedBean getTo_be_auctioned() {
            return to_be_auctioned;
        }

        public void setTo_be_auctioned(ToBeAuctionedBean to_be_auctioned) {
            this.to_be_auctioned = to_be_auctioned;
        }

        private SpecialBean special;

        public SpecialBean getSpecial() {
            return special;
        }

        public void setSpecial(SpecialBean special) {
            this.special = special;
        }

        private IdentifiedBoutiqueBean identified_boutique;

        public IdentifiedBoutiqueBean getIdentified_boutique() {
            return identified_boutique;
        }

        public void setIdentified_boutique(IdentifiedBoutiqueBean identified_boutique) {
            this.identified_boutique = identified_boutique;
        }

        private AllAuctionBean all_auction;

        public AllAuctionBean getAll_auction() {
            return all_auction;
        }

        public void setAll_auction(AllAuctionBean all_auction) {
            this.all_auction = all_auction;
        }

        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class BannerBean {
            private List<String> adv_pics;

            public List<String> getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(List<String> adv_pics) {
                this.adv_pics = adv_pics;
            }

            private List<String> adv_type;

            public List<String> getAdv_type() {
                return adv_type;
            }

            public void setAdv_type(List<String> adv_type) {
                this.adv_type = adv_type;
            }

            private List<String> adv_urls;

            public List<String> getAdv_urls() {
                return adv_urls;
            }

            public void setAdv_urls(List<String> adv_urls) {
                this.adv_urls = adv_urls;
            }

            private List<String> cat_id;

            public List<String> getCat_id() {
                return cat_id;
            }

            public void setCat_id(List<String> cat_id) {
                this.cat_id = cat_id;
            }
        }

        public static class ZeroBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }

            private String listname;

            public String getListname() {
                return listname;
            }

            public void setListname(String listname) {
                this.listname = listname;
            }
        }

        public static class ToBeAuctionedBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }
        }

        public static class SpecialBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }
        }

        public static class IdentifiedBoutiqueBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }
        }

        public static class AllAuctionBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }
        }

        public static class GoodsBean {
            private List<String> img;

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String offer_num;

            public String getOffer_num() {
                return offer_num;
            }

            public void setOffer_num(String offer_num) {
                this.offer_num = offer_num;
            }

            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
