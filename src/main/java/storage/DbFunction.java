/*
 * Single-method interface typed with Object, so each implementation casts its input and the caller
 * casts the result.
 */
package storage;

/** A step run on a database handle or a cursor, giving a result. */
public interface DbFunction {
    Object apply(Object input);
}
