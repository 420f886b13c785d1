/*
 * Holds a single public int constant, companionMarker, set to zero.
 */
package app.account.sync;

public abstract class AccountConstants {
    public static final int companionMarker = 0;

}
