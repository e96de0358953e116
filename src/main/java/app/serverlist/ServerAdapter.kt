/*
 * Fills a RecyclerView with the AdItem entries from AdConfig.loadedItems, headed by an extra
 * AdItem(). Each row shows the item's name, sometimes joined with its suffix, and a flag looked up
 * by name, and is highlighted when its id matches the selected item's. Row clicks go to
 * ServerItemClickListener with the adapter and holder.
 */
package app.serverlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.garmerex.fast.tool.R

import app.model.AdItem

import app.countdown.AdConfig
import app.countdown.FlagResources

import app.connect.ConnectCallback

import strings.StringDecoder

class ServerAdapter(val context: Context) : RecyclerView.Adapter<ServerAdapter.ServerViewHolder>() {
    val servers = ArrayList<AdItem>()
    @JvmField var selected: AdItem

    inner class ServerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(ServerItemClickListener(this@ServerAdapter,this))
        }
    }
    init {
        selected = ConnectCallback.selectedProfile
        val items = AdConfig.loadedItems
        // With no loaded items the list stays empty, so the leading AdItem() row is not added
        // either.
        if (items.isNotEmpty()){
            // first entry is the default item
            servers.add(AdItem())
            servers.addAll(items)
        }
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        holder.itemView.apply {

            val item = servers[position]
            val tvServerName = findViewById<AppCompatTextView>(R.id.tv_server_name)
            val ivServerFlag = findViewById<AppCompatImageView>(R.id.iv_server_flag)
            val itemLayout = findViewById<LinearLayout>(R.id.item_layout)

            // The name is shown alone when it equals one decoded value; otherwise a second decoded
            // value joins it to the suffix.
            tvServerName.text = if (item.name == StringDecoder.decode("", "")) item.name else item.name + StringDecoder.decode("", "") + item.suffix

            ivServerFlag.setImageResource(FlagResources.getFlagResource(item.name))

            // Matching is by id, so another AdItem object with the same id also shows as selected.
            itemLayout.isSelected = selected.id == item.id
        }
    }


    override fun getItemCount(): Int {
        return servers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        return ServerViewHolder(LayoutInflater.from(context).inflate(R.layout.server_item_layout, parent, false))
    }
}
