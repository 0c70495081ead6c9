/*
 * Queries about a Kind: entries by name or index, nested descriptors, annotations, flags, a label
 * and two boolean states.
 */
package kinds;

import base.Kind;

import java.util.List;

public interface KindDescriptor {
    Kind getKind();

    boolean isDeclared();

    int indexOf(String name);

    int size();

    String nameAt(int i);

    List itemsAt(int i);

    KindDescriptor elementAt(int i);

    List getAnnotations();

    boolean hasFlag(int i);

    String getLabel();

    boolean isInline();
}
