/*
 * Models a three-level region tree, Province to City to District, with each level holding its name
 * and a list of the next level. The outer class carries no fields and only serves as a namespace
 * for the types.
 */
package cn.teltevik.taoguqu.home.bean;

import java.util.List;

/**
 * Provinces with their cities and districts.
 */
public class ProCityBean {

    /**
     * Every level has setters as well as getters, so the tree can be filled by a parser or built
     * by hand.
     */
    public static class Province {
        private String name;
        private List<City> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<City> getCity() {
            return city;
        }

        public void setCity(List<City> city) {
            this.city = city;
        }

        public static class City {
            private String name;
            private List<District> district;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<District> getDistrict() {
                return district;
            }

            public void setDistrict(List<District> district) {
                this.district = district;
            }

            /**
             * The leaf level: a district has a name and no children.
             */
            public static class District {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
