/*
 * Shows this month's sign-in calendar and lets the user sign in for today with a flip animation,
 * then shows a shareable daily card in a popup. initView binds the views and listeners. initEvent
 * calls initData, which fetches the month; setData then fills the grid through initDate and the
 * reward line through setAppend. Tapping the sign image runs signToday, then startRoteAnim, whose
 * start callback sends the sign request. For a fresh sign-in the card opens on whichever comes
 * second, the animation end or the response, coordinated by the signed, animend, clicked and
 * signedBean fields. The destroyed flag keeps late network callbacks away from unbound views.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.memberstm.RotateAnimation;
import cn.teltevik.taoguqu.memberstm.adapter.CaclAdapter;
import cn.teltevik.taoguqu.memberstm.adapter.ReceiveAwardAdapter;
import cn.teltevik.taoguqu.memberstm.bean.SignBean;
import cn.teltevik.taoguqu.memberstm.bean.SignDayBean;
import cn.teltevik.taoguqu.memberstm.bean.SignedBean;
import cn.teltevik.taoguqu.memberstm.util.DateUtils;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.memberstm.util.SignEvent;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NetWorkUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.Shot;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到界面
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are null until ButterKnife.bind runs in initView, and they are null again after
     * onDestroy unbinds them.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_sign)
    ImageView ivSign;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_rece)
    TextView tvRece;
    @Bind(R.id.tv_append)
    TextView tvAppend;
    @Bind(R.id.grid)
    GridView grid;
    @Bind(R.id.iv_noweb)
    ImageView ivNoweb;
    @Bind(R.id.ff_noweb)
    FrameLayout ffNoweb;
    /**
     * The daily card popup; while it is showing, onClick starts no new sign-in.
     */
    private PopupWindow popupWindow;

    /**
     * Looked up with findViewById instead of binding; it shows the rule text from the month
     * response.
     */
    private TextView mTvRuleInfo;

    /**
     * Fallback card images: showSignedPop picks one when the server sends no image URL, and uses
     * entry 0 as the error image when a URL fails to load.
     */
    private int[] signImgs = new int[]{
            R.drawable.sing_pic_1,
            R.drawable.sing_pic_2,
            R.drawable.sing_pic_3,
            R.drawable.sing_pic_4,
            R.drawable.sing_pic_5,
            R.drawable.sing_pic_6,
            R.drawable.sing_pic_7,
            R.drawable.sing_pic_8,
            R.drawable.sing_pic_9,
            R.drawable.sing_pic_10,
            R.drawable.sing_pic_11,
            R.drawable.sing_pic_12,
            R.drawable.sing_pic_13,
            R.drawable.sing_pic_14,
            R.drawable.sing_pic_15,
            R.drawable.sing_pic_16,
            R.drawable.sing_pic_17,
            R.drawable.sing_pic_18,
            R.drawable.sing_pic_19,
            R.drawable.sing_pic_20,
            R.drawable.sing_pic_21,
            R.drawable.sing_pic_22
    };
    /**
     * Guards the halfway image swap so it happens once per animation run; it is reset when an
     * animation ends without a response.
     */
    private boolean ischange = false;
    /**
     * Whether today counts as signed. initDate sets it from the server, animation start clears it,
     * and showSignedPop sets it. onClick uses it to choose between a new sign-in and re-fetching
     * the card.
     */
    private boolean signed = false;
    /**
     * True once the rotation has ended; the sign response checks it to decide whether to open the
     * card itself.
     */
    private boolean animend = false;
    /**
     * True from the sign tap until the sign request answers or fails; it blocks further sign taps
     * meanwhile.
     */
    private boolean clicked = false;
    /**
     * Built in initDate and shown on the card.
     */
    private String weekday = "";
    /**
     * Server timestamp from the month response; the calendar, month label and card dates are all
     * derived from it.
     */
    private long time;
    /**
     * Set in onDestroy; network callbacks check it before touching views.
     */
    private boolean destroyed = false;

    /**
     * Also used as a reload: the retry tap and showSignedPop after a fresh sign-in both call it to
     * fetch the month again.
     */
    @Override
    protected void initEvent() {
        initData();
    }

    @Override
    protected void initView() {
        // The layout must be set before binding, since bind looks the views up in it.
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRuleInfo = (TextView) findViewById(R.id.tv_rule_info);
        // Listeners are attached only after binding, when the fields are non-null.
        initListener();
    }

    private void initListener() {
        ivNoweb.setOnClickListener(this);
        tvAppend.setOnClickListener(this);
        tvRece.setOnClickListener(this);
    }

    private void initData() {
        OkGo.get("http://www.app.example/mobile/member?a=mySignThisMonth")

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after onDestroy has unbound the views, so it is
                        // dropped.
                        if (destroyed) return;
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" means success: the retry overlay is hidden and the body is
                        // parsed a second time with Gson into SignBean. Any other status shows the
                        // server's error text, a retry hint and the overlay.
                        if ("0".equals(status)) {
                            ffNoweb.setVisibility(View.GONE);
                            SignBean signBean = new Gson().fromJson(s, SignBean.class);
                            setData(signBean.getData());
                        } else {
                            _onError(jsonObject.getString("error") + ", 点击重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        _onError("网络错误！点击重试");
                    }
                });


    }

    /**
     * Fills the month header, the calendar grid, the reward line, the rule text and the coupon
     * list from one month response.
     */
    private void setData(SignBean.DataBean dataBean) {
        time = dataBean.getTimestamp();
        tvDate.setText(DateUtils.getYearAndMonth(this.time));
        initDate(dataBean.getThis_month_days(), dataBean.getIs_today_sign() == 1);
        boolean isShowSeeAward = false;
        // Zero surplus days switches the line to the streak count and shows the reward button.
        // With 3 surplus days the line reads 再签到3天可获得额外奖励 and the button stays hidden.
        if (dataBean.getSign_surplus_days() == 0) {
            isShowSeeAward = true;
        }

        tvRece.setVisibility(isShowSeeAward ? View.VISIBLE : View.GONE);
        setAppend(isShowSeeAward ? dataBean.getSign_full_num() : dataBean.getSign_surplus_days(), isShowSeeAward);
        mTvRuleInfo.setText(dataBean.getRule_info());
        // coupons is kept for showReceivePop. beans was rebuilt by initDate on the lines above, so
        // initDate has to run before the adapter is created.
        coupons = dataBean.getCoupons();
        caclAdapter = new CaclAdapter();
        caclAdapter.setList(beans);
        grid.setAdapter(caclAdapter);
    }

    /**
     * Shows a toast and the retry overlay; a tap on iv_noweb inside it calls initEvent again.
     */
    private void _onError(String msg) {
        if (destroyed) return;
        ToastUtils.showToast(this, msg);
        ffNoweb.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the reward line and enlarges and colours only the number. With 再签到 (3 characters) and
     * num 12, both spans cover characters 3 to 5.
     */
    private void setAppend(int num, boolean isShowSeeAward) {

        String start = isShowSeeAward ? "已连续签到" : "再签到";
        String s = isShowSeeAward ? "天" : "天可获得额外奖励";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String day = String.valueOf(num);
        spannableStringBuilder.append(start).append(day).append(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFD670"));
        // The one-argument AbsoluteSizeSpan takes pixels, so 20dp is converted first.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dip2px(this, 20));
        spannableStringBuilder.setSpan(absoluteSizeSpan, start.length(), start.length() + day.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan, start.length(), start.length() + day.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAppend.setText(spannableStringBuilder);
    }


    /**
     * Grid cells in order: seven weekday headers, then blank cells up to the first weekday, then
     * one cell per day of the month.
     */
    private ArrayList<SignDayBean> beans;
    private CaclAdapter caclAdapter;

    /**
     * Builds beans for the month of time, marking today and the days the server lists as signed.
     * For a 30-day month that starts on 三, it yields 7 headers, 2 blanks and 30 day cells, 39 in
     * total.
     */
    private void initDate(List<Integer> month_days, boolean todayIsSigned) {
        LogUtils.logError("todayIsSigned", String.valueOf(todayIsSigned));
        String currentDay = DateUtils.getCurrentDay(this.time);
        // A current day of 七 is shown as 星期日; any other value is appended as it is, so 三 gives
        // 星期三.
        weekday = "星期" + ("七".equals(currentDay) ? "日" : currentDay);
        signed = todayIsSigned;
        // The sign image becomes clickable only after a month has loaded, because this listener is
        // attached here.
        ivSign.setOnClickListener(this);
        if (!signed) {
            ivSign.setImageResource(R.drawable.today_sign);
        } else {
            ivSign.setImageResource(R.drawable.today_signed);
        }
        beans = new ArrayList<>();
        // Monday-first headers; the same array supplies the offset of the month's first day.
        String[] Senven = new String[]{"一", "二", "三", "四", "五", "六", "七"};
        for (String s : Senven) {
            SignDayBean signDayBean = new SignDayBean();
            signDayBean.setContent(s);
            signDayBean.setType(SignDayBean.TYPE_UNSIGND);
            beans.add(signDayBean);
        }
        int days = DateUtils.getCurrentMonthDay(this.time);
        String firstDay = DateUtils.getCurrentMonthFirstDay(this.time);
        List<String> strings = Arrays.asList(Senven);
        // indexOf gives the number of blank cells, for example 0 for 一 and 6 for 七. It gives -1
        // when firstDay is none of these strings, and then the loop adds no blanks.
        int jump = strings.indexOf(firstDay);
        if (jump < 7) {
            for (int i = 0; i < jump; i++) {
                SignDayBean signDayBean = new SignDayBean();
                signDayBean.setType(SignDayBean.TYPE_UNSIGND);
                signDayBean.setDate(0);
                beans.add(signDayBean);
            }
        }
        // Day of the month for time; it is compared with each cell's date to find today.
        int nowDate = DateUtils.getNowDate(this.time);
        for (int i = 1; i < days + 1; i++) {
            SignDayBean signDayBean = new SignDayBean();
            signDayBean.setDate(i);
            if (i == nowDate) {
                signDayBean.setType(todayIsSigned ? SignDayBean.TYPE_SIGND : SignDayBean.TYPE_UNSIGND);
            } else {
                signDayBean.setType(SignDayBean.TYPE_UNSIGND);
            }
            signDayBean.setNowdate(nowDate);
            // Only today, while unsigned, gets TYPE_TODAY_UNSIGND.
            if (signDayBean.getType() == SignDayBean.TYPE_UNSIGND && signDayBean.getDate() == nowDate) {
                signDayBean.setType(SignDayBean.TYPE_TODAY_UNSIGND);
            }

            // Runs last, so a day the server lists as signed always ends up as TYPE_SIGND, whatever was
            // set above. The int is boxed to Integer, so indexOf compares values.
            if (month_days.indexOf(i) != -1) {
                signDayBean.setType(SignDayBean.TYPE_SIGND);
            }
            beans.add(signDayBean);
        }
    }

    /**
     * destroyed is set before unbinding, so a callback that runs after this sees the flag rather
     * than null fields.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * clicked is set before the animation starts, so repeated taps are ignored until the sign
     * request answers.
     */
    private void signToday() {
        clicked = true;
        MobclickAgent.onEvent(MyApplication.context, "sign_signClick");
        startRoteAnim(ivSign);
    }


    /**
     * Flips the image about its centre and keeps the final frame. The image switches to the signed
     * picture halfway through, and the start and end callbacks drive the sign request and the
     * card.
     */
    private void startRoteAnim(final ImageView iv) {
        float cX = iv.getWidth() / 2.0f;
        float cY = iv.getHeight() / 2.0f;
        RotateAnimation rotateAnimation = new RotateAnimation(cX, cY, 1000);
        rotateAnimation.setFillAfter(true);

        rotateAnimation.setInterpolatedTimeListener(new RotateAnimation.InterpolatedTimeListener() {
            @Override
            public void interpolatedTime(float interpolatedTime, View view) {
                // Past the halfway point the face is turned away, so the image is swapped there;
                // ischange limits this to once per run.
                if (!ischange && interpolatedTime > 0.5) {
                    ischange = true;
                    iv.setImageResource(R.drawable.today_signed);
                }
            }
        }, iv);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The request starts together with the animation. signed is cleared so the
                // response path waits for animend instead of opening the card at once.
                sign();
                animend = false;
                signed = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animend = true;
                // If a sign response is already stored, the card opens now. Otherwise the unsigned
                // image comes back and ischange is reset, so the next run swaps again.
                if (signedBean != null) {
                    showSignedPop(signedBean.getData());
                } else {
                    iv.setImageResource(R.drawable.today_sign);
                    ischange = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv.startAnimation(rotateAnimation);
    }

    /**
     * Latest successful sign response; onAnimationEnd reads it to decide whether to open the card.
     */
    private SignedBean signedBean;

    /**
     * Sends the sign request and opens the card from its reply. getTodayInfo reuses it, so a tap
     * after signing sends the same request.
     */
    private void sign() {
        OkGo.get("http://www.app.example/mobile/member?a=signIn")

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        // Cleared on any reply, so the sign image accepts taps again.
                        clicked = false;
                        if ("0".equals(status)) {
                            // Notifies EventBus subscribers elsewhere that task and sign state
                            // changed.
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                            EventBus.getDefault().post(new SignEvent(SignEvent.PERSIGN));
                            signedBean = new Gson().fromJson(s, SignedBean.class);
                            // For a fresh sign-in, the card waits for the animation unless it has
                            // already ended. When already signed there is no animation, so the
                            // card opens at once.
                            if (!signed) {
                                ToastUtils.showToast(getApplicationContext(), "签到成功！");
                                if (animend) {
                                    showSignedPop(signedBean.getData());
                                }
                            } else {
                                showSignedPop(signedBean.getData());
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "签到失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        clicked = false;
                        ToastUtils.showToast(getApplicationContext(), "网络错误！");
                    }
                });
    }

    private PopupWindow receiverPop;
    private List<SignBean.DataBean.CouponsBean> coupons;

    /**
     * Lists this month's coupons in a dimmed popup; it does nothing when the month response had
     * none.
     */
    public void showReceivePop() {
        if (coupons == null || coupons.size() == 0) return;
        receiverPop = null;
        // Dims the activity; the dismiss listener below restores full opacity.
        backgroundAlpha(0.5f);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_receive_reward, null);
        RecyclerView recycler = (RecyclerView) popView.findViewById(R.id.recy);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        ReceiveAwardAdapter receiveAwardAdapter = new ReceiveAwardAdapter();
        recycler.setAdapter(receiveAwardAdapter);
        receiveAwardAdapter.setData(coupons);
        Button btn = (Button) popView.findViewById(R.id.btn_see_reward);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCouponActivity.class, null);
                if (receiverPop != null && receiverPop.isShowing()) {
                    receiverPop.dismiss();
                }
            }
        });

        // A focusable popup takes touch and key input away from the activity while it is shown.
        receiverPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        receiverPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        receiverPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills and shows the daily card under the toolbar. On the first call after a fresh sign-in,
     * signed is still false, so the month is reloaded to show today as signed. Setting signed
     * afterwards makes later taps go through getTodayInfo.
     */
    public void showSignedPop(SignedBean.DataBean data) {
        if (destroyed) return;
        if (!signed) {
            initEvent();
        }
        signed = true;
        backgroundAlpha(0.5f);
        LayoutInflater inflater = LayoutInflater.from(this);
        View popRootView = inflater.inflate(R.layout.pop_singned, null);
        final LinearLayout ll_share = (LinearLayout) popRootView.findViewById(R.id.ll_share);
        TextView tv_yi = (TextView) popRootView.findViewById(R.id.tv_yi);
        TextView tv_ji = (TextView) popRootView.findViewById(R.id.tv_ji);
        TextView tv_day = (TextView) popRootView.findViewById(R.id.tv_day);
        TextView tv_date = (TextView) popRootView.findViewById(R.id.tv_date);
        TextView tv_week = (TextView) popRootView.findViewById(R.id.tv_week);
        TextView tv_year = (TextView) popRootView.findViewById(R.id.tv_year);
        TextView tv_lurar = (TextView) popRootView.findViewById(R.id.tv_lurar);
        Button btn_share = (Button) popRootView.findViewById(R.id.btn_share_sign);
        ImageView imageView = (ImageView) popRootView.findViewById(R.id.iv_sign_img);
        String imgUrl = data.getSpecial_date_img_url();
        if (TextUtils.isEmpty(imgUrl)) {
            // Seeding with the start of the current day picks the same fallback image for every
            // call on that day and usually a different one the next day.
            Random random = new Random(DateUtils.getStartTimeOfDay(new Date().getTime()));
            int i = random.nextInt(signImgs.length);
            Glide.with(this).load(signImgs[i]).into(imageView);

        } else {
            Glide.with(this).load(imgUrl).error(signImgs[0]).into(imageView);
        }
        // Text up to and including the first 年 becomes the year, and the rest becomes the lunar
        // date. Without a 年, index is 0, the year is empty and the whole string goes to the lunar
        // date.
        String yinli = data.getYinli();
        int index = yinli.indexOf("年") + 1;
        String year = yinli.substring(0, index);
        String date = yinli.substring(index);
        tv_ji.setText(data.getJi());
        tv_yi.setText(data.getYi());
        tv_year.setText(year);
        tv_lurar.setText("农历" + date);
        tv_week.setText(weekday);
        tv_date.setText(DateUtils.getYearAndMonth(this.time));
        tv_day.setText(String.valueOf(DateUtils.getNowDate(this.time)));


        // Measuring with 0,0 (unspecified) gives the root a width before it is shown; offx below
        // needs that width.
        popRootView.measure(0, 0);
        popupWindow = new PopupWindow(popRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popRootView.setFocusable(true);
        popRootView.setFocusableInTouchMode(true);
        //设置监听
        popRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "sign_shareDaliySign");
                // Captures ll_share as a bitmap, and that picture is what gets shared.
                Bitmap share_bitmap = Shot.getViewDrawingCacheBitmap(ll_share);
                go2Share(share_bitmap);
            }
        });
        int rootWidth = popRootView.getMeasuredWidth();
        // Centres the card under the toolbar: a 1080px toolbar and a 900px card give an offset of
        // 90.
        int offx = (toolbar.getMeasuredWidth() - rootWidth) / 2;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        popupWindow.setOutsideTouchable(true);
        // Shown 8dp below the toolbar.
        popupWindow.showAsDropDown(toolbar, offx, DensityUtil.dip2px(this, 8));
    }

    /**
     * Opens a share panel for the card picture. On success it reports the share through
     * ShareInterUtils and closes the card; failure and cancel only show a toast.
     */
    private void go2Share(Bitmap share_bitmap) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ShareInterUtils.intershare(ShareInterUtils.SIGN_TYPE);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        UMImage image = new UMImage(this, share_bitmap);
        // The panel offers five platforms, and every one of them receives the same captured
        // picture.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withMedia(image)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Changes the alpha of the whole activity window. Popups call it with 0.5 when they open and
     * with 1.0 when they are dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * iv_noweb reloads the month, tv_rece opens the coupon popup, and iv_sign signs in or
     * re-fetches the card.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noweb:
                initEvent();
                break;
            case R.id.iv_sign:
                // Without a network connection, the sign tap stops here after a toast.
                if (!NetWorkUtils.isNetworkConnected(getApplicationContext())) {
                    ToastUtils.showToast(getApplicationContext(), "网络开小差了，请稍后再试~~");
                    break;
                }

                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!signed) {
                        // A new sign-in starts only when no sign request is pending and neither
                        // popup is showing.
                        if (!clicked && (popupWindow == null || !popupWindow.isShowing())
                                && (receiverPop == null || !receiverPop.isShowing())) {
                            signToday();
                        }
                    } else {
                        // Once signed, a tap re-fetches the card unless a sign request is still
                        // pending.
                        if (!clicked) {
                            getTodayInfo();
                        }
                    }
                }
                break;
            case R.id.tv_rece:
                showReceivePop();
                break;
        }
    }

    private void getTodayInfo() {
        sign();
    }

    /**
     * Passes activity results on to UMShareAPI, which handles the results of share flows opened by
     * go2Share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getApplication()).onActivityResult(requestCode, resultCode, data);
    }
}
