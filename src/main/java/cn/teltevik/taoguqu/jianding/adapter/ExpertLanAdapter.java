/*
 * Lists an expert's column articles, where each row shows a title, subtitle, cover image, view
 * count, comment count and show time. Tapping a row hands the article id and its category id to
 * jump2desc, which chooses the screen to open. Category "2", "3" or "4" opens ColumnaTVActivity,
 * "5" opens ColumnVoiceActivity, and any other value opens nothing. setList replaces the rows and
 * redraws them all.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.columna.ColumnVoiceActivity;
import cn.teltevik.taoguqu.columna.ColumnaTVActivity;
import cn.teltevik.taoguqu.jianding.bean.NewExpertBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ExpertLanAdapter extends RecyclerView.Adapter<ExpertLanAdapter.Holder> {
    private List<NewExpertBean.DataBean.Expert_article> list = new ArrayList<>();

    public List<NewExpertBean.DataBean.Expert_article> getList() {
        return list;
    }

    /**
     * Held by reference and must not be null, since getItemCount calls size() on it.
     */
    public void setList(List<NewExpertBean.DataBean.Expert_article> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private Context context;

    public ExpertLanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ExpertLanAdapter.Holder holder, int position) {
        final NewExpertBean.DataBean.Expert_article article = list.get(position);
        // Concatenating with "" turns any value, numbers included, into text; a null field is
        // shown as the word "null".
        holder.textTitle.setText("" + article.getTitle());
        holder.textContent.setText("" + article.getSubtitle());
        ImageLoad.loadPic(article.getBack_img(), holder.imageCon);
        holder.soukanNum.setText("" + article.getLook_num());
        holder.plNum.setText("" + article.getEvalu_num());
        holder.show_time.setText(""+article.getShow_time());
        // Only the llAll container takes the click, not the whole itemView.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2desc(article.getArticle_id(), article.getCat_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ExpertLanAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_zl, parent, false);
        return new Holder(view);
    }

    /**
     * Starts the article screen that matches the category id. A switch on a String compares with
     * equals and throws NullPointerException on null, so the category must not be null. For
     * example, type "3" falls through to the ColumnaTVActivity case, which receives the id as
     * "article_id". Type "1" and unknown values start nothing.
     */
    private void jump2desc(String article_id, String type) {
        switch (type) {
            case "1":

                break;
            case "2":
            case "3":
            case "4":
                Intent intent = new Intent(context, ColumnaTVActivity.class);
                intent.putExtra("article_id", article_id);
                context.startActivity(intent);
                break;
            case "5":
                Intent intent_v = new Intent(context, ColumnVoiceActivity.class);
                intent_v.putExtra("article_id", article_id);
                context.startActivity(intent_v);
                break;
        }
    }

    /**
     * Row views are looked up once per inflated row in the constructor.
     */
    class Holder extends RecyclerView.ViewHolder {
        private TextView show_time;
        private TextView textTitle;
        private TextView textContent;
        private TextView soukanNum;
        private ImageView imageCon;
        private TextView plNum;
        private LinearLayout llAll;

        public Holder(View itemView) {
            super(itemView);
            show_time= (TextView) itemView.findViewById(R.id.show_time);
            imageCon = (ImageView) itemView.findViewById(R.id.image_con);
            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textContent = (TextView) itemView.findViewById(R.id.text_content);

            soukanNum = (TextView) itemView.findViewById(R.id.soukan_num);
            plNum = (TextView) itemView.findViewById(R.id.pl_num);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);

        }
    }
}
