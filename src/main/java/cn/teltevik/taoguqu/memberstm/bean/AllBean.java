/*
 * Holds a selection flag and a lette string for one selectable entry.
 */
package cn.teltevik.taoguqu.memberstm.bean;

public class AllBean {
    private boolean isSelect;
    private String lette;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter parameter is select, but it writes the isSelect field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getLette() {
        return lette;
    }

    public void setLette(String lette) {
        this.lette = lette;
    }
}
