/*
 * Confirms a bulk delete on the download screen. Each selected item's media entry is removed
 * through the content resolver and rescanned, and unselected items are gathered into a new list.
 * Once the dialog closes, a callback delayed by 500 ms swaps that list into the activity and its
 * adapter. It also shows the empty image if nothing remains.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import big.instagram.profile.AppApplication;
import big.instagram.profile.act.DownloadActivity;
import big.instagram.profile.bean.DownloadItem;
import big.instagram.profile.widget.dialog.CustomDialog;

import app.util.media.SpHelper;

import lib.util.ActivityUtil;
import lib.util.log.Logger;

import java.util.ArrayList;

public class DeleteSelectedListener implements CustomDialog.OnDialogClickListener {
    public final DownloadActivity activity;

    public DeleteSelectedListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CustomDialog dialog) {
        // A null item list does nothing at all, and the dialog also stays open.
        if (activity.items != null) {
            final ArrayList<DownloadItem> stayItems = new ArrayList<>();
            for (DownloadItem item : activity.items) {
                if (item.isSelect) {
                    // A failed delete is only logged. The item still drops out of the new list,
                    // because only unselected items are kept.
                    try {
                        Uri deleteUri = item.uri;
                        if (deleteUri != null) {
                            activity.getContentResolver().delete(deleteUri, null, null);
                            MediaScannerConnection.scanFile(AppApplication.getAppContext(), new String[]{deleteUri.getPath()},
                                    null,
                                    null);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                } else {
                    stayItems.add(item);
                }
            }
            dialog.dismiss();
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed callback can run after the screen has gone away. In that case it
                    // returns before touching any view.
                    if (!ActivityUtil.isAlive(activity)) return;
                    activity.items = stayItems;
                    if (SpHelper.isListEmpty(activity.items)) {
                        activity.iv_empty.setVisibility(View.VISIBLE);
                    }
                    // In select mode a back press is sent before the adapter gets the new list.
                    if (activity.selectMode) activity.onBackPressed();
                    activity.adapter.items = activity.items;
                    activity.adapter.notifyDataSetChanged();
                }
            }, 500);
        }

    }
}
