/*
 * Fills the password change screen's view fields from its inflated layout and clears them again.
 * bind looks up each id with findRequiredView, which throws if the id is not found, and then casts
 * the view to the field's declared type. unbind nulls the same eight fields.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ChangePWDActivity$$ViewBinder<T extends cn.teltevik.taoguqu.me.activity.ChangePWDActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, here the activity. Each lookup stores the found
     * view in the matching field on target before the next id is read.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        // view1 is declared as a plain View, so it is assigned without a castView call. The same
        // holds for view2 below.
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.iv_cancel_name, "field 'ivCancelName'");
        target.ivCancelName = finder.castView(view, R.id.iv_cancel_name, "field 'ivCancelName'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.iv_cancel_mima, "field 'ivCancelMima'");
        target.ivCancelMima = finder.castView(view, R.id.iv_cancel_mima, "field 'ivCancelMima'");
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    }

    /**
     * Clears every field that bind set, so the activity no longer holds its views once it is torn
     * down.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.etName = null;
        target.view1 = null;
        target.ivCancelName = null;
        target.etPassword = null;
        target.view2 = null;
        target.ivCancelMima = null;
        target.btn = null;
    }
}
