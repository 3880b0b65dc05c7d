/*
 * Feeds a list of PermissionGroupItem entries into a card-style RecyclerView, using each item's
 * type as its view type. onCreateViewHolder picks a layout for that type and tags the inflated
 * root with it. CardViewHolder reads the tag to find only the child views that layout has.
 * onBindViewHolder then fills them from the item: type 1 shows text, type 4 shows a title with a
 * switch, and type 2 shows an action row with an icon and an arrow. Items of any other type are
 * inflated with the type 1 layout but hidden at bind time.
 */
package com.hihonor.quickengine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.hihonor.uikit.hwswitch.widget.HwSwitch
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

class CardListAdapter(
    val context: Context,
    val titleText: String?,
    val subtitleText: String?,
    val descriptionText: String?,
    val listener: ActionListener,
    val switchListener: CheckListener?,
) : HnAbsCardAdapter() {

    companion object {
        private const val TITLE_TYPE = 4
    }

    /**
     * Backing list; while it is null the adapter reports no items and binding does nothing.
     */
    var items: ArrayList<PermissionGroupItem>? = null

    override fun getItemViewType(i: Int): Int {
        return items?.get(i)?.type ?: super.getItemViewType(i)
    }

    /**
     * Card type differs from view type: an item of type 1 is reported to the base class as card
     * type 4, and any other type falls back to the base class.
     */
    override fun getCardType(i: Int): Int {
        return when (items?.get(i)?.type) {
            1 -> TITLE_TYPE
            else -> super.getCardType(i)
        }
    }

    /**
     * Returns -1 when no list is set.
     */
    override fun getGroupId(i: Int): Int {
        return items?.get(i)?.groupId ?: -1
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun isNeedSetInterfaceColor(): Boolean {
        return false
    }

    /**
     * Uses the same start padding for every position; i is not used.
     */
    override fun getDividerPaddingStart(i: Int): Int {
        return context.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_padding_horizontal)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var inflate: View? = null
        when (i) {
            1 -> inflate =
                LayoutInflater.from(context).inflate(R.layout.top_info, viewGroup, false)
            2 -> inflate =
                LayoutInflater.from(context).inflate(R.layout.bottom_info, viewGroup, false)
            TITLE_TYPE -> inflate =
                LayoutInflater.from(context).inflate(R.layout.open_guide_title, viewGroup, false)
            else -> inflate =
                LayoutInflater.from(context).inflate(R.layout.top_info, viewGroup, false)
        }
        // The tag must be set before the holder is built, because CardViewHolder's init reads it
        // to decide which child views to look up.
        inflate!!.tag = i
        return CardViewHolder(inflate)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as CardViewHolder
        super.onBindViewHolder(holder, i)
        // Stops after the base binding if the list is missing or i is past its end.
        val safeItems = this.items ?: return
        val item = safeItems.getOrNull(i) ?: return
        var string = ""
        val itemText = item.text
        when (item.type) {
            1 -> {
                holder.itemView.visibility = View.VISIBLE
                val textView = holder.contentView
                textView?.text = itemText ?: string
            }
            TITLE_TYPE -> {
                holder.itemView.visibility = View.VISIBLE
                val textView = holder.titleView
                textView?.text = itemText ?: string
                val switchView = holder.switchView
                // A null checked value shows the switch on.
                switchView?.isChecked = item.checked ?: true

                // The listener is attached after the state is set, so restoring the state from the
                // item is not reported to this new listener; a fresh one is made on every bind.
                switchView?.setOnCheckedChangeListener(SwitchChangeListener(this))
            }
            2 -> {
                holder.itemView.visibility = View.VISIBLE
                holder.linkView?.let {
                    it.findViewById<HwTextView>(R.id.hwlistpattern_detail)?.visibility = View.GONE
                    it.findViewById<HwTextView>(R.id.hwlistpattern_title)?.text =
                        item.actionText ?: string
                    val icon = it.findViewById<HwImageView>(android.R.id.icon)
                    icon?.apply {
                        visibility = View.VISIBLE
                        // Forces the icon to 24dp square whatever the layout declares;
                        // requestLayout applies the new size.
                        layoutParams?.height = DensityUtil.dpToPx(24f)
                        layoutParams?.width = DensityUtil.dpToPx(24f)
                        requestLayout()
                        // Falls back to the open_guide_nav drawable when the item has no icon.
                        setImageDrawable(
                            item.icon
                                ?: ContextCompat.getDrawable(
                                    this.context,
                                    R.drawable.open_guide_nav
                                )
                        )
                    }
                }
                holder.itemView.setOnClickListener(CardItemClickListener(this, item, 0))
                holder.linkView?.findViewById<HwImageView>(R.id.hwlistpattern_arrow_widget)?.apply {
                    setImageResource(R.drawable.ic_public_more_dot_inner_0)
                    visibility = View.VISIBLE
                }
            }
            else -> holder.itemView.visibility = View.GONE
        }
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: HwTextView? = null
        var switchView: HwSwitch? = null
        var titleView: com.hihonor.uikit.hwtextview.widget.HwTextView? = null
        var linkView: View? = null

        /**
         * Only the views for the tagged type are looked up and the rest stay null, which is why
         * binding uses safe calls throughout.
         */
        init {
            val tag = itemView.tag
            if (tag is Int) {
                when (tag) {
                    2 -> linkView = itemView.findViewById(R.id.hwlistpattern_parent)
                    1 -> contentView = itemView.findViewById(R.id.hwsubheader_title_left)
                    TITLE_TYPE -> {
                        titleView = itemView.findViewById(R.id.hwlistpattern_switch_title)
                        switchView = itemView.findViewById(R.id.hwlistpattern_switch)
                    }
                }
            }
        }
    }

    interface ActionListener {
        fun onCardAction(
            context: Context, titleText: String?,
            subtitleText: String?, descriptionText: String?, links: ArrayList<PermissionInfo>?, extra: String?
        )
    }

    interface CheckListener {
        fun onSwitchChanged(context: Context, text: String?, checked: Boolean)
    }
}
