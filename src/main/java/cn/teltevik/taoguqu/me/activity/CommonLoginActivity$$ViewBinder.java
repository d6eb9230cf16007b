/*
 * Fills the login screen's fourteen view fields from its inflated layout and clears them again.
 * bind pairs each id with findRequiredView and castView, so a missing id or a view of the wrong
 * type fails during binding rather than on first use. unbind nulls the same fields.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class CommonLoginActivity$$ViewBinder<T extends cn.teltevik.taoguqu.me.activity.CommonLoginActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The fields are filled in layout-id order. Each step reuses the local view variable, so only
     * the cast result is kept on target.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.iv_accout, "field 'ivAccout'");
        target.ivAccout = finder.castView(view, R.id.iv_accout, "field 'ivAccout'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        // view1 and view2 are typed as plain View, so they skip castView and accept any view class
        // under those ids.
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.iv_cancel_name, "field 'ivCancelName'");
        target.ivCancelName = finder.castView(view, R.id.iv_cancel_name, "field 'ivCancelName'");
        view = finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock'");
        target.ivLock = finder.castView(view, R.id.iv_lock, "field 'ivLock'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye'");
        target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.iv_cancel_mima, "field 'ivCancelMima'");
        target.ivCancelMima = finder.castView(view, R.id.iv_cancel_mima, "field 'ivCancelMima'");
        // btn, tvZhuce and tvForget are the views CommonLoginActivity attaches click listeners to.
        // ivEye, ivLock and tvSanfang are only bound.
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view = finder.findRequiredView(source, R.id.tv_zhuce, "field 'tvZhuce'");
        target.tvZhuce = finder.castView(view, R.id.tv_zhuce, "field 'tvZhuce'");
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view = finder.findRequiredView(source, R.id.tv_sanfang, "field 'tvSanfang'");
        target.tvSanfang = finder.castView(view, R.id.tv_sanfang, "field 'tvSanfang'");
    }

    /**
     * Nulls all fourteen fields bind set, in the same order, so the activity drops its references
     * to the views.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.ivAccout = null;
        target.etName = null;
        target.view1 = null;
        target.ivCancelName = null;
        target.ivLock = null;
        target.etPassword = null;
        target.ivEye = null;
        target.view2 = null;
        target.ivCancelMima = null;
        target.btn = null;
        target.tvZhuce = null;
        target.tvForget = null;
        target.tvSanfang = null;
    }
}
