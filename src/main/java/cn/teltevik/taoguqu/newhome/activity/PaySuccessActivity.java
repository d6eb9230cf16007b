/*
 * Shows the post-payment screen and offers one of two share actions chosen by the server's reply
 * for the payment serial passed in the intent. When a serial is present, onCreate posts it and the
 * callback stores the parsed reply in conponActBeanData and is_shelf and sets the share button
 * label. A tap on the share button then runs shareLuckyMoney when is_shelf is "0", or toShare when
 * the reply holds an item id. Both share paths use the same umShareListener, whose success branch
 * calls ShareInterUtils.intershare and moves to CircleaActivity. The back key is swallowed, so the
 * user leaves through the two link views or a completed share.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.me.bean.ConponActBean;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class PaySuccessActivity extends AppCompatActivity {

    private LinearLayout mImageTou;
    private Button mGoShare;
    /**
     * Thumbnail decoded only by shareLuckyMoney; onDestroy recycles it.
     */
    private Bitmap bmp;
    private String thing_id;
    /**
     * Payment serial from the "pay_sn" extra, sent as the only field of the coupon request.
     */
    private String pay_sn;
    private UMShareListener umShareListener;
    //用于判断开不开红包

    private String is_shelf = "";
    /**
     * Stays null unless a reply with status "0" arrives; both share methods read it without a null
     * check, so the click handler guards before calling them.
     */
    private ConponActBean conponActBeanData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lets the layout draw under the status bar and switches the status bar icons to the dark
        // variant.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_pay_success);
        Intent intent = getIntent();
        thing_id = intent.getStringExtra("thing_id");
        pay_sn = intent.getStringExtra("pay_sn");
        // Without a serial no request is made, conponActBeanData stays null and the share button
        // never shares.
        if(!TextUtils.isEmpty(pay_sn)){
            checkForGetCoupon(pay_sn);
        }
        mImageTou = (LinearLayout) findViewById(R.id.image_tou);
        mGoShare = (Button) findViewById(R.id.go_share);
        TextView tv_succ = (TextView)findViewById(R.id.tv_succ);
        tv_succ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, CircleaActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mGoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log888(is_shelf +"==============5");

                // The red-packet branch takes priority; the item-share branch needs both parsed
                // data and a non-empty item id.
                if(is_shelf.equals("0")){
                    shareLuckyMoney();
                }else if(conponActBeanData != null && !TextUtils.isEmpty(conponActBeanData.getThing_id())){
                    toShare();
                }
            }
        });

        mImageTou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, CircleaActivity.class);
                startActivity(intent);
                finish();
            }
        });
        init();
        // Listener shared by both share methods; it is assigned before onCreate returns, so it
        // exists by the time any click can run a share.
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //分享开始的回调
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                //分享成功的回调
                ShareInterUtils.intershare();
                // After a successful share the screen hands over to CircleaActivity and closes
                // itself.
                Intent intent=new Intent(PaySuccessActivity.this,CircleaActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                //分享失败的回调
                Toast.makeText(getApplication(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                // The throwable is logged only when the SDK supplies one.
                if (t != null) {

                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                //分享取消的回调
                Toast.makeText(getApplication(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void share() {

    }

    private void init() {

    }

    /**
     * 分享发红包
     */
    private void shareLuckyMoney() {
        // Decoded from a bundled drawable on every call to this method.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        // The link, title and thumbnail all come from the coupon reply, so this needs
        // conponActBeanData to be set.
        UMWeb web = new UMWeb(conponActBeanData.getAct_share_url());
        web.setTitle(conponActBeanData.getAct_share_title());//标题
        web.setThumb(new UMImage(getApplicationContext(), bmp));  //缩略图

        web.setDescription("鉴藏家－文鉴及艺术品交易平台");//描述
        // The share panel lists only the two WEIXIN targets; the result reaches umShareListener.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }

    /**
     *分享领优惠券
     */
    private void toShare() {
        // The share link is a fixed page path with the reply's item id appended.
        UMWeb web = new UMWeb("http://www.antiques-app.example/platform/wap/appraisalDetail/id/" + conponActBeanData.getThing_id());
        web.setTitle(conponActBeanData.getThing_title());//标题
        // The thumbnail is built from the image string in the reply, not from a local bitmap.
        web.setThumb(new UMImage(getApplicationContext(),conponActBeanData.getThing_img()));  //缩略图

        web.setDescription("鉴藏家－文鉴及艺术品交易平台");//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open();
    }


    /**
     * 请求领优惠券的数据
     */
    private void checkForGetCoupon(String pay_sn) {
        // The request body is a JSON object with the single key pay_sn.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        OkGo.<String>post("http://www.antiques-app.example/mobile/appraisal?a=appraisalpayback")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // fastjson reads only the status field; the full reply is then mapped into
                        // ConponActBean with Gson.
                        if(JSON.parseObject(s).getString("status").equals("0")){
                            Gson gson = new Gson();
                            conponActBeanData = gson.fromJson(s, ConponActBean.class);
                            is_shelf = conponActBeanData.getAct_is_shelf();

                            LogUtils.log888(is_shelf +"========================4");
                            // is_shelf "0" selects the red-packet label; any other value selects
                            // the plain share label.
                            if(is_shelf.equals("0") ){
                                mGoShare.setText("发红包，去抽奖");
                            }else {
                                mGoShare.setText("去分享");
                            }
                        }else {
                            mGoShare.setText("去分享");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error the button gets the plain share label and
                        // conponActBeanData stays null, so taps do nothing.
                        super.onError(call, response, e);
                        mGoShare.setText("去分享");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system never finishes the activity from it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the share thumbnail if shareLuckyMoney decoded one.
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }

}
