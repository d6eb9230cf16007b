package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * A home page with its goods list (data.goods), rows like {@link GoodThingBean.DataBean}.
 */
public class NewSouBean {

    public static class DataBean {
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String goods_id;
            private String name;
            private String jingle;
            private String price;
            private String image;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getJingle() {
                return jingle;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
