package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Provider for Cursor queries.
 */
public interface CursorProvider {
    /**
     * Perform a query with the given uri
     *
     * @param tableUri Uri to query
     * @return Cursor for this query
     */
    Cursor query(Uri tableUri);
}
