/*
 * Navigation target for the AndroidX Navigation component: an action id plus a Bundle of
 * arguments, handed out through the NavDirections getters.
 */
package app.model;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class DataNavDirection implements NavDirections {
    public final int actionId;
    public final Bundle arguments;

    /**
     * The single-argument form supplies a fresh empty Bundle, so such an instance does not share
     * its arguments with any caller.
     */
    public DataNavDirection(int actionId) {
        this(actionId, new Bundle());
    }

    public DataNavDirection(int actionId, Bundle arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.actionId = actionId;
        this.arguments = arguments;
    }

    @Override
    public final Bundle getArguments() {
        return this.arguments;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataNavDirection)) {
            return false;
        }
        DataNavDirection otherDir = (DataNavDirection) other;
        if (this.actionId != otherDir.actionId) {
            return false;
        }
        // Bundle does not override equals, so this compares bundle identity: two directions with
        // the same action and equal bundle contents, but separate bundles, are unequal.
        return Intrinsics.areEqual(this.arguments, otherDir.arguments);
    }

    public final int hashCode() {
        return this.arguments.hashCode() + (this.actionId * 31);
    }

    public final String toString() {
        return "DataNavDirection(actionId=" + this.actionId + ", arguments=" + this.arguments + ")";
    }
}
