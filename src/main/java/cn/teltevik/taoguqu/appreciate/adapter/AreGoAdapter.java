/*
 * Binds a list of posts to RecyclerView rows inflated from item_are_go, each showing the poster's
 * avatar, name and text, a three-column photo grid, like and comment counts, up to a comment list,
 * and a label and expert details chosen by the post type. Taps open other activities, some only
 * after a login check. The like tap posts to the server, and on success getSignleData reloads that
 * one post and writes it back into mData at the saved row, rebinding only that row. The fields
 * thing_id and currentposition carry state from the like callback into getSignleData, so they must
 * be set before it runs. The list can be replaced, appended to or dropped, and every bind and
 * click reads from it.
 */
package cn.teltevik.taoguqu.appreciate.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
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
import cn.teltevik.taoguqu.appreciate.activity.AreGoActivity;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.activity.ResaleActivity;
import cn.teltevik.taoguqu.circleexpert.adapter.CircleRExGoAdapter;
import cn.teltevik.taoguqu.circleexpert.utils.SpaceItemDecoration;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * RecyclerView adapter over a list of CircleBean.DataBean, using a single row layout and one
 * ViewHolder type.
 */
public class AreGoAdapter extends RecyclerView.Adapter<AreGoAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list, held by reference: setData swaps it, addData appends to it in place, and clear
     * sets it to null, which getItemCount reports as zero rows.
     */
    private List<CircleBean.DataBean> mData;
    /**
     * Rewritten on every bind from likes_num, so it only ever holds the count of the row bound
     * last; a non-numeric count throws NumberFormatException while binding.
     */
    private int num;

    /**
     * Stored through setOnItemClickListener and typed by CircleRExGoAdapter's interface, not by
     * the interface nested in this class.
     */
    private CircleRExGoAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Post id shared between the like callback and getSignleData, which reads this field instead
     * of its parameter, so it must be assigned before that call.
     */
    private String thing_id;
    /**
     * Row index of the post whose like just succeeded; getSignleData copies it into a local when
     * its request starts.
     */
    private int currentposition = 0;
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;

    public void setOnItemClickListener(CircleRExGoAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public AreGoAdapter(LayoutInflater layoutInflater, Context context, List<CircleBean.DataBean> data) {
        mLayoutInflater = layoutInflater;
        mContext = context;
        mData = data;

        //初始化Drawable
        drawable_zan = context.getResources().getDrawable(R.drawable.dianzan);//大图标已赞
        // Bounds are set to each icon's minimum size because a drawable given to
        // TextView.setCompoundDrawables is drawn at its bounds and is not sized for you.
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = context.getResources().getDrawable(R.drawable.tingsouzan);//大图标未赞
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        drawable_itemzan = context.getResources().getDrawable(R.drawable.dzo);//列表已赞
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = context.getResources().getDrawable(R.drawable.dz);//列表未赞
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    /**
     * Appends a further page and rebinds all rows; a null page means there is nothing more, so
     * only a toast appears and the list is left as it was. The current list must be non-null and
     * mutable, so call setData after clear before adding again.
     */
    public void addData(List<CircleBean.DataBean> circleBean) {
        if (circleBean != null) {
            mData.addAll(circleBean);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Replaces the list with the caller's own instance rather than a copy; null is ignored and the
     * current rows stay.
     */
    public void setData(List<CircleBean.DataBean> cirCleBeans) {
        if (cirCleBeans != null) {
            mData = cirCleBeans;
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the list, after which getItemCount returns 0 and nothing is bound.
     */
    public void clear() {
        mData = null;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout; attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //返回的Item
        View view = mLayoutInflater.inflate(R.layout.item_are_go, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The item is captured here for the listeners below, while some other listeners call
        // mData.get(position) at click time and so read whatever sits at that index then.
        final CircleBean.DataBean dataBean = mData.get(position);
        holder.btn_wenzi_pingjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons go through go2zhankeng; the first passes type 1 and the second type
                // 2, and that type is handed on to AreGoActivity.
                go2zhankeng(1, dataBean.getThing_id());
            }
        });

        holder.btnyuyingpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go2zhankeng(2, dataBean.getThing_id());
            }
        });

        // Avatar is loaded through Glide with a circular crop.
        Glide.with(mContext)
                .load(dataBean.getUser_img())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.circle_all_img);

        holder.circle_all_name.setText(dataBean.getVip_name());
        holder.circle_all_introduction.setText(dataBean.getDesc());
        //判断resale的显示与否
        if (CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())) {
            // The resale icon shows only when the logged-in id equals the post's vip_id. The else
            // branch must hide it again, because a recycled holder may have shown it for another
            // post.
            holder.resale.setVisibility(View.VISIBLE);
            holder.resale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ResaleActivity.class);
                    intent.putExtra("thing_id", mData.get(position).getThing_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.resale.setVisibility(View.GONE);
        }
        //设置图片九宫格样式
        // Three columns give the nine-photo grid, for example 7 photos lay out as rows of 3, 3 and
        // 1.
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Originals feed the gallery and thumbnails feed the grid, so both lists must line up by
        // index: tapping the third thumbnail opens the gallery at index 2 of the originals.
        final List<String> imgList = dataBean.getImg();
        final List<String> imgLists = dataBean.getThumb_img();
        //设置适配器
        final CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgLists);
        // A new photo adapter is built on every bind, so the grid always shows this post's
        // thumbnails and never those of a recycled row.
        holder.cicrcle_all_photo.setAdapter(mAdapter);

        //图片画廊
        mAdapter.setOnItemClickLitener(new cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This position is the tapped photo's index in the grid, not the row position. The
                // list is copied into a new ArrayList so it can go into the Intent as a
                // serializable extra.
                ArrayList<String> url = new ArrayList<String>(imgList);//使用原图
                imageBrower(position, url);
            }
        });
        holder.circle_all_time.setText(dataBean.getTime_text());           //发布时间
        // Like count shown as the prefix 赞 followed by the raw likes_num string.
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());//赞数
        String is_likes = dataBean.getIs_likes();
        // is_likes "1" picks the filled icon and any other value, such as "0", picks the empty
        // one; the value must be non-null because equals is called on it.
        holder.cicrcle_all_zan_img.setImageResource(is_likes.equals("1") ? R.drawable.dzo : R.drawable.dz);

        num = Integer.parseInt(dataBean.getLikes_num());
        holder.itemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the tap only opens LoginActivity, and no request is sent.
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    String is_like = mData.get(position).getIs_likes();
                    // The current list entry is read at tap time. A post already liked gets a
                    // toast and no request; the local flag is never flipped here, and only the
                    // reload after a successful like replaces the item.
                    if (is_like.equals("1")) {//0未赞 1已赞
                        ToastUtils.showToast(mContext, "赞过了要坚定立场哦~");
                    } else {
                        //不能重复点赞,进行点赞
                        String url = "https://www.antique-appraisal.example/mobile/appraisal?a=appraisallikes";
                        JSONObject jsonObject = new JSONObject();
                        thing_id = dataBean.getThing_id();
                        jsonObject.put("thing_id", thing_id);
                        // The body is a JSON object holding thing_id; only onSuccess is
                        // overridden, so a failed request ends with no message from this tap.
                        OkGo.<String>post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response response1) {
                                String status = JSON.parseObject(response).getString("status");
                                // Both fields are set before getSignleData because it reads them;
                                // a status of "0" means the like was accepted, and any other
                                // status triggers no reload.
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                if ("0".equals(status)) {
                                    getSignleData(thing_id);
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


        // Tapping the comment count opens AreGoActivity for this post after the same login check
        // used by the like button.
        holder.cicrcle_all_pl_num.setText("评论" + dataBean.getEvalu_num());  //评论数
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, AreGoActivity.class);
                    intent.putExtra("thing_id", dataBean.getThing_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

        //显示评论列表
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = dataBean.getThing_evalu();
        final CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        // The view-all hint shows only when there are more than three comments: four shows it,
        // three hides it. The comment list must be non-null.
        if (thingEvaluBeen.size() > 3) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("查看全部评论...");
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }
        holder.all_lv.setAdapter(mplAdapter);
        holder.all_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //进入查看全部评论界面
                Intent intent = new Intent(mContext, AreGoActivity.class);
                // A comment row tap takes thing_id from the first comment, not from dataBean; with
                // no comments there are no rows, so get(0) is reached only when at least one
                // exists.
                intent.putExtra("thing_id", thingEvaluBeen.get(0).getThing_id());
                mContext.startActivity(intent);

            }
        });


        //点击进入查看全部评论界面
        holder.all_ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap opens AreGoActivity for the post with no login check, unlike the
                // comment count.
                Intent intent = new Intent(mContext, AreGoActivity.class);
                intent.putExtra("thing_id", dataBean.getThing_id());
                mContext.startActivity(intent);

            }
        });

        //获取类型 0 1v1 1 专家 2 预约 4 悬赏  3 抢单
        String type = dataBean.getType();
        // A switch on a String throws NullPointerException when type is null, so every post must
        // carry a type. Cases 1 and 2 leave the row's views untouched.
        switch (type) {
            case "0":
                // Type 0 first hides the four optional sections, then fills the expert avatar and
                // name when status is 1 or 2. Here getExpert_name().toString() needs a non-null
                // name.
                holder.circle_all_moshi.setText("1V1");
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);

                //电话
                if (dataBean.getStatus().equals("1")) {
                    holder.ll_one.setVisibility(View.GONE);//voip
                    holder.fu_yu_yue.setVisibility(View.GONE);//预约

                    Glide.with(mContext)
                            .load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext))
                            .into(holder.zhuanjia_expert_img);

                    holder.expert_name.setText(dataBean.getExpert_name().toString());
                } else if (dataBean.getStatus().equals("2")) {
                    holder.ll_one.setVisibility(View.GONE);
                    holder.fu_fuwu.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext))
                            .into(holder.zhuanjia_expert_img);

                    holder.expert_name.setText(dataBean.getExpert_name().toString());
                }
                break;
            case "1":
                //专家
                break;
            case "2":
                break;
            case "3":
                // Type 3 hides the same four sections, then for status 1 or 2 shows the expert.
                // Concatenating with an empty string keeps a null name from throwing and shows it
                // as the text null instead.
                holder.circle_all_moshi.setText("抢单");
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);

                if (dataBean.getStatus().equals("1")) {
                    //status 0未抢 1已经位抢 2抢成功
                    holder.ll_one.setVisibility(View.GONE);//电话
                    holder.fu_yu_yue.setVisibility(View.GONE);//预约
                    //显示专家的信息
                    holder.expert_name.setText("" + dataBean.getExpert_name());
                    Glide.with(mContext)
                            .load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext))
                            .into(holder.zhuanjia_expert_img);
                } else if (dataBean.getStatus().equals("2")) {
                    //显示专家的信息
                    holder.ll_one.setVisibility(View.GONE);//电话
                    holder.fu_fuwu.setVisibility(View.GONE);//寄送

                    holder.expert_name.setText("" + dataBean.getExpert_name());
                    Glide.with(mContext)
                            .load(dataBean.getHeadimg())
                            .transform(new GlideCircleTransform(mContext))
                            .into(holder.zhuanjia_expert_img);

                }
                break;
            case "4":
                // Type 4 sets the label and hides the four optional sections, with no status
                // check.
                holder.circle_all_moshi.setText("悬赏");
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据ID进行获取数据
     *
     * @param thingId
     */
    private void getSignleData(String thingId) {
        // The check and the URL both use the thing_id field, not the thingId argument; when the
        // field is empty only a toast shows and no request is made.
        if (TextUtils.isEmpty(thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {
            String url = "https://www.antique-appraisal.example/mobile/appraisal?a=getappraisal&get_type=1&thing_id=" + thing_id;
            // The row index is frozen now, so a second like on another row before this reply
            // arrives cannot redirect where the result is written.
            final int rowPosition = currentposition;
            // Tagging with the adapter lets OkGo cancel all of this adapter's requests by that
            // tag.
            OkGo.<String>get(url)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response1) {
                            try {
                                // A reply that is not valid JSON for SingItem throws
                                // JsonSyntaxException and shows the failure toast; a parsed reply
                                // whose status is not "0" changes nothing and shows no message.
                                SingItem singItem = new Gson().fromJson(response, SingItem.class);
                                if (singItem.getStatus().equals("0")) {
                                    //显示
                                    CircleBean.DataBean getitem = singItem.getitem();
                                    // Write the refreshed item back at the index saved when this
                                    // reload was requested, so that row alone is
                                    // rebound.
                                    mData.set(rowPosition, getitem);
                                    //代码主动更新
                                    notifyItemChanged(rowPosition);
                                    // The field is reset to the id of the reloaded item, so it
                                    // matches the row just written.
                                    thing_id = getitem.getThing_id();
                                }
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Network or HTTP failure shows the same refresh message as a parse
                            // failure.
                            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                            super.onError(call, response, e);
                        }
                    });
        }
    }


    /**
     * Posts the post id, and only when the server answers status "0" opens AreGoActivity with the
     * appraisal type and the id; any other status shows the server's error text as a toast.
     */
    private void go2zhankeng(final int pingjianType, final String thingid) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thingid);
        OkGo.<String>post("https://www.antique-appraisal.example/mobile/appraisal?a=goappraisal")
                .tag(this)                       // 请求的 tag , 主要用于取消对应的请求
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Intent intent = new Intent(mContext, AreGoActivity.class);
                            intent.putExtra("pingjianType", pingjianType);//1 文字评鉴 2 语音评鉴
                            intent.putExtra("thing_id", thingid);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failure shows a generic toast and leaves the screen as it was.
                        super.onError(call, response, e);
                        ToastUtils.showToast(mContext, "网络错误！");
                    }
                });
    }

    /**
     * Opens the full-screen gallery, which receives the URL list under image_urls and the start
     * index under image_index; the index must be within the list.
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // Null-safe because clear sets the list to null.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Click callback with the tapped view and its position; the adapter's own listener field is
     * typed by CircleRExGoAdapter's interface instead.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up every view of a row once, so binding never calls findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView circle_all_img, zhuanjia_expert_img, cicrcle_all_zan_img;
        TextView circle_all_name, circle_all_moshi, circle_all_introduction, circle_all_time, cicrcle_all_zan_num, cicrcle_all_pl_num, cicrcle_all_sixin, expert_name, fu_yu_yue, fu_fuwu;
        Button btnyuyingpj, btn_wenzi_pingjian;
        RecyclerView cicrcle_all_photo;
        private ImageView resale;
        ListView all_lv;
        TextView tv_num;//显示更多评论
        LinearLayout xuanshang_moshi, all_ci, itemzan;
        /******************************************************/
        // 悬赏的商机布局ll_xuans1、ll_xuans2、ll_xuans3、ll_xuans4、ll_xuans5 、抢答数、悬赏数 、专家信息、点赞布局
        LinearLayout mLlXuans1;
        LinearLayout mLlXuans2;
        LinearLayout mLlXuans3;
        LinearLayout mLlXuans4;
        LinearLayout mLlXuans5;
        TextView mQiangdaNum;
        TextView mXuanshangNum;
        LinearLayout ll_one;
        ImageView mZhuanjia1ExpertImg;
        TextView mExpert1Name;
        ImageView mZhuanjia2ExpertImg;
        TextView mExpert2Name;
        ImageView mZhuanjia3ExpertImg;
        TextView mExpert3Name;
        ImageView mZhuanjia4ExpertImg;
        TextView mExpert4Name;
        ImageView mZhuanjia5ExpertImg;
        TextView mExpert5Name;


        /**
         * Each field is bound to its id in item_are_go; any id missing from that layout leaves its
         * field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            resale = (ImageView) itemView.findViewById(R.id.resale);
            circle_all_img = (ImageView) itemView.findViewById(R.id.circle_all_img);
            circle_all_name = (TextView) itemView.findViewById(R.id.circle_all_name);
            circle_all_moshi = (TextView) itemView.findViewById(R.id.circle_all_moshi);
            circle_all_introduction = (TextView) itemView.findViewById(R.id.circle_all_introduction);
            cicrcle_all_photo = (RecyclerView) itemView.findViewById(R.id.cicrcle_all_photo);
            // The spacing decoration is added here, once per holder, because adding it during bind
            // would stack another decoration on each rebind.
            cicrcle_all_photo.addItemDecoration(new SpaceItemDecoration());
            circle_all_time = (TextView) itemView.findViewById(R.id.circle_all_time);
            cicrcle_all_zan_num = (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            cicrcle_all_pl_num = (TextView) itemView.findViewById(R.id.cicrcle_all_pl_num);
            cicrcle_all_sixin = (TextView) itemView.findViewById(R.id.cicrcle_all_sixin);

            zhuanjia_expert_img = (ImageView) itemView.findViewById(R.id.zhuanjia_expert_img);
            expert_name = (TextView) itemView.findViewById(R.id.expert_name);
            fu_yu_yue = (TextView) itemView.findViewById(R.id.fu_yu_yue);
            fu_fuwu = (TextView) itemView.findViewById(R.id.fu_fuwu);

            btnyuyingpj = (Button) itemView.findViewById(R.id.btn_yuying_pingjian);
            btn_wenzi_pingjian = (Button) itemView.findViewById(R.id.btn_wenzi_pingjian);
            all_ci = (LinearLayout) itemView.findViewById(R.id.all_ci);
            all_lv = (ListView) itemView.findViewById(R.id.all_lv);

            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            /*******************************************************************************/
            xuanshang_moshi = (LinearLayout) itemView.findViewById(R.id.xuanshang_moshi);
            mLlXuans1 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_1);
            mLlXuans2 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_2);
            mLlXuans3 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_3);
            mLlXuans4 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_4);
            mLlXuans5 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_5);
            mQiangdaNum = (TextView) itemView.findViewById(R.id.qiangda_num);
            mXuanshangNum = (TextView) itemView.findViewById(R.id.xuanshang_num);
            mZhuanjia1ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia1_expert_img);
            mExpert1Name = (TextView) itemView.findViewById(R.id.expert1_name);
            mZhuanjia2ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia2_expert_img);
            mExpert2Name = (TextView) itemView.findViewById(R.id.expert2_name);
            mZhuanjia3ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia3_expert_img);
            mExpert3Name = (TextView) itemView.findViewById(R.id.expert3_name);
            mZhuanjia4ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia4_expert_img);
            mExpert4Name = (TextView) itemView.findViewById(R.id.expert4_name);
            mZhuanjia5ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia5_expert_img);
            mExpert5Name = (TextView) itemView.findViewById(R.id.expert5_name);
            itemzan = (LinearLayout) itemView.findViewById(R.id.itemzan);
            cicrcle_all_zan_img = (ImageView) itemView.findViewById(R.id.cicrcle_all_zan_img);
        }
    }


}
