/*
 * Holds a host with two parallel fixed-size arrays, one of values and one of handlers, plus a fill
 * counter.
 */
package unnamed;

public final class ChunkSlots
{
    public final SlotHost host;

    public final Object[] values;

    public final SlotHandler<Object>[] handlers;

    public int filled;

    public ChunkSlots(SlotHost host, int size)
    {
        this.host = host;
        this.values = new Object[size];
        this.handlers = new SlotHandler[size];
    }
}
