/*
 * Shows a dialog from layout_pay_dialog with a transparent window background that the back key and
 * outside touches cannot dismiss. Its tv_cancel view gets a CancelClickListener that is given this
 * fragment.
 */
package app.payment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garmerex.fast.tool.R

class PayDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog and its window already exist by onCreateView, so the background can be set
        // here before the layout is inflated.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.layout_pay_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both flags off, the listener on tv_cancel is the only exit shown here.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val textView = this.view?.findViewById<TextView>(R.id.tv_cancel)
        // The !! throws if the inflated layout has no tv_cancel view.
        textView!!.setOnClickListener(CancelClickListener(this))
    }

}
