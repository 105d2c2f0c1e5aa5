/*
 * Connects the five view fields of ResultActivity to their views. bind looks each id up in source
 * and casts the view to the field's type, and unbind sets the same fields back to null.
 */
package nohi.wifi.pass.free.gen.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import nohi.wifi.pass.free.gen.app.R;

/**
 * Works with any ResultActivity subtype. The description string passed with each id names the
 * target field in ButterKnife's error message if the view is absent or has another type.
 */
public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.button_select_security, "field 'button'");
    target.button = finder.castView(view, R.id.button_select_security, "field 'button'");
    view = finder.findRequiredView(source, R.id.txt_ssid, "field 'textSsid'");
    target.textSsid = finder.castView(view, R.id.txt_ssid, "field 'textSsid'");
    view = finder.findRequiredView(source, R.id.text_password, "field 'textPassword'");
    target.textPassword = finder.castView(view, R.id.text_password, "field 'textPassword'");
    view = finder.findRequiredView(source, R.id.check_show_password, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_show_password, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.button = null;
    target.textSsid = null;
    target.textPassword = null;
    target.checkBox = null;
  }
}
