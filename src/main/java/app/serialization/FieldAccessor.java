/*
 * Declares a set of getters: primitive values, a String, a MessageDescriptor and a validity flag.
 * It also declares lookups keyed by a KindDescriptor that return an int, a nested FieldAccessor or
 * a FieldReader. This links it both ways with FieldReader, whose readNested returns a
 * FieldAccessor.
 */
package app.serialization;

import kinds.KindDescriptor;

import app.analytics.MessageDescriptor;
import app.serialization.schema.MessageSchema;

public interface FieldAccessor {
    int getDirectComparator(KindDescriptor fieldDescriptor);

    Object getDirectGuard(MessageSchema messageSchema);

    MessageDescriptor getDescriptor();

    FieldAccessor getDescriptor(KindDescriptor fieldDescriptor);

    long getId();

    String getMinecraftIdentifier();

    double getOffset();

    float getFloat();

    short getShort();

    char getChar();

    int getTarget();

    byte getByte();

    FieldReader getTrackedPlayers(KindDescriptor fieldDescriptor);

    boolean getValue();

    boolean isValid();
}
