/*
 * Pairs a selection flag with a lette string; the accessors isSelect and setSelect expose the flag
 * as the property select.
 */
package cn.teltevik.taoguqu.sale.bean;

public class SaleTypeBean {
    private boolean isSelect ;
    private String lette;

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
