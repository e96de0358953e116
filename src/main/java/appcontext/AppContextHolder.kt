package appcontext

import android.content.Context
import com.garmerex.fast.tool.MyApp

// Holds the application, set once by MyApp.onCreate.
object AppContextHolder {
    lateinit var app: MyApp
    val context: Context get() = app
}
