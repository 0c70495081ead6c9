/*
 * Two StatusKind constants, ACTIVE and IDLE, are built directly on Kind, each with 10.
 */
package kinds;

import base.Kind;

public final class StatusKind extends Kind {
    public static final StatusKind ACTIVE = new StatusKind(10);
    public static final StatusKind IDLE = new StatusKind(10);

    public StatusKind(int i) {
        super(i);
    }
}
