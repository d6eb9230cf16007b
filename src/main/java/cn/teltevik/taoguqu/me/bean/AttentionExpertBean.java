package cn.teltevik.taoguqu.me.bean;

/**
 * One followed expert, as the older follow list parses it (a plain JSON array).
 */
public class AttentionExpertBean {
    private String id;
    private String name;
    private String headimg;
    private String arbit_num;
    private String fun_num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getArbit_num() {
        return arbit_num;
    }

    public String getFun_num() {
        return fun_num;
    }
}
