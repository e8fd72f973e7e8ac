/*
 * ButterKnife binder that looks up each required view of a GalleryActivity by resource id and
 * writes it into the matching public field, casting where the field has a specific widget type.
 * bind has to run before the activity touches those fields. unbind nulls the same seven fields so
 * the views can be released.
 */
package big.instagram.profile.act.gallery;

import android.view.View;

import big.profile.picture.forinstagram.R;

import butterknife.ButterKnife;

@SuppressWarnings("All")
public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description instead of returning null, so a
    // layout without any one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'mGalleryViewPager'");
    target.mGalleryViewPager = finder.castView(view, R.id.vp_gallery, "field 'mGalleryViewPager'");
    view = finder.findRequiredView(source, R.id.iv_gallery_tool_bar_left, "field 'mToolBarLeft'");
    target.mToolBarLeft = finder.castView(view, R.id.iv_gallery_tool_bar_left, "field 'mToolBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_gallery_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_gallery_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.fl_gallery_title_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.fl_gallery_title_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_gallery_bottom_bar_left, "field 'mBottomBarLeft'");
    target.mBottomBarLeft = finder.castView(view, R.id.iv_gallery_bottom_bar_left, "field 'mBottomBarLeft'");
    view = finder.findRequiredView(source, R.id.iv_gallery_bottom_bar_right, "field 'mBottomBarRight'");
    target.mBottomBarRight = finder.castView(view, R.id.iv_gallery_bottom_bar_right, "field 'mBottomBarRight'");
    // mBottomBar is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.fl_gallery_bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = view;
  }

  /**
   * Clears exactly the fields that bind set, leaving them null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mGalleryViewPager = null;
    target.mToolBarLeft = null;
    target.mTitle = null;
    target.mToolBar = null;
    target.mBottomBarLeft = null;
    target.mBottomBarRight = null;
    target.mBottomBar = null;
  }
}
