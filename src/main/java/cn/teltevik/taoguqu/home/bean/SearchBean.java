/*
 * Wraps the two keyword lists under data. hot and his are separate lists of separate types, even
 * though both hold one keywords string.
 */
package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Reply of search?a=hot: the hot keywords (and the user's history kept by the server).
 */
public class SearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HotBean> hot;
        private List<HisBean> his;

        public List<HotBean> getHot() {
            return hot;
        }

        public List<HisBean> getHis() {
            return his;
        }

        /**
         * HotBean and HisBean have the same shape, so code that shows either one reads
         * getKeywords. They are distinct types, though, and cannot be mixed in one typed list.
         */
        public static class HotBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }
        }

        public static class HisBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }
        }
    }
}
