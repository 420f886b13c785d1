/*
 * Wraps another no-argument function, block, and reshapes its result by branch. Branches 0 to 11
 * return the block's result cast to ViewModelStoreOwner through owner(). Branch 12 returns h() of
 * an hb.a_2 result and otherwise the hb.m_2 as is. Any other branch hands the block's result,
 * taken as an Iterable, to p.E1.
 */
package app.cast;

import androidx.lifecycle.ViewModelStoreOwner;

import b9.p;

import hb.m_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda implements Function0<Object> {
    public final int branch;
    /**
     * Invoked once per call to invoke; no result is cached, so each call runs the block again.
     */
    public final Function0 block;

    public ViewModelOwnerLambda(Function0 block, int branch) {
        super(0);
        this.branch = branch;
        this.block = block;
    }

    /**
     * The cast fails with ClassCastException when the block returns something that is not a
     * ViewModelStoreOwner; a null result passes through as null.
     */
    public final ViewModelStoreOwner owner() {
        int branch = this.branch;
        Function0 block = this.block;
        switch (branch) {
            case 0:
                return (ViewModelStoreOwner) block.invoke();
            case 1:
                return (ViewModelStoreOwner) block.invoke();
            case 2:
                return (ViewModelStoreOwner) block.invoke();
            case 3:
                return (ViewModelStoreOwner) block.invoke();
            case 4:
                return (ViewModelStoreOwner) block.invoke();
            case 5:
                return (ViewModelStoreOwner) block.invoke();
            case 6:
                return (ViewModelStoreOwner) block.invoke();
            case 7:
                return (ViewModelStoreOwner) block.invoke();
            case 8:
                return (ViewModelStoreOwner) block.invoke();
            case 9:
                return (ViewModelStoreOwner) block.invoke();
            case 10:
                return (ViewModelStoreOwner) block.invoke();
            default:
                return (ViewModelStoreOwner) block.invoke();
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int branch = this.branch;
        Function0 block = this.block;
        switch (branch) {
            case 0:
                return owner();
            case 1:
                return owner();
            case 2:
                return owner();
            case 3:
                return owner();
            case 4:
                return owner();
            case 5:
                return owner();
            case 6:
                return owner();
            case 7:
                return owner();
            case 8:
                return owner();
            case 9:
                return owner();
            case 10:
                return owner();
            // owner() has no case 11, so branch 11 lands in its default, which does the same cast.
            case 11:
                return owner();
            case 12:
                // Unwrap the block's result when it is an hb.a_2, otherwise hand it back as is
                m_2 result = (m_2) block.invoke();
                // A null result fails the instanceof test and null is returned.
                hb.a_2 wrapped = result instanceof hb.a_2 ? (hb.a_2) result : null;
                return wrapped != null ? wrapped.h() : result;
            default:
                // Any branch other than 0 to 12, e.g. 13 or -1, requires the block to return an
                // Iterable or the cast throws.
                return p.E1((Iterable) block.invoke());
        }
    }
}
