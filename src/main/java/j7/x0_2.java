/*
 * Declares an empty generic interface with one type parameter, MessageType, and no methods.
 */
package j7;

public interface x0_2<MessageType> {
}
