/*
 * Fills NewAddressActivity's nine view fields from the layout views with matching ids when
 * ButterKnife.bind runs, and nulls them in unbind. Every lookup uses findRequiredView followed by
 * castView. A layout that lacks one of these ids, or holds a view of a different type, makes bind
 * fail with the quoted field name in the message. The activity's onCreate calls ButterKnife.bind
 * before it touches any of these fields.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class NewAddressActivity$$ViewBinder<T extends cn.teltevik.taoguqu.home.activity.NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = (EditText) finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_details, "field 'etDetails'");
    target.etDetails = (EditText) finder.castView(view, R.id.et_details, "field 'etDetails'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
    target.cbDefault = (CheckBox) finder.castView(view, R.id.cb_default, "field 'cbDefault'");
    // The province, city and county fields are cast to TextView, not EditText, because the
    // activity fills them from the area picker when they are tapped.
    view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince'");
    target.etProvince = (TextView) finder.castView(view, R.id.et_province, "field 'etProvince'");
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = (TextView) finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.et_county, "field 'etCounty'");
    target.etCounty = (TextView) finder.castView(view, R.id.et_county, "field 'etCounty'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
    target.mBtnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the nine fields that bind set, so no view reference outlives the
    // binding.
    target.etName = null;
    target.etNumber = null;
    target.etDetails = null;
    target.btnSave = null;
    target.cbDefault = null;
    target.etProvince = null;
    target.etCity = null;
    target.etCounty = null;
    target.mBtnDelete = null;
  }
}
