/*
 * Serializable holder for four public string fields of an upload result.
 */
package cn.teltevik.taoguqu.mine.bean;

import java.io.Serializable;

public class ResultHeadUpload implements Serializable {
    public String id;
    public String url;
    public String s_url;
    public String attach;
}
