package cn.teltevik.taoguqu.memberstm.bean;

/**
 * One lottery card: its state (before the draw, won, not won) and the prize it hides. A card
 * built with no prize has no draw left.
 */
public class AwardBean {
    private int type;
    private boolean changed;
    private PrizeBean.DataBean.PrizesBean prize;

    public AwardBean(int type, PrizeBean.DataBean.PrizesBean prize) {
        this.type = type;
        this.prize = prize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public PrizeBean.DataBean.PrizesBean getPrize() {
        return prize;
    }
}
