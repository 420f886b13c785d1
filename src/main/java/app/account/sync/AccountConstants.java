package app.account.sync;

public abstract class AccountConstants {
    public static final int initialValue = 0;
    public static final int marker = 0;
    public static final int initMarker = 0;
    public static final int companionMarker = 0;

}
