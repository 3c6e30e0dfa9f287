/*
 * Turns a downloaded rule file into a RuleSet and attaches that RuleSet to every campaign filter
 * entry this loader was built with. onLoaded first parses the file into named FloatTensor values,
 * then renames keys through RuleSet.keyAliases, then builds the RuleSet. Only when that succeeds
 * does each entry get its own attach request. RuleAttachCallback stores the shared RuleSet and the
 * attached file on its entry before running the entry's onReady.
 */
package assetcache

import app.crash.CrashReporter
import app.session.FileLoader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject
import util.RuleNameFormatter

class RuleCacheLoader(private val rules: ArrayList<CampaignFilters.Entry>) : FileLoader.Callback {
    private class RuleAttachCallback(
        private val entry: CampaignFilters.Entry, private val ruleSet: RuleSet) : FileLoader.Callback {
        /**
         * The ruleSet and file are stored before onReady runs, so the ready hook can read both.
         */
        override fun onLoaded(file: File) {
            this.entry.ruleSet = this.ruleSet
            this.entry.file = file
            this.entry.onReady?.run()
        }
    }

    override fun onLoaded(file: File) {
        // File layout: little-endian header length, JSON header of tensor shapes, then the float data.
        val readTensors = fun(file: File): HashMap<String, FloatTensor>? {
            try {
                val buffer = FileInputStream(file).use { inputFile ->
                    val size = inputFile.available()

                    val reader = DataInputStream(inputFile)
                    val data = ByteArray(size)
                    reader.readFully(data)
                    reader.close()
                    data
                }
                val bytes = buffer.size

                if (bytes < 4) return null
                val headerLength = ByteBuffer.wrap(buffer, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int
                // The header length is read as a little-endian Int, so bytes 10 00 00 00 mean 16
                // header bytes and the data starts at offset 20.
                if (bytes < headerLength + 4) return null

                val header = JSONObject(String(buffer, 4, headerLength, Charsets.UTF_8))
                val headerKeys = header.names()
                val length = headerKeys.length()
                val keys = arrayOfNulls<String>(length)
                for (i in 0..length - 1) {
                    keys[i] = headerKeys.getString(i)
                }
                // Tensor data follows sorted key order, not JSON order, so for keys "w" and "b"
                // the data for "b" comes first.
                if (length > 1) {
                    Arrays.sort(keys)
                }

                val result = HashMap<String, FloatTensor>()
                var offset = 4 + headerLength
                for (key in keys) {
                    key ?: continue
                    val tensorShapeArray = header.getJSONArray(key)
                    val dimensionCount = tensorShapeArray.length()
                    val dimensions = IntArray(dimensionCount)
                    var count = 1
                    // The element count is the product of the shape, so [2, 3] gives 6 floats, or
                    // 24 bytes. An empty shape gives 1, the same count FloatTensor.product uses to
                    // size data.
                    for (i in 0..dimensionCount - 1) {
                        dimensions[i] = tensorShapeArray.getInt(i)
                        count *= dimensions[i]
                    }

                    val byteCount = count * 4 /* sizeof(float) */
                    // Bytes left over after the last tensor are ignored; only a short file is
                    // rejected.
                    if (offset + byteCount > bytes) {
                        // Invalid file (shorter than implied by header's data).
                        return null
                    }
                    val tensorBuffer = ByteBuffer.wrap(buffer, offset, byteCount).order(ByteOrder.LITTLE_ENDIAN)
                    offset += byteCount

                    val tensor = FloatTensor(dimensions)
                    // Copies exactly count floats, since tensor.data was sized from the same
                    // dimensions.
                    tensorBuffer.asFloatBuffer().get(tensor.data)
                    result[key] = tensor
                }
                return result
            } catch (e: Exception) {
            }
            return null
        }
        val loadRuleFile = fun(ruleFile: File): RuleSet? {
            var rules: HashMap<String, FloatTensor>? = null
            // Reading is skipped while CrashReporter.isCrashing reports RuleFileFormat. Any
            // Throwable that escapes readTensors is passed to handleThrowable under that class.
            if (!CrashReporter.isCrashing(RuleFileFormat::class.java)) {
                try {
                    rules = readTensors(ruleFile)
                } catch (e: Throwable) {
                    CrashReporter.handleThrowable(RuleFileFormat::class.java, e)
                }
            }
            if (rules != null) {
                val mapped = HashMap<String, FloatTensor>()
                var aliases: Map<String, String>? = null
                // When aliases can't be read, keys are kept unchanged.
                if (!CrashReporter.isCrashing(RuleSet::class.java)) {
                    try {
                        aliases = RuleSet.keyAliases
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(RuleSet::class.java, e)
                    }
                }
                // Keys with no alias keep their name. If two keys map to the same name, the one
                // HashMap iteration visits last wins.
                for ((key, value) in rules) {
                    var mappedKey = key
                    if (aliases != null && aliases.containsKey(key)) {
                        // An alias without a target invalidates the whole rule file.
                        mappedKey = aliases[key] ?: return null
                    }
                    mapped.put(mappedKey, value)
                }
                rules = mapped
            }
            // A RuleSet constructor that throws an Exception gives null, just like an unreadable
            // file.
            return rules?.let { 
                try {
                    RuleSet(it)
                } catch (e: Exception) {
                    null
                }
            }
        }

        val ruleSet = loadRuleFile(file)
        // When the file fails at any step, no entry is attached, and onReady is never run from
        // here.
        if (ruleSet != null) {
            for (rule in this.rules) {
                // The attach name joins the entry's category, "_", its key and "_rule" through
                // RuleNameFormatter.join. The same RuleSet instance is shared by every entry.
                val name = RuleNameFormatter.join(StringBuilder().append(rule.category).append("_"), rule.key,
                        "_rule")
                CampaignFilters.Entry.attach(rule.source, name, RuleAttachCallback(rule, ruleSet))
            }
        }
    }
}
