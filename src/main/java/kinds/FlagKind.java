/*
 * Abstract Kind subclass that passes its int straight to Kind; LevelKind extends it.
 */
package kinds;

import base.Kind;

public abstract class FlagKind extends Kind {
    public FlagKind(int i) {
        super(i);
    }
}
