/*
 * Parcelable holder for a Uri plus a selection flag.
 */
package big.instagram.profile.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class DownloadItem implements Parcelable {

    public DownloadItem(Uri uri) {
        this.uri = uri;
    }

    public boolean isSelect = false;
    public Uri uri;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The selection flag is written first and then the Uri, and the Parcel constructor reads
        // them in that same order; changing one side alone corrupts unparcelled items.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeParcelable(this.uri, flags);
    }

    public DownloadItem(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<DownloadItem> CREATOR = new Parcelable.Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel source) {
            return new DownloadItem(source);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
