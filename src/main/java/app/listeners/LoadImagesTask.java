/*
 * Background job that lists saved images from MediaStore, newest first, for the download screen.
 * doInBackground picks its query by platform level. From Android 10 it matches the relative path
 * under Pictures; before that it prefix-matches the file path against the configured download
 * folder. Each row becomes a DownloadItem holding its content URI. onResult then installs the list
 * in the activity and adapter and toggles the empty image.
 */
package app.listeners;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import big.instagram.profile.act.DownloadActivity;
import big.instagram.profile.bean.DownloadItem;

import app.prefs.PrefsUtil;

import lib.task.CallbackHolder;
import lib.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadImagesTask extends CallbackHolder.DataCallback {
    public final DownloadActivity activity;

    public LoadImagesTask(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {

        List<DownloadItem> localItems = new ArrayList<>();

        try {
            // RELATIVE_PATH exists only from Android 10 (API 29), so older levels use the DATA
            // file-path column below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Cursor cursor;
                String appName = "InsProfile/";
                String selection = MediaStore.Images.Media.RELATIVE_PATH + "=?";
                // The argument keeps the trailing slash of "InsProfile/". With DIRECTORY_PICTURES
                // as "Pictures" it reads Pictures/InsProfile/, the same folder SaveImageListener
                // writes to.
                String[] selectionArgs = {Environment.DIRECTORY_PICTURES + File.separator + appName};
                String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
                cursor = activity.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        sortOrder);
                // Only the _ID column is used. Each id is appended to the external images URI, so
                // id 42 gives a content URI ending in /images/media/42.
                while (cursor.moveToNext()) {
                    long _id;
                    Uri uri;
                    _id = cursor
                            .getLong(cursor
                                    .getColumnIndex(MediaStore.Images.Media._ID));
                    uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, _id);
                    DownloadItem imageInfo = new DownloadItem(uri);
                    localItems.add(imageInfo);
                }
                cursor.close();
            } else {
                Cursor cursor;
                // LIKE with path + "%" is a prefix match, so the query finds images in the
                // download folder and in any folder below it. Without the "%" only an exact DATA
                // value would match.
                String selection = MediaStore.Images.Media.DATA + " like ?";
                String[] selectionArgs = {PrefsUtil.getDownloadPath() + "%"};
                String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
                cursor = activity.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        sortOrder);// 必须写成path + "%"，否则搜索不到
                while (cursor.moveToNext()) {
                    long _id;
                    Uri uri;
                    _id = cursor
                            .getLong(cursor
                                    .getColumnIndex(MediaStore.Images.Media._ID));
                    uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, _id);
                    DownloadItem imageInfo = new DownloadItem(uri);
                    localItems.add(imageInfo);
                }
                cursor.close();

            }
        } catch (Exception e) {
            // Any exception is logged and yields null, which onResult handles exactly like an
            // empty list.
            Logger.logException(e);
            return null;
        }

        return localItems;
    }

    @Override
    public void onResult(Object result) {
        List localItems = (List) result;
        // A null or empty result shows the empty image over an empty list.
        if (localItems != null && localItems.size() > 0) {
            activity.iv_empty.setVisibility(View.GONE);
            DownloadActivity.setItems(activity, (ArrayList<DownloadItem>) localItems);
            activity.adapter.updateItems(activity.items);
        } else {
            activity.iv_empty.setVisibility(View.VISIBLE);
            activity.adapter.updateItems(DownloadActivity.setItems(activity, new ArrayList<DownloadItem>()));
        }
    }
}
