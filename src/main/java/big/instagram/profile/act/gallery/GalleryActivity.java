/*
 * Full-screen image gallery. Once storage permissions are granted, it wires the click handlers,
 * attaches a CGalleryPagerAdapter to the pager and loads the Uri list and start position from the
 * launching intent. The same applyIntent path runs again from onNewIntent, keeping imageUris, the
 * adapter's copy and the "n/total" title in step. Bottom-bar buttons act on the image at the
 * pager's current item, sharing it or asking to delete it. Tapping a page slides both bars in or
 * out, the title refreshes only when a drag settles, and the time between onResume and onStop is
 * logged as an analytics event.
 */
package big.instagram.profile.act.gallery;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import big.instagram.profile.act.gallery.adapter.CGalleryPagerAdapter;
import big.instagram.profile.act.gallery.view.GalleryViewPager;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.utils.CommonUtil;
import big.instagram.profile.utils.PermissionUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;

import app.core.common.listeners.gallery.GalleryCancelListener;
import app.core.common.listeners.gallery.GalleryDeleteListener;
import app.prefs.PrefsUtil;
import lib.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CGalleryPagerAdapter.GalleryClickListener   {
    @Bind(R.id.vp_gallery)
    public GalleryViewPager mGalleryViewPager;

    @Bind(R.id.iv_gallery_tool_bar_left)
    public ImageView mToolBarLeft;
    @Bind(R.id.tv_gallery_title)
    public TextView mTitle;
    @Bind(R.id.fl_gallery_title_bar)
    public FrameLayout mToolBar;

    @Bind(R.id.iv_gallery_bottom_bar_left)
    public ImageView mBottomBarLeft;
    @Bind(R.id.iv_gallery_bottom_bar_right)
    public ImageView mBottomBarRight;

    @Bind(R.id.fl_gallery_bottom_bar)
    public View mBottomBar;

    /**
     * Created only inside the permission grant callback, so it stays null while permission is
     * pending or after denial; onDestroy and applyIntent check it before use.
     */
    public CGalleryPagerAdapter adapter;

    /**
     * Records that a user drag began, so the settle after it can be told apart from page changes
     * made in code.
     */
    public int scrollState;

    /**
     * Index-aligned with the adapter's pages, so the pager's current item selects the Uri to share
     * or delete; applyIntent replaces it with the intent's list.
     */
    public List<Uri> imageUris = new ArrayList<>();
    /**
     * Wall-clock milliseconds of the last onResume, read by onStop to compute viewing time.
     */
    public long resumeTime;

    @Override
    public int getLayoutId() {
        return R.layout.activ_gallery;
    }

    @Override
    public int getThemeColor() {
        return PrefsUtil.getColor(android.R.color.black);
    }

    @Override
    public void initView(View rootView) {
        // Setup waits on the permission result; until onGranted runs there is no adapter and no
        // click listeners, so the buttons do nothing.
        PermissionUtil.requestPermission(
                this,
                new String[] {
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                },
                new PermissionUtil.PermissionListener() {
                    public void onGranted() {

                        // The grant can arrive after the activity is destroyed, and setup is
                        // skipped in that case.
                        if (isDestroyed()) return;

                        mToolBarLeft.setOnClickListener(GalleryActivity.this);
                        mBottomBarLeft.setOnClickListener(GalleryActivity.this);
                        mBottomBarRight.setOnClickListener(GalleryActivity.this);


                        adapter = new CGalleryPagerAdapter(GalleryActivity.this);
                        adapter.setListener(GalleryActivity.this);
                        mGalleryViewPager.setAdapter(adapter);
                        togglePageListener(true);


                        // Runs after the adapter exists, because applyIntent only fills imageUris
                        // and sets the title when adapter is non-null.
                        applyIntent(getIntent());

                        AnalyticsUtil.logEvent("gallery_enter");
                    }

                    public void onDenied() {
                        // On denial the screen closes instead of showing an empty pager.
                        finish();
                    }
                }
        );

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onEvent(EventInfo event) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gallery_bottom_bar_right:
                //删除图片
                int position = mGalleryViewPager.getCurrentItem();
                // Guards against a current item past the list: with 3 Uris and item 3, the click
                // does nothing.
                if (imageUris.size() == 0 || imageUris.size() <= position) {
                    break;
                }
                final Uri imgUri = imageUris.get(position);

                try {
                    // Deletion happens only through the dialog's positive button, which receives
                    // the Uri captured before the dialog opens.
                    CustomDialog dialog = new CustomDialog.Builder(this)
                            .setTitle(R.string.sure_to_delete)
                            .setPositiveButton(R.string.delete, new GalleryDeleteListener(this, imgUri))
                            .setNegativeButton(R.string.base_cancel, new GalleryCancelListener(this))
                            .create();
                    dialog.show();
                } catch (Exception e) {
                    // Exceptions from building or showing the dialog are logged instead of
                    // propagating out of the click.
                    Logger.logException(e);
                }
                break;

            case R.id.iv_gallery_bottom_bar_left:
                int currentIndex = mGalleryViewPager.getCurrentItem();
                if (imageUris.size() == 0 || imageUris.size() <= currentIndex) {
                    break;
                }
                // Shares the current Uri in its string form, with an empty text argument.
                CommonUtil.shareImage(this, "", imageUris.get(currentIndex).toString());

                break;

            case R.id.iv_gallery_tool_bar_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {

        // Seconds since the last resume: 12,400 ms gives 12.4, which rounds to "12" in the event.
        float usedTime = (System.currentTimeMillis() - resumeTime) / 1000.0F;
        AnalyticsUtil.logEvent("gallery_show_time","gallery_time", String.valueOf(Math.round(usedTime)));
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // The page listener was added only when the adapter was created, so its removal and
            // the pool clearing share the same null check.
            togglePageListener(false);
            adapter.clearRecycledViews();
        }

        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void togglePageListener(boolean listen) {
        if (listen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGalleryViewPager.addOnPageChangeListener(this);
            } else {
                mGalleryViewPager.setOnPageChangeListener(this);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGalleryViewPager.removeOnPageChangeListener(this);
            } else {
                mGalleryViewPager.setOnPageChangeListener(null);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a user drag arms the title update.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            scrollState = ViewPager.SCROLL_STATE_DRAGGING;
        }

        // When the state leaves DRAGGING, for example DRAGGING then SETTLING, the title is
        // refreshed and scrollState takes SETTLING, so the later IDLE skips this block until the
        // next drag.
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && state != ViewPager.SCROLL_STATE_DRAGGING) {
            updateTitle(mGalleryViewPager.getCurrentItem());
            scrollState = state;
        }
    }

    public final void updateTitle(int position) {
        // Converts the 0-based item to a 1-based number capped at the page count: with 5 pages,
        // position 2 shows "3/5" and position 5 shows "5/5".
        int realPosition = position >= adapter.getCount() ? adapter.getCount() : position + 1;

        mTitle.setText(realPosition + "/" + adapter.getCount());
    }

    public final void applyIntent(Intent newIntent) {

        if (newIntent != null) {

            ArrayList<Uri> uris = (ArrayList<Uri>) newIntent.getSerializableExtra("files");
            // position defaults to 0 when the extra is absent.
            int position = newIntent.getIntExtra("position", 0);

            // Without an adapter, the list is left empty, so delete and share do nothing, and the
            // title waits for the grant.
            imageUris.clear();

            if (adapter != null) {
                // imageUris becomes the intent's list object itself while the adapter keeps a
                // copy, so both hold the same Uris in the same order.
                imageUris = uris;
                adapter.setUris(uris);
            }

            mGalleryViewPager.setCurrentItem(position);
            if (adapter != null) {
                updateTitle(position);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An intent delivered to the running activity reloads the list and position through the
        // same path as startup.
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    /**
     * Slides the title bar and the bottom bar in or out.
     */
    public final void animateBars(boolean isVisible) {
        // Each bar moves by its own measured height over 250 ms: when showing, the title bar goes
        // from -height to 0 and the bottom bar from +height to 0; hiding runs the reverse.
        if (isVisible) {
            ObjectAnimator.ofFloat(mToolBar, "translationY", -mToolBar.getHeight(), 0f).setDuration(250).start();
            ObjectAnimator.ofFloat(mBottomBar, "translationY", mBottomBar.getHeight(), 0f).setDuration(250).start();
        } else {
            ObjectAnimator.ofFloat(mToolBar, "translationY", 0f, -mToolBar.getHeight()).setDuration(250).start();
            ObjectAnimator.ofFloat(mBottomBar, "translationY", 0f, mBottomBar.getHeight()).setDuration(250).start();
        }
    }

    @Override
    public void onGalleryClick(View itemView) {

        // Both bars are checked because animateBars reads the height of each.
        if (mBottomBar == null || mToolBar == null) {
            return;
        }

        // A bottom bar at translation 0 means the bars are showing, so a tap hides them; any other
        // offset, including one mid-animation, brings them back.
        if (mBottomBar.getTranslationY() == 0f) {
            animateBars(false);
        } else {
            animateBars(true);
        }

    }
}
