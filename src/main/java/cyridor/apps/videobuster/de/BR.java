package cyridor.apps.videobuster.de;

/** Ids of the layouts' binding variables; 0 stands for all of them. */
public class BR {
    /**
     * Id 0 refreshes every binding variable at once.
     */
    public static final int _all = 0;
    /**
     * The bindings refer to these ids by number, so the values must stay as they are.
     */
    public static final int networkState = 1;
    public static final int loginState = 2;
    public static final int account = 3;
    public static final int consentText = 4;
    public static final int listener = 5;
    public static final int navigationListener = 6;
    public static final int title = 7;
    public static final int result = 8;
    public static final int viewModel = 9;
    public static final int connectState = 10;
}
