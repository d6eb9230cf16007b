/*
 * Holds the lot rows and the category list under data. Lot rows subclass the special-session row
 * type without additions, so code written for SalesessBean rows also accepts them. Each category
 * also has a mutable select flag, false until setSelect is called.
 */
package cn.teltevik.taoguqu.sale.bean;

import java.util.List;

/**
 * 拍品列表（auction?a=getAllAuctions）：拍品与分类。拍品行与专场拍品同一结构，复用 SalesessBean 的 AuctionsInfoBean
 */
public class SaleAllBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AuctionsInfoBean> auctions_info;
        private List<CatInfoBean> cat_info;

        public List<AuctionsInfoBean> getAuctions_info() {
            return auctions_info;
        }

        public List<CatInfoBean> getCat_info() {
            return cat_info;
        }

        /**
         * Adds nothing, so every field and getter comes from the parent row type.
         */
        public static class AuctionsInfoBean extends SalesessBean.DataBean.AuctionsInfoBean {
        }

        public static class CatInfoBean {
            private String cat_id;
            private String cat_name;
            /**
             * Defaults to false; a caller that marks one category as selected must clear the
             * others itself, since nothing here does.
             */
            private boolean select;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            /**
             * The only reply field here with a setter, so a caller can relabel a category in
             * place.
             */
            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
