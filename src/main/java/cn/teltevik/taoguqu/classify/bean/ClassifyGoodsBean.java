package cn.teltevik.taoguqu.classify.bean;

import cn.teltevik.taoguqu.home.bean.GoodslistBean;

import java.util.List;

/**
 * Reply of the goods list of one category. price is a numeric text, compared by MyComparator.
 */
public class ClassifyGoodsBean {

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

    public static class DataBean {
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /** A goods item, as in GoodslistBean. */
        public static class GoodsBean extends GoodslistBean.DataBean {
        }
    }
}
