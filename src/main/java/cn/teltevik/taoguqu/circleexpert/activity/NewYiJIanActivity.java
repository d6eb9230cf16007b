/*
 * Shows the detail page of one appraisal item, chosen by the "thing_id" intent extra, and lets a
 * logged-in user post a comment on it. onCreate looks up every view, wires the post button, and
 * then calls CircleAll, which fetches the item and passes the first data entry to setData. setData
 * fills the header, a three-column photo grid, a type- and status-dependent expert section, and
 * the comment list. A successful post through faBiaoPinglun clears the input and calls CircleAll
 * again, so the whole page is rebuilt from fresh server data. Every request is tagged with this
 * activity, and onDestroy cancels them by that tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.XiangQinAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleDetailBean;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.jianding.wiget.MyListView;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewYiJIanActivity extends AppCompatActivity {
    private RelativeLayout mActivityCircleDetails;
    private RelativeLayout mRlBiaoti;
    private LinearLayout mFanhuiCircleDetails;
    private ImageView mShareCircle;
    private ImageView mCircleAllImg;
    private TextView mCircleAllName;
    private TextView mCircleAllMoshi;
    private TextView mCircleAllIntroduction;
    private RecyclerView mCicrcleAllPhoto;
    private ImageView mKanzhen;
    private TextView mCircleAllTime;
    private LinearLayout mLlItemZan;
    private ImageView mCicrcleAllZanImg;
    private TextView mCicrcleAllZanNum;
    private ImageView mCicrcleAllPlImg;
    private TextView mCicrcleAllPlNum;
    private LinearLayout mCircleAllZhuantai;
    private LinearLayout mLlOneQuick;
    private ImageView mZhuanjiaExpertImg;
    private TextView mExpertName;
    private Button mYuyingbt;
    private LinearLayout mTingZan;
    private TextView mSoutingNum;
    private TextView mYuyingZan;
    private LinearLayout mXuanshangDasanghou;
    private LinearLayout mXuanshangMoshi21;
    private LinearLayout mLlOne2Quick;
    private ImageView mZhuanjiaExpertImg2;
    private TextView mExpertName2;
    private Button mYuyingbt2;
    private LinearLayout mTingZan2;
    private TextView mSoutingNum2;
    private TextView mYuyingZan2;
    private LinearLayout mXuanshangMoshi3;
    private LinearLayout mLlOne3Quick;
    private ImageView mZhuanjiaExpertImg3;
    private TextView mExpertName3;
    private Button mYuyingbt3;
    private LinearLayout mTingZan3;
    private TextView mSoutingNum3;
    private TextView mYuyingZan3;
    private LinearLayout mXuanshangMoshi4;
    private LinearLayout mLlOne4Quick;
    private ImageView mZhuanjiaExpertImg4;
    private TextView mExpertName4;
    private Button mYuyingbt4;
    private LinearLayout mTingZan4;
    private TextView mSoutingNum4;
    private TextView mYuyingZan4;
    private LinearLayout mXuanshangMoshi5;
    private LinearLayout mLlOne5Quick;
    private ImageView mZhuanjiaExpertImg5;
    private TextView mExpertName5;
    private Button mYuyingbt5;
    private LinearLayout mTingZan5;
    private TextView mSoutingNum5;
    private TextView mYuyingZan5;
    private LinearLayout mXuanshangMoshi1;
    private LinearLayout mLlOne1Quick;
    private ImageView mZhuanjiaExpertImg1;
    private TextView mExpertName1;
    private Button mYuyingbt1;
    private LinearLayout mTingZan1;
    private TextView mSoutingNum1;
    private TextView mYuyingZan1;
    private LinearLayout mExpertMoshi;
    private LinearLayout mLlExpert;
    private ImageView mExpertImg;
    private TextView mName;
    private Button mYuyingbtExpert;
    private LinearLayout mTingZanExpert;
    private TextView mSoutingNumExpert;
    private TextView mYuyingZanExpert;
    private TextView mCangyouLiuyan;
    private MyListView mCircleMylv;
    private LinearLayout mLlXsLv;
    private RecyclerView mXsLv;
    private EditText mFabiaoCircleNeirong;
    private Button mCircleFabiao;
    /**
     * Comes from the launching intent. CircleAll uses it for loading and faBiaoPinglun uses it for
     * posting, so both calls refer to the same item.
     */
    private String mThing_id;
    private MyListView circleExpertMylv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_yi_jian);
        mActivityCircleDetails = (RelativeLayout) findViewById(R.id.activity_circle_details);
        mRlBiaoti = (RelativeLayout) findViewById(R.id.rl_biaoti);
        mFanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        mShareCircle = (ImageView) findViewById(R.id.share_circle);
        mCircleAllImg = (ImageView) findViewById(R.id.circle_all_img);
        mCircleAllName = (TextView) findViewById(R.id.circle_all_name);
        mCircleAllMoshi = (TextView) findViewById(R.id.circle_all_moshi);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mCicrcleAllPhoto = (RecyclerView) findViewById(R.id.cicrcle_all_photo);
        mKanzhen = (ImageView) findViewById(R.id.kanzhen);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        mLlItemZan = (LinearLayout) findViewById(R.id.ll_item_zan);
        mCicrcleAllZanImg = (ImageView) findViewById(R.id.cicrcle_all_zan_img);
        mCicrcleAllZanNum = (TextView) findViewById(R.id.cicrcle_all_zan_num);
        mCicrcleAllPlImg = (ImageView) findViewById(R.id.cicrcle_all_pl_img);
        mCicrcleAllPlNum = (TextView) findViewById(R.id.cicrcle_all_pl_num);
        mCircleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        mLlOneQuick = (LinearLayout) findViewById(R.id.ll_one_quick);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mYuyingbt = (Button) findViewById(R.id.yuyingbt);
        mTingZan = (LinearLayout) findViewById(R.id.ting_zan);
        mSoutingNum = (TextView) findViewById(R.id.souting_num);
        mYuyingZan = (TextView) findViewById(R.id.yuying_zan);
        mXuanshangDasanghou = (LinearLayout) findViewById(R.id.xuanshang_dasanghou);
        mXuanshangMoshi21 = (LinearLayout) findViewById(R.id.xuanshang_moshi21);
        mLlOne2Quick = (LinearLayout) findViewById(R.id.ll_one2_quick);
        mZhuanjiaExpertImg2 = (ImageView) findViewById(R.id.zhuanjia_expert_img2);
        mExpertName2 = (TextView) findViewById(R.id.expert_name2);
        mYuyingbt2 = (Button) findViewById(R.id.yuyingbt2);
        mTingZan2 = (LinearLayout) findViewById(R.id.ting_zan2);
        mSoutingNum2 = (TextView) findViewById(R.id.souting_num2);
        mYuyingZan2 = (TextView) findViewById(R.id.yuying_zan2);
        mXuanshangMoshi3 = (LinearLayout) findViewById(R.id.xuanshang_moshi3);
        mLlOne3Quick = (LinearLayout) findViewById(R.id.ll_one3_quick);
        mZhuanjiaExpertImg3 = (ImageView) findViewById(R.id.zhuanjia_expert_img3);
        mExpertName3 = (TextView) findViewById(R.id.expert_name3);
        mYuyingbt3 = (Button) findViewById(R.id.yuyingbt3);
        mTingZan3 = (LinearLayout) findViewById(R.id.ting_zan3);
        mSoutingNum3 = (TextView) findViewById(R.id.souting_num3);
        mYuyingZan3 = (TextView) findViewById(R.id.yuying_zan3);
        mXuanshangMoshi4 = (LinearLayout) findViewById(R.id.xuanshang_moshi4);
        mLlOne4Quick = (LinearLayout) findViewById(R.id.ll_one4_quick);
        mZhuanjiaExpertImg4 = (ImageView) findViewById(R.id.zhuanjia_expert_img4);
        mExpertName4 = (TextView) findViewById(R.id.expert_name4);
        mYuyingbt4 = (Button) findViewById(R.id.yuyingbt4);
        mTingZan4 = (LinearLayout) findViewById(R.id.ting_zan4);
        mSoutingNum4 = (TextView) findViewById(R.id.souting_num4);
        mYuyingZan4 = (TextView) findViewById(R.id.yuying_zan4);
        mXuanshangMoshi5 = (LinearLayout) findViewById(R.id.xuanshang_moshi5);
        mLlOne5Quick = (LinearLayout) findViewById(R.id.ll_one5_quick);
        mZhuanjiaExpertImg5 = (ImageView) findViewById(R.id.zhuanjia_expert_img5);
        mExpertName5 = (TextView) findViewById(R.id.expert_name5);
        mYuyingbt5 = (Button) findViewById(R.id.yuyingbt5);
        mTingZan5 = (LinearLayout) findViewById(R.id.ting_zan5);
        mSoutingNum5 = (TextView) findViewById(R.id.souting_num5);
        mYuyingZan5 = (TextView) findViewById(R.id.yuying_zan5);
        mXuanshangMoshi1 = (LinearLayout) findViewById(R.id.xuanshang_moshi1);
        mLlOne1Quick = (LinearLayout) findViewById(R.id.ll_one1_quick);
        mZhuanjiaExpertImg1 = (ImageView) findViewById(R.id.zhuanjia_expert_img1);
        mExpertName1 = (TextView) findViewById(R.id.expert_name1);
        mYuyingbt1 = (Button) findViewById(R.id.yuyingbt1);
        mTingZan1 = (LinearLayout) findViewById(R.id.ting_zan1);
        mSoutingNum1 = (TextView) findViewById(R.id.souting_num1);
        mYuyingZan1 = (TextView) findViewById(R.id.yuying_zan1);
        mExpertMoshi = (LinearLayout) findViewById(R.id.expert_moshi);
        mLlExpert = (LinearLayout) findViewById(R.id.ll_expert);
        mExpertImg = (ImageView) findViewById(R.id.expert_img);
        mName = (TextView) findViewById(R.id.name);
        mYuyingbtExpert = (Button) findViewById(R.id.yuyingbt_expert);
        mTingZanExpert = (LinearLayout) findViewById(R.id.ting_zan_expert);
        mSoutingNumExpert = (TextView) findViewById(R.id.souting_num_expert);
        mYuyingZanExpert = (TextView) findViewById(R.id.yuying_zan_expert);
        mCangyouLiuyan = (TextView) findViewById(R.id.cangyou_liuyan);
        mCircleMylv = (MyListView) findViewById(R.id.circle_mylv);
        mLlXsLv = (LinearLayout) findViewById(R.id.ll_xs_lv);
        mXsLv = (RecyclerView) findViewById(R.id.xs_lv);
        mFabiaoCircleNeirong = (EditText) findViewById(R.id.fabiao_circle_neirong);
        mCircleFabiao = (Button) findViewById(R.id.circle_fabiao);
        // A logged-out user is sent to LoginActivity and nothing is posted on that path. The
        // button must be tapped again after logging in.
        mCircleFabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    faBiaoPinglun();
                } else {
                    Intent intent = new Intent(NewYiJIanActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        // If the extra is missing or empty, CircleAll sends no request and the views keep their
        // layout defaults.
        mThing_id = getIntent().getStringExtra("thing_id");

        // The load starts only after every view field is assigned, because setData writes into
        // those fields from the response callback.
        CircleAll(mThing_id);
    }

    /**
     * Opens the full-screen pager on the tapped photo. For example, tapping the third grid cell
     * passes index 2 together with the full URL list.
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void faBiaoPinglun() {
        // The text is trimmed first, so input of only spaces counts as empty and triggers the
        // toast instead of a request.
        String trim = mFabiaoCircleNeirong.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast(this, "内容不能为空");
        } else {
            // The body is a JSON object with "thing_id" and "desc", sent with upJson as the raw
            // request body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thing_id", mThing_id);
            jsonObject.put("desc", trim);

            OkGo.post("https://www.shop.example/mobile/appraisal?a=thingevalu")
                    .tag(this)
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // Only status "0" counts as success. Any other status shows the
                            // server's "error" field as a toast.
                            if (status.equals("0")) {
                                mFabiaoCircleNeirong.setText("");
                                // Clears the field and then reloads the whole detail, so the new
                                // comment appears through setData, which rebuilds the comment
                                // adapter.
                                CircleAll(mThing_id);
                            } else {
                                String error = jsonObject.getString("error");
                                ToastUtils.showToast(NewYiJIanActivity.this, error);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Transport or HTTP failures show a generic network-failure toast.
                            // Server-side rejections go through the status check above instead.
                            super.onError(call, response, e);
                            tofail();
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still tagged with this activity, so their callbacks do not write
        // into the views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");

    }

    /**
     * addUrlParams with a one-element list adds a single query parameter, thing_id=<id>. A null or
     * empty id skips the request entirely.
     */
    private void CircleAll(String thing_id) {
        String getappraisal_url = "https://www.shop.example/mobile/appraisal?a=getappraisal";
        List<String> list = new ArrayList<>();
        list.add(thing_id);
        if (!StringUtils.isEmpty(thing_id)) {


            OkGo.get(getappraisal_url)
                    .tag(this)
                    .addUrlParams("thing_id", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            JSONObject jsosn = JSON.parseObject(s);
                            String status = jsosn.getString("status");
                            // The body is parsed twice: once to read status and once with Gson
                            // into the bean. A non-"0" status or a network error leaves the page
                            // unchanged and shows no message.
                            if (status.equals("0")) {
                                CircleDetailBean lzyResponse = new Gson().fromJson(s, CircleDetailBean.class);
                                List<CircleDetailBean.DataEntity> data = lzyResponse.getData();
                                // Only the first data entry is shown, so this line requires the
                                // server to return at least one entry when status is "0".
                                setData(data.get(0));

                            }


                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                        }
                    });
        }
    }

    /**
     * Can run more than once, because each successful post triggers a reload. Every call therefore
     * creates new adapters and listeners rather than updating the old ones.
     */
    private void setData(CircleDetailBean.DataEntity dataEntity) {
        mCircleAllName.setText(dataEntity.getVip_name());
        Glide.with(this).load(dataEntity.getUser_img()).transform(new GlideCircleTransform(MyApplication.context)).into(mCircleAllImg);

        // Lays the photos out in three columns. For example, seven images fill rows of 3, 3 and 1.
        mCicrcleAllPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        final List<String> imgList = dataEntity.getImg();

        final CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(this, imgList);
        mCicrcleAllPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list is copied into an ArrayList because imageBrower takes an ArrayList and
                // puts it into the intent as an extra.
                ArrayList<String> imgList2 = new ArrayList<String> (imgList);
                imageBrower(position, imgList2);

            }
        });

        // The type code chooses the mode label. For types "0" and "3", statuses "3" and "4" are
        // handled the same way: the first reply's avatar and expert name are shown with the voice
        // button and the listen/like row. Other statuses leave those views as the layout defines
        // them.
        if (dataEntity.getType().equals("0")) {
            mCircleAllMoshi.setText("1v1");
            if(dataEntity.getStatus().equals("3")){
                mLlOneQuick.setVisibility(View.VISIBLE);

                // This requires at least one entry in appraisal_reply. This avatar is loaded
                // without the circle transform used for the header image.
                Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());

                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
            }else if(dataEntity.getStatus().equals("4")){
                mLlOneQuick.setVisibility(View.VISIBLE);

                Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());

                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
            }
        } else if (dataEntity.getType().equals("4")) {
            mCircleAllMoshi.setText("悬赏");
            // For status "3" the single-expert row is hidden and the multi-reply block is shown.
            // Inside the switch, only a reply count of exactly five changes any views. In that
            // case the fifth reply (index 4) supplies the avatar for the mXuanshangMoshi1 slot.
            // Counts of 0 to 4, or above 5, fill nothing.
            if(dataEntity.getStatus().equals("3")){
                mLlOneQuick.setVisibility(View.GONE);
                mYuyingbt.setVisibility(View.GONE);
                mTingZan.setVisibility(View.GONE);
                mXuanshangDasanghou.setVisibility(View.VISIBLE);


                switch (dataEntity.getAppraisal_reply().size()) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        mXuanshangMoshi1.setVisibility(View.VISIBLE);
                        // The class name is fully qualified because the imported
                        // GlideCircleTransform comes from the jianding.helper package, and this
                        // line needs the one in utils.
                        Glide.with(this).load(dataEntity.getAppraisal_reply().get(4).getHeadimg()).transform(new cn.teltevik.taoguqu.utils.GlideCircleTransform(this)).into(mZhuanjiaExpertImg1);

                        break;
                }

            }else if(dataEntity.getStatus().equals("4")){
           }

        } else if (dataEntity.getType().equals("3")) {//3是抢单
            mCircleAllMoshi.setText("抢单");
            if(dataEntity.getStatus().equals("3")){
                mLlOneQuick.setVisibility(View.VISIBLE);

                Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());

                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
            }else if(dataEntity.getStatus().equals("4")){
                mLlOneQuick.setVisibility(View.VISIBLE);

                Glide.with(this).load(dataEntity.getAppraisal_reply().get(0).getHeadimg()).into(mZhuanjiaExpertImg);
                mExpertName.setText(dataEntity.getAppraisal_reply().get(0).getExpert_name());

                mYuyingbt.setVisibility(View.VISIBLE);
                mTingZan.setVisibility(View.VISIBLE);
            }
        }
        mCircleAllIntroduction.setText(dataEntity.getDesc());//说明
        mCicrcleAllZanNum.setText("赞" + dataEntity.getLikes_num());//赞数量
        mCircleAllTime.setText(dataEntity.getTime_text());
        // The count is appended directly after the label with no separator. For example, evalu_num
        // 5 shows the label followed by 5.
        mCicrcleAllPlNum.setText("评论"+dataEntity.getEvalu_num());

        // The listener is attached for every type, even when the button has been hidden above. It
        // opens DialogActivity with the item's thing_id.
        mYuyingbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewYiJIanActivity.this,DialogActivity.class);
                intent.putExtra("thing_id",dataEntity.getThing_id());
                startActivity(intent);
            }
        });

        List<CircleDetailBean.DataEntity.ThingEvaluEntity> evaluEntityList = dataEntity.getThing_evalu();
        // A null comment list is replaced by an empty one, so the adapter always receives a list.
        XiangQinAdapter circleExpertAdapter = new XiangQinAdapter(this, evaluEntityList != null ? evaluEntityList : new ArrayList<CircleDetailBean.DataEntity.ThingEvaluEntity>());
        mCircleMylv.setAdapter(circleExpertAdapter);
        // The comment header is shown whenever the server sent a list, even an empty one, and is
        // hidden only when the list is null.
        if(evaluEntityList!=null){
            mCangyouLiuyan.setVisibility(View.VISIBLE);
        }
        if(evaluEntityList==null){
            mCangyouLiuyan.setVisibility(View.GONE);
        }


    }

}
