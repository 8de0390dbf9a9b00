/*
 * An extension element holding a flag and a mutable list of items; equals and hashCode use both,
 * and every instance reports the one shared TYPE.
 */
package com.android.tools.r8.internal

import java.util.ArrayList

class TypeExtension : TypeExtensionElement {

    @JvmField
    var flag = false

    @JvmField
    val items = ArrayList<Any?>()

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj?.javaClass != TypeExtension::class.java) {
            return false
        }
        val gt = obj as TypeExtension?
        if (flag != gt!!.flag) {
            return false
        }
        return if (items != gt.items) {
            false
        } else true
    }

    override fun getType(): ExtensionType {
        return TYPE
    }

    /**
     * Example: flag true hashes to 1231, giving 1231 * 31 plus the list's hash; changing flag or
     * items changes the hash.
     */
    override fun hashCode(): Int {
        val i = flag.hashCode() * 31
        return i + items.hashCode()
    }

    companion object {

        @JvmField
        val TYPE = ExtensionType(
            TypeExtension::class
        )
    }
}
