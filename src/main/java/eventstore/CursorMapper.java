/*
 * Turns a cursor's rows into a list of ContentValues, which AppLogger.queryList returns after
 * closing the cursor.
 */
package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

// Maps each row of a cursor to its column values
public final class CursorMapper implements AppLogger.Mapper {
    public static final CursorMapper INSTANCE = new CursorMapper();

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<ContentValues> rows = new ArrayList<>();
        // Each row is read once; an empty cursor gives an empty list. This method leaves the
        // cursor open.
        while (cursor.moveToNext()) {
            // Each row gets a new ContentValues, because the list keeps every one.
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            rows.add(row);
        }
        return rows;
    }
}
