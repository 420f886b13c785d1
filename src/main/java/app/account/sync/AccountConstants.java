package app.account.sync;

public abstract class AccountConstants {
    public static final int initialValue = 0;

}
