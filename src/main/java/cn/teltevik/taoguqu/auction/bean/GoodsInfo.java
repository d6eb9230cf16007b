/*
 * Holds one goods line as text fields plus one boolean, read and written through plain getters and
 * setters with no checks or conversion. Being Serializable lets a line, or a list of them, travel
 * in an Intent or Bundle between screens, and ShopCartBean's nested GoodsBean reuses it for every
 * cart row.
 */
package cn.teltevik.taoguqu.auction.bean;

import java.io.Serializable;

/**
 * One goods line of the cart or of a buy-now order, with its selection flag in the cart.
 */
public class GoodsInfo implements Serializable {
    /**
     * The only non-text field: a boolean, so a newly made line reads false, unselected, until
     * setIsChoosed is called.
     */
    private boolean isChoosed;
    private String gname;
    /**
     * Prices and quantities are kept as strings, so any total needs parsing first, e.g. "12.50"
     * through Double.parseDouble, and text that is not a number fails there.
     */
    private String gprc;
    private String sid;
    private String cnt;
    private String attach;
    private String flag;
    private String gimg;
    private String goods_id;
    private String gspes;
    private String time;
    private String mprc;

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGprc() {
        return gprc;
    }

    public void setGprc(String gprc) {
        this.gprc = gprc;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGimg() {
        return gimg;
    }

    public void setGimg(String gimg) {
        this.gimg = gimg;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGspes() {
        return gspes;
    }

    public void setGspes(String gspes) {
        this.gspes = gspes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMprc() {
        return mprc;
    }

    public void setMprc(String mprc) {
        this.mprc = mprc;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
