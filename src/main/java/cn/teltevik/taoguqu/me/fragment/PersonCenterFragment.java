/*
 * Extends MineFragment's view with header fields and three RedOvalDot counters, each filled by an
 * OkGo GET request tagged with this fragment. onResume fires four requests when CheckLoadUtil
 * reports a login. Each callback returns early unless status is "0" and the view field it checks
 * is set, then parses the reply with Gson and writes the view. EventBus drives the partial
 * refreshes and the logout path between the register in onCreateView and the unregister in
 * onDestroyView. Every tap goes through one onClick that picks a target activity class and starts
 * it with a single Intent.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.me.LoginEvent;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.MessageActivity;
import cn.teltevik.taoguqu.me.activity.MyAttentionActivity;
import cn.teltevik.taoguqu.me.activity.MyBusinessActivity;
import cn.teltevik.taoguqu.me.activity.MyCollectionActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.me.activity.MyFensiGuanzhuActivity;
import cn.teltevik.taoguqu.me.activity.MyListeninActivity;
import cn.teltevik.taoguqu.me.activity.MyPingJianActivity;
import cn.teltevik.taoguqu.me.activity.MyZanActivity;
import cn.teltevik.taoguqu.me.activity.ZhaunghuYuEActivity;
import cn.teltevik.taoguqu.me.bean.GeRenZhuYeBean;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.memberstm.activity.MemCenActivity;
import cn.teltevik.taoguqu.memberstm.activity.PrizeActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.mine.activity.SettingActivity;
import cn.teltevik.taoguqu.mine.bean.MyAuthenticateReddot;
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import cn.teltevik.taoguqu.mine.fragment.MineFragment;
import cn.teltevik.taoguqu.mine.views.RedOvalDot;
import cn.teltevik.taoguqu.sale.activity.MyAuctionOrderActivity;
import cn.teltevik.taoguqu.sale.bean.AuctionReddotBean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ImageLoad;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The "me" tab (MainActivity's tab 4, shown only when logged in): the older {@link MineFragment}
 * layout with the user's avatar, name and follow/fan counts, and a row for each personal screen.
 * Red dots count pending appraisals (refreshed on "PersonCenterFragmentREFRESH_REDDOT_MSG"),
 * auction orders ("PersonCenterFragmentREFRESH_AUCTION_MSG") and unread messages. After a
 * logout (R.string.event_yanzheng_denglu) it asks for login again.
 */
public class PersonCenterFragment extends MineFragment implements View.OnClickListener {

    /**
     * Matched against CommonEvent.getMessage in onEvent; posting one of these reloads only its own
     * dot, without waiting for onResume.
     */
    public static final String REFRESH_REDDOT_MSG = "PersonCenterFragmentREFRESH_REDDOT_MSG";
    public static final String REFRESH_AUCTION_MSG = "PersonCenterFragmentREFRESH_AUCTION_MSG";

    /**
     * These stay null until onCreateView sets them; each callback skips its update while the field
     * it checks is null.
     */
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvAttentions;
    private TextView tvFans;
    private RedOvalDot dotAuthenticate;
    private RedOvalDot dotAuction;
    private RedOvalDot dotMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from MineFragment, and the lookups below rely on its ids being present;
        // a missing id leaves its field null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ivHead = (ImageView) view.findViewById(R.id.iv_fg_mine_headerview);
        tvName = (TextView) view.findViewById(R.id.tv_fg_mine_headertext);
        tvAttentions = (TextView) view.findViewById(R.id.tv_fg_mine_attentions);
        tvFans = (TextView) view.findViewById(R.id.tv_fg_mine_fans);
        dotAuthenticate = (RedOvalDot) view.findViewById(R.id.dot_fg_mine_authenticate);
        dotAuction = (RedOvalDot) view.findViewById(R.id.dot_fg_mine_shiji);
        dotMessage = (RedOvalDot) view.findViewById(R.id.dot_fg_mine_message);
        // Every clickable id. Each must exist in the inherited layout, or setOnClickListener
        // throws a NullPointerException. A row added here also needs a case in onClick; without
        // one, the default case sends it to SettingActivity.
        int[] rows = {R.id.iv_fg_mine_headerview, R.id.tv_fg_mine_headertext, R.id.ll_fg_mine_attentions,
                R.id.ll_fg_mine_fans, R.id.rl_fg_mine_collection, R.id.rl_fg_mine_attention,
                R.id.rl_fg_mine_authenticate, R.id.rl_fg_mine_shiji, R.id.rl_fg_mine_shopping_cart,
                R.id.rl_fg_mine_coupon, R.id.rl_fg_mine_setting, R.id.rl_fg_mine_message,
                R.id.rl_fg_mine_listen, R.id.rl_fg_mine_zan, R.id.rl_fg_mine_business, R.id.rl_fg_mine_balance,
                R.id.rl_fg_mine_member, R.id.rl_fg_mine_invite};
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Registered for the life of the view only; onDestroyView unregisters, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user triggers no requests, so the header and dots keep whatever they last
        // showed.
        if (CheckLoadUtil.checkIsLoad(mContext)) {
            loadUser();
            loadAuthenticateDot();
            loadAuctionDot();
            loadMessageDot();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Any user type other than the empty string counts as expert, and so does null, since
     * "".equals(null) is false.
     */
    private boolean isExpert() {
        return !"".equals(CheckLoadUtil.getUserType(mContext));
    }

    /**
     * The header: the own homepage's avatar, name and counts.
     */
    private void loadUser() {
        // Page 1 of the user's own homepage is fetched only for the header; the thing list in the
        // reply goes unused.
        OkGo.get(Contant.GET_GEREN_ZHUYE + "&page=1").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is read twice: fastjson for the status and Gson for the bean. A reply
                // whose status is not "0" leaves the header unchanged, and fastjson throws on a
                // body that is not JSON.
                if (!"0".equals(JSON.parseObject(s).getString("status")) || tvName == null) {
                    return;
                }
                GeRenZhuYeBean.DataBean data = new Gson().fromJson(s, GeRenZhuYeBean.class).getData();
                ImageLoad.loadCircle(data.getAvatar(), ivHead, R.drawable.icon_header);
                tvName.setText(data.getName());
                tvAttentions.setText(data.getAttention_num());
                tvFans.setText(data.getFun_num());
            }
        });
    }

    /**
     * Experts count the appraisals waiting for them; users their orders waiting for payment, the
     * appraised ones and the unread cancellations.
     */
    private void loadAuthenticateDot() {
        OkGo.get(Contant.MY_AUTHENTICATE_REDDOT).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!"0".equals(JSON.parseObject(s).getString("status")) || dotAuthenticate == null) {
                    return;
                }
                MyAuthenticateReddot.DataBean d = new Gson().fromJson(s, MyAuthenticateReddot.class).getData();
                // An expert with 4 waiting appraisals sees 4; a user with 1 unpaid, 2 appraised
                // and 1 unread cancellation also sees 4. isExpert is checked when the reply
                // arrives, not when the request is sent.
                dotAuthenticate.setRedNum(isExpert() ? d.getWait_appraisal_num()
                        : d.getWait_pay_num() + d.getAppraisal_num() + d.getCancle_unread_num());
            }
        });
    }

    private void loadAuctionDot() {
        OkGo.get(Contant.AUCTION_REDDOTS).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!"0".equals(JSON.parseObject(s).getString("status")) || dotAuction == null) {
                    return;
                }
                AuctionReddotBean.DataBean d = new Gson().fromJson(s, AuctionReddotBean.class).getData();
                // Ongoing, finished and cancelled auction counts are added: 2, 1 and 0 show a dot
                // of 3.
                dotAuction.setRedNum(d.getAuction_ing_num() + d.getAuction_ed_num() + d.getAuction_cancle_num());
            }
        });
    }

    private void loadMessageDot() {
        OkGo.get(Contant.GET_MESSAGE).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!"0".equals(JSON.parseObject(s).getString("status")) || dotMessage == null) {
                    return;
                }
                MessageBean.DataBean d = new Gson().fromJson(s, MessageBean.class).getData();
                // Adds the three unread counts: 0 system, 3 logistics and 1 about-us show 4.
                // interaction_num is not included.
                dotMessage.setRedNum(d.getIs_system() + d.getIs_logistics() + d.getIs_aboutus());
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch views and start activities directly; any other
     * CommonEvent message matches no branch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CommonEvent event) {
        if (REFRESH_REDDOT_MSG.equals(event.getMessage())) {
            loadAuthenticateDot();
        } else if (REFRESH_AUCTION_MSG.equals(event.getMessage())) {
            loadAuctionDot();
        } else if (getString(R.string.event_yanzheng_denglu).equals(event.getMessage())) {
            // Logged out in the settings: like tapping this tab while logged out, the login
            // screen opens in place of MainActivity.
            startActivity(new Intent(mContext, LoginActivity.class));
            // Finishing the host right after starting LoginActivity means back from the login
            // screen does not return to this tab.
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginEvent(LoginEvent event) {
        // A login reloads only the header; the dots wait for the next onResume or a refresh event.
        loadUser();
    }

    @Override
    public void onClick(View v) {
        // Every branch, including the default, assigns target, so it is always set before
        // setClass.
        Class<?> target;
        Intent intent = new Intent();
        switch (v.getId()) {
            // The avatar and the name both open the user's own homepage, using the stored user id.
            case R.id.iv_fg_mine_headerview:
            case R.id.tv_fg_mine_headertext:
                target = GeRenzhuyeActivity.class;
                intent.putExtra("user_id", CheckLoadUtil.getid(mContext));
                break;
            // The follow count in the header and the follow row open the same screen.
            case R.id.ll_fg_mine_attentions:
            case R.id.rl_fg_mine_attention:
                target = MyAttentionActivity.class;
                break;
            case R.id.ll_fg_mine_fans:
                target = MyFensiGuanzhuActivity.class;
                break;
            case R.id.rl_fg_mine_collection:
                target = MyCollectionActivity.class;
                break;
            // Uses the same expert test as the dot: experts get their task list, and others get
            // their own appraisal orders.
            case R.id.rl_fg_mine_authenticate:
                target = isExpert() ? MyPingJianActivity.class : MyAuthenticateActivity.class;
                break;
            case R.id.rl_fg_mine_shiji:
                target = MyAuctionOrderActivity.class;
                break;
            case R.id.rl_fg_mine_shopping_cart:
                target = ShoppingCartActivity.class;
                break;
            case R.id.rl_fg_mine_coupon:
                target = MyCouponActivity.class;
                break;
            case R.id.rl_fg_mine_message:
                target = MessageActivity.class;
                break;
            case R.id.rl_fg_mine_listen:
                target = MyListeninActivity.class;
                break;
            case R.id.rl_fg_mine_zan:
                target = MyZanActivity.class;
                break;
            case R.id.rl_fg_mine_business:
                target = MyBusinessActivity.class;
                break;
            case R.id.rl_fg_mine_balance:
                target = ZhaunghuYuEActivity.class;
                break;
            case R.id.rl_fg_mine_member:
                target = MemCenActivity.class;
                break;
            case R.id.rl_fg_mine_invite:
                target = PrizeActivity.class;
                break;
            // rl_fg_mine_setting lands here, as would any id registered in onCreateView that has
            // no case of its own.
            default:
                target = SettingActivity.class;
                break;
        }
        // One Intent serves every branch; only the homepage case adds an extra.
        intent.setClass(mContext, target);
        startActivity(intent);
    }
}
