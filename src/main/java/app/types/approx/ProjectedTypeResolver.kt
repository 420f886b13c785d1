/*
 * Its e unwraps the given type through E() and passes it to projection.i with INVARIANT, returning
 * h() of the outcome.
 */
package app.types.approx

import ob.i1_2
import ob.o1_2
import ob.w0_2

import org.jetbrains.kotlin.types.KotlinType

import rb.f_2
import rb.g_2

// Transforms a type by substituting it with INVARIANT variance
class ProjectedTypeResolver(val typeSystem: TypeSystem, val projection: i1_2) :
    ob.c_2() {

    override fun e(state: w0_2, type: f_2): g_2 {
        with(typeSystem) {
            val kotlinType = type.E() as KotlinType
            // The !! throws when h() yields null.
            return projection.i(kotlinType, o1_2.INVARIANT).h()!!
        }
    }
}
