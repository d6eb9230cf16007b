package cn.teltevik.taoguqu.mine.bean;

/** The logged-in user's info saved by the login screens (prefs "user_info"). */
public class ResultLoginInfo {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
