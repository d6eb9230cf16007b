/*
 * The screen shown after an appraisal payment. onCreate reads the pay_sn and online extras and
 * shows the first button for online "0" or "3". If pay_sn is present, it posts that value to the
 * payback endpoint, and the reply fills conponActBeanData and is_shelf and chooses the button's
 * label. Clicking the button opens a share panel for WeChat and Moments. When is_shelf is "0" it
 * shares the red-packet page; otherwise it shares the appraised item, if a thing id is known. A
 * successful share reports it through ShareInterUtils and moves to CircleaActivity, and the other
 * button goes there without sharing.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.me.bean.ConponActBean;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ShareInterUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.Call;
import okhttp3.Response;

public class SuccessJiandingActivity extends BaseActivity {
    @Bind(R.id.tv_chakandingdan)
    Button tvChakandingdan;
    @Bind(R.id.tv_fanhuishouye)
    Button tvFanhuishouye;
    private String pay_sn;
    private String online;
    private UMShareListener umShareListener;
    private ConponActBean conponActBeanData;
    private Bitmap bmp;
    /**
     * Starts as an empty string, so the click handler's equals check works before or without a
     * response and falls through to the item-share branch.
     */
    private String is_shelf ="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success_jianding);
        Intent intent = getIntent();
        pay_sn = intent.getStringExtra("pay_sn");
        online = intent.getStringExtra("online");
        ButterKnife.bind(this);
        // Only "0" and "3" make the button visible; any other value leaves it as the layout
        // declares.
        if (!TextUtils.isEmpty(online)) {
            switch (online) {
                case "0":
                    tvChakandingdan.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    tvChakandingdan.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // With no pay_sn, no request is made, conponActBeanData stays null and the share button's
        // click does nothing.
        if (!TextUtils.isEmpty(pay_sn)) {
            checkForGetCoupon(pay_sn);
        }
        tvChakandingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if(is_shelf.equals("0")){
                    shareLuckyMoney();
                }else {
                    if(conponActBeanData!=null){
                        if(!TextUtils.isEmpty(conponActBeanData.getThing_id())){
                            toShare();
                        }
                    }
                }


            }
        });
        tvFanhuishouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SuccessJiandingActivity.this, CircleaActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Both share methods pass this listener to the share panel, and they run only from clicks,
        // after onCreate has assigned it.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                //分享成功
                ShareInterUtils.intershare();


                Intent intent = new Intent(SuccessJiandingActivity.this, CircleaActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText( getApplication() ," 分享失败啦",Toast.LENGTH_SHORT).show();
                if(throwable!=null){
                    Log.d("throw","throw:"+throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText( getApplication() ," 分享取消了",Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void shareLuckyMoney() {
        // The decoded bitmap is kept in a field so onDestroy can recycle it.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        UMWeb web = new UMWeb(conponActBeanData.getAct_share_url());
        web.setTitle(conponActBeanData.getAct_share_title());
        web.setThumb(new UMImage(getApplicationContext(), bmp));
        web.setDescription("雅集网－文鉴及艺术品交易平台");
        new ShareAction(SuccessJiandingActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    private void toShare() {
        // The shared link is the item's detail page, built from the thing id, and its thumbnail is
        // loaded from the returned image address.
        UMWeb web = new UMWeb("http://www.appraisal.example/platform/wap/appraisalDetail/id/" + conponActBeanData.getThing_id());
        web.setTitle(conponActBeanData.getThing_title());
        web.setThumb(new UMImage(getApplicationContext(), conponActBeanData.getThing_img()));
        web.setDescription("雅集网－文鉴及艺术品交易平台");
        new ShareAction(SuccessJiandingActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Sends a JSON body holding only pay_sn.
     */
    private void checkForGetCoupon(String pay_sn) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("pay_sn", pay_sn);

        //获取优惠卷
        OkGo.<String>post("http://www.appraisal.example/mobile/appraisal?a=appraisalpayback")
                .upJson(object.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //解析
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            Gson gson = new Gson();

                            //解析json串到自己封装的状态
                            conponActBeanData = gson.fromJson(s, ConponActBean.class);
                            // Example: if act_is_shelf is "0", the button reads "发红包，去抽奖" and a
                            // click shares the red packet; any other value reads "去分享" and shares
                            // the item.
                            is_shelf =conponActBeanData.getAct_is_shelf();
                            if(is_shelf.equals("0")){
                                tvChakandingdan.setText("发红包，去抽奖");
                            }else {
                                tvChakandingdan.setText("去分享");
                            }
                        } else {
                            tvChakandingdan.setText("去分享");

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error, the label falls back to "去分享", but conponActBeanData
                        // stays null, so clicking does nothing.
                        tvChakandingdan.setText("去分享");

                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent only replaces what getIntent returns; pay_sn and online were read in onCreate
        // and are not read again here.
        setIntent(intent);
        LogUtils.logError("onNewIntent","onNewIntentonNewIntentonNewIntentonNewIntentonNewIntent");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only set once the red-packet share has run; it is recycled here and the field cleared.
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }

    }
}
