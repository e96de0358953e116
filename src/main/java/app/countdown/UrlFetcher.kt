/*
 * Calling UrlFetcher(path) starts an asynchronous OkGo GET on a decoded base plus the path, and
 * ConfigRequestCallback handles the response.
 */
package app.countdown

import strings.StringDecoder
import com.lzy.okgo.OkGo

object UrlFetcher : (String) -> Unit {

    override fun invoke(path: String) {
        OkGo
            .get<String>(StringDecoder.decode("", "") + path)
            .execute(ConfigRequestCallback())
    }

}
