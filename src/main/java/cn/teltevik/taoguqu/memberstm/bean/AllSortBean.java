/*
 * Carries one entry's selected state and its lette text.
 */
package cn.teltevik.taoguqu.memberstm.bean;

public class AllSortBean {
    private boolean isSelect;
    private String lette;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Writes the isSelect field that isSelect() returns.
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
