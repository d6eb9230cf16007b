package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Reply of shop?a=searchgoods: the goods found.
 */
public class GoodslistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private String image;
        private String jingle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getJingle() {
            return jingle;
        }

        public void setJingle(String jingle) {
            this.jingle = jingle;
        }
    }
}
