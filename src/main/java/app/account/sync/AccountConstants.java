package app.account.sync;

import app.session.DebugUtils;

public abstract class AccountConstants {
    public static final int initialValue = 0;

    static {
        // Runs once, when the class is first initialized. The instance is not stored.
        new DebugUtils(19, 0);
    }
}
