package cn.teltevik.taoguqu.shouye.bean;

import java.util.List;

/**
 * The treasure-circle feed (tgqIndex getindexdata type 2): appraisal reply rows.
 */
public class CbqBean {

    private List<ShouYeBean.DataBean.AppraisalBean> data;

    public List<ShouYeBean.DataBean.AppraisalBean> getData() {
        return data;
    }
}
