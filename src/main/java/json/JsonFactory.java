/*
 * Compares JSON by its text, so the same keys added in a different order can count as different.
 */
package json;

import org.json.JSONObject;

/**
 * JSON helpers for the native view updates.
 */
public final class JsonFactory {
    /** True when both are null or both hold the same JSON text. */
    public static boolean isSameJson(JSONObject a, JSONObject b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
