/*
 * Shows a card list of selectable launch states followed by one extra subtitle row. Positions 0
 * until launchStates.size are radio rows bound from ChartItemData, and position launchStates.size
 * is the trailing text row. getItemViewType, getGroupId and getCardType each test that same
 * position, giving the trailing row view type 0, group 1 and card type 4. onCreateViewHolder
 * stores the view type as the item view's tag, and LaunchStateViewHolder's init reads it back to
 * decide which child views to look up.
 */
package com.hihonor.quickengine

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 启动状态适配器
 *
 */
@NBSInstrumented
class LaunchStateAdapter(
    private val context: Context,
    private val launchStates: List<ChartItemData>,
    val onItemSelected: (LaunchStateAdapter, Int) -> Unit) : HnAbsCardAdapter() {

    private val titleRes: Int = R.string.magic_card_view_share_title

    /**
     * 获取项目视图类型
     */
    override fun getItemViewType(position: Int): Int {
        // The extra row at index launchStates.size gets DEFAULT_TYPE (0) and every state row gets
        // 1; e.g. with 3 states, positions 0-2 are type 1 and position 3 is type 0.
        return if (position == launchStates.size) {
            0
        } else 1
    }

    /**
     * 获取组ID
     */
    override fun getGroupId(position: Int): Int {
        return if (position == launchStates.size) 1 else 0
    }

    /**
     * 获取卡片类型
     */
    override fun getCardType(position: Int): Int {
        // Only the trailing row overrides the base card type; state rows keep whatever
        // HnAbsCardAdapter computes.
        return if (position == launchStates.size) 4 else super.getCardType(position)
    }

    /**
     * 创建ViewHolder
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return LaunchStateViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = if (viewType == LaunchStateAdapter.Companion.DEFAULT_TYPE) {
            R.layout.single_vertical_text_group
        } else {
            R.layout.hnpermission_premission_state_item
        }
        val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // The tag must be set before LaunchStateViewHolder is constructed, because its init casts
        // the tag to Int to choose which views to find.
        itemView.setTag(viewType)
        return LaunchStateViewHolder(itemView)
    }

    /**
     * 绑定ViewHolder数据
     * @param holder 要绑定的ViewHolder
     * @param position 项目位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // The base bind runs first, then the row content is filled in; the cast expects every
        // holder to come from onCreateViewHolder.
        super.onBindViewHolder(holder as LaunchStateViewHolder, position)
        if (position == launchStates.size) {
            holder.subtitleView?.apply {
                text = this@LaunchStateAdapter.context.getString(titleRes)
            }
        } else {
            launchStates[position].let {
                holder.titleView?.apply {
                    text = this@LaunchStateAdapter.context.getString(it.labelRes)
                }
                holder.radioButton?.let { radio ->
                    radio.isChecked = it.isSelected
                    // A new CardItemClickListener is attached on every bind, replacing the one
                    // from the view's previous position, and carries this adapter and the bound
                    // item.
                    radio.setOnClickListener(
                        CardItemClickListener(this, it, 1))
                }
            }
        }
    }

    /**
     * 获取项目数量
     * @return 项目总数
     */
    override fun getItemCount(): Int {
        // One more than the state count, for the trailing subtitle row, so an empty list still
        // shows that row.
        return launchStates.size + 1
    }

    /**
     * ViewHolder内部类
     * @param itemView 项目视图
     */
    inner class LaunchStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** 单选按钮 */
        var radioButton: RadioButton? = null
        /** 标题文本 */
        var titleView: TextView? = null
        /** 副标题文本 */
        var subtitleView: TextView? = null

        init {
            // Only the views for the holder's own type are looked up; the others stay null, which
            // is why binding uses safe calls.
            when (itemView.getTag() as Int) {
                LaunchStateAdapter.Companion.DEFAULT_TYPE -> {
                    subtitleView = itemView.findViewById<TextView>(R.id.subtitle)?.apply {
                        maxLines = Integer.MAX_VALUE
                        val params = layoutParams
                        if (params is ViewGroup.MarginLayoutParams) {
                            // The top margin is applied only when the layout params support
                            // margins; assigning layoutParams back makes the view use the changed
                            // params.
                            params.topMargin = context.resources
                                .getDimensionPixelSize(R.dimen.magic_dimens_elements_vertical_l)
                        }
                        layoutParams = params
                        setTypeface(Typeface.create(context.getString(
                                com.hihonor.uikit.hniconvectordrawable.widget.R.string
                                    .magic_text_font_family_regular), Typeface.NORMAL))
                    }
                }
                1 -> {
                    titleView = itemView.findViewById(R.id.title)
                    radioButton = itemView.findViewById(R.id.radio_button)
                }
            }
        }
    }

    /**
     * 伴生对象，定义常量
     */
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
