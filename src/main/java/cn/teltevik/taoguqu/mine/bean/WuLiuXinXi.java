/*
 * Mirrors the tracking reply's three levels of nesting. The outer level has a status and a data
 * object; that object holds the carrier name and a further data object; that one holds the waybill
 * number nu and the list of records, each a context text and a time string. Reading a record means
 * walking getData().getData().getData(), and any level is null when the reply omits it.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.util.List;

/** A shipment's tracking (auctionOrder?a=query_express_message): carrier, waybill number, records newest first. */
public class WuLiuXinXi {

    private String status;
    private DataBeanXX data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * The X suffixes only tell the nested classes apart; each level maps one "data" key of the
     * reply.
     */
    public static class DataBeanXX {

        private String com_name;
        private DataBeanX data;

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public static class DataBeanX {

            private String nu;
            private List<DataBean> data;

            public String getNu() {
                return nu;
            }

            public void setNu(String nu) {
                this.nu = nu;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private String context;
                /**
                 * Kept as the server's text, not parsed into a date, so sorting by it would
                 * compare strings.
                 */
                private String time;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

            }

        }
    }
}
