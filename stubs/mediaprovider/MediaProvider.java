// Stand-in for the phone's media provider (authority "media"), which Robolectric does not have:
// a delete with "_data=?" deletes the file that the row names and returns how many were deleted.
// The start and the tests register it; the app does not.
package mediaprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class MediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!"_data=?".equals(selection)) {
            // Other selections match nothing here; the platform applies any selection.
            return 0;
        }
        File file = new File(selectionArgs[0]);
        return file.isFile() && file.delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always null; the platform returns a cursor of media rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
