package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Home recommendations of the day (today_item).
 */
public class ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TodayItemBean> today_item;

        public List<TodayItemBean> getToday_item() {
            return today_item;
        }

        public void setToday_item(List<TodayItemBean> today_item) {
            this.today_item = today_item;
        }

        public static class TodayItemBean {
            private String adv_pics;
            private String name;
            private String desc;

            public String getAdv_pics() {
                return adv_pics;
            }

            public void setAdv_pics(String adv_pics) {
                this.adv_pics = adv_pics;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
