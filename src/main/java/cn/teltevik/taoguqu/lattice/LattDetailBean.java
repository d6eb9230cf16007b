package cn.teltevik.taoguqu.lattice;

import java.util.List;

/**
 * Lattice item reply of lattice?a=latticedetail: the item and its recommended items.
 */
public class LattDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The item: the fields of a list row (LattBean.DataBean) and its recommended items. */
    public static class DataBean extends LattBean.DataBean {
        private List<LatticeThingsBean> lattice_things;

        public List<LatticeThingsBean> getLattice_things() {
            return lattice_things;
        }

        public static class LatticeThingsBean {
            private String thing_id;
            private String img;
            private String desc;
            private String price;

            public String getThing_id() {
                return thing_id;
            }

            public String getImg() {
                return img;
            }

            public String getDesc() {
                return desc;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
