package y4;

/**
 * The stream ids of the sounds playing, newest last. head stays 0 until the ring is full; from
 * then on each new id overwrites the oldest and head follows tail.
 */
public final class RingBuffer {
    public final int[] values;
    public int head;
    public int tail;
    public boolean full;

    public RingBuffer(int capacity) {
        values = new int[capacity];
    }

    public void add(int value) {
        values[tail] = value;
        tail = (tail + 1) % values.length;
        if (full)
            head = tail;
        else if (tail == head)
            full = true;
    }
}
