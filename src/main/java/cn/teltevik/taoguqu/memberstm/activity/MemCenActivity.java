/*
 * Shows the member centre screen: initView binds the views and registers with EventBus, then
 * initEvent fetches the member summary over HTTP and setDatas fills in the avatar, points, star
 * level, level progress, six privilege tiles and the task list. The parsed data is kept in the
 * field bean, which the privilege popup reads, so tapping a tile before a successful load does
 * nothing. The data is fetched again on onRestart and whenever a RenwuEvent carrying REFRESH
 * arrives on the main thread. Two popups, the privilege carousel and a newcomer gift notice, dim
 * the window while shown and restore it on dismiss.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.memberstm.adapter.BannerAdapter;
import cn.teltevik.taoguqu.memberstm.adapter.MyTaskAdapter;
import cn.teltevik.taoguqu.memberstm.bean.MemberBean;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.BannerRecycler;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.TaskUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity itself is the click listener for eleven views, set in HiId and routed by id in
 * onClick.
 */
public class MemCenActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ImageView mUserImg;
    private TextView mUserName;
    private TextView mUserJf;
    private ImageView mStars;
    private TextView mUserStar;
    private SeekBar mGradeSch;
    private LinearLayout mGrade;
    private ImageView mCGrade;
    private TextView mTGrade;
    private LinearLayout mGift;
    private ImageView mCGift;
    private TextView mTGift;
    private LinearLayout mCoupon;
    private ImageView mCCoupon;
    private TextView mTCoupon;
    private LinearLayout mCourse;
    private ImageView mCCourse;
    private TextView mTCourse;
    private LinearLayout mOffline;
    private ImageView mCOffline;
    private TextView mTOffline;
    private LinearLayout mCustomer;
    private ImageView mCCustomer;
    private TextView mTCustomer;
    private TextView mMore;
    private RecyclerView mTask;
    private LinearLayout mLlStars;
    private MyTaskAdapter myTaskAdapter;
    /**
     * Latest member data from a status "0" response. It stays null until the first successful load
     * and is replaced on every later one.
     */
    private MemberBean.DataBean bean;
    private RelativeLayout mWelfareCenter;
    private LinearLayout mLlGrade;
    /**
     * Privilege popup. A new instance is built on each tile tap, replacing the reference.
     */
    private PopupWindow vp;
    private BannerRecycler recyeler;
    /**
     * Newcomer gift popup. Its own button listeners dismiss it through this field.
     */
    private PopupWindow giftpop;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //EventBus刷新Recyclerview
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getEventBus(RenwuEvent event) {
        // Other event messages are ignored. REFRESH re-runs the whole fetch, which also rebuilds
        // the task list.
        if (event.getMsg().equals(RenwuEvent.REFRESH)) {
            initEvent();
        }
    }

    @Override
    protected void initEvent() {
        String url = "https://www.shop.example/mobile/member?a=myIndex";
        // The request is tagged with this activity, so OkGo can find or cancel it by that tag.
        GetRequest request = OkGo.get(url).tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                JSONObject jsonObject = JSON.parseObject(s);
                // status is read as a string. "0" means success, and the same body is then parsed
                // a second time with Gson into MemberBean. "1006" shows the server's error text.
                // Any other status is dropped with no feedback, and the screen keeps its last
                // data.
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    MemberBean pe = new Gson().fromJson(s, MemberBean.class);
                    bean = pe.getData();
                    setDatas(bean);
                } else if ("1006".equals(status)) {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }

            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure only shows a generic network-error toast; bean and the views
                // stay as they were.
                super.onError(call, response, e);
                ToastUtils.showToast(getApplication(), "网络错误");
            }
        });

    }

    /**
     * Needs the views bound by HiId. It writes every header field and rebuilds the task list from
     * the given data each time it runs.
     */
    private void setDatas(MemberBean.DataBean lists) {

        ImageLoad.loadCircle(lists.getHeadimg(), mUserImg, R.drawable.zhuanjia);
        mUserName.setText(lists.getName() + "");
        String integl = lists.getIntegral();
        // Strips a ".00" suffix for display, e.g. "120.00" becomes "120".
        mUserJf.setText("会员积分：" + integl.replace(".00", "") + "  ");
        // level_proportion is a fraction. Scaling by 100 and casting truncates, e.g. 0.456 gives
        // 45.6 and a progress of 45.
        double v = lists.getLevel_proportion() * 100;
        int level = (int) v;
        mGradeSch.setProgress(level);
        //获取星星等级
        String star = lists.getStar();
        // Only "2" to "5" change the icon and label; any other value leaves whatever the layout or
        // an earlier load put there.
        switch (star) {
            case "2":
                mStars.setImageResource(R.drawable.t_star);
                mUserStar.setText("二星用户");
                break;
            case "3":
                mStars.setImageResource(R.drawable.tr_star);
                mUserStar.setText("三星用户");
                break;
            case "4":
                mStars.setImageResource(R.drawable.f_star);
                mUserStar.setText("四星用户");
                break;
            case "5":
                mStars.setImageResource(R.drawable.fi_star);
                mUserStar.setText("五星用户");
                break;

        }
        //服务
        if (lists.getPrivileges() != null && lists.getPrivileges().size() > 5) {
        mTGrade.setText(lists.getPrivileges().get(0).getName() + "");
        mTGift.setText(lists.getPrivileges().get(1).getName() + "");
        mTCoupon.setText(lists.getPrivileges().get(2).getName() + "");
        mTCourse.setText(lists.getPrivileges().get(3).getName() + "");
        mTOffline.setText(lists.getPrivileges().get(4).getName() + "");
        mTCustomer.setText(lists.getPrivileges().get(5).getName() + "");

        // is_my_privilege is "0" or "1" and picks between two icons for the tile; other values
        // leave the icon unchanged. Only entries 2 to 5 switch icons here.
        if (lists.getPrivileges().get(2).getIs_my_privilege().equals("0")) {
            mCCoupon.setImageResource(R.drawable.cn_course);
        } else if (lists.getPrivileges().get(2).getIs_my_privilege().equals("1")) {
            mCCoupon.setImageResource(R.drawable.c_course);
        }

        if (lists.getPrivileges().get(3).getIs_my_privilege().equals("0")) {
            mCCourse.setImageResource(R.drawable.cn_coupon);
        } else if (lists.getPrivileges().get(3).getIs_my_privilege().equals("1")) {
            mCCourse.setImageResource(R.drawable.c_coupon);
        }

        if (lists.getPrivileges().get(4).getIs_my_privilege().equals("0")) {
            mCOffline.setImageResource(R.drawable.cn_offline);
        } else if (lists.getPrivileges().get(4).getIs_my_privilege().equals("1")) {
            mCOffline.setImageResource(R.drawable.c_offline);
        }


        if (lists.getPrivileges().get(5).getIs_my_privilege().equals("0")) {
            mCCustomer.setImageResource(R.drawable.cn_customer);
        } else if (lists.getPrivileges().get(5).getIs_my_privilege().equals("1")) {
            mCCustomer.setImageResource(R.drawable.c_customer);
        }
        }

        // A fresh adapter is made on every load, so a refresh replaces the task rows rather than
        // adding to the previous ones. With no task list the new adapter is never attached, and
        // the RecyclerView keeps whatever adapter it had.
        mTask.setLayoutManager(new LinearLayoutManager(this));
        myTaskAdapter = new MyTaskAdapter(MyApplication.context);
        if (lists.getMy_task() != null) {
            myTaskAdapter.addData(lists.getMy_task());
            mTask.setAdapter(myTaskAdapter);
            // Row taps come back through this callback with the tapped task. An incomplete task
            // ("0") is handed to TaskUtils.taskcode with its code; a completed one ("1") only
            // shows a toast.
            myTaskAdapter.Carry(new MyTaskAdapter.Carry() {
                @Override
                public void onCarry(MemberBean.DataBean.MyTaskBean bean) {
                    //MobclickAgent
                    MobclickAgent.onEvent(getApplication(), "vipCenter_doTask");
                    if (bean.getIs_complete().equals("0")) {
                        TaskUtils.taskcode(MemCenActivity.this, bean.getCode());
                    } else if (bean.getIs_complete().equals("1")) {
                        ToastUtils.showToast(getApplication(), "该任务已完成");
                    }
                }
            });

        }
        // Reads the field bean, which onSuccess set to this same object just before the call. "0"
        // opens the gift popup, and it opens again on every later load that still reports "0".
        if (bean.getNewuser_pag_receive().equals("0")) {
            // Posting to the view's message queue runs novicepop after the current call returns,
            // rather than in the middle of binding data.
            mUserJf.post(new Runnable() {
                @Override
                public void run() {
                    novicepop();
                }
            });
        }

    }

    /**
     * 新用户
     */
    private void novicepop() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newbie_gift, null);
        // Built with a transparent background drawable so the inflated layout shows its own shape.
        giftpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        giftpop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the activity window while the popup is up. The dismiss listener below is what
        // restores it, so every close path must go through dismiss.
        backgroundAlpha(0.5f);
        TextView immediately = (TextView) view.findViewById(R.id.immediately);
        TextView later = (TextView) view.findViewById(R.id.later);
        TextView mTvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        SpannableString spannableString = new SpannableString("请前往“我的优惠券”查看具体奖品");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#91483A"));
        // Colours characters 3 to 9 (end index 10 is exclusive), which is the quoted coupon-page
        // name including both quote marks.
        spannableString.setSpan(colorSpan, 3, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvCoupon.setText(spannableString);
        immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), MyCouponActivity.class);
                startActivity(intent);
                // Dismissing after startActivity still fires the dismiss listener, so the window
                // alpha is back to 1 when the user returns.
                giftpop.dismiss();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftpop.dismiss();
            }
        });
        giftpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Shown centred on the decor view, so the activity window must already be attached.
        giftpop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window, not just the content view; 0.5f dims
        // and 1f restores.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initView() {

        // The layout must be set before HiId, or its findViewById calls would find nothing.
        setContentView(R.layout.activity_mem_cen);

        HiId();

        // Registered here and unregistered in onDestroy; getEventBus receives REFRESH events only
        // in between.
        EventBus.getDefault().register(this);
    }

    private void HiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mUserImg = (ImageView) findViewById(R.id.user_img);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserJf = (TextView) findViewById(R.id.user_jf);
        mStars = (ImageView) findViewById(R.id.stars);
        mUserStar = (TextView) findViewById(R.id.user_star);
        mGradeSch = (SeekBar) findViewById(R.id.grade_sch);
        mGrade = (LinearLayout) findViewById(R.id.grade);
        mCGrade = (ImageView) findViewById(R.id.c_grade);
        mTGrade = (TextView) findViewById(R.id.t_grade);
        mGift = (LinearLayout) findViewById(R.id.gift);
        mCGift = (ImageView) findViewById(R.id.c_gift);
        mTGift = (TextView) findViewById(R.id.t_gift);
        mCoupon = (LinearLayout) findViewById(R.id.coupon);
        mCCoupon = (ImageView) findViewById(R.id.c_coupon);
        mTCoupon = (TextView) findViewById(R.id.t_coupon);
        mCourse = (LinearLayout) findViewById(R.id.course);
        mCCourse = (ImageView) findViewById(R.id.c_course);
        mTCourse = (TextView) findViewById(R.id.t_course);
        mOffline = (LinearLayout) findViewById(R.id.offline);
        mCOffline = (ImageView) findViewById(R.id.c_offline);
        mTOffline = (TextView) findViewById(R.id.t_offline);
        mCustomer = (LinearLayout) findViewById(R.id.customer);
        mCCustomer = (ImageView) findViewById(R.id.c_customer);
        mTCustomer = (TextView) findViewById(R.id.t_customer);
        mMore = (TextView) findViewById(R.id.more);
        mTask = (RecyclerView) findViewById(R.id.task);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mLlStars = (LinearLayout) findViewById(R.id.ll_stars);
        mWelfareCenter = (RelativeLayout) this.findViewById(R.id.welfare_center);
        mLlGrade = (LinearLayout) this.findViewById(R.id.ll_grade);
        // With nested scrolling off, the list passes scrolling to its parent. With focus off, it
        // can't take focus when its rows load.
        mTask.setNestedScrollingEnabled(false);
        mTask.setFocusable(false);
        mTask.setFocusableInTouchMode(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("会员中心");
        mGrade.setOnClickListener(this);
        mGift.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        mOffline.setOnClickListener(this);
        mCustomer.setOnClickListener(this);
        mCourse.setOnClickListener(this);

        mUserJf.setOnClickListener(this);
        mLlStars.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mWelfareCenter.setOnClickListener(this);
        mLlGrade.setOnClickListener(this);
        // 进度条仅作展示，屏蔽拖动
        mGradeSch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });

    }

    @Override
    public void onClick(View v) {
        // Routes the eleven registered views by id. The six privilege tiles open the popup at
        // consecutive positions 1002 to 1007 in tile order; the rest log an analytics event and
        // start a screen.
        switch (v.getId()) {
            case R.id.user_jf:
                //MobclickAgent
                MobclickAgent.onEvent(getApplication(), "vipCenter_integrationRecords");
                Intent integr = new Intent(this, IntegralActivity.class);
                startActivity(integr);
                break;
            case R.id.ll_stars:
                //MobclickAgent
                MobclickAgent.onEvent(getApplication(), "vipCenter_seeMemberRules");
                Intent star = new Intent(this, StarUserActivity.class);
                star.putExtra("tbvp", 0);
                startActivity(star);
                break;
            // Same destination, extra and analytics event as ll_stars, so both header areas lead
            // to the same rules screen.
            case R.id.ll_grade:
                //MobclickAgent
                MobclickAgent.onEvent(getApplication(), "vipCenter_seeMemberRules");
                Intent s = new Intent(this, StarUserActivity.class);
                s.putExtra("tbvp", 0);
                startActivity(s);
                break;
            case R.id.welfare_center:
                //MobclickAgent
                MobclickAgent.onEvent(getApplication(), "vipCenter_welfareCenter");
                Intent boon = new Intent(this, BoonActivity.class);
                startActivity(boon);
                break;
            case R.id.grade:
                pop(1002);
                break;
            case R.id.gift:
                pop(1003);
                break;
            case R.id.coupon:
                pop(1004);
                break;
            case R.id.course:
                pop(1005);
                break;
            case R.id.offline:
                pop(1006);
                break;
            case R.id.customer:
                pop(1007);
                break;

            case R.id.more:

                //MobclickAgent
                MobclickAgent.onEvent(getApplication(), "vipCenter_task_seeMore");
                Intent taskcenter = new Intent(this, TaskCenActivity.class);
                startActivity(taskcenter);
                break;
            default:
                break;
        }
    }

    /**
     * position goes unchanged to scrollToPosition once the popup is shown, and the adapter gets
     * the full privileges list from bean.
     */
    private void pop(int position) {
        if (bean == null) {
            return;
        }
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.center_pop, null);
        vp = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        vp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(0.5f);
        recyeler = (BannerRecycler) view.findViewById(R.id.recycler_view);
        recyeler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Reads the field bean, so it needs a successful load first; a tile tapped before any
        // data arrives does nothing.
        BannerAdapter adapter = new BannerAdapter(this, bean.getPrivileges());
        recyeler.setAdapter(adapter);
        vp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        vp.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Scrolls after showAtLocation, once the popup and its RecyclerView are attached.
        recyeler.scrollToPosition(position);
        MobclickAgent.onEvent(getApplication(), "vipCenter_myPrivilege_bigger");
    }

    @Override
    protected void onRestart() {
        // Returning to this screen from one it started fetches the member data again, so points,
        // tasks and privileges reflect changes made there.
        super.onRestart();
        initEvent();
    }
}
