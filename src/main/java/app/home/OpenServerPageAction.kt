package app.home

import android.content.Intent
import com.garmerex.fast.tool.page.ChooseServerPage
import com.garmerex.fast.tool.page.HomePage
import kotlin.jvm.internal.Lambda

class OpenServerPageAction(private val page: HomePage) : Lambda<Unit>(0), () -> Unit {


    override fun invoke() {
        page.startActivityForResult(Intent(page, ChooseServerPage::class.java), 300)
    }
}
