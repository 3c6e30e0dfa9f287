/*
 * Holds one Android Application instance in a read-only property.
 */
package app.basket3

import android.app.Application

class ApplicationHolder(val application: Application)
