/*
 * Bundles an int array with six int settings, all set once by the constructor without validation.
 */
package app.stream;

public final class IntArrayWindow {
    public final int start;
    public final int end;
    public final int[] values;
    public final int step;
    public final int count;
    public final int capacity;
    public final int index;

    public IntArrayWindow(int start, int end, int[] values, int step, int count, int capacity, int index) {
        this.start = start;
        this.end = end;
        // The caller's array is stored by reference, so later writes to it show through here.
        this.values = values;
        this.step = step;
        this.count = count;
        this.capacity = capacity;
        this.index = index;
    }
}
