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

        public static class GoodsBean extends GoodThingBean.DataBean {
        }
    }
}
