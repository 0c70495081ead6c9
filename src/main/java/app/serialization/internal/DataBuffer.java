package app.serialization.internal;

/**
 * The buffer that FieldReader and FieldWriter read and write byte, char, short and double values
 * in, at an offset.
 */
public interface DataBuffer {
}
