/*
 * Binds HomeActivity's views for ButterKnife. bind looks up each required view in source, casts it
 * to its field type and stores it on the target. It then gives the three clickable views (more
 * icon, status frame, ad frame) listeners that all call the same target.onClick, which tells them
 * apart by view id. unbind clears the four view fields but leaves the click listeners on the
 * views.
 */
package big.instagram.profile.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import big.instagram.profile.widget.CustomViewPager;
import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity$$ViewBinder<T extends big.instagram.profile.act.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // any layout change must keep every id used here.
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'tv_logo'");
    target.tv_logo = (TextView) finder.castView(view, R.id.tv_logo, "field 'tv_logo'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = (ImageView) finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.bottomNavView, "field 'bottomNavView'");
    target.bottomNavView = (BottomNavigationView) finder.castView(view, R.id.bottomNavView, "field 'bottomNavView'");
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_ad, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_logo = null;
    target.iv_status = null;
    target.viewpager = null;
    target.bottomNavView = null;
  }
}
