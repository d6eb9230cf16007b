/*
 * Shows one expert's profile: name, description, professional text, a round head image, and a
 * four-column grid of style images that open in a full-screen pager when tapped. initView binds
 * the views and the close button. initEvent reads the id extra and starts the request, and the
 * response fills the views through processData. The request is cached under a key built from the
 * id. A status other than "0", a parse failure and a network error all end in the same toast.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.adapter.ExpertMoreAdapter;
import cn.teltevik.taoguqu.jianding.bean.ExpertsDetailBean;
import cn.teltevik.taoguqu.jianding.helper.GlideCircleTransform;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExpertMoreActivity extends BaseActivity {

	/**
	 * Created anew each time a response is shown, and holds the style image URLs for the grid.
	 */
	private ExpertMoreAdapter mAdapter;
    private ImageView mAemBgHead;
    private ImageView mAemImageHead;
    private TextView mAemTextName;
    private TextView mAemTextBrief;
    private TextView mAemTextProfessional;
    private RecyclerView mAemRecyclerView;
    private ImageView mOver;

    @Override
    protected void initView() {
        WindowsUtils.setStatusBar(this);
        // Lays the content under the status bar and asks for dark status bar icons so they stay
        // visible on a light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_expert_more);
        mAemBgHead = (ImageView) findViewById(R.id.aemBgHead);
        mAemImageHead = (ImageView) findViewById(R.id.aemImageHead);
        mAemTextName = (TextView) findViewById(R.id.aemTextName);
        mAemTextBrief = (TextView) findViewById(R.id.aemTextBrief);
        mAemTextProfessional = (TextView) findViewById(R.id.aemTextProfessional);
        mAemRecyclerView = (RecyclerView) findViewById(R.id.aemRecyclerView);
        mOver = (ImageView) findViewById(R.id.over);
        mOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpertMoreActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        Intent mIntent = getIntent();
        // The id is read from the launching Intent's extras under the key "id"; an empty or absent
        // value makes httpExpertMore send nothing.
        String id = mIntent.getExtras().getString("id");
        httpExpertMore(id);
    }

    private void httpExpertMore(String id) {
        // With no id, no request is made and the screen keeps its empty views.
        if (!StringUtils.isEmpty(id)) {
            // tag(this) links the request to this activity, and because the cache key includes the
            // id, each expert's response is stored separately.
            GetRequest mGetRequest = OkGo.get("http://www.app.example/mobile/appraisal?a=getexperts&id=" + id).tag(this).cacheKey("taoguqu" + id).cacheMode(CacheMode.DEFAULT);
            mGetRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body is ignored without a toast, unlike the status and parse
                    // failures below.
                    if (!StringUtils.isEmpty(s)) {
                        try {
                            ExpertsDetailBean mExpertsDetailBean = JSON.parseObject(s, ExpertsDetailBean.class);
                            // Only status "0" counts as success, and getData must then be non-null
                            // because processData calls size on it.
                            if (StringUtils.isEquals(mExpertsDetailBean.getStatus(),"0")){
                                List<ExpertsDetailBean.DataBean> mDataEntity = mExpertsDetailBean.getData();
                                processData(mDataEntity);
                            }else {
                                ToastUtils.showToast(ExpertMoreActivity.this,"网络异常");
                            }

                        } catch (Exception e) {
                            ToastUtils.showToast(ExpertMoreActivity.this,"网络异常");
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    ToastUtils.showToast(ExpertMoreActivity.this,"网络异常");
                    super.onError(call, response, e);
                }
            });
        }
    }

    /**
     * Only the first entry is shown; an empty list shows nothing. The list must be non-null.
     */
    private void processData(List<ExpertsDetailBean.DataBean> dataEntity) {
        if (dataEntity.size()>0){
            ExpertsDetailBean.DataBean mDataEntity = dataEntity.get(0);
            mAemTextName.setText(mDataEntity.getName());
            mAemTextBrief.setText(mDataEntity.getDesc());
            mAemTextProfessional.setText(mDataEntity.getProfessional());
            // Glide loads the head image asynchronously, shows the placeholder while loading and
            // on failure, and crops the image to a circle.
            Glide.with(this)
                    .load(mDataEntity.getHeadimg())
                    .placeholder(R.drawable.ceshi_logo)
                    .error(R.drawable.ceshi_logo)
                    .transform(new GlideCircleTransform(this))
                    .into(mAemImageHead);
            final List<String> imgList = mDataEntity.getStyleimg();
            // With four columns, eight style images fill two rows.
            mAemRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
            mAdapter = new ExpertMoreAdapter(this,imgList);
            mAdapter.setOnItemClickLitener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The URLs are copied into an ArrayList at tap time because putExtra takes it
                    // as a Serializable; position is the tapped cell's index in that same list.
                    ArrayList<String> list = new ArrayList<String>(imgList);
                    imageBrower(position,list);
                }
            });
            mAemRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Opens the image pager with the full URL list and the index of the image to start on.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
}
