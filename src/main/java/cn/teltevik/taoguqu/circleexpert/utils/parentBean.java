/*
 * Holds one checked flag, readable both as a public field and through its getter and setter.
 */
package cn.teltevik.taoguqu.circleexpert.utils;

public class parentBean {
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
