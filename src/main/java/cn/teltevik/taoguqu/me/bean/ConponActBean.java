/*
 * Plain data holder for an activity linked to a thing: a status, the thing's id, title and image,
 * the activity id, its share title and share URL, and an on-shelf flag. Every field is a String
 * with a getter/setter pair; nothing is validated or converted, and unset fields stay null. The
 * shape suits field-name based JSON mapping, with the snake_case names matching the keys.
 */
package cn.teltevik.taoguqu.me.bean;

public class ConponActBean {

    private String status;
    private String thing_id;
    private String thing_title;
    private String thing_img;
    private String act_id;
    private String act_share_title;
    private String act_share_url;
    private String act_is_shelf;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAct_share_url() {
        return act_share_url;
    }

    public void setAct_share_url(String act_share_url) {
        this.act_share_url = act_share_url;
    }

    public String getThing_id() {
        return thing_id;
    }

    public void setThing_id(String thing_id) {
        this.thing_id = thing_id;
    }

    public String getThing_title() {
        return thing_title;
    }

    public void setThing_title(String thing_title) {
        this.thing_title = thing_title;
    }

    public String getThing_img() {
        return thing_img;
    }

    public void setThing_img(String thing_img) {
        this.thing_img = thing_img;
    }

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_is_shelf() {
        return act_is_shelf;
    }

    public void setAct_is_shelf(String act_is_shelf) {
        this.act_is_shelf = act_is_shelf;
    }

    public String getAct_share_title() {
        return act_share_title;
    }

    public void setAct_share_title(String act_share_title) {
        this.act_share_title = act_share_title;
    }
}
