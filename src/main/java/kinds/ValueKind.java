/*
 * Abstract Kind subclass that passes its int straight to Kind; ColorKind extends it.
 */
package kinds;

import base.Kind;

public abstract class ValueKind extends Kind {
    public ValueKind(int i) {
        super(i);
    }
}
