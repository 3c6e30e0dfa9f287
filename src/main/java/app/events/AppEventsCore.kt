/*
 * Holds process-wide app-event state: the sensor objects, the started and enabled flags, the
 * workerScheduled flag that AppActivationTask reads and sets, and a device id that is created
 * lazily.
 */
package app.events

import app.crash.a_2
import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AppEventsCore {
    val sensorListener = SensorListener()
    val isStarted = AtomicBoolean(false)
    val isEnabled = AtomicBoolean(true)

    var sensorManager: SensorManager? = null
    var sensorDelegate: SensorDelegate? = null

    @Volatile
    var workerScheduled: Boolean = false

    private var deviceId: String? = null

    @JvmStatic
    fun getDeviceId(): String? {
        if (a_2.b(AppEventsCore::class.java)) {
            return null
        }
        try {
            // A random UUID is created on the first call and reused after that, so each process
            // reports one id. Null is returned if a_2.b reports this class or the call throws.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString()
            }
            return deviceId as String
        } catch (e: Throwable) {
            a_2.a(AppEventsCore::class.java, e)
            return null
        }
    }


}
