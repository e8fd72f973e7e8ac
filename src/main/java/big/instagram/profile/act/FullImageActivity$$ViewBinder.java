/*
 * Wires a FullImageActivity to its layout. bind looks up each required view by id and casts it
 * into the matching public field of the target. Clicks on five of the views all go to the
 * activity's one onClick, which tells them apart by view id. unbind clears only the six fields,
 * while the click listeners stay on the views. bind must run before any code that reads these
 * fields, such as the activity's initView.
 */
package big.instagram.profile.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import big.instagram.profile.act.gallery.view.photoview.PhotoView;
import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ybq.android.spinkit.SpinKitView;

public class FullImageActivity$$ViewBinder<T extends FullImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, and the
    // description string names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.iv_fill_image, "field 'iv_fill_image'");
    target.iv_fill_image = finder.castView(view, R.id.iv_fill_image, "field 'iv_fill_image'");
    view = finder.findRequiredView(source, R.id.spin_kit, "field 'spin_kit'");
    target.spin_kit = finder.castView(view, R.id.spin_kit, "field 'spin_kit'");
    view = finder.findRequiredView(source, R.id.ll_improve_quality, "field 'll_improve_quality' and method 'onClick'");
    target.ll_improve_quality = finder.castView(view, R.id.ll_improve_quality, "field 'll_improve_quality'");
    // A DebouncingOnClickListener drops a second tap that arrives before the first click has been
    // dispatched, so a quick double tap cannot, for example, toggle the favorite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_improve_quality, "field 'iv_improve_quality'");
    target.iv_improve_quality = finder.castView(view, R.id.iv_improve_quality, "field 'iv_improve_quality'");
    view = finder.findRequiredView(source, R.id.tv_quality, "field 'tv_quality'");
    target.tv_quality = finder.castView(view, R.id.tv_quality, "field 'tv_quality'");
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'iv_favorite' and method 'onClick'");
    target.iv_favorite = finder.castView(view, R.id.iv_favorite, "field 'iv_favorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, view-on-Instagram and download views get a listener but no field, because the
    // activity only reacts to their clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zoomImageViewViewOnInstagram, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. A target used after unbind
    // sees null in all six.
    target.iv_fill_image = null;
    target.spin_kit = null;
    target.ll_improve_quality = null;
    target.iv_improve_quality = null;
    target.tv_quality = null;
    target.iv_favorite = null;
  }
}
