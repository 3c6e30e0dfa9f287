/*
 * Clears Glide's caches in two phases of one AsyncTask: the memory cache in onPreExecute on the
 * thread that calls execute, then the disk cache in doInBackground on a worker thread; nothing
 * runs on completion.
 */
package app.glide

import android.content.Context
import android.os.AsyncTask

import com.bumptech.glide.Glide

class GlideCacheClearTask(context: Context) : AsyncTask<Void, Void, Void?>() {
    /**
     * The application context is stored so the running task holds no reference to the passed-in
     * Activity or other short-lived context.
     */
    val applicationContext: Context = context.applicationContext
    val clearMemoryCache: Boolean = true
    val clearDiskCache: Boolean = true

    override fun onPreExecute() {
        // Must be called on main thread
        if (clearMemoryCache) {
            Glide.get(applicationContext).clearMemory()
        }
    }

    override fun doInBackground(vararg params: Void): Void? {
        // Must be called in background
        if (clearDiskCache) {
            Glide.get(applicationContext).clearDiskCache()
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
    }
}
