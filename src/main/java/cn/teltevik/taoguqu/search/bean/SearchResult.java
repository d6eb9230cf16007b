package cn.teltevik.taoguqu.search.bean;

import java.util.List;

/**
 * Reply of tgqSearch?a=index: everything found for a keyword, one list per kind.
 */
public class SearchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setArticles(List<ArticlesBean> articles) {
            this.articles = articles;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public List<ThingsBean> getThings() {
            return things;
        }

        public void setThings(List<ThingsBean> things) {
            this.things = things;
        }

        public List<FindBean> getFind() {
            return find;
        }

        public void setFind(List<FindBean> find) {
            this.find = find;
        }

        public List<ExpertRecommendBean> getExpert_recommend() {
            return expert_recommend;
        }

        public void setExpert_recommend(List<ExpertRecommendBean> expert_recommend) {
            this.expert_recommend = expert_recommend;
        }

        public List<ExpertBean> getExpert() {
            return expert;
        }

        public void setExpert(List<ExpertBean> expert) {
            this.expert = expert;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * A column article; cat_id 2-4 are video, 5 voice.
         */
        public static class ArticlesBean {
            private String article_id;
            private String cat_id;
            private String title;
            private String subtitle;
            private String look_num;
            private String evalu_num;
            private String carousel_img;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            public String getEvalu_num() {
                return evalu_num;
            }

            public void setEvalu_num(String evalu_num) {
                this.evalu_num = evalu_num;
            }

            public String getCarousel_img() {
                return carousel_img;
            }

            public void setCarousel_img(String carousel_img) {
                this.carousel_img = carousel_img;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            public String getEvalu_num() {
                return evalu_num;
            }

            public void setEvalu_num(String evalu_num) {
                this.evalu_num = evalu_num;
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
            private int result_type;

            public String getThing_id() {
                return thing_id;
            }

            public void setThing_id(String thing_id) {
                this.thing_id = thing_id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImg_size() {
                return img_size;
            }

            public void setImg_size(String img_size) {
                this.img_size = img_size;
            }

            public int getResult_type() {
                return result_type;
            }

            public void setResult_type(int result_type) {
                this.result_type = result_type;
            }
        }

        /**
         * A Discover entry, opened through the jump router.
         */
        public static class FindBean {
            private int rela_type;
            private String rela_id;
            private int cat_id;
            private String tag_name;
            private String title;
            private int evalu_num;
            private String img;

            public int getRela_type() {
                return rela_type;
            }

            public void setRela_type(int rela_type) {
                this.rela_type = rela_type;
            }

            public String getRela_id() {
                return rela_id;
            }

            public void setRela_id(String rela_id) {
                this.rela_id = rela_id;
            }

            public int getCat_id() {
                return cat_id;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getEvalu_num() {
                return evalu_num;
            }

            public void setEvalu_num(int evalu_num) {
                this.evalu_num = evalu_num;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * An expert whose specialty matches the keyword.
         */
        public static class ExpertRecommendBean {
            private String id;
            private String name;
            private String desc;
            private String headimg;
            private String arbit_num;
            private List<String> specialty_arr;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getArbit_num() {
                return arbit_num;
            }

            public void setArbit_num(String arbit_num) {
                this.arbit_num = arbit_num;
            }

            public List<String> getSpecialty_arr() {
                return specialty_arr;
            }

            public void setSpecialty_arr(List<String> specialty_arr) {
                this.specialty_arr = specialty_arr;
            }
        }

        /**
         * An expert whose name matches the keyword.
         */
        public static class ExpertBean {
            private String id;
            private String name;
            private String desc;
            private String headimg;
            private String arbit_num;
            private List<String> specialty_arr;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getArbit_num() {
                return arbit_num;
            }

            public void setArbit_num(String arbit_num) {
                this.arbit_num = arbit_num;
            }

            public List<String> getSpecialty_arr() {
                return specialty_arr;
            }

            public void setSpecialty_arr(List<String> specialty_arr) {
                this.specialty_arr = specialty_arr;
            }
        }

        /**
         * A shop goods item.
         */
        public static class GoodsBean {
            private String id;
            private String name;
            private String price;
            private String jingle;
            private String image;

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

            public String getJingle() {
                return jingle;
            }

            public void setJingle(String jingle) {
                this.jingle = jingle;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
