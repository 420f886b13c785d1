package app.account.sync;

import cyridor.apps.dataclasses.videobuster.de.DataAccount;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Matches accounts whose idnr equals the captured account's. Every kind value gives the same
 * result.
 */
public final class AccountIdFilter extends Lambda implements Function1 {
    public final int kind;
    public final DataAccount acc;

    public AccountIdFilter(DataAccount acc, int kind) {
        super(1);
        this.kind = kind;
        this.acc = acc;
    }

    public final Boolean matches(DataAccount acc) {
        boolean match1 = false;
        int kind1 = this.kind;
        boolean match2;
        DataAccount targetAcc;
        switch (kind1) {
            default:
                Intrinsics.checkNotNullParameter(acc, "it");
                match2 = false;
                targetAcc = this.acc;
                match1 = match2;
                // Null input throws before this comparison.
                if (acc.getIdnr() == targetAcc.getIdnr()) {
                    match1 = true;
                }
                return match1;
            case 0:
                Intrinsics.checkNotNullParameter(acc, "it");
                match2 = false;
                targetAcc = this.acc;

                match1 = match2;
                if (acc.getIdnr() == targetAcc.getIdnr()) {
                    match1 = true;
                }
                return match1;
        }
    }

    /**
     * Any argument that is not a DataAccount fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            default:
                result = (Object) this.matches((DataAccount) obj);
                break;
            case 0:
                result = (Object) this.matches((DataAccount) obj);
                break;
        }
        return result;
    }
}
