// Stand-in for MMKV (com.tencent:mmkv): the served AAR is native-only and cannot load here,
// so this is a small key-value store over SharedPreferences. Values are kept as strings, so
// reading a key as another type gives the default.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun decodeInt(key: String, defaultValue: Int) = decodeString(key)?.toIntOrNull() ?: defaultValue

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun encode(key: String, value: String?) = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int) = encode(key, value.toString())

    companion object {
        private lateinit var default: MMKV

        @JvmStatic
        fun initialize(context: Context) {
            default = MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun defaultMMKV() = default
    }
}
