/*
 * Shows a card list of permission entries, one row per RpkPermissionBean in items, all in group 1
 * and sharing one layout. Binding sets the title from the bean's name and loads its icon from
 * iconUri through ImageUtil, with a PermissionIconLoadCallback tied to the row's image view. It
 * then sets a PermissionItemClickListener on the content view. While items is null the list is
 * empty.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.quickengine.image.ImageUtil
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 应用权限列表适配器
 */
@NBSInstrumented
class PermissionListAdapter(
    private val context: Context,
    val listener: PermissionClickListener) : HnAbsCardAdapter() {

    private val TAG = "PermissionListAdapter"

    /**
     * A plain property with no setter logic, so replacing it triggers no notify call from this
     * class; getItemCount, getItemViewType and onBindViewHolder read it directly.
     */
    var items: java.util.ArrayList<RpkPermissionBean>? = null

    /**
     * 权限项点击监听器
     */
    interface PermissionClickListener {
        /**
         * Passed to the constructor as listener; the package, permission name and label arguments
         * are all nullable.
         */
        fun onPermissionClick(context: Context, packageName: String?, permissionName: String?, permissionLabel: String?)
    }

    /**
     * 获取列表项类型
     */
    override fun getItemViewType(position: Int): Int {
        return items?.let { permissions ->
            val permission = permissions[position]
            when {
                else -> 0
            }
        } ?: 0
    }

    /**
     * 获取分组ID
     * @return 分组ID，固定返回1
     */
    override fun getGroupId(position: Int): Int {
        return 1
    }

    /**
     * 获取分割线起始内边距
     * @param position 列表项位置
     * @return 像素值的起始内边距
     */
    override fun getDividerPaddingStart(position: Int): Int {
        // Every row gets the same divider inset, the content padding dimension converted to
        // pixels.
        return context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_content_padding_start_end)
    }

    /**
     * 创建ViewHolder
     * @param parent 父ViewGroup
     * @param viewType 视图类型
     * @return PermissionViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(2131493263, parent, false)
        // The view type is kept as the row's tag, as in the other card adapters here.
        itemView.setTag(viewType)
        return PermissionViewHolder(itemView)
    }

    /**
     * 绑定ViewHolder数据
     * @param holder PermissionViewHolder实例
     * @param position 列表项位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        super.onBindViewHolder(holder as PermissionViewHolder, position)
        items?.let { permissions ->
            val permission = permissions.getOrNull(position)
            permission?.let {
                val view = holder.contentView
                if (view != null) {
                    // 获取需要绑定数据的视图组件
                    val imageView = view.findViewById<HwImageView>(android.R.id.icon)
                    // Hides a text view of the row layout by resource id, if present, so only the
                    // title text is shown.
                    view.findViewById<HwTextView>(2131297088)?.visibility = View.GONE
                    val textView = view.findViewById<HwTextView>(R.id.title)
                    // A null name is shown as an empty string, so a recycled row does not keep the
                    // previous title.
                    textView?.setText(it.name ?: "")

                    // 加载权限图标
                    imageView?.apply {
                        // clipToOutline together with the shape background clips the loaded icon
                        // to that shape; a missing background resource is only logged and loading
                        // continues.
                        clipToOutline = true
                        visibility = View.VISIBLE
                        try {
                            setBackgroundResource(R.drawable.ali_rpk_icon_shape)
                        } catch (e: Resources.NotFoundException) {
                            Logger2.info(TAG, "setBackgroundResource failed: ${e.message}")
                        }
                        scaleType = ImageView.ScaleType.FIT_XY

                        // 创建图片加载回调并加载图片
                        val callback = PermissionIconLoadCallback(this, it)
                        // Applying the loaded image is left to PermissionIconLoadCallback, which
                        // holds this image view and the bean.
                        ImageUtil.loadImageForUri(it.iconUri, callback)
                    }

                    // 设置项点击监听
                    view.setOnClickListener(PermissionItemClickListener(this, view, it))
                }

                // 设置附加图标
                holder.contentView?.findViewById<HwImageView>(2131297084)?.apply {
                    // The extra icon is made visible on every bind; a missing image resource is
                    // logged and the view stays visible without it.
                    visibility = View.VISIBLE
                    try {
                        setImageResource(2131231538)
                    } catch (e: Resources.NotFoundException) {
                        Logger2.info(TAG, "setImageResource failed: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * 获取列表项数量
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * ViewHolder内部类
     */
    inner class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created; if the layout has no content_view it is null
         * and binding sets nothing on the row.
         */
        val contentView: View? = itemView.findViewById(R.id.content_view)
    }

    /**
     * 是否需要设置界面颜色
     */
    override fun isNeedSetInterfaceColor(): Boolean {
        return false
    }
}
