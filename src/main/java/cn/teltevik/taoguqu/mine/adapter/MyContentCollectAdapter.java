/*
 * Binds each collected-article row with the title, the author name and the labelled like, read and
 * comment counts. It registers the cancel-collect button as a child click, so the tap reaches
 * BaseQuickAdapter's child-click listener rather than a listener set here.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.support.annotation.Nullable;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.bean.ContentCollectionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏 > 文章 Adapter
 */

public class MyContentCollectAdapter extends BaseQuickAdapter<ContentCollectionBean.DataBean,BaseViewHolder> {

    public MyContentCollectAdapter(@Nullable List<String> data) {
        super(R.layout.item_content_collect);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContentCollectionBean.DataBean dataBean) {
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_name, dataBean.getUser_name());
        // Each count follows a label and a space; for example, like_num 12 shows "喜欢 12".
        holder.setText(R.id.tv_likenum, "喜欢 "+dataBean.getLike_num());
        holder.setText(R.id.tv_rednum, "阅读 "+dataBean.getLook_num());
        holder.setText(R.id.tv_commentnum, "评论 "+dataBean.getEvalu_num());
        holder.addOnClickListener(R.id.tv_cancel_collect);
    }
}
