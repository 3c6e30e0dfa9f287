/*
 * Wraps a main coroutine dispatcher so that each dispatch, yield, dispatch check, delay and
 * timeout is forwarded to the dispatcher held in a ConcurrentValueHolder. Every forwarded call
 * reads that value through getValue, which counts readers and records an error if the write flag
 * is set at that moment. Delay calls fall back to DefaultDelay when the held dispatcher does not
 * implement Delay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.concurrency

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
class MainDispatcherDelegate(mainDispatcher: MainCoroutineDispatcher) : MainCoroutineDispatcher(), Delay {

    val delegate: ConcurrentValueHolder<CoroutineDispatcher> =
        ConcurrentValueHolder(mainDispatcher)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        delegate.getValue().dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        delegate.getValue().dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return delegate.getValue().isDispatchNeeded(context)
    }

    /**
     * Returns the held dispatcher's immediate variant when it is a MainCoroutineDispatcher, and
     * otherwise this wrapper, so the result is never null.
     */
    override val immediate: MainCoroutineDispatcher
        get() = (delegate.getValue() as? MainCoroutineDispatcher)?.immediate ?: this

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val delayDelegate: Delay = (delegate.getValue() as? Delay) ?: DefaultDelay
        delayDelegate.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return (delegate.getValue() as? Delay)?.invokeOnTimeout(timeMillis, block, context) ?: DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }

    /**
     * Holds a value and records an error when it is read while a write is in progress.
     */
    class ConcurrentValueHolder<T>(@Volatile private var _value: T) {
        val debugName: String = "Dispatchers.Main"

        @Volatile private var readers = 0
        @Volatile private var isWriting = 0
        @Volatile private var exceptionWhenReading: Any? = null

        companion object {
            /**
             * These updaters bind to the volatile fields by name when the class loads, so renaming
             * those fields or changing their types makes class initialisation fail.
             */
            val readersUpdater = AtomicIntegerFieldUpdater.newUpdater(ConcurrentValueHolder::class.java, "readers")
            val isWritingUpdater = AtomicIntegerFieldUpdater.newUpdater(ConcurrentValueHolder::class.java, "isWriting")
            val exceptionWhenReadingUpdater = AtomicReferenceFieldUpdater.newUpdater(ConcurrentValueHolder::class.java, Any::class.java, "exceptionWhenReading")
        }

        fun getValue(): T {
            // The reader count is raised only for the span of this read and lowered again before
            // returning.
            readersUpdater.incrementAndGet(this)

            if (isWriting != 0) {
                // The conflict is stored rather than thrown, and a later one overwrites it. The
                // read still goes ahead and returns the current value.
                exceptionWhenReading = IllegalStateException("$debugName is used concurrently with setting it")
            }

            val result = _value

            readersUpdater.decrementAndGet(this)

            return result
        }
    }
}
