/*
 * Shows one appraisal post, chosen by the "thing_id" intent extra, and lets the user like it and
 * comment on it. onCreate binds the views and the static listeners, then CircleAll fetches the
 * post. When the reply has status "0", setData fills the author, photo grid, mode label, counts
 * and comment list, and attaches the listeners that need the loaded data. Liking and commenting
 * each POST to the server and, on status "0", call CircleAll again, so counts and comments are
 * re-read from the server rather than changed locally. Every request is tagged with the activity,
 * and onDestroy cancels the tag so callbacks do not reach a closed screen.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CircleExpertDetailsActivity extends AppCompatActivity {
    private ImageView mGoGoodsShare;
    private LinearLayout mGoExpertDetails;
    private TextView mCangyouLiuyan;
    private ImageView mCircleAllImg;
    private TextView mCircleAllName;
    private TextView mCircleAllMoshi;
    private TextView mCircleAllPositioning;
    private TextView mCircleAllIntroduction;
    private RecyclerView mCicrcleAllPhoto;
    private TextView mCircleAllTime;
    private LinearLayout ll_itemZan;
    private ImageView mCicrcleAllZanImg;
    private TextView mCicrcleAllZanNum;
    private ImageView mCicrcleAllPlImg;
    private TextView mCicrcleAllPlNum;
    private LinearLayout mCircleAllZhuantai;
    private ImageView mZhuanjiaExpertImg;
    private TextView mExpertName;
    private TextView mFuYuYue;
    private TextView mFuFuwu;
    private Button mYuyingbt;
    private EditText mFabiaoCircleNeirong;
    private Button mCircleFabiao;
    /**
     * Key for all three requests (fetch, like, comment); it comes straight from the launching
     * intent.
     */
    private String mThing_id;
    private MyListView circleExpertMylv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lets content draw under the status bar and asks for dark status-bar icons.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(option);
        setContentView(R.layout.activity_circle_expert_details);
        mCangyouLiuyan = (TextView) findViewById(R.id.cangyou_liuyan);
        mCircleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        mCircleAllName = (TextView) findViewById(R.id.circle_all_name);
        mCircleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        mCircleAllPositioning = (TextView) findViewById(R.id.circle_all_positioning);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mCicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        ll_itemZan = (LinearLayout) findViewById(R.id.ll_item_zan);
        mCicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        mCicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        // Attached before any data arrives, so a tap can send a like request while the details are
        // still loading.
        ll_itemZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeItemZan();
            }
        });
        mCicrcleAllPlImg = (ImageView) findViewById(R.id.cicrcle_all_pl_img);
        mCicrcleAllPlNum = (TextView) findViewById(R.id.cicrcle_all_pl_num);
        mCircleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mFuYuYue = (TextView) findViewById(R.id.fu_yu_yue);
        mFuFuwu = (TextView) findViewById(R.id.fu_fuwu);
        mYuyingbt = (Button) findViewById(R.id.yuyingbt);
        mFabiaoCircleNeirong = (EditText) findViewById(R.id.fabiao_circle_neirong);
        mCircleFabiao = (Button) findViewById(R.id.circle_fabiao);
        mThing_id = getIntent().getStringExtra("thing_id");

        mGoExpertDetails = (LinearLayout) findViewById(R.id.go_expert_details);
        mGoGoodsShare = (ImageView) findViewById(R.id.go_goods_share);
        circleExpertMylv = (MyListView) findViewById(R.id.circle_expert_mylv);
        mThing_id = getIntent().getStringExtra("thing_id");
        // init only wires listeners; CircleAll is asynchronous, so the views are filled later,
        // inside its callback.
        init();
        CircleAll(mThing_id);
    }

    private void init() {
        mGoExpertDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCircleFabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否登录
                boolean checkIsLoad = CheckLoadUtil.checkIsLoad(MyApplication.context);
                if (checkIsLoad) {
                    //请求接口：发表评论
                    faBiaoPinglun();
                } else {
                    //先登录，在请求接口
                    Intent intent = new Intent(CircleExpertDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the typed comment for mThing_id and reloads the post on success.
     */
    private void faBiaoPinglun() {
        //获取屏幕的输入的内容
        String desc = mFabiaoCircleNeirong.getText().toString().trim();
        // The input is cleared only after the server has stored the comment.
        // 判断是否为空
        if (TextUtils.isEmpty(desc)) {
            // Because the text is trimmed first, input of only spaces counts as empty and is
            // rejected here.
            ToastUtils.showToast(this, "内容不能为空");
        } else {
            JSONObject jsonObject = new JSONObject();
            String URL = "http://www.api.example/mobile/appraisal?a=thingevalu";
            jsonObject.put("thing_id", mThing_id);
            jsonObject.put("desc", desc);
            // Body is a JSON object such as {"thing_id":"42","desc":"nice"}, tagged so onDestroy
            // can cancel it.
            PostRequest post = OkGo.post(URL).tag(this).upJson(jsonObject.toJSONString());
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    // "0" is the server's success code; any other status shows the reply's "error"
                    // text.
                    if ("0".equals(status)) {
                        mFabiaoCircleNeirong.setText("");
                        // Reloading refreshes both the comment list and the comment count shown by
                        // setData.
                        CircleAll(mThing_id);
                    } else {
                        ToastUtils.showToast(CircleExpertDetailsActivity.this, jsonObject.getString("error"));
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    tofail();
                }
            });

        }
    }

    /**
     * Uses the application context, so the toast does not depend on this activity still being
     * shown.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    //获取详情列表给适配器set
    private void CircleAll(String thing_id) {
        final String url = "http://www.api.example/mobile/appraisal?a=getappraisal";
        // addUrlParams takes a list of values; this one-element list yields a single thing_id
        // query parameter.
        List<String> deleteIds = new ArrayList<>();
        deleteIds.add(thing_id);
        // When StringUtils.isEmpty reports the id empty, no request is made and the views keep
        // their layout defaults.
        if (!StringUtils.isEmpty(thing_id)) {
            OkGo.get(url)
                    .tag(this)
                    .addUrlParams("thing_id", deleteIds)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            JSONObject object = JSON.parseObject(s);
                            String status = object.getString("status");
                            //先判断此参数是不是等于0，等于0才显示详情
                            if ("0".equals(status)) {
                                // Any status other than "0" is ignored without a message.
                                CollectionDetail collectionBean = new Gson().fromJson(s, CollectionDetail.class);
                                List<CollectionDetail.DataEntity> circleBeen = collectionBean.getData();
                                // Only the first entry of the reply's data list is displayed.
                                setData(circleBeen.get(0));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            tofail();
                        }
                    });
        }
    }

    //给适配器set
    private void setData(final CollectionDetail.DataEntity dataEntity) {
        mCircleAllName.setText(dataEntity.getVip_name());
        Glide.with(this)
                .load(dataEntity.getUser_img())
                .transform(new GlideCircleTransform(MyApplication.context))
                .into(mCircleAllImg);
        //跳到个人主页
        mCircleAllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 个人主页 圈子里面头像的跳转
                Intent intent = new Intent(CircleExpertDetailsActivity.this, GeRenzhuyeActivity.class);
                // The author's vip_id is passed to the profile screen under the key "user_id".
                intent.putExtra("user_id", dataEntity.getVip_id());
                startActivity(intent);
            }
        });

        //网格布局
        mCicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        final List<String> imgList = dataEntity.getImg();
        // The grid shows thumb_img, but a tap opens img at the same position, so the two lists are
        // taken as index-aligned: tapping the third thumbnail (position 2) opens img.get(2).
        final List<String> imgLists = dataEntity.getThumb_img();
        //创建适配器
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imgLists);
        //绑定适配器
        mCicrcleAllPhoto.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList because the intent extra is written as a Serializable
                // list.
                ArrayList<String> arrayList = new ArrayList<String>(imgList);
                imageBrower(position, arrayList);
            }
        });


        // Maps the type code to a label: "0" gives 1v1, "4" gives 悬赏, "3" gives 抢单; any other code
        // leaves the label's previous text unchanged.
        if ("0".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("1v1");
        } else if ("4".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("悬赏");
        } else if ("3".equals(dataEntity.getType())) {
            mCircleAllMoshi.setText("抢单");
        }

        mCircleAllIntroduction.setText(dataEntity.getDesc());

        //点赞
        mCicrcleAllZanImg.setImageResource("0".equals(dataEntity.getIs_likes()) ? R.drawable.dz : R.drawable.dzo);
        // A likes_num of 5 shows as "赞5".
        mCicrcleAllZanNum.setText("赞" + dataEntity.getLikes_num());


        mCircleAllTime.setText(dataEntity.getTime_text());

        // An evalu_num of 3 shows as "评论3".
        mCicrcleAllPlNum.setText("评论" + dataEntity.getEvalu_num());

        //点击跳转到预约界面
        mYuyingbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking screen receives the id from the loaded data rather than from the
                // intent extra.
                Intent intent = new Intent(CircleExpertDetailsActivity.this, DialogActivity.class);
                intent.putExtra("thing_id", dataEntity.getThing_id());
                startActivity(intent);
            }
        });

        //评论步骤
        List<CollectionDetail.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();
        // A new adapter is built on each reload so the list reflects the latest comments.
        circleExpertMylv.setAdapter(new XiangQinAdapter(this, evaluEntityList));
    }

    //点击“赞”的逻辑执行事件
    private void changeItemZan() {
        JSONObject jsonObject = new JSONObject();
        String URL = "http://www.api.example/mobile/appraisal?a=appraisallikes";
        jsonObject.put("thing_id", mThing_id);
        PostRequest post = OkGo.post(URL).tag(this).upJson(jsonObject.toJSONString());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    CircleAll(mThing_id);
                } else {
                    // On failure, shows the reply's "error" field through the application context.
                    ToastUtils.showToast(getApplicationContext(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tofail();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels every pending request tagged with this activity before teardown, so no callback
        // touches destroyed views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 点击图片后打开图片查看器：图片详情界面
     *
     * @param position
     * @param urls2
     */
    public void imageBrower(int position, ArrayList<String> urls2) {

        // Opens the image viewer at the given index, for example position 1 of three URLs starts
        // on the second image.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


}
