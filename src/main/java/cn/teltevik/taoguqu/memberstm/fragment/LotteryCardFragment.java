/*
 * Shows eight lottery cards in a four-column grid and runs a one-shot draw: clicking a card flips
 * it to reveal its prize, then flips the other seven, and reports the drawn prize to the server.
 * onCreateView builds the grid and the click handler, and onViewCreated then fills the adapter
 * from the PrizeBean passed in the arguments. The click handler, the two animation routines and
 * the flags isFirstAniming, isFirstClickAnimed and isAnotherAbimed together decide whether a click
 * starts a flip, hands control to the host activity's next(), or does nothing. The host must be a
 * LotteryActivity, since getActivity() is cast to it without a check.
 */
package cn.teltevik.taoguqu.memberstm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.RotateAnimation;
import cn.teltevik.taoguqu.memberstm.SpacesItemDecoration;
import cn.teltevik.taoguqu.memberstm.activity.LotteryActivity;
import cn.teltevik.taoguqu.memberstm.adapter.LotteryAdapter;
import cn.teltevik.taoguqu.memberstm.bean.AwardBean;
import cn.teltevik.taoguqu.memberstm.bean.PrizeBean;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.NetWorkUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LotteryCardFragment extends Fragment {
    /**
     * Bundle key under which the caller stores the serialized PrizeBean that onViewCreated reads.
     */
    public static final String PRIZE_KEY = "LotteryCardFragment_PRIZE_KEY";
    private  RecyclerView recyclerView;
    /**
     * Set once the clicked card passes the halfway point, so its face is swapped only once even
     * though the time listener keeps being called.
     */
    private boolean isFirstClickAnimed=false;
    private LotteryAdapter adapter;
    private ArrayList<AwardBean> list;
    /**
     * Set when the clicked card's animation starts; nothing in this class clears it, so only one
     * card can be flipped per fragment instance.
     */
    private boolean isFirstAniming=false;
    /**
     * Cleared when any of the other cards starts flipping and set when any of them ends; together
     * with isAllChange it lets a later click move on.
     */
    private boolean isAnotherAbimed=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_lotterycard, container, false);
        // Four columns over eight cards gives two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 4)));
        adapter = new LotteryAdapter();
        adapter.setOnItemCliclListener(new LotteryAdapter.OnItemCliclListener() {
            @Override
            public void onClick(int position, AwardBean bean, View itemView) {
                //每一份幸运卡的点击事件
                MobclickAgent.onEvent(getContext(), "prizeDraw_draw");
                // Checks run in order: no network, no prize on the card (the arguments had no
                // PrizeBean), all cards revealed, then a first flip; a click that matches none of
                // these, such as one while a flip is running, is ignored.
                if(!NetWorkUtils.isNetworkConnected(getContext())){
                    ToastUtils.showToast(getContext(), "网络开小差了，请稍后再试~~");
                }else if(bean.getPrize()==null){
                    ToastUtils.showToast(getContext(),"抽奖机会已用光！");
                }else if (isAnotherAbimed&&isAllChange()) {
                    LotteryActivity activity = (LotteryActivity) getActivity();
                    activity.next();
                } else if(!isFirstAniming){
                    startSigleAnim(position, bean, itemView);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Returns true only when every card in the adapter has been revealed; an empty list also gives
     * true.
     */
    private boolean isAllChange(){
        for(AwardBean award:adapter.getList()){
            if(!award.isChanged())return false;
        }
        return true;
    }

    /**
     * 开始点击的那个图标动画
     * @param position
     * @param bean
     * @param itemView
     */
    private void startSigleAnim(final int position,final AwardBean bean,final View itemView) {
        // Pivot at the card's centre, e.g. a 200x240 px card turns about (100, 120).
        final float centerX = itemView.getWidth() / 2f;
        final float centerY = itemView.getHeight() / 2f;
        RotateAnimation rotateAnim = new RotateAnimation(centerX, centerY, 1000);
        // Keeps the final transformation after the animation ends, so the card stays in its
        // revealed state.
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolatedTimeListener(new RotateAnimation.InterpolatedTimeListener() {
            @Override
            public void interpolatedTime(float interpolatedTime, View view) {
                if (!isFirstClickAnimed) {
                    // Swaps in the winning face once the animation is past its midpoint, showing
                    // the award texts in red and hiding the description.
                    if (interpolatedTime > 0.5f) {
                        isFirstClickAnimed = true;
                        view.setBackgroundResource(R.drawable.winning);
                        view.findViewById(R.id.ll_award).setVisibility(View.VISIBLE);
                        TextView tv_award = (TextView) view.findViewById(R.id.tv_award);
                        TextView tv_scores = (TextView) view.findViewById(R.id.tv_scores);
                        tv_award.setTextColor(Color.parseColor("#FFED403D"));
                        tv_scores.setTextColor(Color.parseColor("#FFED403D"));
                        view.findViewById(R.id.tv_desc).setVisibility(View.GONE);
                        // Marks the bean as revealed so isAllChange counts it; this type value is
                        // set only on the clicked card.
                        bean.setType(121731221);
                        bean.setChanged(true);
                    }
                }
            }
        },itemView);
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isFirstAniming=true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Order after the flip: reveal the remaining cards, submit the drawn prize, then
                // update the activity's hint.
                otherAnimStart(position);
                postId(bean.getPrize());
                ((LotteryActivity) getActivity()).changeHint(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemView.startAnimation(rotateAnim);
    }

    /**
     * 开始剩余的图标动画
     * @param position 抽中的position
     */
    private void otherAnimStart(int position) {
        // Animates the view at each child index except the drawn one, taking child index i as
        // adapter position i, so the children must be laid out in adapter order.
        for (int i = 0;i<adapter.getItemCount();i++) {
            if (i != position) {
                View childview = recyclerView.getChildAt(i);
                final float cX = childview.getWidth() / 2f;
                final float cY = childview.getHeight() / 2f;
                RotateAnimation rotateAnim = new RotateAnimation(cX, cY);
                final int finalI = i;
                rotateAnim.setInterpolatedTimeListener(new RotateAnimation.InterpolatedTimeListener() {
                    @Override
                    public void interpolatedTime(float interpolatedTime, View view) {
                        // Looks up the bean through the captured index finalI on each callback;
                        // its changed flag makes the grey face swap run once per card.
                        AwardBean awardBean = adapter.getList().get(finalI);
                        if (!awardBean.isChanged()) {
                            if (interpolatedTime > 0.5f) {
                                awardBean.setChanged(true);
                                awardBean.setType(121714309);
                                view.setBackgroundResource(R.drawable.after_lottery);
                                view.findViewById(R.id.ll_award).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.tv_desc).setVisibility(View.GONE);
                                TextView tv_award = (TextView) view.findViewById(R.id.tv_award);
                                TextView tv_scores = (TextView) view.findViewById(R.id.tv_scores);
                                tv_award.setTextColor(Color.parseColor("#FF666666"));
                                tv_scores.setTextColor(Color.parseColor("#FF666666"));
                            }
                        }
                    }
                }, childview);
                rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Shared by all seven cards: any start clears it and any end sets it.
                        isAnotherAbimed=false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnotherAbimed=true;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                childview.startAnimation(rotateAnim);
            }
        }
    }

    /**
     * 抽奖结果提交服务器
     * @param prize
     */
    private void postId(PrizeBean.DataBean.PrizesBean prize) {
        // The sign is computed over a map holding only prize_id and added afterwards, so putting
        // sign in earlier would change what gets signed.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("prize_id",prize.getPrize_id());
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign",encryptCode);
        OkGo.post("http://shop.example/mobile/prize?a=integralDraw")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" posts a REFRESH event to EventBus subscribers; any other
                        // status shows the server's own error text.
                        if("0".equals(status)){
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                        }else{
                            ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only shows a toast; the cards stay revealed and the
                        // flags are not reset.
                        ToastUtils.showToast(getContext(), "抽奖失败，请检查网络！");
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();
        // Arguments must be set, otherwise getArguments() returns null and this line throws.
        PrizeBean prizeBean = (PrizeBean) getArguments().getSerializable(PRIZE_KEY);
        if(prizeBean!=null){
            List<PrizeBean.DataBean.PrizesBean> dataBeans = prizeBean.getData().getPrizes();
            // Takes the first eight prizes; a list with fewer than eight makes get(i) throw
            // IndexOutOfBoundsException.
            for (int i = 0;i<8;i++){
                list.add(new AwardBean(121709349,dataBeans.get(i)));
            }
        }else{
            // Without a PrizeBean the eight cards get no prize, so every click reports that the
            // draw chances are used up.
            for (int i = 0;i<8;i++){
                list.add(new AwardBean(121709349,null));
            }
        }
        // Runs after onCreateView, so the adapter created there already exists when the list is
        // set.
        adapter.setList(list);
    }
}
