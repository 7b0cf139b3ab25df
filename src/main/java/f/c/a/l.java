/*
 * Declares an empty interface with no methods to implement.
 */
package f.c.a;

public interface l {
}
