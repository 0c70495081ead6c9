/*
 * Declares setters for primitives, a String, null and a MessageSchema-described object. It also
 * declares calls keyed by a KindDescriptor that copy a field or return a FieldWriter or a nested
 * FieldBuilder. FieldWriter.beginField returns a FieldBuilder, so the two interfaces chain into
 * each other.
 */
package app.serialization;

import kinds.KindDescriptor;

import app.analytics.MessageDescriptor;
import app.serialization.schema.MessageSchema;

public interface FieldBuilder {
    void copyFieldFrom(KindDescriptor other, int fieldIndex);

    MessageDescriptor getDescriptor();

    FieldWriter getDescriptor(KindDescriptor other);

    FieldBuilder getResultValue(KindDescriptor other);

    void setBoolean(boolean val);

    void setByte(byte val);

    FieldWriter setChar(KindDescriptor other, int fieldIndex);

    void setDirectComparator(char val);

    void setDirectGuard(short val);

    void setId(int tag);

    void setMinecraftIdentifier(String name);

    void setNull();

    void setOffset(long offset);

    void setTarget(double target);

    void setTrackedPlayers(float players);

    void setValue(MessageSchema messageSchema, Object obj);
}
