/*
 * Wraps a caught exception together with a resource type id, which the only constructor sets to 0,
 * and compares both fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DataException {

    public final Throwable exception;
    public final int resTypeId;

    public DataException(Exception exception) {
        this.exception = exception;
        this.resTypeId = 0;
        exception.getMessage();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataException)) {
            return false;
        }
        DataException dataException = (DataException) obj;
        return Intrinsics.areEqual(this.exception, dataException.exception) && this.resTypeId == dataException.resTypeId;
    }

    public final int hashCode() {
        // exception.hashCode() is called directly, so the wrapped exception must be non-null;
        // Throwable keeps identity equality, so two wrappers are equal only around the same
        // exception object.
        return (this.exception.hashCode() * 31) + this.resTypeId;
    }

    public final String toString() {
        return "DataException(exception=" + this.exception + ", resTypeId=" + this.resTypeId + ")";
    }
}
