/*
 * Mutable holder with public fields the caller fills in; DroppedEventCounts reads only
 * sourceMetrics.
 */
package messaging;

import java.util.List;

/** Collects the parts of a DroppedEventCounts. */
public final class MetricsBuilder {
    public Object window;
    public List<Object> sourceMetrics;
    public Object globalMetrics;
    public String namespace;
}
