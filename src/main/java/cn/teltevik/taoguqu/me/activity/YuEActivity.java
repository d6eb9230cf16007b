package cn.teltevik.taoguqu.me.activity;

import cn.teltevik.taoguqu.memberstm.activity.RuleintroduActivity;

/**
 * What the quick-login page's "注册" link (tv_zhuce) opens. On that page the code login itself
 * signs a new number up, so the link shows the user agreement a new user signs up under: the
 * same article as the about page's agreement row.
 */
public class YuEActivity extends RuleintroduActivity {

    @Override
    protected void initView() {
        getIntent().putExtra("keyword", "tgqAgreementInfo");
        super.initView();
    }
}
