/*
 * Binds every view field of ExpertDetailActivity to its view in the inflated layout by resource
 * id, casting each to the field's type, and loads the two placeholder drawables from resources.
 * Five of the views also get a debounced click listener that forwards to the activity's single
 * onClick(View), which switches on the view id. bind must run after the activity's layout is set,
 * because the finder searches the view tree of source. unbind drops the nineteen view references
 * again but leaves the two drawable fields set.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class ExpertDetailActivity$$ViewBinder<T extends ExpertDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is absent
   * from source's view tree, so a layout without any of these ids stops binding at that view; the
   * same view variable is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aedImageHead, "field 'mImageHead'");
    target.mImageHead = finder.castView(view, R.id.aedImageHead, "field 'mImageHead'");
    view = finder.findRequiredView(source, R.id.aedTextName, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.aedTextName, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.aedTextFans, "field 'mTextFans'");
    target.mTextFans = finder.castView(view, R.id.aedTextFans, "field 'mTextFans'");
    view = finder.findRequiredView(source, R.id.aedTextEd, "field 'mTextEd'");
    target.mTextEd = finder.castView(view, R.id.aedTextEd, "field 'mTextEd'");
    view = finder.findRequiredView(source, R.id.aedTextComment, "field 'mTextComment'");
    target.mTextComment = finder.castView(view, R.id.aedTextComment, "field 'mTextComment'");
    view = finder.findRequiredView(source, R.id.aedTextCommentNum, "field 'mTextCommentNum'");
    target.mTextCommentNum = finder.castView(view, R.id.aedTextCommentNum, "field 'mTextCommentNum'");
    // The description also names onClick because this view gets a click listener as well as a
    // field.
    view = finder.findRequiredView(source, R.id.aedTextMoreBot, "field 'mTextMoreBot' and method 'onClick'");
    target.mTextMoreBot = finder.castView(view, R.id.aedTextMoreBot, "field 'mTextMoreBot'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on this view does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aedListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.aedListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.aedTextOnline, "field 'mTextOnline' and method 'onClick'");
    target.mTextOnline = finder.castView(view, R.id.aedTextOnline, "field 'mTextOnline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aedTextOffline, "field 'mTextOffline' and method 'onClick'");
    target.mTextOffline = finder.castView(view, R.id.aedTextOffline, "field 'mTextOffline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aedRLCollect, "field 'aedRLCollect'");
    target.aedRLCollect = finder.castView(view, R.id.aedRLCollect, "field 'aedRLCollect'");
    view = finder.findRequiredView(source, R.id.aedTextCollect, "field 'aedTextCollect'");
    target.aedTextCollect = finder.castView(view, R.id.aedTextCollect, "field 'aedTextCollect'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.fanhui_expert, "field 'fanhuiExpert' and method 'onClick'");
    target.fanhuiExpert = finder.castView(view, R.id.fanhui_expert, "field 'fanhuiExpert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expert_zhuye, "field 'expertZhuye'");
    target.expertZhuye = finder.castView(view, R.id.expert_zhuye, "field 'expertZhuye'");
    view = finder.findRequiredView(source, R.id.aedGoods, "field 'aedGoods'");
    target.aedGoods = finder.castView(view, R.id.aedGoods, "field 'aedGoods'");
    view = finder.findRequiredView(source, R.id.xiangqing, "field 'xiangqing'");
    target.xiangqing = finder.castView(view, R.id.xiangqing, "field 'xiangqing'");
    view = finder.findRequiredView(source, R.id.xiangqing_expert, "field 'xiangqingExpert'");
    target.xiangqingExpert = finder.castView(view, R.id.xiangqing_expert, "field 'xiangqingExpert'");
    view = finder.findRequiredView(source, R.id.zhuanjia_ll_xiangqin, "field 'zhuanjiaLlXiangqin' and method 'onClick'");
    target.zhuanjiaLlXiangqin = finder.castView(view, R.id.zhuanjia_ll_xiangqin, "field 'zhuanjiaLlXiangqin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawables come from the resources of the context that owns source, and both fields
    // receive the same drawable resource.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.emptyImg = res.getDrawable(R.drawable.zhuanjia);
    target.erroImg = res.getDrawable(R.drawable.zhuanjia);
  }

  /**
   * Only the view fields are cleared; emptyImg and erroImg keep their drawables after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImageHead = null;
    target.mTextName = null;
    target.mTextFans = null;
    target.mTextEd = null;
    target.mTextComment = null;
    target.mTextCommentNum = null;
    target.mTextMoreBot = null;
    target.mListView = null;
    target.mTextOnline = null;
    target.mTextOffline = null;
    target.aedRLCollect = null;
    target.aedTextCollect = null;
    target.textView2 = null;
    target.fanhuiExpert = null;
    target.expertZhuye = null;
    target.aedGoods = null;
    target.xiangqing = null;
    target.xiangqingExpert = null;
    target.zhuanjiaLlXiangqin = null;
  }
}
