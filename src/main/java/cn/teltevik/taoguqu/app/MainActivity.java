/*
 * Runs the bottom-tab screen: a radio group switches a FrameLayout among fragments kept in a fixed
 * list, hiding the previous fragment and then adding or showing the next, while the "me" tab sends
 * users with no stored id to login. onCreate also starts requests for the boot-page ad and for the
 * newest app version. It shows a three-second skippable ad overlay whose end or tap leads to a
 * one-time guide popup, and it can show a new-user gift popup. The intent extras "flag", "adv" and
 * "gift" choose the starting tab and which overlays appear, and checkIndex lets other code switch
 * tabs with the same mapping.
 */
package cn.teltevik.taoguqu.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.expertshop.fragment.ExpertShopFragment;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.me.fragment.PersonCenterFragment;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.newhome.activity.CustomCameraActivity;
import cn.teltevik.taoguqu.newhome.fragment.NewJianBaoFragment;
import cn.teltevik.taoguqu.sale.fragment.SaleFragment;
import cn.teltevik.taoguqu.shouye.fragment.HomeFragmenet;
import cn.teltevik.taoguqu.utils.AutoLogin;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.CheckVersionUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Preference key in the "guide" file; once it is stored as true, guidMain stops showing the
     * guide popup.
     */
    public static final String MAIN_GUID_KEY = "mainguide";
    @Bind(R.id.framelayout)
    FrameLayout framelayout;
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.rb_jianding)
    RadioButton rbJianding;
    @Bind(R.id.rb_classify)
    RadioButton rbClassify;
    @Bind(R.id.rb_me)
    RadioButton rbMe;
    @Bind(R.id.rg_mian)
    RadioGroup rgMian;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    /**
     * 添加fragment容器的集合
     */
    private List<BaseFragment> fragments;
    /**
     * The fragment now shown in the container; switchFragment compares against it to skip a repeat
     * switch and hides it when moving to another tab.
     */
    private Fragment tempFragemnt;
    //初始化选中第一个按钮
    private int position = 0;
    /**
     * Set to this instance in onCreate and set back to null in onDestroy.
     */
    public static MainActivity mainActivity;
    private RelativeLayout temp;
    private TextView tv;
    private TextView mTvCoupon;
    /**
     * True during the two seconds after a first back press; mHandler clears it when the delayed
     * message arrives.
     */
    private boolean isExit;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

        ;
    };
    private ImageView mIvHomeBg;
    /**
     * Preference key holding the version for which the user chose to stop seeing the upgrade
     * prompt.
     */
    public static final String TGQ_VERSION = "lastVersion";
    private PopupWindow mainPop;
    private PopupWindow giftpop;
    /**
     * Counts down the ad overlay; tapping the overlay cancels it, so its onFinish then never runs.
     */
    private MyCountDownTimer mc;
    private ImageView mTempIgv;
    @Bind(R.id.iv_home_bg)
    public ImageView ivhomgbg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTran();
        setContentView(R.layout.activity_main);
        MainActivity.mainActivity = this;
        bAnimation();
        //检测版本的更新
        go2CheckVersion();
        AutoLogin.toLogin(this);
        // Fields marked @Bind stay null until this call, so initFragment, initListener and the tab
        // logic below must run after it.
        ButterKnife.bind(this);

        initFragment();
        initListener();
        //获得指定的页面
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == 1) {
            rgMian.check(R.id.rb_me);
            position = 4;
        } else if (flag == 2) {
            position = 1;
            rgMian.check(R.id.rb_jianding);
        } else if (flag == 0) {
            position = 0;
            rgMian.check(R.id.rb_home);
        } else if (flag == 4) {
            position = 2;
            rgMian.check(R.id.rb_classify);
        } else {
            position = 0;
        }
        // The fragment at index 1 is added hidden up front, and executePendingTransactions runs
        // that commit at once. When its tab is chosen later, switchFragment finds it already added
        // and only shows it.
        BaseFragment baseExpectFragment = fragments.get(1);
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout, baseExpectFragment, baseExpectFragment.getClass().getSimpleName()).hide
                (baseExpectFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        //设置默认的按钮
        changeFragment(false, position);
        // Same view as the bound field ivhomgbg, since both use iv_home_bg.
        mIvHomeBg = (ImageView) findViewById(R.id.iv_home_bg);
        mIvHomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计点击事件方法
                MobclickAgent.onEvent(MyApplication.context, "mainPage_authenticate");
                // Logged-in users open the camera screen with is_appraisal set to 3, unless
                // NoDoubleClickUtils reports a repeated tap. Users who are not logged in are sent
                // to login.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(MyApplication.context, CustomCameraActivity.class);
                        intent.putExtra("is_appraisal", 3);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        temp = (RelativeLayout) findViewById(R.id.temp);
        mTempIgv = (ImageView) findViewById(R.id.temp_igv);
        tv = (TextView) findViewById(R.id.tv);
        temp.setOnClickListener(this);
        tv.setOnClickListener(this);
        // The overlay (temp) shows only when "adv" is 1. The timer below starts either way, so its
        // onFinish still calls guidMain when the overlay was never shown.
        int adv = getIntent().getIntExtra("adv",-1);
        if (adv == 1) {
            temp.setVisibility(View.VISIBLE);
        } else {
            temp.setVisibility(View.GONE);
        }
        tv = (TextView) findViewById(R.id.tv);
        // 3000 ms in total with a tick every 1000 ms; onTick writes the whole seconds left and
        // onFinish hides the overlay and starts the guide check.
        mc = new MyCountDownTimer(3000, 1000);
        mc.start();
        String uid = CheckLoadUtil.getid(MyApplication.context);
        //聊天的接口
        IMUtils.getTokenAndCon(uid);
        // Only gift == 0 shows the gift popup. Posting to rgMian delays it until the view
        // hierarchy is attached, which showing a PopupWindow at a location needs.
        int gift = getIntent().getIntExtra("gift",-1) ;
        if (gift == 0) {
            rgMian.post(new Runnable() {
                @Override
                public void run() {
                    novicepop();
                }
            });
        }
    }

      /**
       * Posted to run after the layout is attached. It reads MAIN_GUID_KEY and shows the guide
       * only while it is still false and the activity is neither finishing nor destroyed. It can
       * be reached from the timer's onFinish and from a tap on the overlay, and the guide keeps
       * showing on later launches until a dismissal stores the key.
       */
      private void guidMain() {
         ivhomgbg.post(new Runnable() {
             @Override
             public void run() {
                 boolean guidmain = PrefeUtil.getBoolean(getApplication(), "guide", MAIN_GUID_KEY, false);
                 if (!guidmain) {
                     initPop();
                     if (!(isDestroyed() || isFinishing())) {
                         mainPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                     }
                 }
             }
         });
    }

    //轮播广告页面的数据
    private AdvData lists;

    private void bAnimation() {

        // Fetches the boot-page ad. A "status" of "0" is treated as success: the body is parsed
        // into AdvData for getAdv and gotoAdv. Any other status toasts the response's "error"
        // field.
        String aboutus = "http://api.example/mobile/tgqIndex?a=bootpage";
        OkGo.<String>get(aboutus)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            lists = gson.fromJson(s, AdvData.class);
                            getAdv();
                        } else {
                            ToastUtils.showToast(MainActivity.this, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MainActivity.this, "网络出错了");
                    }

                });

    }

    /**
     * Reads the installed versionName and the version saved under TGQ_VERSION, then asks the
     * server for the newest version. A NameNotFoundException from looking up this app's own
     * package only prints its trace and skips the check.
     */
    private void go2CheckVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            final String version = packageInfo.versionName;
            final String lastVersion = PrefeUtil.getString(getApplication(), "taoguqu", TGQ_VERSION, "");
            String aboutus = "http://api.example/mobile/person?a=getappversion";
            OkGo.<String>get(aboutus)//
                    .tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The dialog needs a live window, so the result is dropped once the
                            // activity is finishing or destroyed.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            String status = JSON.parseObject(s).getString("status");
                            Gson gson = new Gson();
                            final UpgradeData upgradeData = gson.fromJson(s, UpgradeData.class);
                            final UpgradeData.DataBean data = upgradeData.getData();
                            if ("0".equals(status)) {
                                // Prompts when compareVersion(server, installed) is positive and
                                // the server version differs from the saved one. For example, with
                                // 1.2.0 installed, 1.3.0 on the server and nothing saved, the
                                // dialog shows. Once the box is ticked, 1.3.0 is saved and later
                                // launches skip it until the server reports another version.
                                if (CheckVersionUtil.compareVersion(data.getNew_version(), version) > 0 && !lastVersion.equals(data.getNew_version())) {

                                    //展示升级信息的对话框
                                    new MaterialDialog.Builder(MainActivity.this)
                                            .iconRes(R.drawable.tubiao)
                                            .limitIconToDefaultSize()
                                            .content("请去应用宝下载最新版本\r\n\r\n" + data.getUpdate_context())
                                            .title("发现最新版本 " + data.getNew_version())
                                            .positiveText("知道了")
                                            .onAny(new MaterialDialog.SingleButtonCallback() {

                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Any dialog button lands here; the version is
                                                    // remembered only when the "don't ask again" box is
                                                    // ticked.
                                                    boolean promptCheckBoxChecked = dialog.isPromptCheckBoxChecked();
                                                    if (promptCheckBoxChecked) {
                                                        PrefeUtil.saveString(getApplication(), "taoguqu", TGQ_VERSION, data.getNew_version());
                                                    }
                                                }
                                            })
                                            .checkBoxPromptRes(R.string.dont_ask_again, false, null)
                                            .show();

                                }
                            }

                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Each fragment is looked up by its simple class name, the same tag used when it is added,
        // so an instance already in the fragment manager is reused rather than duplicated. Adding
        // to the list fixes the tab indexes: 0 home, 1 expert shop, 2 sale, 3 NewJianBaoFragment,
        // 4 person center.
        fragments = new ArrayList<BaseFragment>();
        tempFragemnt = null;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        HomeFragmenet homeFragmenet = (HomeFragmenet) supportFragmentManager.findFragmentByTag(HomeFragmenet.class.getSimpleName());
        ExpertShopFragment expertShopFragment = (ExpertShopFragment) supportFragmentManager.findFragmentByTag(ExpertShopFragment.class.getSimpleName());
        SaleFragment saleFragment = (SaleFragment) supportFragmentManager.findFragmentByTag(SaleFragment.class.getSimpleName());
        NewJianBaoFragment newJianBaoFragment = (NewJianBaoFragment) supportFragmentManager.findFragmentByTag(NewJianBaoFragment.class.getSimpleName());
        PersonCenterFragment personCenterFragment = (PersonCenterFragment) supportFragmentManager.findFragmentByTag(PersonCenterFragment.class.getSimpleName());

        if (homeFragmenet == null) {
            homeFragmenet = new HomeFragmenet();
        }
        if (expertShopFragment == null) {
            expertShopFragment = new ExpertShopFragment();
        }
        if (saleFragment == null) {
            saleFragment = new SaleFragment();
        }
        if (newJianBaoFragment == null) {
            newJianBaoFragment = new NewJianBaoFragment();
        }
        if (personCenterFragment == null) {
            personCenterFragment = new PersonCenterFragment();
        }

        // The expert shop fragment is given the argument "ac" = 0.
        Bundle bundle = new Bundle();
        bundle.putInt("ac", 0);
        expertShopFragment.setArguments(bundle);


        fragments.add(homeFragmenet);
        fragments.add(expertShopFragment);
        fragments.add(saleFragment);
        fragments.add(newJianBaoFragment);
        fragments.add(personCenterFragment);

    }

    /**
     * 设置各个点击事件的监听
     */
    private void initListener() {
        rbHome.setOnClickListener(this);
        rbClassify.setOnClickListener(this);
        rbJianding.setOnClickListener(this);
        rbMe.setOnClickListener(this);
        //默认第一个
        rgMian.check(R.id.rb_home);

    }

    /**
     * 切换fragment
     *
     * @param isReselect 是否重新选择
     * @param index      每个fragment的角标
     */
    private void changeFragment(boolean isReselect, int index) {
        //如果不是重新选择
        if (isReselect == false) {
            // Index 4 gets a solid brown status bar and every other index the transparent one, set
            // before the switch.
            if (index == 4) {
                setStatusBar(Color.parseColor("#7A593D"));
            } else {
                setStatusBarTran();
            }

            BaseFragment basefragment = getFragment(index);
            //如果点击的是我的
            if (index == 4) {
                //UID为空，代表没有登录
                if (TextUtils.isEmpty(CheckLoadUtil.getid(getApplicationContext()))) {
                    //直接登录
                    toLogin();
                    // After starting login this activity finishes instead of switching, so the tab
                    // screen is not left behind.
                    finish();
                } else {
                    switchFragment(tempFragemnt, basefragment);
                }
            } else {
                switchFragment(tempFragemnt, basefragment);
            }
        } else {
            // Reselecting the current tab does not switch. It asks the fragment to scroll to the
            // top when it is a BaseScorllTopFragment, for example a second tap on home while
            // position is 0.
            BaseFragment fragment = getFragment(index);
            if (fragment instanceof BaseScorllTopFragment) {
                ((BaseScorllTopFragment) fragment).scroolTop();
            }
        }
    }

    private void setStatusBarTran() {
        // Lays the content out under the status bar and asks for dark status-bar icons.
        WindowsUtils.setStatusBar(MainActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Called from the ad request's success callback, where lists has just been set. It loads the
     * ad picture into the overlay image and passes max_imagebg for both drawable arguments.
     */
    public void getAdv() {
        AdvData.DataBean databe = lists.getData();
        //友盟添加统计
        MobclickAgent.onEvent(MyApplication.context, "openApp_show");
        ImageLoad.loadPic(databe.getAdv_pics(), mTempIgv, R.drawable.max_imagebg, R.drawable.max_imagebg);

    }

    @TargetApi(21)
    private void setStatusBar(@ColorInt int color) {
        // Setting the status bar color needs API 21, so older devices keep their current bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 根据当前角标获取对应的fragemnt
     *
     * @param position 角标
     * @return 对应的fragment，集合为空时返回null
     */
    private BaseFragment getFragment(int position) {
        // Indexes 0 to 4 are valid once initFragment has run. A null or empty list returns null,
        // and switchFragment then skips the transaction.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * 跳转到登录的方法，
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // Nothing happens when the requested fragment is already the shown one. The tag added here
        // is the simple class name that initFragment searches for. Using commitAllowingStateLoss
        // means the commit is not rejected when it comes after state saving.
        if (tempFragemnt != nextFragment) {
            tempFragemnt = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //判断nextFragment是否添加 false否隐藏、显示
                //判断nextfragment是否添加
                if (!nextFragment.isAdded()) {
                    //隐藏当前的fragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    //添加到frame容器中
                    transaction.add(R.id.framelayout, nextFragment, nextFragment.getClass().getSimpleName()).commitAllowingStateLoss();
                } else {
                    //已添加则直接显示
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.show(nextFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Uses the same mapping as the "flag" extra in onCreate: checkIndex(2) checks the expert shop
     * button and shows index 1. An unlisted value shows home without changing the checked button.
     */
    public void checkIndex(int index) {
        if (index == 1) {
            rgMian.check(R.id.rb_me);
            position = 4;
        } else if (index == 2) {
            position = 1;
            rgMian.check(R.id.rb_jianding);
        } else if (index == 0) {
            position = 0;
            rgMian.check(R.id.rb_home);
        } else if (index == 4) {
            position = 2;
            rgMian.check(R.id.rb_classify);
        } else {
            position = 0;
        }
        changeFragment(false, position);
    }


    /**
     * The "more" foot of the home page's goods list (BetterGoods): opens the expert shop tab.
     */
    public void check2() {
        checkIndex(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.mainActivity = null;

    }

    //不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exit(), so one press does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void gotoAdv() {
        // lists is still null when the ad request has not succeeded; the overlay is then only
        // hidden and nothing is opened.
        AdvData.DataBean databe = lists != null ? lists.getData() : null;
        temp.setVisibility(View.GONE);
        if (databe != null) {
            ResponseParamsHandler.handParams(MainActivity.this, databe.getAdv_type(), databe.getCat_id(), databe.getAdv_urls());
        }
    }

    //再按一次退出
    private void exit() {
        // A second back press within 2000 ms finishes and ends the process. After mHandler clears
        // isExit, the next press shows the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Path for the skip text: it hides the overlay but leaves the timer running, so onFinish still
     * calls guidMain afterwards.
     */
    private void gotoMai() {
        temp.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟的统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟的统计
        MobclickAgent.onResume(this);
    }

    /**
     * 内部类   CountDownTimer 系统自带的计时器
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //数字的跳转
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up to whole seconds: with 2999 ms left, 2 + 1 = 3; with 1999 ms, 1 + 1 = 2;
            // with 999 ms, 0 + 1 = 1.
            int time = (int) (millisUntilFinished / 1000 + 1);
            tv.setText(time + "跳过");
        }

        //时间跳转结束后停止
        @Override
        public void onFinish() {
            // Hides the overlay even when the skip text already did, then starts the guide check.
            temp.setVisibility(View.GONE);
            guidMain();
        }
    }


    //首页点击事件的跳转
    @Override
    public void onClick(View v) {

        // Each tab button passes isReselect = true when its index equals the stored position, so a
        // second tap scrolls instead of switching. position is updated only after changeFragment
        // has read the old value.
        switch (v.getId()) {
            //首页
            case R.id.rb_home:
                changeFragment(position == 0, 0);
                position = 0;
                break;
            case R.id.rb_jianding:
                changeFragment(position == 1, 1);
                position = 1;
                break;
            case R.id.rb_classify:
                changeFragment(position == 2, 2);
                position = 2;
                break;
            //我
            case R.id.rb_me:
                // This check uses checkIsLoad rather than the id test in changeFragment. Users who
                // are not logged in go to login and this activity finishes.
                if (CheckLoadUtil.checkIsLoad(getApplication() )) {
                    changeFragment(position == 4, 4);
                    position = 4;
                } else {
                    toLogin();
                    finish();
                }
                break;
            case R.id.temp:
                // Cancelling the timer stops onFinish from running, so guidMain is called here
                // directly. gotoAdv then hides the overlay and opens the ad's target.
                mc.cancel();
                guidMain();
                gotoAdv();
                break;
            case R.id.tv:
                //友盟所有 点击事件的统计
                MobclickAgent.onEvent(MyApplication.context, "openApp_jump");
                gotoMai();
                break;
        }
    }

    //新手礼包的弹框
    private void novicepop() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newbie_gift, null);
        giftpop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        giftpop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the window while the popup shows; the dismiss listener below sets it back to 1
        // whichever button closes the popup.
        backgroundAlpha(0.5f);
        TextView immediately = (TextView) view.findViewById(R.id.immediately);
        TextView later = (TextView) view.findViewById(R.id.later);
        mTvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        SpannableString ss = new SpannableString("请前往“我的优惠券”查看具体奖品");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#91483A"));
        // The span runs from 3 up to 10, with the end excluded, so it colours the seven characters
        // “我的优惠券” including both quotation marks.
        ss.setSpan(colorSpan, 3, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvCoupon.setText(ss);
        //立即领取
        immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.context, MyCouponActivity.class);
                startActivity(intent);
                giftpop.dismiss();
            }
        });
        //稍后领取
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftpop.dismiss();
            }
        });
        //添加pop窗口关闭事件
        giftpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        giftpop.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, so every caller that lowers it must
        // restore 1f afterwards.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the guide popup without showing it; guidMain does the showing. A tap on iv1 dismisses
     * it and clears mainPop. Any dismissal saves MAIN_GUID_KEY as true, and that keeps the guide
     * from appearing again.
     */
    private void initPop() {
        View guide = getLayoutInflater().inflate(R.layout.guide_main_pop, null, false);
        ImageView view = (ImageView) guide.findViewById(R.id.iv1);
        mainPop = new PopupWindow(guide, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mainPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPop.dismiss();
                mainPop = null;
            }
        });

        mainPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefeUtil.saveBoolean(getApplication(), "guide", MAIN_GUID_KEY, true);
            }
        });
    }
}
