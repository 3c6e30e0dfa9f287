/*
 * Gathers lowercased strings from views and tests them against keyword lists. collectTextFromView
 * walks a view tree recursively, collectTextFromViews runs it over every sibling of a view, and
 * getViewInfo lists a view's class name, tag, content description and resource entry name.
 * matchIndicators then checks such strings against keys. Each method returns null or false once a
 * crash is on record and reports any throwable instead of letting it escape.
 */
package app.privacy.filter

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.crash.CrashReporter
import app.view.ViewHelper
import java.util.Locale

object ViewTextCollector {

    fun collectTextFromView(view: View?): ArrayList<String>? {
        if (CrashReporter.isReported(this)) {
            return null
        }
        try {
            val texts = ArrayList<String>()
            // EditText is a TextView, so this check must come first; typed input is never
            // collected.
            if (view is EditText) {
                return texts
            }
            if (view is TextView) {
                val text = view.text.toString()
                // Only texts of 1 to 99 characters are kept, so a 100-character label is dropped.
                if (text.length > 0 && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }
            // Any other view is treated as a container; if getChildren returns null, the !! throws
            // and the whole call returns null through the catch.
            val children = ViewHelper.getChildren(view)
            val it = children!!.iterator()
            while (it.hasNext()) {
                // A null result from a nested call also throws here, so one failing descendant
                // makes the whole result null.
                texts.addAll(collectTextFromView(it.next())!!)
            }
            return texts
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
            return null
        }
    }

    @JvmStatic
    fun collectTextFromViews(view: View): ArrayList<String>? {
        if (CrashReporter.isReported(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val texts = ArrayList<String>()
            val parentGroup = ViewHelper.getParentGroup(view)
            parentGroup?.let { group ->
                val it = ViewHelper.getChildren(group)!!.iterator()
                while (it.hasNext()) {
                    val child = it.next()
                    // The view itself is skipped; with no parent group the result is an empty
                    // list.
                    if (view != child) {
                        texts.addAll(collectTextFromView(child)!!)
                    }
                }
            }
            return texts
        } catch (e: Throwable) {
            CrashReporter.reportCrash(ViewTextCollector::class.java, e)
            return null
        }
    }

    /**
     * Returns true as soon as an indicator contains a key as a substring, e.g. indicator "enter
     * email" with key "email". The inner check skips every remaining indicator as unmatched once a
     * crash is on record for this object.
     */
    @JvmStatic
    fun matchIndicators(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
        if (CrashReporter.isReported(ViewTextCollector::class.java)) {
            return false
        }
        return try {
            val it = indicators.iterator()
            while (it.hasNext()) {
                val indicator = it.next()
                var matched: Boolean
                if (!CrashReporter.isReported(this)) {
                    try {
                        val keyIterator = keys.iterator()
                        var found = false
                        while (keyIterator.hasNext()) {
                            if (indicator.contains(keyIterator.next())) {
                                found = true
                                break
                            }
                        }
                        matched = found
                    } catch (e: Throwable) {
                        CrashReporter.reportCrash(this, e)
                        matched = false
                    }
                    if (matched) {
                        return true
                    }
                } else {
                    matched = false
                }
            }
            false
        } catch (e: Throwable) {
            CrashReporter.reportCrash(ViewTextCollector::class.java, e)
            false
        }
    }

    @JvmStatic
    fun getViewInfo(view: View): ArrayList<String>? {
        if (CrashReporter.isReported(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val candidates = ArrayList<String>()
            // The result keeps this order: class name, tag, content description, resource entry
            // name.
            candidates.add(ViewHelper.getViewClassName(view))
            val tag = view.tag
            if (tag != null) {
                candidates.add(tag.toString())
            }
            val contentDescription = view.contentDescription
            if (contentDescription != null) {
                candidates.add(contentDescription.toString())
            }
            // An id with no resource name throws NotFoundException, which only drops that
            // candidate.
            try {
                if (view.id != View.NO_ID) {
                    val resourceName = view.resources.getResourceName(view.id)
                    // For pkg:id/email_field the split gives [pkg:id, email_field] and email_field
                    // is kept; names without exactly one slash add nothing.
                    val splitResourceName = resourceName.split("/".toRegex()).toTypedArray()
                    if (splitResourceName.size == 2) {
                        candidates.add(splitResourceName[1])
                    }
                }
            } catch (e: Resources.NotFoundException) {
            }

            val result = ArrayList<String>()
            for (info in candidates) {
                // Unlike collectTextFromView, the bound is inclusive: 1 to 100 characters are
                // kept.
                if (info.isNotEmpty() && info.length <= 100) {
                    result.add(info.lowercase(Locale.getDefault()))
                }
            }
            return result
        } catch (e: Throwable) {
            CrashReporter.reportCrash(ViewTextCollector::class.java, e)
            return null
        }
    }
}
