/*
 * Declares typed reads addressed in one of two ways: by a KindDescriptor plus an int, or by a
 * DataBuffer plus an offset. Message and group reads also take a MessageSchema and a target
 * object, and the result is returned as an Object. readNested hands back a FieldAccessor, while
 * FieldAccessor.getTrackedPlayers returns a FieldReader, so either type can lead to the other.
 */
package app.serialization;

import kinds.KindDescriptor;

import app.analytics.MessageDescriptor;
import app.serialization.internal.DataBuffer;
import app.serialization.schema.MessageSchema;

public interface FieldReader {
    void clear(KindDescriptor fieldDescriptor);

    int getFieldCount(KindDescriptor fieldDescriptor);

    boolean readBoolean(KindDescriptor fieldDescriptor, int seen);

    byte readByte(DataBuffer buffer, int inOff);

    char readChar(DataBuffer buffer, int inOff);

    short readShort(DataBuffer buffer, int inOff);

    int readInt(KindDescriptor fieldDescriptor, int seen);

    long readLong(KindDescriptor fieldDescriptor, int seen);

    float readFloat(KindDescriptor fieldDescriptor, int seen);

    double readDouble(DataBuffer buffer, int inOff);

    String readString(KindDescriptor fieldDescriptor, int seen);

    Object readMessage(KindDescriptor fieldDescriptor, int seen, MessageSchema messageSchema, Object obj);

    Object readGroup(KindDescriptor fieldDescriptor, int seen, MessageSchema messageSchema, Object obj);

    FieldAccessor readNested(DataBuffer buffer, int inOff);

    MessageDescriptor getDescriptor();
}
