/*
 * Holds a three-part version number whose parts must each be zero or more; otherwise the init
 * block throws IllegalArgumentException. Versions are ordered by major, then minor, then patch,
 * and equals and hashCode use the same three numbers, so ordering agrees with equality.
 */
package com.android.tools.r8.internal

class MetadataVersion(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int) : Comparable<MetadataVersion> {

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    init {
        require(major >= 0) { "Major version should be not less than 0" }
        require(minor >= 0) { "Minor version should be not less than 0" }
        require(patch >= 0) { "Patch version should be not less than 0" }
    }

    /**
     * Reads only indices 0 to 2, so a shorter array throws and any further entries are ignored.
     */
    constructor(intArray: IntArray) : this(intArray[0], intArray[1], intArray[2])

    /**
     * Example: 1.9.0 against 1.10.0 has equal majors, then 9 < 10, so the result is negative.
     */
    fun compareVersion(other: MetadataVersion): Int {
        if (major != other.major) {
            return major.compareTo(other.major)
        }
        return if (minor != other.minor) {
            minor.compareTo(other.minor)
        } else patch.compareTo(other.patch)
    }

    override fun compareTo(other: MetadataVersion): Int {
        return compareVersion(other)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj?.javaClass != MetadataVersion::class.java) {
            return false
        }
        val bs = obj as MetadataVersion?
        if (major != bs!!.major) {
            return false
        }
        return if (minor != bs.minor) {
            false
        } else patch == bs.patch
    }

    override fun hashCode(): Int {
        // Example: 1.2.3 hashes to (31 + 2) * 31 + 3 = 1026.
        return (major * 31 + minor) * 31 + patch
    }

    companion object {

        init {
            // constructed only for the argument checks of the constructor
            MetadataVersion(BinaryVersionData.BASE.numbers)
        }

        @JvmField
        val DEFAULT = MetadataVersion(BinaryVersionData.DEFAULT.numbers)
    }
}
