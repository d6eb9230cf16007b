package cn.teltevik.taoguqu.me;

/**
 * EventBus event posted by the login screens once a login succeeds, carrying a message key such as
 * "LoginEvent_LOGIN_MSG".
 */
public class LoginEvent {

    private String msg;

    public LoginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
