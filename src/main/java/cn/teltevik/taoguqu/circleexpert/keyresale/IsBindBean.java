package cn.teltevik.taoguqu.circleexpert.keyresale;


/**
 * Answer to BindBankCard?a=isbind: whether the user has bound a bank card.
 */
public class IsBindBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean isBind;

        public boolean isIsBind() {
            return isBind;
        }

        public void setIsBind(boolean isBind) {
            this.isBind = isBind;
        }
    }
}
