/*
 * ButterKnife.bind uses this binder for MainActivity. bind looks up each required view by id,
 * casts it to the field's type and assigns it to the matching package-private field; unbind clears
 * those same four fields. The quoted field descriptions go to the finder for its error messages
 * when a view is missing or has the wrong type.
 */
package nohi.wifi.pass.free.gen.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import nohi.wifi.pass.free.gen.app.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(ButterKnife.Finder finder,T target,Object source){
		View view;
		view = finder.findRequiredView(source,R.id.button_location,"field 'locationButton'");
		target.locationButton = finder.castView(view,R.id.button_location,"field 'locationButton'");
		view = finder.findRequiredView(source,R.id.text_no_location_on,"field 'textNoLocation'");
		target.textNoLocation = finder.castView(view,R.id.text_no_location_on,"field 'textNoLocation'");
		view = finder.findRequiredView(source,R.id.toolbar,"field 'toolbar'");
		target.toolbar = finder.castView(view,R.id.toolbar,"field 'toolbar'");
		view = finder.findRequiredView(source,R.id.rv,"field 'listView'");
		target.listView = finder.castView(view,R.id.rv,"field 'listView'");
	}

	@Override
	public void unbind(T target) {
		target.locationButton = null;
		target.textNoLocation = null;
		target.toolbar = null;
		target.listView = null;
	}
}
