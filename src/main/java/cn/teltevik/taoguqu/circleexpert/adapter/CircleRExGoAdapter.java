/*
 * Binds a list of appraisal posts into RecyclerView rows. Each row shows the poster, text, a
 * thumbnail grid, like and comment counts, a nested comment list, and a mode label with an expert
 * panel picked by the post's type and status. onBindViewHolder wires each row's controls to
 * network calls or activity launches: the two appraisal buttons go through go2zhankeng, which asks
 * the server before opening the details screen, and the like control posts a like and then calls
 * getSignleData to reload just that row. The like reply and getSignleData share the fields
 * thing_id and currentposition, so the reply must set both before the reload runs. The backing
 * list is held by reference and is changed in place by addData, clear and the reload.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.NineImageUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;


/**
 * 圈子全部界面,这个adapter返回特定的ViewHolder对象
 */
public class CircleRExGoAdapter extends RecyclerView.Adapter<CircleRExGoAdapter.ViewHolder> {

    /**
     * Supplied by the caller and used only in onCreateViewHolder to inflate each row.
     */
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Row source, held by reference: the list given to the constructor or setData is the very list
     * that addData appends to, clear empties and getSignleData overwrites entries of.
     */
    private List<CircleBean.DataBean> mData;
    /**
     * The four like icons are resolved once in the constructor rather than on every bind.
     */
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;

    /**
     * Loads each drawable through ResourcesCompat with no theme and gives it bounds starting at
     * the origin, so it can be drawn as a compound drawable without measuring again.
     */
    public CircleRExGoAdapter(LayoutInflater layoutInflater, Context context, List<CircleBean.DataBean> datas) {
        mLayoutInflater = layoutInflater;
        mContext = context;
        mData = datas;
        drawable_zan = ResourcesCompat.getDrawable(context.getResources(), R.drawable.dianzan, null);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = ResourcesCompat.getDrawable(context.getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        drawable_itemzan = ResourcesCompat.getDrawable(context.getResources(), R.drawable.dzo, null);
        // Both item icons take their width and height from drawable_zan, not from their own sizes,
        // so the pair matches the dianzan icon's dimensions.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = ResourcesCompat.getDrawable(context.getResources(), R.drawable.dz, null);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    //点击事件的监听器
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends one page and redraws every row. A null page is read as the end of paging: nothing
     * changes and a toast is shown. An empty list appends nothing but still notifies, with no
     * toast.
     */
    public void addData(List<CircleBean.DataBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Swaps the reference to the caller's list; a null argument is ignored silently, unlike
     * addData, which shows a toast.
     */
    public void setData(List<CircleBean.DataBean> list) {
        if (list != null) {
            this.mData = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place, so a list the caller passed in through the constructor or setData
     * is emptied as well.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from item_circle_expert are applied.
        View view = mLayoutInflater.inflate(R.layout.item_circle_expert, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //整个分类页的列表
        final CircleBean.DataBean dataBean = mData.get(position);
        // Both appraisal buttons send the same thing_id; the first argument tells the details
        // screen which kind was picked, 1 for the text button and 2 for the voice button.
        holder.btn_wenzi_pingjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2zhankeng(1, dataBean.getThing_id(), dataBean);
            }
        });
        holder.btnyuyingpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2zhankeng(2, dataBean.getThing_id(), dataBean);
            }
        });
        //圆角头像
        Glide.with(mContext).load(dataBean.getUser_img())
                .transform(new GlideCircleTransform(mContext)).into(holder.circle_all_img);
        holder.circle_all_name.setText(dataBean.getVip_name());
        holder.circle_all_introduction.setText(dataBean.getDesc());
        // Compares the logged-in user's id with the post's vip_id; only for the owner does the
        // resale control get a listener that logs an analytics event and opens KeyResaleActivity
        // with this row's thing_id.
        if (CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())) {
            holder.resale.setVisibility(View.GONE);
            holder.resale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context, "authenticateArea_oneKeyToResale");
                    Intent intent = new Intent(mContext, KeyResaleActivity.class);
                    intent.putExtra("thing_id", mData.get(position).getThing_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.resale.setVisibility(View.GONE);
        }
        //拿到每一个item_zaixian里面的图片展示控件
        List<String> imgList = dataBean.getImg();
        // The grid is fed the thumbnail list, while taps open the full-size list held in imgList.
        List<String> imgLists = dataBean.getThumb_img();
        holder.mMultiImage.setImageUrls(imgLists);
        // The tap callback's own url list is ignored: pos indexes the full-size list, so the two
        // lists must line up item for item. For example, tapping the third thumbnail opens the
        // pager at index 2 of imgList.
        holder.mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override
            public void onClick(int pos, ArrayList<String> urls) {
                // The copy gives an ArrayList, which imageBrower takes because the intent extra is
                // put as a serializable list.
                ArrayList<String> ss = new ArrayList<String>(imgList);
                imageBrower(pos, ss);
            }
        });
        //展示时间
        holder.circle_all_time.setText(dataBean.getTime_text());
        //点赞数
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());
        //是否点赞
        String is_likes = dataBean.getIs_likes();
        // Only the string "1" counts as liked; any other value, null included, shows the unliked
        // icon.
        holder.cicrcle_all_zan_img.setImageResource("1".equals(is_likes) ? R.drawable.dzo : R.drawable.dz);
        // Integer.parseInt throws NumberFormatException unless likes_num is a plain integer, so
        // binding depends on the server sending digits here.
        num = Integer.parseInt(dataBean.getLikes_num());
        //点赞
        holder.itemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like needs a logged-in user; otherwise the login screen opens and no request
                // is made.
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    // Reads is_likes from mData at the bound position rather than from the
                    // captured dataBean, so after getSignleData replaces the entry, a second tap
                    // sees the updated flag and shows the toast.
                    if ("1".equals(mData.get(position).getIs_likes())) {
                        ToastUtils.showToast(mContext, "赞过了要坚定立场哦~");
                    } else {
                        String url = "http://www.antiques.example/mobile/appraisal?a=appraisallikes";
                        JSONObject jsonObject = new JSONObject();
                        thing_id = dataBean.getThing_id();
                        jsonObject.put("thing_id", thing_id);
                        // Posts only thing_id as JSON. A reply with any status other than "0" does
                        // nothing, with no message to the user.
                        OkGo.post(url).upJson(jsonObject.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        String status = JSON.parseObject(s).getString("status");
                                        // Both shared fields are set before getSignleData runs,
                                        // because getSignleData reads the field thing_id and
                                        // snapshots currentposition rather than using its
                                        // argument.
                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();
                                        if ("0".equals(status)) {
                                            getSignleData(thing_id);// 重新请求当前条目的数据并刷新该条目
                                        }
                                    }
                                });
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.cicrcle_all_pl_num.setText("评论" + dataBean.getEvalu_num());

        //点击评论跳转
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    //评论的条目
                    Intent intent = new Intent(mContext, CircleExpertDetailsGoActivity.class);
                    intent.putExtra("thing_id", dataBean.getThing_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        //评论列表
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = dataBean.getThing_evalu();
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        // The whole evaluation list goes to the nested adapter; the "view all" hint appears only
        // above three entries. For example, four comments show the hint and three hide it.
        if (thingEvaluBeen.size() > 3) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("查看全部评论...");
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }
        holder.all_lv.setAdapter(mplAdapter);
        // The inner position parameter shadows the row position and is not used: any tapped
        // comment opens details for the thing_id of the first evaluation in the list.
        holder.all_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CircleExpertDetailsGoActivity.class);
                intent.putExtra("thing_id", (thingEvaluBeen.get(0)).getThing_id());
                mContext.startActivity(intent);
            }
        });
        // Tapping the lower block logs an analytics event and opens details for this post, with no
        // login check, unlike the comment-count label.
        holder.all_ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goDetailRatherthanSeeResults");
                Intent intent = new Intent(mContext, CircleExpertDetailsGoActivity.class);
                intent.putExtra("thing_id", dataBean.getThing_id());
                mContext.startActivity(intent);
            }
        });

        // 0\3\4
        holder.circle_all_moshi.setText("");
        holder.ll_one.setVisibility(View.GONE);
        holder.xuanshang_moshi.setVisibility(View.GONE);
        holder.fu_yu_yue.setVisibility(View.GONE);
        holder.fu_fuwu.setVisibility(View.GONE);
        // A switch on a String throws NullPointerException when getType returns null.
        switch (dataBean.getType()) {
            // 预约
            case "0":
                // Type "0": status "1" shows ll_one with fu_yu_yue, status "2" shows ll_one with
                // fu_fuwu, and each also loads the expert's round avatar and name. Any other
                // status leaves the panel hidden with only the 1V1 label.
                holder.circle_all_moshi.setText("1V1");
                // 下面显示选择的专家信息
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                //拿到专家的status,未预约,预约,点评.默认为显示点评
                if ("1".equals(dataBean.getStatus())) {
                    holder.ll_one.setVisibility(View.VISIBLE);
                    holder.fu_yu_yue.setVisibility(View.VISIBLE);
                    //展示专家相关信息
                    Glide.with(mContext).load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                    // toString needs a non-null expert name here; the type "3" branch appends ""
                    // instead, which renders a null name as the text null rather than throwing.
                    holder.expert_name.setText(dataBean.getExpert_name().toString());
                } else if ("2".equals(dataBean.getStatus())) {
                    holder.ll_one.setVisibility(View.VISIBLE);
                    holder.fu_fuwu.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText(dataBean.getExpert_name().toString());
                }
                break;
            case "1":
                break;
            case "2":
                break;
            // 抢单
            case "3":
                holder.circle_all_moshi.setText("抢单");
                // 下面显示选择的专家信息
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                //拿到专家的status,未预约,预约,点评.默认为显示点评
                if ("1".equals(dataBean.getStatus())) {
                    // Type "3" with status "1" still fills the name and avatar but keeps ll_one
                    // hidden, so they only show if the holder is later rebound into a visible
                    // state.
                    holder.ll_one.setVisibility(View.GONE);
                    holder.fu_yu_yue.setVisibility(View.GONE);
                    holder.expert_name.setText(dataBean.getExpert_name() + "");
                    Glide.with(mContext).load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                } else if ("2".equals(dataBean.getStatus())) {
                    // Type "3" with status "2" shows the panel with fu_fuwu, as in the 1V1 case.
                    holder.ll_one.setVisibility(View.VISIBLE);
                    holder.fu_fuwu.setVisibility(View.VISIBLE);
                    holder.expert_name.setText(dataBean.getExpert_name() + "");
                    Glide.with(mContext).load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                }
                break;
            // 悬赏
            case "4":
                // Type "4" sets only the label; the reward panel and both expert panels stay
                // hidden.
                holder.circle_all_moshi.setText("悬赏");
                // 下面显示选择的专家信息
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks the server whether this post can be taken for appraisal. Status "0" opens the details
     * screen with pingjianType set to i and the thing_id; any other status toasts the server's
     * "error" field, and a network failure toasts a generic message.
     */
    private void go2zhankeng(int i, String thing_id, CircleBean.DataBean dataBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thing_id);
        // The request is tagged with the adapter instance, grouping it under that tag for OkGo's
        // tag-based cancellation.
        OkGo.post("http://www.antiques.example/mobile/appraisal?a=goappraisal")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 JSONObject jsonObject = JSON.parseObject(s);
                                 String status = jsonObject.getString("status");
                                 if ("0".equals(status)) {
                                     Intent intent = new Intent(mContext, CircleExpertDetailsGoActivity.class);
                                     intent.putExtra("pingjianType", i);
                                     intent.putExtra("thing_id", thing_id);
                                     mContext.startActivity(intent);
                                 } else {
                                     ToastUtils.showToast(mContext, jsonObject.getString("error"));
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 ToastUtils.showToast(mContext, "网络错误！");
                             }
                         }
                );

    }

    /**
     * 点赞数
     */
    private int num;
    /**
     * Shared between the like reply and getSignleData, and overwritten again with the fresh item's
     * id after each reload; the last writer wins if several likes are in flight.
     */
    private String thing_id;
    /**
     * Row index of the most recent like that the server accepted; getSignleData reads it to decide
     * which entry to replace.
     */
    private int currentposition = 0;
    /**
     * Opens the full-screen pager with the url list and the index to start on; the list travels as
     * an ArrayList extra.
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Uses the field thing_id, not the parameter. If the field is null or empty, a toast replaces
     * the request.
     */
    private void getSignleData(String thing_id) {
        if (TextUtils.isEmpty(this.thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {
            // currentposition is copied at send time, so a later like changing the field cannot
            // redirect this reply to another row.
            final int position = currentposition;
            // The id is appended to the query string as it stands, without encoding.
            OkGo.get("http://www.antiques.example/mobile/appraisal?a=getappraisal&thing_id=" + this.thing_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Malformed JSON raises JsonSyntaxException, which is caught and
                                // shown as the refresh-failed toast; a well-formed reply with a
                                // non-"0" status leaves the row unchanged, with no message.
                                SingItem singItem = new Gson().fromJson(s, SingItem.class);
                                if ("0".equals(singItem.getStatus())) {
                                    CircleBean.DataBean getitem = singItem.getitem();
                                    // The reply replaces the entry at the position that
                                    // currentposition held when this request was sent, and
                                    // rebinds only that row.
                                    mData.set(position, getitem);
                                    notifyItemChanged(position);
                                    CircleRExGoAdapter.this.thing_id = getitem.getThing_id();
                                }
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Any transport or HTTP failure shows the same refresh-failed toast as
                            // a parse error.
                            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }


    //准备接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up every child view once per inflated row, so binding never calls findViewById; each
     * cast must match the view type in item_circle_expert, or the constructor throws
     * ClassCastException.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView cicrcle_all_sixin;
        //一键转售
        ImageView resale;
        //头像
        ImageView circle_all_img;
        //用户名
        TextView circle_all_name;
        //模式
        TextView circle_all_moshi;
        //内容简介
        TextView circle_all_introduction;
        //评论时间
        TextView circle_all_time;
        //点赞数值
        TextView cicrcle_all_zan_num;
        //评论数值
        TextView cicrcle_all_pl_num;
        //专家选择头像
        ImageView zhuanjia_expert_img;
        //专家名字
        TextView expert_name;
        //状态 预约
        TextView fu_yu_yue;
        //服务
        TextView fu_fuwu;
        //语音评价
        Button btnyuyingpj;
        //文字评价
        Button btn_wenzi_pingjian;
        //下面的总体
        LinearLayout all_ci;
        //下面的评论list
        ListView all_lv;
        //展示小模块(点评预约)
        LinearLayout ll_one;
        //全部评论
        TextView tv_num;
        //悬赏模式
        LinearLayout xuanshang_moshi;
        LinearLayout mLlXuans1;
        LinearLayout mLlXuans2;
        LinearLayout mLlXuans3;
        LinearLayout mLlXuans4;
        LinearLayout mLlXuans5;
        //抢答人数
        TextView mQiangdaNum;
        //悬赏金额
        TextView mXuanshangNum;
        //专家头像
        ImageView mZhuanjia1ExpertImg;
        //专家名字
        TextView mExpert1Name;
        ImageView mZhuanjia2ExpertImg;
        TextView mExpert2Name;
        ImageView mZhuanjia3ExpertImg;
        TextView mExpert3Name;
        ImageView mZhuanjia4ExpertImg;
        TextView mExpert4Name;
        ImageView mZhuanjia5ExpertImg;
        TextView mExpert5Name;
        //点赞
        LinearLayout itemzan;
        //点赞图标
        ImageView cicrcle_all_zan_img;
        /**
         * Custom thumbnail grid that takes a url list through setImageUrls and reports taps with
         * the tapped index.
         */
        private NineImageUtil mMultiImage;

        public ViewHolder(View convertView) {
            super(convertView);
            resale = (ImageView) convertView.findViewById(R.id.resale);
            circle_all_img = (ImageView) convertView.findViewById(R.id.circle_all_img);
            circle_all_name = (TextView) convertView.findViewById(R.id.circle_all_name);
            circle_all_moshi = (TextView) convertView.findViewById(R.id.circle_all_moshi);
            circle_all_introduction = (TextView) convertView.findViewById(R.id.circle_all_introduction);
            circle_all_time = (TextView) convertView.findViewById(R.id.circle_all_time);
            cicrcle_all_zan_num = (TextView) convertView.findViewById(R.id.cicrcle_all_zan_num);
            cicrcle_all_pl_num = (TextView) convertView.findViewById(R.id.cicrcle_all_pl_num);
            zhuanjia_expert_img = (ImageView) convertView.findViewById(R.id.zhuanjia_expert_img);
            expert_name = (TextView) convertView.findViewById(R.id.expert_name);
            fu_yu_yue = (TextView) convertView.findViewById(R.id.fu_yu_yue);
            fu_fuwu = (TextView) convertView.findViewById(R.id.fu_fuwu);
            btnyuyingpj = (Button) convertView.findViewById(R.id.btn_yuying_pingjian);
            btn_wenzi_pingjian = (Button) convertView.findViewById(R.id.btn_wenzi_pingjian);
            all_ci = (LinearLayout) convertView.findViewById(R.id.all_ci);
            all_lv = (ListView) convertView.findViewById(R.id.all_lv);
            ll_one = (LinearLayout) convertView.findViewById(R.id.ll_one);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            xuanshang_moshi = (LinearLayout) convertView.findViewById(R.id.xuanshang_moshi);
            mLlXuans1 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_1);
            mLlXuans2 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_2);
            mLlXuans3 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_3);
            mLlXuans4 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_4);
            mLlXuans5 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_5);
            mQiangdaNum = (TextView) convertView.findViewById(R.id.qiangda_num);
            mXuanshangNum = (TextView) convertView.findViewById(R.id.xuanshang_num);
            mZhuanjia1ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia1_expert_img);
            mExpert1Name = (TextView) convertView.findViewById(R.id.expert1_name);
            mZhuanjia2ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia2_expert_img);
            mExpert2Name = (TextView) convertView.findViewById(R.id.expert2_name);
            mZhuanjia3ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia3_expert_img);
            mExpert3Name = (TextView) convertView.findViewById(R.id.expert3_name);
            mZhuanjia4ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia4_expert_img);
            mExpert4Name = (TextView) convertView.findViewById(R.id.expert4_name);
            mZhuanjia5ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia5_expert_img);
            mExpert5Name = (TextView) convertView.findViewById(R.id.expert5_name);
            itemzan = (LinearLayout) convertView.findViewById(R.id.itemzan);
            cicrcle_all_zan_img = (ImageView) convertView.findViewById(R.id.cicrcle_all_zan_img);
            mMultiImage = (NineImageUtil) convertView.findViewById(R.id.multi_image);
        }
    }
}
