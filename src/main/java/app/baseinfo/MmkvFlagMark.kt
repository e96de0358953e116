package app.baseinfo

import com.tencent.mmkv.MMKV
import strings.StringDecoder

// Marks the attribution without referrer details as uploaded
object MmkvFlagMark : () -> Unit {
    override fun invoke() {
        MMKV.defaultMMKV().encode(StringDecoder.decode("", ""), 1)
    }
}
