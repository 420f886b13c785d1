package app.fragments;

import q3.a1_2;

/**
 * Pairs an int index with an arbitrary value for a1_2.
 */
public final class TypedValue implements a1_2 {

    public final int index;

    public final Object value;

    public TypedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }
}
