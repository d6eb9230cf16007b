/*
 * Holds the version check reply, with number and url nested under a data object. Because number is
 * kept as a String, a caller comparing it with the installed version code must parse it first.
 */
package cn.teltevik.taoguqu.mine.bean;

/** The latest app version: number (version code) and the apk's url. */
public class Version {

    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

    public static class VersionData {

        private String number;
        private String url;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
