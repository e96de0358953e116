package app.payment

import android.view.View

// Closes the pay dialog
class CancelClickListener(private val dialog: PayDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
