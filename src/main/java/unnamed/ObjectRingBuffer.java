/*
 * Holds head and tail indexes over a 16-slot object array.
 */
package unnamed;

public class ObjectRingBuffer<T> {
    public int head;
    public int tail;

    public Object[] elements = new Object[16];
}
