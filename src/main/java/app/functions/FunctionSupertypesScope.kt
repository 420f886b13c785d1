/*
 * Supplies the supertypes of a function class's scope according to its kind q. Function and
 * SuspendFunction both pass InvokeDescriptors.create for the class to c_2.O, with the flag false
 * and true respectively. Any other kind yields an empty list.
 */
package app.functions

import descriptors.InvokeDescriptors
import scopes.FunctionsMemberScope
import storage.StorageManager

class FunctionSupertypesScope(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : FunctionsMemberScope(storageManager, containingClass) {
    override fun getSupertypes(): List<*> {
        val functionClass: FunctionClassDescriptor = containingClass as FunctionClassDescriptor
        return if (functionClass.q == FunctionKinds.Function) {
            com.bumptech.glide.c_2.O(InvokeDescriptors.create(functionClass, false))
        } else if (functionClass.q == SuspendFunctionKinds.SuspendFunction) {
            com.bumptech.glide.c_2.O(InvokeDescriptors.create(functionClass, true))
        } else {
            emptyList()
        }
    }
}
