/*
 * Holds the expert-list reply: a status and one DataBean with the experts and a list of category
 * names. Each ExpertsBean carries its id, name, price text, an initials character, a list of
 * specialties and a select flag. compareTo orders experts by initials alone, so sorting a list,
 * for example with Collections.sort, groups them by that character.
 */
package cn.teltevik.taoguqu.newhome.bean;

import java.util.List;

/**
 * Reply of appraisal?a=getexperts&type=4: every expert with the initial of his name, and the category names.
 */
public class ExpertTypeBean {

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
        private List<ExpertsBean> experts;
        private List<String> catgs;

        public List<ExpertsBean> getExperts() {
            return experts;
        }

        public void setExperts(List<ExpertsBean> experts) {
            this.experts = experts;
        }

        public List<String> getCatgs() {
            return catgs;
        }

        public void setCatgs(List<String> catgs) {
            this.catgs = catgs;
        }

        /** Ordered by the initial of the name; select is the picker's own flag. */
        public static class ExpertsBean implements Comparable<ExpertsBean> {
            private String expert_id;
            private String name;
            private String price;
            /**
             * A char, so a missing initial is the char 0 and sorts before any letter. Comparison
             * is by char code: 'A' (65) comes before 'B' (66), and every lowercase letter comes
             * after every uppercase one.
             */
            private char initials;
            private List<String> specialty_arr;
            /**
             * Starts false for each parsed expert until the list's user sets it.
             */
            private boolean select;

            public String getExpert_id() {
                return expert_id;
            }

            public void setExpert_id(String expert_id) {
                this.expert_id = expert_id;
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

            public char getInitials() {
                return initials;
            }

            public void setInitials(char initials) {
                this.initials = initials;
            }

            public List<String> getSpecialty_arr() {
                return specialty_arr;
            }

            public void setSpecialty_arr(List<String> specialty_arr) {
                this.specialty_arr = specialty_arr;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            @Override
            public int compareTo(ExpertsBean o) {
                // Experts with the same initial compare as 0, so a stable sort such as
                // Collections.sort keeps their earlier order. Name and price play no part.
                return Character.compare(initials, o.initials);
            }
        }
    }
}
