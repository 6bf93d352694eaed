// Stand-in for the Firebase Realtime Database client: a small working replacement that keeps the
// whole database as a tree in memory, filled at start from a JSON file in the form a Firebase
// database is exported in. The system property firebase.database.json names that file; without
// it the sample database.json beside these stand-ins (stubs/) is read from the class path.
package com.google.firebase.database

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.TreeMap

/** Firebase's order of keys: those that are integers first, by number, then the rest as text. */
internal val KEY_ORDER = compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() }, { it })

class FirebaseDatabase private constructor() {
    private var data: Any? = normalize(JSONObject(
        System.getProperty("firebase.database.json")?.let { File(it).readText() }
            ?: FirebaseDatabase::class.java.getResource("/database.json")!!.readText()))

    fun getReference(path: String) = DatabaseReference(split(path))

    internal fun read(path: List<String>): Any? = path.fold(data) { node, key -> (node as? Map<*, *>)?.get(key) }

    internal fun write(path: List<String>, value: Any?) {
        data = put(data, path, normalize(value))
    }

    /** Sets value at path under node, making the maps on the way and dropping those left empty. */
    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        @Suppress("UNCHECKED_CAST")
        val map = node as? TreeMap<String, Any> ?: TreeMap(KEY_ORDER)
        val child = put(map[path[0]], path.drop(1), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.takeIf { it.isNotEmpty() }
    }

    companion object {
        private var instance: FirebaseDatabase? = null

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance ?: FirebaseDatabase().also { instance = it }

        internal fun split(path: String) = path.split("/").filter { it.isNotEmpty() }

        /** Turns JSON, maps and numbers into the tree's own form; an Int is kept as a Long, as Firebase does. */
        private fun normalize(value: Any?): Any? = when (value) {
            is JSONObject -> normalize(value.keys().asSequence().associateWith { value.get(it) })
            is JSONArray -> normalize((0 until value.length()).associate { "$it" to value.get(it) })
            is Map<*, *> -> value.entries.mapNotNull { (k, v) -> normalize(v)?.let { "$k" to it } }
                .toMap(TreeMap(KEY_ORDER)).takeIf { it.isNotEmpty() }
            is Int -> value.toLong()
            JSONObject.NULL -> null
            else -> value
        }
    }
}
