package eventstore;

import android.database.Cursor;

import persistence.Queries;

// The event store's cursor helper: maps a cursor, then closes it
public final class AppLogger {
    public static final Queries queries = new Queries();

    public interface Mapper {
        Object apply(Object obj);
    }

    public static Object queryList(Cursor cursor, Mapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
