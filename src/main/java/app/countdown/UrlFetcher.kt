package app.countdown

import app.strings.StringDecoder
import com.lzy.okgo.OkGo

object UrlFetcher : (String) -> Unit {

    override fun invoke(path: String) {
        OkGo
            .get<Any>(StringDecoder.decode("", "") + path)
            .execute(UrlCallback())
    }

}
