package app.baseinfo

import com.tencent.mmkv.MMKV
import strings.StringDecoder

// Marks the attribution with referrer details as uploaded
object MmkvFlagInit : () -> Unit {
    override fun invoke() {
        MMKV.defaultMMKV().encode(StringDecoder.decode("", ""), 1)
    }
}
