// Stand-in for the ad SDK's provider-shaped service interface.
package sdk.component.base.api.service.provider;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Map;

public interface ProviderInterface {
    Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    String getType(Uri uri);

    String insert(Uri uri, ContentValues values);

    int delete(Uri uri, String selection, String[] selectionArgs);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
