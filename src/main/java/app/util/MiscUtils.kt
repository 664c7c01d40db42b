/*
 * Collects small static helpers for string building, map filling, range iteration, protobuf field
 * descriptors, linear remapping and logging. It also provides a class that implements three
 * callback interfaces with minimal behaviour. The helpers keep no state and none calls another;
 * each works only from its own arguments. The instance methods ignore their input, except
 * processRegistrar, which returns the registrar's component list.
 */
package app.util

import android.util.Log

import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.JsonObject

import kotlin.jvm.internal.Intrinsics


import okio.Path

class MiscUtils : Deferred.DeferredHandler<Any>, ComponentRegistrarProcessor, TransportScheduleCallback {

    companion object {

        /**
         * Adds the offset to the inclusive end: range 2..5 with offset 3 gives 8. An empty range
         * such as 5..2 still yields 2 plus the offset.
         */
        @JvmStatic fun rangeEndOffset(range: IntRange, offset: Int): Int = range.endInclusive + offset


        /**
         * Attaches a protobuf tag property to the given builder and builds it, so the field
         * carries that tag number.
         */
        @JvmStatic fun protoField(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
            builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

        @JvmStatic fun jsonPair(key1: String, value1: String, key2: String, value2: String): JsonObject =
            JsonObject().apply { addProperty(key1, value1); addProperty(key2, value2) }

        /**
         * The character is read before transform runs, so an index outside the sequence throws
         * without calling transform.
         */
        @JvmStatic fun mapChar(sequence: CharSequence, index: Int, transform: (Char) -> Any?): Any? =
            transform(sequence[index])

        @JvmStatic fun joinWithInt(prefix: String, number: Int, suffix: String): String =
            StringBuilder(prefix).append(number).append(suffix).toString()

        @JvmStatic fun concatLong(prefix: String, value: Long): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic fun concatBuilder(prefix: String, builder: StringBuilder): String =
            StringBuilder(prefix).append(builder).toString()

        @JvmStatic fun concatPath(prefix: String, path: Path): String =
            StringBuilder(prefix).append(path).toString()

        @JvmStatic fun appendPair(builder: StringBuilder, value: Any?, suffix: String): String =
            builder.append(value).append(suffix).toString()

        @JvmStatic fun newBuilder(s: String): StringBuilder = StringBuilder().append(s)

        /**
         * Replaces any list already stored under the key with a fresh empty one, and returns that
         * list for the caller to fill.
         */
        @JvmStatic fun <K, V> putNewLinkedList(map: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> {
            val list = ArrayList<V>()
            map[key] = list
            return list
        }

        /**
         * Behaves like putNewLinkedList but accepts any mutable map.
         */
        @JvmStatic fun <K, V> putNewList(map: MutableMap<K, ArrayList<V>>, key: K): ArrayList<V> {
            val list = ArrayList<V>()
            map[key] = list
            return list
        }

        @JvmStatic fun iteratorChecked(sequence: Sequence<Any?>?,
                            sequenceName: String,
                            transform: ((Any?) -> Any?)?,
                            transformName: String): Iterator<Any?> {
            // Each null check throws with the given name in its message, so callers choose how a
            // null argument is reported.
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(transform, transformName)
            // The !! cannot fail, because the check above has already thrown on null.
            return sequence!!.iterator()
        }

        @JvmStatic fun unsupported(): Nothing = throw UnsupportedOperationException("Not implemented, should not be called")

        /**
         * The end is included; when start is greater than end, the iterator is empty.
         */
        @JvmStatic fun intRangeIterator(start: Int, end: Int): IntIterator = (start..end).iterator()

        @JvmStatic fun logError(prefix: String, message: String?, tag: String) {
            // A null message is appended as the text null.
            Log.e(tag, StringBuilder(prefix).append(message).toString())
        }

        /**
         * Shifts the value by from, then scales and offsets it. For example, value 3, from 1,
         * scale 2 and offset 5 give (3-1)*2+5 = 9.
         */
        @JvmStatic fun remapValue(value: Float, from: Float, scale: Float, offset: Float): Float =
            (value - from) * scale + offset
    }

    /**
     * Ignores the provider it is handed.
     */
    override fun handle(provider: Provider<Any>?) {}

    /**
     * Ignores the outcome, including any error.
     */
    override fun onSchedule(error: Exception?) {}

    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.components
}
