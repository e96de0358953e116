/*
 * A base activity that sets the subclass's layout and then calls initViews.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    // True while the page is resumed (ready) or started (isActive).
    val ready get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    val isActive get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must run after setContentView, or it would find none of the layout's views.
        setContentView(getLayoutId())
        initViews()
    }
}
