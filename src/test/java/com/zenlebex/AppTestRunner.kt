package com.zenlebex

import com.zenlebex.stubserver.ShopStubServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test on the app as Android starts it: a fresh stub shop server for each test, the app's API pointed at it
 * (system property shop.server), and the manifest's content providers (Firebase, WorkManager, ...) installed before
 * the real Application's onCreate, as the platform does.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var server: ShopStubServer? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // As the JVM does without a handler: Crashlytics, which wraps the handler it finds, would otherwise exit the JVM
        // on a background thread's exception (Firebase sessions' messenger gets a null binder from Robolectric).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        server = ShopStubServer().also { System.setProperty("shop.server", it.start()) }
        // Bound services (Firebase Sessions' lifecycle service) get their real binder, as on a device; with the
        // shadow's null binder their client crashes a background thread and Crashlytics ends the JVM.
        System.setProperty("robolectric.bindRealServices", "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // One app process per test, as on a device: the startup initializers run again for the new Application, and
        // WorkManager's singleton would otherwise stay bound to the first test's app (its workers ran on that app's
        // database and server).
        for ((owner, names) in listOf("androidx.startup.AppInitializer" to listOf("sInstance"),
                "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance")))
            for (name in names) sandbox.robolectricClassLoader.loadClass(owner).getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // View animations advance when a view is drawn, as on a device; the shadow's own frame loop never lets idle()
        // end on an animation that restarts itself (the storefront's selling-point banner).
        sandbox.robolectricClassLoader.loadClass("org.robolectric.shadows.ShadowView")
            .getMethod("setUseRealViewAnimations", Boolean::class.javaPrimitiveType).invoke(null, true)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        server?.stop()
    }
}
