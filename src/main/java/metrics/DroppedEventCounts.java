/*
 * Built either from a list or from a MetricsBuilder. DEFAULT_VALUE is an empty result for when
 * nothing was read, and its list is immutable.
 */
package metrics;

import java.util.Collections;
import java.util.List;

import messaging.MetricsBuilder;

/** Dropped-event counts per log source, as read from log_event_dropped. */
public final class DroppedEventCounts {
    public static final DroppedEventCounts DEFAULT_VALUE = new DroppedEventCounts(Collections.emptyList());

    /** One entry per log source: its name and its (reason, count) pairs. */
    public final List<Object> sourceMetrics;

    public DroppedEventCounts(List<Object> sourceMetrics) {
        this.sourceMetrics = sourceMetrics;
    }

    public DroppedEventCounts(MetricsBuilder builder) {
        // Shares the builder's list rather than copying it, so later adds through the builder show
        // up here.
        this(builder.sourceMetrics);
    }
}
