/*
 * Abstract base for navigation argument types: each subclass supplies a name, string parsing, and
 * Bundle reads and writes under a key, and every instance stores the isNullable flag it was built
 * with. Shared BuiltinNavType instances are created once as constants.
 */
package app.navigation;

import android.os.Bundle;

public abstract class NavType {
    public final boolean isNullable;
    /**
     * Each constant passes a different first constructor argument, and some also pass a second
     * argument of 0.
     */
    public static final BuiltinNavType ARG_INT = new BuiltinNavType(5, 0);
    public static final BuiltinNavType ARG_LONG = new BuiltinNavType(8, 0);
    public static final BuiltinNavType ARG_STRING = new BuiltinNavType(4);
    public static final BuiltinNavType ARG_BOOLEAN = new BuiltinNavType(7, 0);
    public static final BuiltinNavType ARG_FLOAT = new BuiltinNavType(6);
    public static final BuiltinNavType ARG_REFERENCE = new BuiltinNavType(3, 0);
    public static final BuiltinNavType ARG_STRING_ARRAY = new BuiltinNavType(2);
    public static final BuiltinNavType ARG_BOOLEAN_ARRAY = new BuiltinNavType(1, 0);
    public static final BuiltinNavType ARG_DEFAULT = new BuiltinNavType(0);
    public static final BuiltinNavType ARG_INT_ARRAY = new BuiltinNavType(10);
    public static final BuiltinNavType ARG_LONG_ARRAY = new BuiltinNavType(9);

    public NavType(boolean isNullable) {
        this.isNullable = isNullable;
    }

    /**
     * previousValue is ignored here, so by default the result depends on the string alone;
     * subclasses may override.
     */
    public Object parseValueOrDefault(String value, Object previousValue) {
        return fromString(value);
    }

    public abstract Object getValue(Bundle bundle, String key);

    public abstract String getName();

    public abstract Object fromString(String value);

    public abstract void putValue(Bundle bundle, String key, Object value);

    /**
     * Final, so every type prints as its getName result.
     */
    @Override
    public final String toString() {
        return getName();
    }
}
