/*
 * Runs a card-draw lottery screen: it fetches the draw state from a server, shows the remaining
 * chances, the cost per draw and the rules, and hosts a LotteryCardFragment in the fl_card
 * container. getData sends the request, and its callback routes success to setData and failures to
 * _error. setData parses the body with Gson, keeps the result in prizeBean, and either places a
 * card fragment or shows the retry frame. next and the retry image both call getData again, so
 * every draw reloads the whole state, and the isFirst flag picks adding or replacing the fragment.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.bean.PrizeBean;
import cn.teltevik.taoguqu.memberstm.fragment.LotteryCardFragment;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LotteryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_scores_times)
    TextView tvScoresTimes;

    @Bind(R.id.fl_card)
    FrameLayout frameLayout;

    /**
     * Looked up by hand in initView rather than bound, so ButterKnife.unbind does not clear it.
     */
    private TextView mTvRuleInfo;
    @Bind(R.id.tv_lattery_chance)
    TextView tvLatteryChance;
    @Bind(R.id.tv_award_recd)
    TextView tvAwardRecd;
    @Bind(R.id.iv_noweb)
    ImageView ivNoweb;
    @Bind(R.id.ff_noweb)
    FrameLayout ffNoweb;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Last parsed server response. changeHint(true) reads my_time from it, so setData must have
     * run before that call.
     */
    private PrizeBean prizeBean;
    /**
     * True until the first card fragment is placed. Only later loads go through replceFragment and
     * get the slide animations.
     */
    private boolean isFirst = true;
    /**
     * Makes the first changeHint call show the first-time hint; every later call shows the
     * draw-again hint.
     */
    private boolean isHintFirst = true;

    @Override
    protected void initEvent() {
        getData();
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up each bound id in it.
        setContentView(R.layout.activity_lottery);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LotteryActivity.this.finish();
            }
        });

        mTvRuleInfo = (TextView) findViewById(R.id.tv_rule_info);

        ivNoweb.setOnClickListener(this);
        tvAwardRecd.setOnClickListener(this);
    }

    private void getData() {

        // Tagging the request with the activity lets onDestroy cancel it through cancelTag(this).
        OkGo.get("http://www.antiques.example/mobile/prize?a=integralDrawIndex")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A status of "0" means success. Any other status shows the body's error
                        // field as a toast, along with the retry frame.
                        JSONObject jsonObject = JSON.parseObject(body);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            setData(body);
                        } else {
                            _error(jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        _error("网络错误！");
                    }
                });

    }

    /**
     * The whole body is parsed again into PrizeBean, because fastjson in the callback only read
     * the status.
     */
    public void setData(String body) {
        Gson gson = new Gson();
        //利用bean类来封装json数据
        prizeBean = gson.fromJson(body, PrizeBean.class);

        //提取出来 减少开销
        PrizeBean.DataBean dataBean = prizeBean.getData();
        int my_time = dataBean.getMy_time();
        setAppend(my_time);
        tvScoresTimes.setText(dataBean.getEvery_time_integral() + "积分/次");
        mTvRuleInfo.setText(dataBean.getRule_info());
        // Passing false only updates the hint, since the chance count was just set from my_time
        // above.
        changeHint(false);

        // With no chances left, a card fragment is still shown, but it receives a null bean in its
        // arguments.
        if (my_time == 0) {
            ffNoweb.setVisibility(View.GONE);
            if (isFirst) {
                isFirst = false;
                createNewFragment(null);
            } else {
                replceFragment(null);
            }
        } else {
            // data 数组
            List<PrizeBean.DataBean.PrizesBean> prizeBeanData = dataBean.getPrizes();
            // Cards are shown only when exactly eight prizes arrive. Any other count, or a missing
            // list, shows the retry frame and leaves any current fragment in place.
            if (null != prizeBeanData && prizeBeanData.size() == 8) {
                ffNoweb.setVisibility(View.GONE);

                if (isFirst) {
                    isFirst = false;
                    createNewFragment(prizeBean);
                } else {
                    replceFragment(prizeBean);
                }
            } else {
                ffNoweb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by the server-error and network-error paths. Tapping the retry frame's image calls
     * getData again through onClick.
     */
    private void _error(String msg) {
        ToastUtils.showToast(getApplication(), msg);
        ffNoweb.setVisibility(View.VISIBLE);
    }

    private void setAppend(int count) {
        String start = "当前积分还有";
        String end = "抽奖机会";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String time = String.valueOf(count);
        spannableStringBuilder
                .append(start)
                .append(time)
                .append(end);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#D14531"));// 设置颜色
        // dip2px converts 22 dp to pixels because the one-argument AbsoluteSizeSpan takes pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(this, 22));// 设置字体大小 （绝对值,单位：像素）

        // Both spans cover only the count digits. The prefix string is six characters long, so a
        // count of 12 gives the range 6 to 8.
        spannableStringBuilder.setSpan(absoluteSizeSpan, start.length(), start.length() + time.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(colorSpan, start.length(), start.length() + time.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvLatteryChance.setText(spannableStringBuilder);
    }

    /**
     * Called with true, it also shows one chance fewer than prizeBean's my_time, for example 3
     * becomes 2, without changing prizeBean. With my_time 0, the count text is left as it is.
     */
    public void changeHint(boolean isFromFragment) {
        tvDesc.setText(isHintFirst ? "点击翻开卡牌抽奖" : "点击卡牌可再次抽奖");
        if (isHintFirst) {
            isHintFirst = false;
        }
        //点击卡牌抽完 需系数积分剩余
        if (isFromFragment) {
            int my_time = prizeBean.getData().getMy_time();
            if ((my_time - 1) >= 0) {
                setAppend(my_time - 1);
            }
        }
    }

    /**
     * 初始化一个Fragment，只会执行一次
     */
    private void createNewFragment(PrizeBean prizeBeanData) {
        LotteryCardFragment cardFragment = new LotteryCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LotteryCardFragment_PRIZE_KEY", prizeBeanData);
        cardFragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_card, cardFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 更新一个Fragment，可进行下一次抽奖
     */
    public void replceFragment(PrizeBean prizeBeanData) {
        // Each draw gets a fresh fragment holding the new bean in its arguments, under the same
        // key that createNewFragment uses.
        LotteryCardFragment next = new LotteryCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LotteryCardFragment_PRIZE_KEY", prizeBeanData);
        next.setArguments(bundle);

        // Like the add above, does not throw if the activity state is already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(R.id.fl_card, next)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before unbinding stops a late response from reaching setData or _error, which
        // would otherwise touch views whose fields unbind has just cleared.
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }


    /**
     * 进行下一次抽奖
     */
    public void next() {
        // Reloads from the server rather than counting down locally, so the chances and prizes
        // come from a fresh response.
        getData();
    }


    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the award-record text and the retry image register this listener in initView. The
        // toolbar uses its own listener.
        switch (v.getId()) {
            case R.id.tv_award_recd:
                // Logs an analytics event before opening the award record screen.
                MobclickAgent.onEvent(MyApplication.context,"prizeDraw_prizeRecords");
                startActivity(new Intent(getApplication(), AwardRecordActivity.class));
                break;
            case R.id.iv_noweb:
                getData();
                break;
        }
    }
}
