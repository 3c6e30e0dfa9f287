/*
 * Wraps one Application instance in a field that Java code can read directly.
 */
package app.setup

import android.app.Application

class ApplicationHolder(@JvmField val application: Application)
