/*
 * Holds a search code and a keyword together as one mutable value; both are set in the constructor
 * and can be replaced later through setters, next to a shared string constant.
 */
package cn.teltevik.taoguqu.home.utils;

public class SerchEvent {

    private String searchcode;//搜索码
    private String name;//关键字

    /**
     * A fixed string constant; nothing in this class reads it.
     */
    public final static String SEARCH_CODE="Search.CODE_NAME";


    public SerchEvent(String searchcode, String name) {
        this.searchcode = searchcode;
        this.name = name;
    }

    public String getSearchcode() {
        return searchcode;
    }

    public void setSearchcode(String searchcode) {
        this.searchcode = searchcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
