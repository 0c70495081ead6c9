/*
 * A synchronized set shared by the whole process; Intent does not override equals, so
 * completeIntent removes only that same Intent object.
 */
package messaging;

import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Intents of incoming messages still being handled; completeIntent marks one as done. */
public final class NotificationHelper {
    public static final Set<Intent> pending = Collections.synchronizedSet(new HashSet<>());

    public static void completeIntent(Intent intent) {
        pending.remove(intent);
    }
}
