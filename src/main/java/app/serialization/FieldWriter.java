/*
 * Declares writes whose signatures mirror FieldReader's reads. They use the same
 * KindDescriptor-or-DataBuffer addressing, plus the value to store. Message and group writes are
 * driven by a MessageSchema, and writeTag takes a tag, a wire type and a KindDescriptor.
 * beginField returns a FieldBuilder, whose getDescriptor and setChar return FieldWriters again, so
 * writers and builders can be nested.
 */
package app.serialization;

import kinds.KindDescriptor;

import app.serialization.internal.DataBuffer;
import app.serialization.schema.MessageSchema;

public interface FieldWriter {
    FieldBuilder beginField(DataBuffer buffer, int offset);

    void flush(KindDescriptor fieldDescriptor);

    boolean isInitialized(KindDescriptor fieldDescriptor);

    void writeBoolean(KindDescriptor fieldDescriptor, int seen, boolean value);

    void writeByte(DataBuffer buffer, int inOff, byte value);

    void writeChar(DataBuffer buffer, int inOff, char value);

    void writeShort(DataBuffer buffer, int inOff, short value);

    void writeLong(KindDescriptor fieldDescriptor, int seen, long value);

    void writeFloat(KindDescriptor fieldDescriptor, int seen, float value);

    void writeDouble(DataBuffer buffer, int inOff, double value);

    void writeString(KindDescriptor fieldDescriptor, int seen, String value);

    void writeMessage(KindDescriptor fieldDescriptor, int seen, MessageSchema messageSchema, Object obj);

    void writeGroup(KindDescriptor fieldDescriptor, int seen, MessageSchema messageSchema, Object obj);

    void writeTag(int tag, int wireType, KindDescriptor fieldDescriptor);
}
