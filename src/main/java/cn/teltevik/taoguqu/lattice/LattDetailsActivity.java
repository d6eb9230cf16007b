/*
 * Shows one lattice item's details: author, time, price, description, an image list, like and
 * comment counts, and a horizontal row of recommended items. getCont fetches the item for
 * thing_id, which hiId reads from the launching Intent. When the status is "0", setList fills the
 * views and rebuilds both adapters. getCont runs from initEvent, on every onResume, after a
 * successful like, and when a recommended item is picked; picking one also replaces thing_id.
 * Likes need a logged-in user and go through changeItemZan. The more-menu popup from showPop
 * offers an apply entry, another application screen and sharing.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.DeliveryActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LattDetailsActivity extends BaseActivity implements  View.OnClickListener{
    private Toolbar mToolbar;
    private ImageView mMore;
    private TextView mToolbarTitle;
    private LinearLayout mLlMore;
    private PopupWindow pw;
    private ImageView mImg;
    private TextView mName;
    private TextView mTime;
    private TextView mPrice;
    private TextView mDesc;
    private RecyclerView mRecy;
    private RecyclerView mRecyRecom;
    private NestedScrollView mNetScor;
    private String thing_id;
    private WebView mWeb;
    private TextView mStartCom;
    private Lattrecom_Adapter mComAdapter;
    private RelativeLayout mPlZtl;

    private RelativeLayout mRlZan;
    private ImageView mStartZan;
    private TextView mTvZ;
    private TextView mTvStartNum;
    private TextView mBuyNow;
    private View mDian;
    private LinearLayout mLlPl;
    /**
     * Taken from the most recently loaded detail; the like handler sends a request only while this
     * is false.
     */
    private boolean islike;


    @Override
    protected void initEvent() {
        getCont(thing_id);
    }

    @Override
    protected void onDestroy() {
        // Cancels every pending request tagged with this activity, so no callback fills views
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Sends a GET with the id appended. The status is read with fastjson first. Only when it is
     * "0" is the whole body parsed by Gson into LattDetailBean and passed to setList. Any other
     * status, and any error, leaves the screen as it was.
     */
    private void getCont(String id) {
        GetRequest getRequest = OkGo.get("http://www.curio-shop.example/mobile/lattice?a=latticedetail&thing_id=" +id)
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)){
                    Gson gson = new Gson();
                    LattDetailBean commBean = gson.fromJson(s,LattDetailBean.class);
                    LattDetailBean.DataBean dataBean = commBean.getData();
                    setList(dataBean);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    private void setList(final LattDetailBean.DataBean dataBean) {
        // Counts above 99 are capped for display: 120 shows "99+", while 42 shows "42".
        if (dataBean.getLikes_num()>99){
            mTvStartNum.setText("99+");
        }else {
            mTvStartNum.setText(dataBean.getLikes_num() + "");//赞数

        }
        // evalu_num arrives as a string. If it does not parse, evaluNum stays 0, so the raw text
        // is shown unchanged instead of being capped.
        int evaluNum = 0;
        try {
            evaluNum = Integer.parseInt(dataBean.getEvalu_num());
        } catch (NumberFormatException e) {
            //非数字时原样显示
        }
        if (evaluNum > 99){
            mStartCom.setText("99+");
        }else {
            mStartCom.setText(dataBean.getEvalu_num() + "");//评论数
        }
        islike=(dataBean.getIs_likes()==1);//是否赞过
        mStartZan.setImageResource(islike?R.drawable.cir_stars:R.drawable.cir_star);
        ImageLoad.loadCircle(dataBean.getUser_avatar(),mImg,R.drawable.zhuanjia);
        mName.setText( "" + dataBean.getUser_name());
        mTime.setText( ""+dataBean.getAdd_time());//时间
        mPrice.setText( "￥" +dataBean.getPrice());//价格
        mDesc.setText("" +dataBean.getDesc());//描述
        // The layout manager and the photo adapter are recreated on every load, so the list always
        // shows the current item's images.
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        final List<String> imglist = dataBean.getImg();
        LattPhotoAdapter mAdapter = new LattPhotoAdapter(this,imglist);
        mRecy.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList because imageBrower puts the list into an Intent extra,
                // which needs that type.
                ArrayList<String> imgList = new ArrayList<>(imglist);

                imageBrower(position, imgList);
            }
        });
        mRecyRecom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//设置布局管理器
        // A new adapter is built on every load, so recommendations from an earlier item are not
        // kept.
        mComAdapter = new Lattrecom_Adapter(MyApplication.context);
        mComAdapter.addData(dataBean.getLattice_things());
        mRecyRecom.setAdapter(mComAdapter);
        // Picking a recommendation reloads this same screen in place instead of opening another
        // activity.
        mComAdapter.Ongo(new Lattrecom_Adapter.Ongo() {
            @Override
            public void Ongo(LattDetailBean.DataBean.LatticeThingsBean bean) {
                thing_id = bean.getThing_id(); // like, comments, apply and share follow the shown item
                getCont(thing_id);//加载所选推荐商品
                mNetScor.scrollTo(0,0);//跳转界面后界面回滚到最初点！
            }
        });
        // The handler captures this load's dataBean, so the apply entry in the popup follows the
        // item that was loaded when the handler was set.
        mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(dataBean.getIs_appraisal_apply());
                // measure(0, 0) gives the content's natural width before the popup is shown. The
                // popup is then shifted left by that width plus 20 px, so it ends just left of the
                // anchor's left edge, 38 px below the anchor.
                pw.getContentView().measure(0, 0);
                pw.showAsDropDown(v, -pw.getContentView().getMeasuredWidth()-20,38,Gravity.NO_GRAVITY);
            }
        });
    }
    //点赞
    private void changeItemZan() {
        // Posts {"thing_id": id} as JSON. A status of "0" triggers initEvent, which refetches the
        // detail so the count and islike are updated from the server. Any other status shows the
        // server's "error" field as a toast.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id",thing_id);
        PostRequest postRequest = OkGo.post("http://www.curio-shop.example/mobile/appraisal?a=appraisallikes")
                .tag(this)
                .upJson(jsonObject.toJSONString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)){
                    initEvent();
                }else {
                    ToastUtils.showToast(getApplicationContext(),jsonObject.getString("error"));
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);             }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_latt_details);
        hiId();
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mPlZtl = (RelativeLayout) findViewById(R.id.pl_ztl);
        mStartZan = (ImageView) findViewById(R.id.start_zan);
        mTvZ = (TextView) findViewById(R.id.tv_z);
        mDian = findViewById(R.id.dian);
        mTvStartNum = (TextView) findViewById(R.id.tv_start_num);
        mLlPl = (LinearLayout) findViewById(R.id.ll_pl);
        mStartCom = (TextView) findViewById(R.id.start_com);
        mBuyNow = (TextView) findViewById(R.id.buy_now);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mMore = (ImageView) findViewById(R.id.more);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlMore = (LinearLayout) findViewById(R.id.ll_more);
        mImg = (ImageView) findViewById(R.id.img);
        mName = (TextView) findViewById(R.id.name);
        mTime = (TextView) findViewById(R.id.time);
        mPrice = (TextView) findViewById(R.id.price);
        mDesc = (TextView) findViewById(R.id.desc);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        // Nested scrolling is turned off so the image list scrolls together with the outer
        // NestedScrollView instead of on its own.
        mRecy.setNestedScrollingEnabled(false);
        mRecyRecom = (RecyclerView) findViewById(R.id.recy_recom);
        mNetScor = (NestedScrollView) findViewById(R.id.net_scor);
        mRlZan= (RelativeLayout) findViewById(R.id.rl_zan);
        mToolbarTitle.setText("格子商品信息");
        mBuyNow.setOnClickListener(this);
        mStartZan.setOnClickListener(this);
        mLlPl.setOnClickListener(this);
        mRlZan.setOnClickListener(this);
        Intent intent = getIntent();
        // If the extra is absent, thing_id is null and it is used as-is in every request URL and
        // payload.
        thing_id = intent.getStringExtra("thing_id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_pl:
                Intent goComent = new Intent(this, LattComActivity.class);
                goComent.putExtra("thing_id",thing_id);
                startActivity(goComent);
                break;
            case R.id.buy_now:
                //立即购买
                Intent intent = new Intent(this, IwBuyActivity.class);
                startActivity(intent);
                break;
            // The star icon and its container share one handler. A user who is not logged in is
            // sent to login. A liked item only shows a toast and sends no request.
            case  R.id.start_zan:
            case  R.id.rl_zan:
                if (CheckLoadUtil.checkIsLoad(getApplicationContext())){
                    //进行点赞
                    if (!islike){
                        changeItemZan();
                    }else {
                        ToastUtils.showToast(getApplicationContext(),"你已赞过！");
                    }
                }else {
                    Intent golog = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(golog);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new focusable PopupWindow on each call and dims the window to 0.8 alpha; the
     * dismiss listener restores it to 1.
     */
    private void showPop(String is_appraisal_apply) {
        //弹窗的信息加载
        View custom = getLayoutInflater().inflate(R.layout.latt_more,null,false);
        pw = new PopupWindow(custom, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.8f);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //根据是否可申请专卖显示入口
        if (is_appraisal_apply.equals("0")){
            custom.findViewById(R.id.zhuanm).setVisibility(View.GONE);
        }else if (is_appraisal_apply.equals("1")){
            custom.findViewById(R.id.zhuanm).setVisibility(View.VISIBLE);
        }
        // Each menu action starts its screen or share sheet and then dismisses the popup.
        custom.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LattDetailsActivity.this, DeliveryActivity.class);
                intent.putExtra("thing_id",  thing_id);
                startActivity(intent);
                pw.dismiss();
            }
        });
        custom.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LattDetailsActivity.this, ApplygridActivity.class);
                startActivity(intent);
                pw.dismiss();
            }
        });
        custom.findViewById(R.id.shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat","platform"+platform);
                        Toast.makeText(LattDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(LattDetailsActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if(t!=null){
                            Log.d("throw","throw:"+t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(LattDetailsActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                // Shares a web page built from the current thing_id, with a fixed title and
                // description and the app icon as its thumbnail. Only the two listed platforms are
                // offered, and each result is reported with a toast.
                UMWeb web = new UMWeb("http://www.curio-shop.example/platform/wap/appraisalDetail/id/"+thing_id);//连接地址
                web.setTitle("藏宝阁“最有价值收藏品”推荐");//标题
                Resources res=LattDetailsActivity.this.getResources();
                bmp = BitmapFactory.decodeResource(res, R.drawable.tubiao);//图标
                UMImage thumb =  new UMImage(getApplicationContext(), bmp);
                web.setThumb(thumb);  //缩略图
                web.setDescription("藏宝阁－文鉴及艺术品交易平台");//描述
                new ShareAction(LattDetailsActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                pw.dismiss();
            }
        });
    }
    /**
     * Holds the icon bitmap decoded for the most recent share.
     */
    private Bitmap bmp;


    /**
     * Changes the whole window's alpha through its layout attributes; it is 0.8 while the popup is
     * open and 1 otherwise.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the UMeng analytics agent.
        MobclickAgent.onPause(this);
    }


    /**
     * Opens the image pager with the full URL list and the tapped index as the starting page.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the detail each time the screen comes back, so like and comment counts reflect
        // changes made on other screens.
        getCont(thing_id);
    }
}
