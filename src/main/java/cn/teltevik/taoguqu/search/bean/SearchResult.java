/*
 * Mirrors the search reply for Gson: one data object holding seven lists, one per result kind,
 * each element a nested bean read only through getters. Gson fills private fields by name, so a
 * missing key leaves its list null rather than empty, which is why SearchResultActivity counts
 * sizes through a null-safe helper. ExpertBean adds nothing to ExpertRecommendBean, and GoodsBean
 * adds only jingle to the inherited fields of GoodslistBean.DataBean.
 */
package cn.teltevik.taoguqu.search.bean;

import cn.teltevik.taoguqu.home.bean.GoodslistBean;

import java.util.List;

/**
 * Reply of tgqSearch?a=index: everything found for a keyword, one list per kind.
 */
public class SearchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArticlesBean> articles;
        private List<ContentBean> content;
        private List<ThingsBean> things;
        private List<FindBean> find;
        private List<ExpertRecommendBean> expert_recommend;
        private List<ExpertBean> expert;
        private List<GoodsBean> goods;

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public List<ThingsBean> getThings() {
            return things;
        }

        public List<FindBean> getFind() {
            return find;
        }

        public List<ExpertRecommendBean> getExpert_recommend() {
            return expert_recommend;
        }

        public List<ExpertBean> getExpert() {
            return expert;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * A column article; cat_id 2-4 are video, 5 voice.
         */
        public static class ArticlesBean {
            private String article_id;
            /**
             * Kept as a String and compared with string literals by the column row tap; Gson still
             * accepts a numeric JSON value into a String field.
             */
            private String cat_id;
            private String title;
            private String subtitle;
            private String look_num;
            private String evalu_num;
            private String carousel_img;

            /**
             * article_id is the extra that both column screens receive.
             */
            public String getArticle_id() {
                return article_id;
            }

            public String getCat_id() {
                return cat_id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getEvalu_num() {
                return evalu_num;
            }

            public String getCarousel_img() {
                return carousel_img;
            }

        }

        /**
         * An article (资讯).
         */
        public static class ContentBean {
            private String id;
            private String title;
            private String look_num;
            private String evalu_num;

            /**
             * id is passed as the "id" extra to ContentActivity.
             */
            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getEvalu_num() {
                return evalu_num;
            }

        }

        /**
         * An appraised item of the treasure circle; result_type 1 true, 2 fake, 3 doubtful.
         */
        public static class ThingsBean {
            private String thing_id;
            private String desc;
            private String img;
            private String img_size;
            /**
             * An int, so it is 0 when the key is missing, a value that matches none of the codes
             * listed above.
             */
            private int result_type;

            /**
             * thing_id is passed as the "thing_id" extra to CircleReAllActivity.
             */
            public String getThing_id() {
                return thing_id;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getImg_size() {
                return img_size;
            }

            public int getResult_type() {
                return result_type;
            }

        }

        /**
         * A Discover entry, opened through the jump router.
         */
        public static class FindBean {
            /**
             * rela_type and cat_id are ints here, unlike ArticlesBean.cat_id, and with rela_id
             * they are passed unchanged to ResponseParamsHandler.handParams by the Discover row
             * tap.
             */
            private int rela_type;
            private String rela_id;
            private int cat_id;
            private String tag_name;
            private String title;
            /**
             * Unlike evalu_num in the other beans, this count is an int and is 0 when missing.
             */
            private int evalu_num;
            private String img;

            public int getRela_type() {
                return rela_type;
            }

            public String getRela_id() {
                return rela_id;
            }

            public int getCat_id() {
                return cat_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getTitle() {
                return title;
            }

            public int getEvalu_num() {
                return evalu_num;
            }

            public String getImg() {
                return img;
            }

        }

        /**
         * An expert whose specialty matches the keyword.
         */
        public static class ExpertRecommendBean {
            /**
             * id is the expert id passed as the "id" extra to NewExpertDelActivity by both expert
             * sections.
             */
            private String id;
            private String name;
            private String desc;
            private String headimg;
            private String arbit_num;
            /**
             * A list of specialties rather than a single string; null when the key is missing.
             */
            private List<String> specialty_arr;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getArbit_num() {
                return arbit_num;
            }

            public List<String> getSpecialty_arr() {
                return specialty_arr;
            }

        }

        /**
         * An expert whose name matches the keyword.
         */
        public static class ExpertBean extends ExpertRecommendBean {
        }

        /**
         * A shop goods item.
         */
        public static class GoodsBean extends GoodslistBean.DataBean {
            /**
             * The only field added to the inherited goods fields; the id used to open
             * GoodDetailsActivity comes from the parent class.
             */
            private String jingle;

            public String getJingle() {
                return jingle;
            }
        }
    }
}
