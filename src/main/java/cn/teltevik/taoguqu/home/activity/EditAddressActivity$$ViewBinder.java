/*
 * Binds the seven annotated form views of EditAddressActivity by resource id when bind runs, and
 * clears the same fields again in unbind.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast with castView under the same id, so an
   * absent view or one of the wrong type fails here, and the quoted field name appears in the
   * error; the target fields must stay non-private for these direct assignments.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince'");
    target.etProvince = finder.castView(view, R.id.et_province, "field 'etProvince'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.et_county, "field 'etCounty'");
    target.etCounty = finder.castView(view, R.id.et_county, "field 'etCounty'");
    view = finder.findRequiredView(source, R.id.et_details, "field 'etDetails'");
    target.etDetails = finder.castView(view, R.id.et_details, "field 'etDetails'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
    target.cbDefault = finder.castView(view, R.id.cb_default, "field 'cbDefault'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the activity drops its view references; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etNumber = null;
    target.etProvince = null;
    target.etCity = null;
    target.etCounty = null;
    target.etDetails = null;
    target.cbDefault = null;
  }
}
