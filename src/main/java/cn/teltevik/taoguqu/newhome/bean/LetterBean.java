/*
 * Holds a string and a selection flag that stays false until setSelect is called, with the same
 * fields and accessors as LetTypeBean.
 */
package cn.teltevik.taoguqu.newhome.bean;

public class LetterBean {
    private String lette;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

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
