/*
 * Lazily yields one ResourceEntryRecord for every entry of every type of every package in a
 * ResourceTable, in package, type, entry order, to a SequenceBuilderIterator. Each step finds the
 * next entry, stores the package, type and entry iterators in fields, sets label to 1 and suspends
 * with the record as the next value. The next resume restores those iterators and goes on from
 * there, and returns Unit once no package is left. invoke and create both make a fresh lambda
 * bound to the collector.
 */
package com.android.tools.r8.internal

internal class ResourceEntryFlowLambda(
    @JvmField val table: ResourceTable,
    completion: Continuation?
) : RestrictedSuspendLambda(completion), TwoArgFunction {
    /**
     * These fields hold the position between steps and are read only when label is 1.
     */
    lateinit var packages: Iterator<*>
    lateinit var currentPackage: ResourcePackage
    lateinit var typeIterator: Iterator<*>
    @JvmField
    var currentType: ResourceType? = null
    lateinit var entryIterator: Iterator<*>
    @JvmField
    var label: Int = 0
    @JvmField
    var collector: Any? = null

    override fun create(collector: SequenceBuilderIterator, value: SequenceBuilderIterator): Continuation {
        val lambda = ResourceEntryFlowLambda(
            table,
            value
        )
        lambda.collector = collector
        return lambda
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = label
        lateinit var entries: Iterator<*>
        lateinit var type: ResourceType
        lateinit var types: Iterator<*>
        lateinit var resourcePackage: ResourcePackage
        val packageIterator: Iterator<*>
        val scope: SequenceBuilderIterator
        var found = false
        // A resume restores the saved position and first tries to stay within the current package.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            entries = entryIterator
            type = currentType!!
            types = typeIterator
            resourcePackage = currentPackage
            packageIterator = packages
            scope = collector as SequenceBuilderIterator
            ResultSupport.throwOnFailure(value)
            // found stays true only if some remaining type of the current package still has an
            // entry.
            found = true
            // move on to the next type of the current package that still has entries
            while (!entries.hasNext()) {
                if (!types.hasNext()) {
                    found = false
                    break
                }
                type = types.next() as ResourceType
                entries = type.entryList.iterator()
            }
        } else {
            ResultSupport.throwOnFailure(value)
            scope = collector as SequenceBuilderIterator
            packageIterator = table.packageList.iterator()
        }
        // Skips types and packages without entries; e.g. a package whose types have 0 and 2
        // entries yields the second type's first entry.
        if (!found) {
            search@ while (true) {
                if (!packageIterator.hasNext()) {
                    return UnitValue.INSTANCE
                }
                resourcePackage = packageIterator.next() as ResourcePackage
                types = resourcePackage.typeList.iterator()
                while (types.hasNext()) {
                    type = types.next() as ResourceType
                    entries = type.entryList.iterator()
                    if (entries.hasNext()) {
                        break@search
                    }
                }
            }
        }
        val entry = entries.next() as ResourceEntry
        // The id is built from the package, type and entry together.
        val id = ResourceIds.resourceId(resourcePackage, type, entry)
        val packageName = resourcePackage.getPackageName()
        // the type name is held either as a String or as still undecoded bytes
        val rawTypeName: Any? = type.name
        val typeName: String
        if (rawTypeName is String) {
            typeName = rawTypeName
        } else {
            typeName = (rawTypeName as ByteString).toStringUtf8()
            // The decoded name is stored back so later entries of the same type read a String.
            type.name = typeName
        }
        val record = ResourceEntryRecord(id, packageName, typeName, entry)
        // All position fields are saved before suspending so the next resume can restore them.
        this.collector = scope
        this.packages = packageIterator
        this.currentPackage = resourcePackage
        this.typeIterator = types
        this.currentType = type
        this.entryIterator = entries
        this.label = 1
        // hand the record to the sequence and suspend until the next one is requested
        scope.nextValue = record
        scope.state = 3
        scope.nextStep = this
        return suspended
    }

    /**
     * Runs the first step at once, so the returned value is either the suspension marker or Unit
     * for a table with no entries.
     */
    override fun invoke(value1: Any?, value2: Any?): Any? {
        val scope = value1 as SequenceBuilderIterator?
        val completion = value2 as Continuation?
        val lambda = ResourceEntryFlowLambda(table, completion)
        lambda.collector = scope
        return lambda.invokeSuspend(UnitValue.INSTANCE)
    }
}
