/*
 * Opens ChooseServerPage for a result, which comes back to HomePage under request code 300.
 */
package app.home

import android.content.Intent
import com.garmerex.fast.tool.page.ChooseServerPage
import com.garmerex.fast.tool.page.HomePage

class OpenServerPageAction(private val page: HomePage) : () -> Unit {


    override fun invoke() {
        page.startActivityForResult(Intent(page, ChooseServerPage::class.java), 300)
    }
}
