/*
 * Shows an expert's evaluation for the apply_id passed in the starting Intent and lets the user
 * share a screenshot of it. onCreate reads the id, binds the views and calls gohuoqu. gohuoqu
 * fetches the evaluation with a GET request and parses it into UserEvaluationBean with Gson;
 * setData then fills in the avatar, name, star rating and text. The share button captures the
 * llTuJie layout through Shot and opens a Umeng share panel with that image. onActivityResult
 * passes results on to UMShareAPI so the share callbacks can run.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.bean.UserEvaluationBean;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.Shot;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class SharesActvity extends AppCompatActivity implements View.OnClickListener {

    private ImageView fanhui;
    private ImageView exHead;
    private TextView exName;
    private RatingBar ratingBar;
    private TextView pjContant;
    private Button share;
    /**
     * Taken from the Intent in onCreate and appended to the GET query in gohuoqu.
     */
    private String apply_id;
    //截屏相关的
    private LinearLayout llTuJie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏的相关
        WindowsUtils.setStatusBar(this);//状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_share_actvity);
        // Must be read before gohuoqu runs, because the request URL is built from it.
        apply_id = getIntent().getStringExtra("apply_id");
        initView();
        gohuoqu();
    }

    private void initView() {
        fanhui = (ImageView) findViewById(R.id.fanhui);
        exHead = (ImageView) findViewById(R.id.ex_head);
        exName = (TextView) findViewById(R.id.ex_name);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        pjContant = (TextView) findViewById(R.id.pj_contant);
        share = (Button) findViewById(R.id.share);
        llTuJie = (LinearLayout) findViewById(R.id.ll_tu_jie);
        share.setOnClickListener(this);
        fanhui.setOnClickListener(this);
    }

    /**
     * 获取网络的头像等数据
     */
    private void gohuoqu() {
        final String url = "http://www.market.example/mobile/appraisal?a=getappraisalevalu&apply_id=" + apply_id;
        GetRequest getRequest = OkGo.get(url)
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                UserEvaluationBean userEvaluationBean = gson.fromJson(s, UserEvaluationBean.class);
                UserEvaluationBean.DataBean data = userEvaluationBean.getData();
                // Any status other than "1006" is treated as usable and its data is displayed.
                // "1006" only shows a toast.
                if (!"1006".equals(userEvaluationBean.getStatus())) {
                    setData(data);
                } else {
                    ToastUtils.showToast(MyApplication.context, "网络不是很好哟~");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request adds nothing beyond the default handling, so the views keep
                // their layout defaults.
                super.onError(call, response, e);
            }
        });
    }

    // headimg  expert_name  scores desc
    private void setData(UserEvaluationBean.DataBean data) {
        //圆形头像加载
        ImageLoad.loadCircle(data.getHeadimg(),exHead,R.drawable.zhuanjia);
        //name
        exName.setText(data.getExpert_name());
        //评价内容
        if (TextUtils.isEmpty(data.getDesc())) {
            // With no description text, the score picks both the stars and a preset line. Scores 0
            // and 5 give five stars, 1 and 2 share one line, and 3 and 4 share another. Any other
            // score leaves both views unchanged.
            if (data.getScores() == 0) {
                ratingBar.setRating(5);
                pjContant.setText("令公桃李满天下，何用堂前更种花");
            } else if (data.getScores() == 1) {
                ratingBar.setRating(1);
                pjContant.setText("路漫漫其修远兮");
            } else if (data.getScores() == 2) {
                ratingBar.setRating(2);
                pjContant.setText("路漫漫其修远兮");
            } else if (data.getScores() == 3) {
                ratingBar.setRating(3);
                pjContant.setText(" 随风潜入夜，润物细无声。");
            } else if (data.getScores() == 4) {
                ratingBar.setRating(4);
                pjContant.setText(" 随风潜入夜，润物细无声。");
            } else if (data.getScores() == 5) {
                ratingBar.setRating(5);
                pjContant.setText("令公桃李满天下，何用堂前更种花");
            }
        } else {
            // Prefixing an empty string turns the description into a String for setText.
            pjContant.setText("" + data.getDesc());
            // A score of 0 still shows five stars, and any other score is used as is. For example,
            // 3 shows three stars.
            if (data.getScores() == 0) {
                ratingBar.setRating(5);
            } else {
                ratingBar.setRating(data.getScores());
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // Takes the screenshot and opens the share panel.
                goShare();
                break;
            case R.id.fanhui:
                // The back image closes this screen.
                finish();
                break;
        }
    }

    /**
     * 各自分享到各自的平台。。。
     */
    private void goShare() {
        // get the share mode,open the share dialog
        Shot.shoot(llTuJie);
        // The screenshot has to be taken first, because the image file built below is read from
        // the path that Shot reports.
        UMShareListener umShareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a successful share reaches ShareInterUtils.intershare. Failure and cancel
                // only show toasts.
                Log.d("plat", "platform" + platform);
                //分享成功了就统计次数
                ShareInterUtils.intershare();
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(SharesActvity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                // The error may come without a throwable, so the log line is written only when one
                // is present.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }

            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(SharesActvity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

            }
        };

        //图片
        File file = new File(Shot.getStrFileName());
        // Wraps the file captured at the start of this method as the shared image.
        UMImage imagefromfile = new UMImage(getApplicationContext(), file);
        // The panel lists exactly five platforms: WeChat, WeChat Moments, QQ, QZone and Sina. The
        // listener above receives the outcome.
        new ShareAction(this).withMedia(imagefromfile)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results from the platform apps to Umeng. Without this, shares that return through
        // an activity result would not reach the listener's callbacks.
        UMShareAPI.get(getApplication()).onActivityResult(requestCode, resultCode, data);
    }
}
