package cn.teltevik.taoguqu.circle.bean;

import cn.teltevik.taoguqu.mine.bean.ResultCommon;

/**
 * Answer to appraisal?a=appraisalapply: data is the order sn to pay, pay_money its amount.
 */
public class DeliveryBean extends ResultCommon {
    private String pay_money;

    public String getPay_money() {
        return pay_money;
    }
}
