package cn.teltevik.taoguqu.content;

/**
 * The answer to a new comment (content evalu): the comment as stored.
 */
public class Comment_Return {

    private String status;
    private ContentCommentBean.DataBean data;

    public String getStatus() {
        return status;
    }

    public ContentCommentBean.DataBean getData() {
        return data;
    }
}
