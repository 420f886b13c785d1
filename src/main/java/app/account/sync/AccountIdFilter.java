/*
 * A one-argument Kotlin lambda that compares a DataAccount with the account captured at
 * construction; invoke casts its argument to DataAccount and returns the Boolean from matches.
 */
package app.account.sync;

import cyridor.apps.dataclasses.videobuster.de.DataAccount;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Matches accounts whose idnr equals the captured account's; the kind changes nothing.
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
        // A null account throws here, before any idnr is read.
        Intrinsics.checkNotNullParameter(acc, "it");
        return acc.getIdnr() == this.acc.getIdnr();
    }

    @Override
    public final Object invoke(Object obj) {
        return this.matches((DataAccount) obj);
    }
}
