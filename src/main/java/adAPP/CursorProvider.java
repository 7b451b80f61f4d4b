/*
 * Implementers return a Cursor for the given Uri; no other arguments are taken.
 */
package adAPP;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri uri);
}
