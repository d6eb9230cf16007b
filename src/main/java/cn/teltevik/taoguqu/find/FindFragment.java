/*
 * Builds the discovery tab and loads two count badges from the server. initView inflates the
 * layout and wires six click targets to three activities, with two targets for each one. initData
 * calls getResult, which stores the parsed response in mData and then calls doNum to show or hide
 * the two badge TextViews. doNum uses views found in initView, so it only works once that method
 * has run.
 */
package cn.teltevik.taoguqu.find;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.appreciate.AppreciateActivity;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.columna.ColumnaActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {
    private ImageView find_cbq, find_shu;
    private Button btn_shjs, btncbq;
    private Button btn_expert_column;
    /**
     * Count badges: image_jian shows the appraisal count and image_shua shows the appreciate
     * count.
     */
    private TextView image_jian, image_shua;
    /**
     * Set only by a successful getResult response and read by doNum right after it.
     */
    private ExpertJianNum mData;
    private ImageView image_zhuanjialan;
    private ScrollView scrollview;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_find, null);
        scrollview = (ScrollView) view.findViewById(R.id.scroll_view);
        // Made visible here because onDestroy hides the same view.
        scrollview.setVisibility(View.VISIBLE);
        find_cbq = (ImageView) view.findViewById(R.id.image_find_cbq);
        find_shu = (ImageView) view.findViewById(R.id.image_find_shu);
        btn_shjs = (Button) view.findViewById(R.id.btnjsq);
        btncbq = (Button) view.findViewById(R.id.btncbq);
        btn_expert_column = (Button) view.findViewById(R.id.btn_expert_column);
        image_shua = (TextView) view.findViewById(R.id.image_shua);
        image_jian = (TextView) view.findViewById(R.id.image_jian);
        image_zhuanjialan = (ImageView) view.findViewById(R.id.zhuanjia_zhuanlan);

        //弹出专家专栏

        image_zhuanjialan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from mContext, the context supplied by BaseFragment, rather
                // than from the fragment.
                Intent intent = new Intent(mContext, ColumnaActivity.class);
                mContext.startActivity(intent);
            }
        });
        //专家专栏
        btn_expert_column.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ColumnaActivity.class);
                mContext.startActivity(intent);
            }
        });

        //藏宝圈
        btncbq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleaActivity.class);
                mContext.startActivity(intent);
            }
        });
        //赏鉴家
        btn_shjs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppreciateActivity.class);
                mContext.startActivity(intent);
            }
        });
        //藏宝圈
        find_cbq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleaActivity.class);
                mContext.startActivity(intent);
            }
        });
        //赏鉴家
        find_shu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppreciateActivity.class);
                mContext.startActivity(intent);
            }
        });

        return view;

    }

    @Override
    public void setData(String content) {
    }

    @Override
    public void initData() {
        super.initData();
        getResult();

    }

    private void getResult() {

        String url = "http://www.api.example/mobile/appraisal?a=getappraisalnum";

        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // Parsing with fastjson first gives the status check, and Gson maps the full body
                // only when the status is "0".
                JSONObject jsonObject = JSON.parseObject(s);

                if (jsonObject.getString("status").equals("0")) {
                    Gson gson = new Gson();
                    mData = gson.fromJson(s, ExpertJianNum.class);
                    doNum();
                } else {
                    // On any other status the server's own "error" field is shown as the toast
                    // text.
                    ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and HTTP failures show a generic "poor network" toast and leave both
                // badges as they were.
                ToastUtils.showToast(mContext, "网络不给力！");

            }
        });
    }

    private void doNum() {
        // Both counts arrive as strings, so they are compared with "0" as text; a value of "0"
        // hides the badge, and anything else shows it with that text.
        ExpertJianNum.DataBean data = mData.getData();

        if (data.getAppraisal_num().equals("0")) {
            image_jian.setVisibility(View.GONE);
        } else {
            image_jian.setVisibility(View.VISIBLE);
            image_jian.setText("" + data.getAppraisal_num());
        }
        if (data.getAppreciate_num().equals("0")) {
            image_shua.setVisibility(View.GONE);
        } else {
            image_shua.setVisibility(View.VISIBLE);
            image_shua.setText("" + data.getAppreciate_num());
        }

    }

    @Override
    public void onDestroy() {
        // The scroll view is hidden before the base class's destroy logic runs.
        scrollview.setVisibility(View.INVISIBLE);
        super.onDestroy();
    }
}
