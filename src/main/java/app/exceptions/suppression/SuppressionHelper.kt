/*
 * Adds one throwable to another as a suppressed exception by calling a method found through
 * reflection, and supplies a default strategy object. ReflectionCache looks the method up once, on
 * first use, and every addSuppressed call reuses it. When the runtime has no matching
 * addSuppressed(Throwable) method, addSuppressed does nothing.
 */
package app.exceptions.suppression

import java.lang.reflect.Method
import strategy.DefaultStrategy
import strategy.Strategy

open class SuppressionHelper {
    open fun createStrategy(): Strategy {
        return DefaultStrategy()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = ReflectionCache.addSuppressedMethod
        if (method != null) {
            // Reflection wraps any exception thrown by the target in InvocationTargetException, so
            // a failure inside addSuppressed reaches the caller in that wrapped form.
            method.invoke(cause, exception)
        }
    }

    /**
     * Kotlin object initialisation runs lazily and only once, so the scan of Throwable's methods
     * costs nothing until addSuppressedMethod is first read.
     */
    object ReflectionCache {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            var addSuppressedMethod: Method? = null
            // Finds addSuppressed(Throwable) when the runtime provides it
            for (method in throwableMethods) {
                val parameterTypes = method.parameterTypes
                if (method.name == "addSuppressed" &&
                    parameterTypes.size == 1 &&
                    parameterTypes[0] == Throwable::class.java
                ) {
                    addSuppressedMethod = method
                    break
                }
            }
            this.addSuppressedMethod = addSuppressedMethod
            // getSuppressed is looked up as well, but the result is not kept
            for (method in throwableMethods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
