/*
 * Shows downloaded images in a two-column grid and lets the user open, share or delete them. The
 * activity owns the item list and the selectMode flag. The adapter reads selectMode on every bind
 * to show or hide each cell's mark, and a tapped cell either opens GalleryActivity or flips its
 * item's isSelect. toggleSelectMode, onBackPressed and the cancel button move in and out of select
 * mode, where the top and bottom bars offer select-all, share and delete. A long press deletes one
 * item after a confirm dialog, and a star rating dialog can be posted at start.
 */
package big.instagram.profile.act;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DeleteSelectedListener;
import app.listeners.DismissDialogListener;
import app.listeners.LoadImagesTask;
import app.prefs.PrefsUtil;

import big.instagram.profile.AppApplication;
import big.instagram.profile.act.gallery.GalleryActivity;
import big.instagram.profile.act.settings.SettingsActivity;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.DownloadItem;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.ChannelUtil;
import big.instagram.profile.utils.CheckDoubleClick;
import big.instagram.profile.utils.ImageUtil;
import big.instagram.profile.widget.dialog.CustomDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.task.CallbackHolder;
import lib.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * topBar and bottomBar are assigned only in setupTopBar, so they stay null until select mode is
 * first entered.
 */
public class DownloadActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    public RecyclerView recycler_view;

    @Bind(R.id.iv_empty)
    public ImageView iv_empty;
    public DownloadAdapter adapter;
    /**
     * True while cells show marks and taps flip isSelect instead of opening the gallery; only
     * toggleSelectMode sets it and only onBackPressed clears it.
     */
    public boolean selectMode = false;

    public RelativeLayout topBar;
    public LinearLayout bottomBar;
    /**
     * The list that selection, share, select-all and gallery launch work on; the adapter keeps its
     * own items field, filled through updateItems.
     */
    public ArrayList<DownloadItem> items = new ArrayList<>();

    /**
     * Replaces the activity's list with the given one and returns that same reference, so a caller
     * can assign and use it in one expression.
     */
    public static ArrayList<DownloadItem> setItems(DownloadActivity activity, ArrayList<DownloadItem> items) {
        activity.items = items;
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activ_download;
    }

    @Override
    public void initView(View contentView) {
        // Two columns per row; the adapter starts with an empty list.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_view.setAdapter(adapter = new DownloadAdapter());
        // Hands a LoadImagesTask built with this activity to CallbackHolder to run.
        CallbackHolder.getInstance().execute(new LoadImagesTask(this));

        // With the boolean extra "rate" set, the rate dialog is posted half a second later on the
        // main handler; RateDialogTask.run checks isFinishing before showing anything.
        if (getIntent().getBooleanExtra("rate", false)) {
            AppApplication.mainHandler.postDelayed(rateTask, 500);
        }
    }

    /**
     * Runs on every toggleSelectMode call that leaves select mode on, so the bars are made visible
     * and all listeners are attached again each time.
     */
    public void setupTopBar() {
        topBar = findViewById(R.id.rl_delete_top_bar);
        TextView cancelBtn = findViewById(R.id.tv_cancel_top_bar);
        TextView selectBtn = findViewById(R.id.tv_select_top_bar);

        bottomBar = findViewById(R.id.ll_download_bottom_bar);
        LinearLayout tvDelete = findViewById(R.id.rl_download_bottom_delete);
        LinearLayout tvShare = findViewById(R.id.rl_download_bottom_share);

        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);

        // Delete asks for confirmation first; the positive button goes to DeleteSelectedListener.
        // A failure while building or showing the dialog is logged, not thrown.
        tvDelete.setOnClickListener((View v) -> {
            try {
                CustomDialog dlg = new CustomDialog.Builder(this)
                        .setTitle(R.string.sure_to_delete)
                        .setPositiveButton(R.string.delete, new DeleteSelectedListener(this))
                        .setNegativeButton(R.string.base_cancel, new DismissDialogListener(this))
                        .create();
                dlg.show();
            } catch (Exception e) {
                Logger.logException(e);
            }
        });

        tvShare.setOnClickListener(v -> {
            List<DownloadItem> items = getSelectedItems();
            if (items == null || items.size() == 0) return;
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                ArrayList<Uri> uris = new ArrayList<>();
                for (DownloadItem shareItem : items) {
                    uris.add(shareItem.uri);
                }
                if (uris.size() > 1) {
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                }
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Hides both bars, then calls onBackPressed; with select mode on, that clears every
        // isSelect and leaves select mode instead of finishing.
        cancelBtn.setOnClickListener(v -> {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            onBackPressed();
        });

        // The tag records whether the last tap selected everything. It is reset to false on every
        // setup, so the first tap after entering select mode selects all.
        selectBtn.setTag(false);

        // With the tag false, a tap marks every item and sets the tag true; the next tap unmarks
        // every item. The whole grid is rebound so the marks update.
        selectBtn.setOnClickListener(v -> {
            boolean selectAll = (boolean) selectBtn.getTag();
            for (DownloadItem item : items) {
                item.isSelect = !selectAll;
            }
            selectBtn.setTag(!selectAll);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Collects items whose isSelect is set, in list order; when none are set it returns an empty
     * list, not null.
     */
    public List<DownloadItem> getSelectedItems() {
        List<DownloadItem> selectItems = new ArrayList<>();
        for (DownloadItem item : items) {
            if (item.isSelect)
                selectItems.add(item);
        }
        return selectItems;
    }

    @Override
    public void onBackPressed() {
        // With no list there is nothing to leave, so the screen just closes.
        if (items == null) {
            finish();
            return;
        }
        // In select mode, back first clears all selections, rebinds the grid without marks and
        // hides the bars; only the next back finishes.
        if (selectMode) {
            for (DownloadItem item : items) {
                item.isSelect = false;
            }
            selectMode = false;
            adapter.notifyDataSetChanged();
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Clicks arrive here from the view binder's debouncing listeners for these two ids.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The delete icon does not delete anything; it toggles select mode.
            case R.id.iv_delete:
                toggleSelectMode();
                break;
        }
    }

    @Override
    public void onEvent(EventInfo event) {
        // A gallery delete makes the screen load the images again.
        if (event.getId() == EventConstants.EVT_GALLERY_DELETE) {
            CallbackHolder.getInstance().execute(new LoadImagesTask(this));
        }
    }

    /**
     * Deletes the item at position after confirmation. The content resolver deletes its uri, the
     * list entry is removed and only that cell is animated out, then the download path is
     * rescanned. Any failure is printed, and the dialog is dismissed either way.
     */
    public final void showDeleteDialog(final List<DownloadItem> downloadItems, final int position) {
        try {
            CustomDialog dlg = new CustomDialog.Builder(this)
                    .setTitle(R.string.sure_to_delete)
                    .setPositiveButton(R.string.delete, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            try {
                                // The uri is read before remove(position) shifts later items down
                                // by one.
                                Uri uri = downloadItems.get(position).uri;
                                getContentResolver().delete(
                                        uri, null, null);
                                downloadItems.remove(position);
                                adapter.notifyItemRemoved(position);
                                // Asks the media scanner to rescan the download path after the
                                // delete.
                                MediaScannerConnection.scanFile(DownloadActivity.this,
                                        new String[]{PrefsUtil.getDownloadPath()},
                                        null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.base_cancel, new CustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dlg.show();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void toggleSelectMode() {
        // Does nothing when there is no adapter or the list is empty.
        if (adapter == null || items.size() <= 0) {
            return;
        }
        // A fast repeat click skips the toggle; the bars are set up only while select mode is on.
        if (!CheckDoubleClick.isFastDoubleClick()) {
            // Already in select mode, it leaves through onBackPressed, which clears the marks and
            // hides the bars. Otherwise it clears old selections first, so entering starts with
            // nothing marked.
            if (selectMode) {
                onBackPressed();
            } else {
                for (DownloadItem item : items) {
                    item.isSelect = false;
                }
                selectMode = true;
                adapter.notifyDataSetChanged();
            }
        }
        // A fast repeat click that skips the toggle while select mode is on still runs setupTopBar
        // again, which resets the select-all tag to false.
        if (selectMode) {
            setupTopBar();
        }
    }

    /**
     * Shows the adapter's own items list and reads the outer activity's selectMode for every cell.
     */
    public class DownloadAdapter extends RecyclerView.Adapter {
        public ArrayList<DownloadItem> items = new ArrayList<>();

        /**
         * Takes the new list by reference and rebinds every cell.
         */
        public void updateItems(ArrayList<DownloadItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
            ImageUtil.loadUri(downloadViewHolder.iv_download_item, items.get(position).uri);
            // The mark view carries its DownloadItem as a tag.
            downloadViewHolder.iv_download_list_item.setTag(items.get(position));
            // The mark shows only in select mode, with its selected state taken from isSelect;
            // outside select mode it is hidden.
            if (selectMode) {
                downloadViewHolder.iv_download_list_item.setVisibility(View.VISIBLE);
                downloadViewHolder.iv_download_list_item.setSelected(items.get(position).isSelect);
            } else {
                downloadViewHolder.iv_download_list_item.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView adds the cell itself, while parent still
            // supplies the layout params.
            View view = LayoutInflater.from(DownloadActivity.this).inflate(R.layout.layout_download_item, parent, false);
            return new DownloadViewHolder(view);
        }

        public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            @Bind(R.id.iv_download_item)
            public ImageView iv_download_item;
            @Bind(R.id.iv_download_list_item)
            public ImageView iv_download_list_item;

            public DownloadViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The whole cell handles both click and long click itself.
                itemView.setOnLongClickListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public boolean onLongClick(View v) {
                // NO_POSITION means the holder has no current item, as just after a removal before
                // layout, so the long press is not consumed.
                if(getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return false;
                }
                // A long press asks to delete this one item from the adapter's items list, in or
                // out of select mode. Returning true consumes the press, so no click follows it.
                confirmDeleteItem(DownloadActivity.this, items, getAdapterPosition());
                return true;
            }

            @Override
            public void onClick(View v) {
                if(getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is looked up in the activity's list at the holder's adapter position.
                DownloadItem item = DownloadActivity.this.items.get(getAdapterPosition());
                // Outside select mode, a tap opens GalleryActivity with every item's uri under
                // "files" and the tapped index under "position"; tapping the third cell sends
                // position 2.
                if (!selectMode) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (DownloadItem downloadItem : DownloadActivity.this.items) {
                        uris.add(downloadItem.uri);
                    }
                    Intent intent = new Intent(DownloadActivity.this, GalleryActivity.class);
                    intent.putExtra("files", uris);
                    intent.putExtra("position", getAdapterPosition());
                    startActivity(intent);
                } else {
                    // In select mode, a tap flips only this item and updates only this cell's
                    // mark, without notifying the adapter.
                    item.isSelect = !item.isSelect;
                    iv_download_list_item.setSelected(item.isSelect);
                }
            }
        }

    }

    /**
     * Forwards to the activity's showDeleteDialog.
     */
    public static void confirmDeleteItem(DownloadActivity activity, List<DownloadItem> downloadItems, int position) {
        activity.showDeleteDialog(downloadItems, position);
    }

    /**
     * There is one instance per activity, so the delayed post in initView and the dialog's
     * listeners share its title and selectedStar.
     */
    public final RateDialogTask rateTask = new RateDialogTask();

    /**
     * Builds and shows the star rating dialog. A non-empty title replaces the dialog heading for
     * one showing only, because run clears it each time.
     */
    public class RateDialogTask implements Runnable {
        public int selectedStar;
        public String title;

        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            // A finishing activity gets no dialog, but the title is still cleared.
            if (isFinishing()) {
                title = "";
                return;
            }
            // Both values are written before the dialog is built, so they are set on every run
            // that gets past the isFinishing check.
            PrefsUtil.putValue("5_star_version_v2", 31);
            AnalyticsUtil.logEvent("praise_dialog", "praise_pv");
            View rateView = PrefsUtil.inflateView(R.layout.dialog_guide_5_star);
            final TextView tvTitle = rateView.findViewById(R.id.tv_custom_title);
            final TextView tvOk = rateView.findViewById(R.id.star_ok_btn);
            final ImageView ivIcon = rateView.findViewById(R.id.iv_custom_icon);
            // OK stays disabled until a star is tapped, so selectedStar is set by a tap before OK
            // can act.
            tvOk.setEnabled(false);
            final ImageView star1 = rateView.findViewById(R.id.iv_star_1);
            final ImageView star2 = rateView.findViewById(R.id.iv_star_2);
            final ImageView star3 = rateView.findViewById(R.id.iv_star_3);
            final ImageView star4 = rateView.findViewById(R.id.iv_star_4);
            final ImageView star5 = rateView.findViewById(R.id.iv_star_5);
            final ArrayList<ImageView> stars = new ArrayList<ImageView>();
            stars.add(star1);
            stars.add(star2);
            stars.add(star3);
            stars.add(star4);
            stars.add(star5);
            // Only the fifth star pulses. It scales from 0.9 to 1.1 and back over one second and
            // repeats without end.
            final ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(star5, PropertyValuesHolder.ofFloat("scaleX", new float[]{0.9F, 1.1F, 0.9F}), PropertyValuesHolder.ofFloat("scaleY", new float[]{0.9F, 1.1F, 0.9F}));
            anim.setRepeatMode(ObjectAnimator.INFINITE);
            anim.setDuration(1000L);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.start();
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // The dialog hides its button container, has a close icon and is set not cancelable.
            // On dismiss it logs the close and stores has_5_star as true.
            final CustomDialog dialog = new CustomDialog.Builder(DownloadActivity.this).setView(rateView).setButtonContainerVisible(View.GONE)
                    .setMargin(PrefsUtil.getResources().getDimensionPixelOffset(R.dimen.dp_30)).setCloseIcon().setCancelable(false).setDismissListener(new CustomDialog.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    AnalyticsUtil.logEvent("praise_dialog", "praise_close");
                                    PrefsUtil.putValue("has_5_star", true);
                                }
                            }
                    ).create();
            dialog.show();
            // Tapping star i fills stars 0 to i orange and the rest white, picks the face icon and
            // stores i. For example, tapping the third star (index 2) fills three stars, shows
            // dialog_5_star_3_b and sets selectedStar to 2.
            for (int i = 0; i < stars.size(); i++) {
                final int starIndex = i;
                stars.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvOk.setEnabled(true);
                        for (int i = 0; i < stars.size(); i++) {
                            if (i <= starIndex) {
                                stars.get(i).setImageDrawable(PrefsUtil.getDrawable(R.drawable.dialog_guide_5_star_orange_c));
                            } else {
                                stars.get(i).setImageDrawable(PrefsUtil.getDrawable(R.drawable.dialog_guide_5_star_white_c));
                            }
                        }
                        // Indices 0 and 1 share one icon; each of 2, 3 and 4 has its own.
                        if (starIndex < 2) {
                            ivIcon.setImageDrawable(PrefsUtil.getDrawable(R.drawable.dialog_5_star_1_b));
                        } else if (starIndex == 2) {
                            ivIcon.setImageDrawable(PrefsUtil.getDrawable(R.drawable.dialog_5_star_3_b));
                        } else if (starIndex == 3) {
                            ivIcon.setImageDrawable(PrefsUtil.getDrawable(R.drawable.dialog_5_star_4_b));
                        } else if (starIndex == 4) {
                            ivIcon.setImageDrawable(PrefsUtil.getDrawable(R.drawable.dialog_5_star_5_b));
                        }
                        selectedStar = starIndex;
                    }
                });
            }
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 3 or less, that is four stars or fewer, opens a feedback email; only
                    // index 4, five stars, goes to ChannelUtil.rateUs.
                    if (selectedStar <= 3) {
                        SettingsActivity.sendFeedbackEmail(DownloadActivity.this, "", "");
                    } else {
                        ChannelUtil.rateUs(DownloadActivity.this);
                    }
                    dialog.forceDismiss();
                }
            });
            // Clearing the title here means a title that was set applies to one showing only.
            title = "";
        }
    }
}
