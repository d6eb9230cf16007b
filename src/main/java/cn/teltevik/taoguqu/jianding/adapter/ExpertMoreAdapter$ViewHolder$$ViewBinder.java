/*
 * Binds ExpertMoreAdapter.ViewHolder's mIvStyleimg field to the itemImageStyleimg view of a row:
 * bind finds the required view, then casts it into the field, and unbind clears the field again.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ExpertMoreAdapter$ViewHolder$$ViewBinder<T extends ExpertMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImageStyleimg, "field 'mIvStyleimg'");
    target.mIvStyleimg = finder.castView(view, R.id.itemImageStyleimg, "field 'mIvStyleimg'");
  }

  @Override
  public void unbind(T target) {
    target.mIvStyleimg = null;
  }
}
