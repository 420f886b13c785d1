package util;

/**
 * The app's small string helpers, which the compiler had outlined out of data classes and
 * messages: hash steps and toString endings.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** One step of a data class hashCode: (hash + s.hashCode()) * factor. */
    public static int hashWith(String s, int hash, int factor) {
        // Null counts as 0. With hash 1, factor 31 and a null string, the step gives 31.
        return (hash + (s == null ? 0 : s.hashCode())) * factor;
    }

    public static String appendValue(StringBuilder sb, Object value, String end) {
        // A null value is appended as "null".
        return sb.append(value).append(end).toString();
    }
}
