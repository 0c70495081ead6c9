/*
 * Used as a DbFunction, it walks a cursor to its end and maps each row to a BackendContext; the
 * caller keeps ownership of the cursor, e.g. EventStore.withCursor closes it afterwards.
 */
package shared;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import enums.PriorityLevel;
import storage.DbFunction;
import transport.BackendContext;

/** Kind 1: reads rows (_id, backend_name, priority, extras) into a list of BackendContext. */
public final class CursorReader implements DbFunction {
    public final int kind;

    public CursorReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        List<BackendContext> contexts = new ArrayList<>();
        // On a fresh cursor moveToNext starts before the first row, so an empty result gives an
        // empty list, never null.
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            // Column 0 (_id) is skipped; priority is stored as an ordinal into PriorityLevel, so
            // an out-of-range value throws ArrayIndexOutOfBoundsException, and null extras stay
            // null rather than decoding to an array.
            contexts.add(new BackendContext(cursor.getString(1), PriorityLevel.values()[cursor.getInt(2)],
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
        }
        return contexts;
    }
}
