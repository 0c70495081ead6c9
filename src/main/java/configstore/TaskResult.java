/*
 * Keeps the JSONObject it is given by reference, so later changes to that object show through
 * values.
 */
package configstore;

import org.json.JSONObject;

/**
 * One set of remote-config values (key to value).
 */
public final class TaskResult {
    public final JSONObject values;

    public TaskResult(JSONObject values) {
        this.values = values;
    }
}
