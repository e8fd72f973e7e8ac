/*
 * Once the permission request is granted, saves the full-size image shown in FullImageActivity,
 * then opens the download list. doInBackground fetches the original-size file through Glide and
 * names it with SpHelper.md5Hex of the image URL plus ".jpg". From Android 10 it deletes any
 * MediaStore entry with that name under Pictures/InsProfile/ and inserts a fresh one. On older
 * levels it copies the file into the download folder and rescans it. onResult starts
 * DownloadActivity only when a file comes back.
 */
package app.listeners;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import big.instagram.profile.act.DownloadActivity;
import big.instagram.profile.act.FullImageActivity;
import big.instagram.profile.utils.FileUtil;
import big.instagram.profile.utils.PermissionUtil;

import app.prefs.PrefsUtil;
import app.util.media.SpHelper;

import lib.task.CallbackHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveImageListener implements PermissionUtil.PermissionListener {

    public final FullImageActivity activity;

    public SaveImageListener(final FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        // doInBackground returns the saved file, or null when the save failed; only a saved file
        // opens DownloadActivity.
        CallbackHolder.getInstance().execute(new CallbackHolder.DataCallback() {
            @Override
            public void onResult(Object result) {
                File file = (File) result;
                if (file == null) {
                    return;
                }
                Intent intent = new Intent(activity, DownloadActivity.class);
                // The "rate" extra is true while the has_5_star preference is false.
                intent.putExtra("rate", !PrefsUtil.getBooleanValue("has_5_star"));
                activity.startActivity(intent);
            }

            @Override
            public Object doInBackground() {
                try {
                    String fileName;
                    File file;
                    try {
                        // The same URL always gives the same name, which lets the Android 10
                        // branch find and replace an earlier save.
                        fileName = SpHelper.md5Hex(FullImageActivity.getImageUrl(activity)) + ".jpg";
                        file = (File) Glide.with(activity).load(FullImageActivity.getImageUrl(activity))
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            String[] saveFileStr = new String[]{Environment.DIRECTORY_PICTURES + File.separator + "InsProfile/", fileName};
                            String selection = MediaStore.Images.Media.RELATIVE_PATH + "=? and " + MediaStore.Images.Media.DISPLAY_NAME + "=?";
                            Cursor query = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    null, selection, saveFileStr, null);
                            // Entries with the same display name in the same folder are deleted
                            // first, so the insert below does not add a second copy beside them.
                            if (query.getCount() > 0) {
                                Uri deleteUri;
                                while (query.moveToNext()) {
                                    long _id = query.getLong(query.getColumnIndex(MediaStore.Images.Media._ID));
                                    deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            _id);
                                    activity.getContentResolver().delete(deleteUri, null, null);
                                }
                            }
                            query.close();
                        } else {

                            File targetDir = new File(PrefsUtil.getDownloadPath());
                            if (!targetDir.exists()) {
                                targetDir.mkdirs();
                            }
                            File targetFile = new File(PrefsUtil.getDownloadPath(), fileName);
                            // Below Android 10 the file is copied straight into the download
                            // folder, and the media scanner is told about the new path.
                            FileUtil.copy(file, targetFile);
                            MediaScannerConnection.scanFile(activity, new String[]{targetFile.getAbsolutePath()}, null, null);
                            // scanFile returns at once; the pause gives the scan a second before
                            // the list screen queries MediaStore.
                            Thread.sleep(1000);
                            // This branch returns the copy. The Android 10 branch falls through to
                            // the MediaStore write below.
                            return targetFile;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                    FileInputStream fis = null;
                    byte[] data = null;
                    try {
                        // The whole file is held in memory as one array sized from its length.
                        data = new byte[(int)file.length()];
                        fis = new FileInputStream(file);
                        fis.read(data);
                    } catch (IOException t) {
                        t.printStackTrace();
                        return null;
                    } finally {
                        if(fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    ContentValues values = new ContentValues();
                    // The entry is placed by relative path and display name, matching both the
                    // delete query above and the listing in LoadImagesTask.
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "InsProfile/");
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    // Creates the new image entry. The bytes read above are written through its
                    // output stream; an entry whose write fails is deleted again.
                    Uri external = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream outputStream = activity.getContentResolver().openOutputStream(external)) {
                        outputStream.write(data);
                        outputStream.flush();
                    } catch (IOException e) {
                        activity.getContentResolver().delete(external, null, null);
                        throw e;
                    }
                    // The returned value is the Glide file, not the new entry; onResult only
                    // checks it for null.
                    return file;
                } catch (Exception e) {
                    // Any failure in the read, insert or write is printed and null is returned, so
                    // no list screen opens.
                    e.printStackTrace();
                }
                return null;
            }
        });

    }
}
