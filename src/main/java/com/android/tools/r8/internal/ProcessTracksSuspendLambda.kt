/*
 * Drains event bundles from a TraceSinkState queue, turning each event into a TracePacket and
 * encoding it with the state's writer, then waits to be signalled and drains again. Every packet
 * reuses the writer's single packet, track descriptor, track event and annotation objects, so each
 * field is overwritten or reset before encoding and wiped afterwards. Drained events are reset and
 * their bundle goes back to its pool. Waiting is done by storing a SafeContinuation in
 * state.waiter under state.lock and suspending; label records whether the body runs for the first
 * time or after such a wait.
 */
package com.android.tools.r8.internal

internal class ProcessTracksSuspendLambda(
    @JvmField val state: TraceSinkState,
    completion: Continuation?
) : BaseContinuation(completion), OneArgFunction {

    /**
     * Caches the continuation used to resume this lambda: a DispatchedContinuation when the
     * context has a dispatcher, else the lambda itself. It is filled on the first wait and set to
     * CompletedContinuation.INSTANCE by releaseIntercepted.
     */
    @JvmField
    @Transient
    var intercepted: Continuation? = null

    /**
     * 0 on the first run, 1 after the first wait; any other value makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val storedContext: CoroutineContext? = if (completion != null) completion.context else null

    /**
     * Throws if the lambda was built without a completion, because storedContext is then null.
     */
    override val context: CoroutineContext
        get() = storedContext!!

    /**
     * Starts a new lambda with value as its completion and runs it at once; the caller always gets
     * COROUTINE_SUSPENDED, whatever that run returned.
     */
    override fun create(value: Any?): Any? {
        ProcessTracksSuspendLambda(state, value as Continuation?).invokeSuspend(UnitValue.INSTANCE)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(value: Any?): Any? {
        val coroutineSuspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultSupport.throwOnFailure(value)
                // fails with a cast error when the context carries this element
                if (state.coroutineContext.get(ScopeElement.KEY) != null) {
                    throw ClassCastException()
                }
            }
            1 -> ResultSupport.throwOnFailure(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        var result: Any? = null
        // Each pass drains the queue and then registers a waiter; the loop repeats only when a
        // resume value is already there by the time the waiter is checked.
        do {
            while (state.queue.hasPending()) {
                val stateCleared = state.queue.isStateCleared()
                state.queue.setStateCleared(false)
                val bundle = state.queue.poll() as EventBundle?
                if (bundle != null) {
                    var first = true
                    for (index in 0 until bundle.count) {
                        val event = bundle.events[index]
                        // only the first packet of a bundle carries the cleared-state flag
                        val incrementalStateCleared = if (first) stateCleared else false
                        val writer = state.writer
                        val packet = writer.packet
                        val descriptor = writer.trackDescriptor
                        val trackEvent = writer.trackEvent
                        val annotations = writer.annotations
                        val annotationIndex = writer.annotationIndex
                        // The packet is cleared of both payloads so that a descriptor packet never
                        // carries the previous event and the reverse.
                        packet.timestamp = event.timestamp
                        packet.trackEvent = null
                        packet.trackDescriptor = null
                        packet.incrementalStateCleared = incrementalStateCleared
                        val track = event.track
                        // An event with a track becomes a track descriptor packet; an event
                        // without one becomes a track event packet.
                        if (track != null) {
                            // Clears all variant fields so only the one set by the chosen branch
                            // is encoded.
                            descriptor.thread = null
                            descriptor.counter = null
                            descriptor.process = null
                            descriptor.parentUuid = null
                            val trackType = track.type
                            when (trackType) {
                                1 -> {
                                    descriptor.name = track.name
                                    descriptor.uuid = track.uuid
                                    descriptor.parentUuid = track.parentUuid
                                    descriptor.counter = CounterDescriptor()
                                }
                                2 -> {
                                    // Thread and process tracks carry their name inside their own
                                    // descriptor, leaving the outer name empty.
                                    descriptor.name = ""
                                    descriptor.uuid = track.uuid
                                    descriptor.thread = ThreadDescriptor(track.name, track.pid, track.tid)
                                }
                                3 -> {
                                    descriptor.name = ""
                                    descriptor.uuid = track.uuid
                                    descriptor.process = ProcessDescriptor(track.pid, track.name)
                                }
                                else -> throw IllegalStateException("Unknown TrackDescriptor type $trackType")
                            }
                            packet.trackDescriptor = descriptor
                        } else {
                            // Codes 0 to 4 map to a type; any other code gives null and the !!
                            // below throws NullPointerException.
                            val type: TrackEventType? = when (event.type) {
                                0 -> TrackEventType.TYPE_SLICE_UNSPECIFIED
                                1 -> TrackEventType.TYPE_SLICE_BEGIN
                                2 -> TrackEventType.TYPE_SLICE_END
                                3 -> TrackEventType.TYPE_INSTANT
                                4 -> TrackEventType.TYPE_COUNTER
                                else -> null
                            }
                            trackEvent.type = type!!
                            trackEvent.trackUuid = event.trackUuid
                            trackEvent.name = event.name
                            trackEvent.counterValue = event.counterValue
                            trackEvent.flowIds = event.flowIds
                            // lastCategoryIndex -1 means the event has no categories.
                            if (event.lastCategoryIndex > -1) {
                                trackEvent.categories = event.categories
                            } else {
                                trackEvent.categories = EmptyCollections.LIST
                            }
                            // Example: lastAnnotationIndex 2 gives three entries copied into slots
                            // 0 to 2, slot ends at 2, and the event gets a sub-list of size 3.
                            val annotationCount = event.lastAnnotationIndex + 1
                            var slot = -1
                            for (position in 0 until annotationCount) {
                                val source = event.debugAnnotations[position] as AnnotationValue
                                slot++
                                // make sure a reusable annotation slot exists for this entry
                                if (slot >= annotations.size) {
                                    annotations.add(DebugAnnotation())
                                }
                                val target = annotations[slot] as DebugAnnotation
                                target.name = source.name
                                target.stringValue = source.stringValue
                                target.intValue = source.intValue
                                target.boolValue = source.boolValue
                            }
                            // The last filled slot, or -1 when none, lets the cleanup after
                            // encoding know how many slots to wipe.
                            annotationIndex.set(slot)
                            if (slot >= 0) {
                                slot++
                                trackEvent.debugAnnotations = annotations.subList(0, slot)
                            } else {
                                trackEvent.debugAnnotations = EmptyCollections.LIST
                            }
                            packet.trackEvent = trackEvent
                        }
                        // The packet is written as field 1 of the writer's output stream.
                        TracePacket.ADAPTER.encodeWithTag(writer.protoWriter, 1, writer.packet)
                        // Every slot filled for this event is wiped so no value leaks into the
                        // next packet.
                        val usedAnnotations = writer.annotationIndex.get() + 1
                        for (position in 0 until usedAnnotations) {
                            val annotation = writer.annotations[position] as DebugAnnotation
                            annotation.name = null
                            annotation.stringValue = null
                            annotation.intValue = null
                            annotation.boolValue = null
                        }
                        // Example: six used slots leave the list cut back to its first four.
                        if (usedAnnotations > 4) {
                            writer.annotations = writer.annotations.subList(0, 4)
                        }
                        writer.annotationIndex.set(-1)
                        first = false
                    }
                    // Runs only after every event of the bundle is encoded, resetting each one so
                    // the pooled bundle can be refilled; lists of five or more entries are cut
                    // back to four.
                    for (index in 0 until bundle.count) {
                        val event = bundle.events[index]
                        event.type = 0
                        event.trackUuid = 0L
                        event.timestamp = 0L
                        event.name = null
                        event.counterValue = null
                        event.flowIds = EmptyCollections.LIST
                        event.track = null
                        var annotationCount = event.lastAnnotationIndex
                        if (annotationCount >= 0) {
                            annotationCount++
                            for (position in 0 until annotationCount) {
                                val annotation = event.debugAnnotations[position] as AnnotationValue
                                annotation.name = null
                                annotation.stringValue = null
                                annotation.intValue = null
                                annotation.boolValue = null
                            }
                            if (event.lastAnnotationIndex >= 4) {
                                event.debugAnnotations = event.debugAnnotations.subList(0, 4)
                            }
                            event.lastAnnotationIndex = -1
                        }
                        var categoryCount = event.lastCategoryIndex
                        if (categoryCount >= 0) {
                            categoryCount++
                            for (position in 0 until categoryCount) {
                                // Categories are blanked in place rather than removed.
                                event.categories[position] = ""
                            }
                            if (event.lastCategoryIndex >= 4) {
                                event.categories = event.categories.subList(0, 4)
                            }
                            event.lastCategoryIndex = -1
                        }
                    }
                    bundle.count = 0
                    val pool = bundle.pool
                    // return the bundle to its pool unless the pool is full
                    if (pool.freeBundles.size < 256) {
                        pool.freeBundles.addFirst(bundle)
                    }
                    // The queue is released once per bundle handled.
                    state.queue.release()
                }
            }
            // Set before suspending so the resume takes the label 1 branch.
            label = 1
            var delegate = intercepted
            if (delegate == null) {
                // Without a dispatcher in the context, the lambda is resumed directly.
                val dispatcher = context.get(ContinuationInterceptor.KEY) as CoroutineDispatcher?
                delegate = if (dispatcher != null) {
                    DispatchedContinuation(dispatcher, this)
                } else {
                    this
                }
                intercepted = delegate
            }
            // signalled and waiter are set together under state.lock so code that takes the same
            // lock sees them as a pair.
            val safeContinuation = SafeContinuation(delegate)
            synchronized(state.lock) {
                state.signalled = false
                state.waiter = safeContinuation
            }
            // If the result is still UNDECIDED and the CAS to suspended succeeds, continue jumps
            // to the loop condition, which is then false, so the function suspends. A failed CAS
            // means a resume arrived meanwhile, so the result is read again.
            result = safeContinuation.result
            val undecided = CoroutineSingletons.UNDECIDED
            if (result === undecided) {
                result = coroutineSuspended
                if (SafeContinuation.RESULT.compareAndSet(safeContinuation, undecided, result)) {
                    continue
                }
                result = safeContinuation.result
            }
            // RESUMED is treated as suspended, ending the loop; a failure is rethrown, and any
            // other value starts another drain.
            if (result === CoroutineSingletons.RESUMED) {
                result = coroutineSuspended
            } else if (result is ResultFailure) {
                throw result.exception
            }
        } while (result !== coroutineSuspended)
        return coroutineSuspended
    }

    /**
     * Without a completion, the name comes from the first generic interface, with the 21-character
     * "kotlin.jvm.functions." prefix stripped, e.g. "Function1<...>".
     */
    override fun toString(): String {
        if (completion == null) {
            val name = ProcessTracksSuspendLambda::class.java.genericInterfaces[0].toString()
            return if (name.startsWith("kotlin.jvm.functions.")) name.substring(21) else name
        }
        return super.toString()
    }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // Only a dispatched continuation needs releasing; when the lambda resumed itself there is
        // nothing to wait on.
        if (intercepted != null && intercepted !== this) {
            val dispatcher = context.get(ContinuationInterceptor.KEY)!! as CoroutineDispatcher
            val dispatched = intercepted as DispatchedContinuation
            // wait while the continuation is still claimed for reuse
            while (DispatchedContinuation.REUSABLE_CONTINUATION.get(dispatched) === DispatchedSymbols.REUSABLE_CLAIMED) {
            }
            DispatchedContinuation.REUSABLE_CONTINUATION.get(dispatched)
        }
        // Marks the cached continuation as finished so it cannot be used again.
        this.intercepted = CompletedContinuation.INSTANCE
    }
}
