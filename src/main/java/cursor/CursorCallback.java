/*
 * Groups the rows of a dropped-events query by log source and hands the groups to a
 * MetricsBuilder. Columns are read by position, so the query must select log source, reason
 * ordinal and count in that order. Rows of one source need not be adjacent, because each row adds
 * to the list already in map.
 */
package cursor;

import android.database.Cursor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import messaging.MetricsBuilder;
import metrics.DropReason;
import metrics.DroppedEventCounts;
import storage.DbFunction;
import storage.EventStore;

/**
 * Kind 4: reads rows (log_source, reason, events_dropped_count) into map (log source to its
 * (reason, count) pairs) and returns the counts built from them.
 */
public final class CursorCallback implements DbFunction {
    public final EventStore store;
    public final Map<Object, Object> map;
    public final MetricsBuilder builder;
    public final int kind;

    public CursorCallback(EventStore store, Map<Object, Object> map, MetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            List<Object> counts = (List<Object>) map.get(source);
            if (counts == null) {
                counts = new ArrayList<>();
                map.put(source, counts);
            }
            // The reason column holds a DropReason ordinal: 2 gives CACHE_FULL, and a value
            // outside 0 to 6 throws.
            counts.add(new AbstractMap.SimpleEntry<>(DropReason.values()[cursor.getInt(1)], cursor.getLong(2)));
        }
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            // builder.sourceMetrics must already be a list that accepts adds; each entry is a
            // source name with its pair list.
            builder.sourceMetrics.add(entry);
        }
        return new DroppedEventCounts(builder);
    }
}
