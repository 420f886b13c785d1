/*
 * Immutable pair of flags telling the login screen whether it was opened from the main screen or
 * from the speed test, compared by value on both flags.
 */
package app.fragments;

public final class LoginFragmentArgs {
    public final boolean calledFromMain;
    public final boolean calledFromSpeedtest;

    public LoginFragmentArgs(boolean calledFromMain, boolean calledFromSpeedtest) {
        this.calledFromMain = calledFromMain;
        this.calledFromSpeedtest = calledFromSpeedtest;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFragmentArgs)) {
            return false;
        }
        LoginFragmentArgs loginFragmentArgs = (LoginFragmentArgs) obj;
        if (this.calledFromMain != loginFragmentArgs.calledFromMain) {
            return false;
        }
        return this.calledFromSpeedtest == loginFragmentArgs.calledFromSpeedtest;
    }

    public final int hashCode() {
        // The hash is 31 times the calledFromMain bit plus the calledFromSpeedtest bit. The four
        // combinations give 0, 1, 31 and 32, so they never collide.
        return (this.calledFromSpeedtest ? 1 : 0) + ((this.calledFromMain ? 1 : 0) * 31);
    }

    public final String toString() {
        return "FragmentLoginArgs(calledFromMain=" + this.calledFromMain + ", calledFromSpeedtest=" + this.calledFromSpeedtest + ")";
    }
}
