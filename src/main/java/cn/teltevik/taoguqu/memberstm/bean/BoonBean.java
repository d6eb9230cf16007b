/*
 * Maps the welfare-centre reply into one DataBean whose parts are read separately: a list of
 * gifts, a banner, four picture slots and the user's points. Only getters exist, so any part
 * absent from the reply stays null and callers must check each before use.
 */
package cn.teltevik.taoguqu.memberstm.bean;

import cn.teltevik.taoguqu.shouye.bean.NewsSouBean;

import java.util.List;

/**
 * Welfare centre reply of member?a=integralhome: banner, shortcuts, points and gifts.
 */
public class BoonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsBean> goods;
        private BannerBean banner;
        private NewGoodsBean newGoods;
        private HotGoodsBean hotGoods;
        private AllGoodsBean allGoods;
        private DrawBean draw;
        private IntegralBean integral;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public NewGoodsBean getNewGoods() {
            return newGoods;
        }

        public HotGoodsBean getHotGoods() {
            return hotGoods;
        }

        public AllGoodsBean getAllGoods() {
            return allGoods;
        }

        public DrawBean getDraw() {
            return draw;
        }

        public IntegralBean getIntegral() {
            return integral;
        }

        /**
         * Gift ids and prizes are strings, so comparing or summing them needs parsing.
         */
        public static class GoodsBean {
            private String id;
            private String img;
            private String name;
            private String prize;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPrize() {
                return prize;
            }
        }

        /**
         * Adds no fields, so a BannerBean here is also a NewsSouBean.DataBean.BannerBean and fits
         * wherever that type is expected.
         */
        public static class BannerBean extends NewsSouBean.DataBean.BannerBean {
        }

        /**
         * Holds a picture and a link for one slot; HotGoodsBean has the same two fields, while
         * AllGoodsBean and DrawBean carry only a picture.
         */
        public static class NewGoodsBean {
            private String adv_pics;
            private String adv_urls;

            public String getAdv_pics() {
                return adv_pics;
            }

            public String getAdv_urls() {
                return adv_urls;
            }
        }

        public static class HotGoodsBean {
            private String adv_pics;
            private String adv_urls;

            public String getAdv_pics() {
                return adv_pics;
            }

            public String getAdv_urls() {
                return adv_urls;
            }
        }

        public static class AllGoodsBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }
        }

        public static class DrawBean {
            private String adv_pics;

            public String getAdv_pics() {
                return adv_pics;
            }
        }

        public static class IntegralBean {
            /**
             * Points kept as a String, unlike GiftDetailsBean, which reads user_integral as a
             * float.
             */
            private String user_integral;

            public String getUser_integral() {
                return user_integral;
            }
        }
    }
}
