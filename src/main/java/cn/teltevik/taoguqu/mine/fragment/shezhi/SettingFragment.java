/*
 * Shows a settings screen whose rows open other screens, show placeholder toasts, record analytics
 * events or log the user out. The view is inflated and bound in onCreateView and the toolbar is
 * set up in onActivityCreated, which needs the toolbar references taken in onViewCreated. Bindings
 * are released again in onDestroyView. Logging out disconnects IM, sends a GET request, and only
 * on a parsed status of "0" posts an event, clears preferences and closes the activity.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.mine.base.BaseSettingNoFragment;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import cn.teltevik.taoguqu.utils.AppUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class SettingFragment extends BaseSettingNoFragment implements View
        .OnClickListener {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.rl_setting_geren_ziliao)
    RelativeLayout rlSettingGerenZiliao;
    @Bind(R.id.rl_setting_zhanghao_anquan)
    RelativeLayout rlSettingZhanghaoAnquan;
    @Bind(R.id.rl_setting_xiaoxi_tuisong)
    RelativeLayout rlSettingXiaoxiTuisong;
    @Bind(R.id.rl_setting_qingchu_huancun)
    RelativeLayout rlSettingQingchuHuancun;
    @Bind(R.id.rl_setting_yijian_fankui)
    RelativeLayout rlSettingYijianFankui;
    @Bind(R.id.tv_setting_guanyuwomen)
    TextView tvSettingGuanyuwomen;
    @Bind(R.id.tv_setting_banbenhao)
    TextView tvSettingBanbenhao;
    @Bind(R.id.rl_setting_guanyu_women)
    RelativeLayout rlSettingGuanyuWomen;
    @Bind(R.id.rl_setting_tuichu_denglu)
    RelativeLayout rlSettingTuichuDenglu;

    /**
     * These refer to the same views as toolbar and toolbarTitle, but they are looked up again with
     * findViewById in onViewCreated.
     */
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * Lets the logout success branch run once per fragment instance, even if several logout
     * callbacks come back.
     */
    private boolean oneTuiChu = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because the field is still null until binding has run.
        rlSettingYijianFankui.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This works because onViewCreated has already run and filled mToolbar and mToolbarTitle.
        setToolbar(mToolbar);
        mToolbarTitle.setText(getString(R.string.title_setting));
        displayHomeAsUpEnabled(R.drawable.icon_left_jiantou);
        initEvent();
    }

    private void initEvent() {
        // The app's version name goes inside a fixed label; for version name "1.2.0" the text is
        // "(当前版本号v1.2.0)".
        tvSettingBanbenhao.setText("(当前版本号v" + AppUtils.getAppVersionName(getActivity()) + ")");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field back to null, so no handler may touch them once the view has been
        // destroyed.
        ButterKnife.unbind(this);
    }



    //个人资料
    @OnClick(R.id.rl_setting_geren_ziliao)
    public void onClickGerenZiliao() {
        startFragment(GerenZiliaoFragment.class);
    }

    //账号安全
    @OnClick(R.id.rl_setting_zhanghao_anquan)
    public void onClickZhanghaoAnquan() {
        MobclickAgent.onEvent(MyApplication.context, "setting_accountSafety");
        // The hosting activity's intent extras become the next fragment's arguments; if the intent
        // has no extras, the arguments are null.
        Bundle bundle = getActivity().getIntent().getExtras();
        ZhanghaoAnquanFragment zhanghaoAnquanFragment = new ZhanghaoAnquanFragment();
        zhanghaoAnquanFragment.setArguments(bundle);
        // The instance built above, so it keeps its arguments.
        startFragment(zhanghaoAnquanFragment);
    }

    //消息推送
    @OnClick(R.id.rl_setting_xiaoxi_tuisong)
    public void onClickXiaoxiTuisong() {
        ToastUtils.showToast(MyApplication.context, "敬请期待");
    }

    //清除缓存
    @OnClick(R.id.rl_setting_qingchu_huancun)
    public void onClickQingchuHuancun() {
        MobclickAgent.onEvent(MyApplication.context, "setting_clearCache");
        ToastUtils.showToast(MyApplication.context, "敬请期待");
    }


    //关于我们
    @OnClick(R.id.rl_setting_guanyu_women)
    public void onClickGuanyuWomen() {
        MobclickAgent.onEvent(MyApplication.context, "setting_aboutUs");
        startFragment(GuanyuWomenFragment.class);
    }

    @OnClick(R.id.rl_setting_tuichu_denglu)
    public void onClickTuichuDenglu(){

        // IM is disconnected before the request goes out and whatever its result, so a failed
        // logout still leaves IM disconnected.
        IMUtils.disconnect();
        logout();
    }

    private void logout() {

        // Tagging the request with this fragment lets requests be grouped or cancelled by that
        // tag.
        GetRequest request = OkGo.get("http://www.shop.example/mobile/user?a=logout")
                .tag(this)
                .cacheKey("taoguqu_logout")
                .cacheMode(CacheMode.DEFAULT);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body is ignored with no message, and so is a body that fails to parse,
                // because rCommon then stays null.
                if (!StringUtils.isEmpty(s)) {
                    ResultCommon rCommon = null;
                    try {
                        rCommon = JSON.parseObject(s, ResultCommon.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any status other than "0", including a missing one, leaves the user logged
                    // in with no feedback.
                    if (rCommon != null && "0".equals(rCommon.getStatus())) {
                        if (oneTuiChu) {
                            oneTuiChu = false;
                            // The event is posted before preferences are cleared and the activity
                            // finishes, while this fragment can still read its string resources.
                            EventBus.getDefault().post(new CommonEvent(getString(R.string.event_yanzheng_denglu)));
                            PrefeUtil.clear(getContext());
                            getActivity().finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base onError still runs after the toast.
                ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the feedback row is registered with this listener; any other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.rl_setting_yijian_fankui://意见反馈
                MobclickAgent.onEvent(MyApplication.context,"setting_suggestion");
                Intent intent = new Intent(getContext(),FeedbackActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
}
