/*
 * Makes a tapped row the adapter's selected server, read from the row's position at click time,
 * then redraws the whole list.
 */
package app.serverlist

import android.view.View

class ServerItemClickListener(
    private val adapter: ServerAdapter,
    private val holder: ServerAdapter.ServerViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selected = adapter.servers[holder.bindingAdapterPosition]
        adapter.notifyDataSetChanged()
    }
}
