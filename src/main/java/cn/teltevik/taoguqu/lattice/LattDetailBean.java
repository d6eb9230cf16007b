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

    public static class DataBean {
        private String is_appraisal_apply;
        private String user_avatar;
        private String user_name;
        private String add_time;
        private List<String> img;
        private String desc;
        private String price;
        private String evalu_num;
        private int likes_num;
        private int is_likes;
        private List<LatticeThingsBean> lattice_things;

        public String getIs_appraisal_apply() {
            return is_appraisal_apply;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<String> getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getEvalu_num() {
            return evalu_num;
        }

        public int getLikes_num() {
            return likes_num;
        }

        public int getIs_likes() {
            return is_likes;
        }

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
