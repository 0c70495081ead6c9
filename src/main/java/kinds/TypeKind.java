/*
 * Abstract Kind subclass that passes its int straight to Kind; ModeKind extends it.
 */
package kinds;

import base.Kind;

public abstract class TypeKind extends Kind {
    public TypeKind(int i) {
        super(i);
    }
}
