/*
 * Holds the address list as it comes from the reply. Each entry keeps all its fields as strings,
 * including def, so the default flag is a text value rather than a number.
 */
package cn.teltevik.taoguqu.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (order?a=address); def "1" marks the default one.
 */
public class AddressBean {
    private List<Addresses> data;

    public List<Addresses> getData() {
        return data;
    }

    /**
     * Serializable, so a single address can travel in an Intent extra or a Bundle. The outer
     * AddressBean is not Serializable, so only entries can be passed that way.
     */
    public static class Addresses implements Serializable {
        /**
         * id has only a getter, while the seven other fields also have setters. An entry's values
         * can be changed, but its id stays whatever was loaded into it.
         */
        private String id;
        private String rname;
        private String rtel;
        private String raddress;
        private String rprovince;
        private String rcity;
        private String rcounty;
        private String def;

        public String getId() {
            return id;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getRtel() {
            return rtel;
        }

        public void setRtel(String rtel) {
            this.rtel = rtel;
        }

        public String getRaddress() {
            return raddress;
        }

        public void setRaddress(String raddress) {
            this.raddress = raddress;
        }

        public String getRprovince() {
            return rprovince;
        }

        public void setRprovince(String rprovince) {
            this.rprovince = rprovince;
        }

        public String getRcity() {
            return rcity;
        }

        public void setRcity(String rcity) {
            this.rcity = rcity;
        }

        public String getRcounty() {
            return rcounty;
        }

        public void setRcounty(String rcounty) {
            this.rcounty = rcounty;
        }

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }
    }
}
