/*
 * Maps the auction home header under data: a banner object plus five entry objects, each with one
 * adv_pics string, and zero with a listname as well. BannerBean subclasses the news banner type,
 * inheriting its fields and getters, so banner code written for that type also takes this one.
 */
package cn.teltevik.taoguqu.sale.bean;

import cn.teltevik.taoguqu.shouye.bean.NewsSouBean;

import java.util.List;

/**
 * 拍卖首页头部（auction?a=auctionhmoe）：banner 与五个入口图
 */
public class SaleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when unset, like every nested object here; each getter returns its field with no
         * default.
         */
        private BannerBean banner;

        public BannerBean getBanner() {
            return banner;
        }

        private ZeroBean zero;

        public ZeroBean getZero() {
            return zero;
        }

        private ToBeAuctionedBean to_be_auctioned;

        public ToBeAuctionedBean getTo_be_auctioned() {
            return to_be_auctioned;
        }

        private SpecialBean special;

        public SpecialBean getSpecial() {
            return special;
        }

        private IdentifiedBoutiqueBean identified_boutique;

        public IdentifiedBoutiqueBean getIdentified_boutique() {
            return identified_boutique;
        }

        private AllAuctionBean all_auction;

        public AllAuctionBean getAll_auction() {
            return all_auction;
        }

        /**
         * Empty subclass, so any method that takes the news banner type accepts this one.
         */
        public static class BannerBean extends NewsSouBean.DataBean.BannerBean {
        }

        /**
         * The only entry with a listname next to its picture string.
         */
        public static class ZeroBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }

            private String listname;

            public String getListname() {
                return listname;
            }
        }

        /**
         * This and the three entry types below share one shape, a single adv_pics string, yet they
         * are separate classes read through separate getters.
         */
        public static class ToBeAuctionedBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }
        }

        public static class SpecialBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }
        }

        public static class IdentifiedBoutiqueBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }
        }

        public static class AllAuctionBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }
        }

        /**
         * A lot summary: an image list, a name, an offer count and a status, all as strings or a
         * list of strings.
         */
        public static class GoodsBean {
            private List<String> img;

            public List<String> getImg() {
                return img;
            }

            private String name;

            public String getName() {
                return name;
            }

            private String offer_num;

            public String getOffer_num() {
                return offer_num;
            }

            private String status;

            public String getStatus() {
                return status;
            }
        }
    }
}
