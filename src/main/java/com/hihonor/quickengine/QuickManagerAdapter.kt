/*
 * Shows one package's management screen as card rows in a RecyclerView and runs its evoke-setting
 * dialog. The type of each PermissionGroupItem picks both the layout in onCreateViewHolder and the
 * branch in onBindViewHolder. onCreateViewHolder stores that type in the view's tag, so
 * ItemViewHolder looks up only the child views that the layout contains. Row clicks go to
 * EvokeListener. showEvokeDialog keeps the open dialog in the dialog field, and the nested
 * listeners close it through dismissDialog. A radio change hands the checked id to
 * DeferredActionTask on a worker executor.
 */
package com.hihonor.quickengine

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.hihonor.quickengine.common.R as CommonR
import com.hihonor.quickengine.image.ImageUtil
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_arrow_widget
import com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_detail
import com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_parent
import com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title
import com.hihonor.uikit.phone.hwlistpattern.R.layout.hwlistpattern_preference
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.phone.hwsubheader.R.id.hwsubheader_title_left
import com.hihonor.uikit.phone.hwsubheader.R.layout.hwsubheader_title_single
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import org.brivirel.runtime.R

// View types: 1 category title, 2 preference entry, 3 app header, 5 evoke setting row
class QuickManagerAdapter(val context: Context,val pkgName : String?,val listener:EvokeListener) : HnAbsCardAdapter() {

    /**
     * Stays null until the caller assigns it. Every lookup goes through a safe call, so a null
     * list shows zero rows. Positions index this list directly.
     */
    var items: ArrayList<PermissionGroupItem>? = null
    /**
     * Holds the evoke dialog that showEvokeDialog created last. dismissDialog clears it, but only
     * when the dialog is showing.
     */
    var dialog: CustomDialog? = null

    /**
     * The three id lists keep the same order: automatic jump, ask before jumping, no jump. One
     * index therefore picks the matching text, radio button and label. item.evokeIndex indexes
     * this list.
     */
    private val evokeTextIds = mutableListOf<Int>().apply {
        add(R.string.quick_app_evoke_automatic_jump)
        add(R.string.quick_app_evoke_ask_before_jumping)
        add(R.string.quick_app_evoke_no_jump)
    }
    /**
     * Pairs with radioTextIds by position, so radioButtons[i] and radioTexts[i] in showEvokeDialog
     * belong to the same option.
     */
    internal val radioIds = mutableListOf<Int>().apply {
        add(R.id.rb_automatic_jump)
        add(R.id.rb_ask_before_jumping)
        add(R.id.rb_no_jump)
    }
    private val radioTextIds = mutableListOf<Int>().apply {
        add(R.id.tv_automatic_jump)
        add(R.id.tv_ask_before_jumping)
        add(R.id.tv_no_jump)
    }

    /**
     * Category titles (type 1) map to card type 4. Every other type uses the base adapter's card
     * type.
     */
    override fun getCardType(position: Int): Int {
        return when (items?.get(position)?.type) {
            1 -> {
                4
            }
            else -> super.getCardType(position)
        }
    }

    /**
     * Every row uses the same divider start padding, the dialog's horizontal padding.
     */
    override fun getDividerPaddingStart(position: Int): Int {
        return context.resources.getDimensionPixelSize(R.dimen.dialog_custom_horizontal_padding)
    }

    /**
     * Returns -1 when the list is null or the item has no groupId.
     */
    override fun getGroupId(position: Int): Int {
        val item = items?.get(position)
        return item?.groupId ?: -1
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The item's own type is the view type that onCreateViewHolder and ItemViewHolder switch on.
     * The base type is used only when no item is found.
     */
    override fun getItemViewType(position: Int): Int {
        return items?.get(position)?.type ?: super.getItemViewType(position)
    }

    override fun isNeedSetInterfaceColor(): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder always returns an ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        // The base card adapter binds first. The branches below then set only this row's own
        // content.
        super.onBindViewHolder(itemHolder, position)
        val item = items?.get(position)
        if (item != null) {
            when (item.type) {
                2 -> {
                    // parentView is looked up only for type-2 holders. It is null if the
                    // preference layout lacks hwlistpattern_parent, and then nothing is bound.
                    val parent = itemHolder.parentView
                    if (parent != null) {
                        val descView =
                            parent.findViewById<HwTextView>(hwlistpattern_detail)
                        // Preference rows show a title, an icon and an arrow, but no detail line.
                        descView?.visibility = View.GONE
                        val titleView = parent.findViewById<HwTextView>(hwlistpattern_title)
                        titleView?.text = item.title ?: ""
                        val imageView = parent.findViewById<HwImageView>(android.R.id.icon)
                        imageView?.let {
                            it.visibility = View.VISIBLE
                            // The icon is forced to a 24dp square, and layout is requested only
                            // when the view already has layout params.
                            val lp = it.layoutParams
                            if (lp != null) {
                                lp.height = DensityUtil.dpToPx(24f)
                                lp.width = DensityUtil.dpToPx(24f)
                                it.requestLayout()
                            }
                            it.setImageDrawable(
                                item.icon ?: ContextCompat.getDrawable(
                                    imageView.context,
                                    CommonR.drawable.ic_perm_device_info
                                )
                            )
                        }
                        // The listener is set again on every bind, so a recycled holder reports
                        // the item it now shows. It covers the whole row, not just parent.
                        itemHolder.itemView.setOnClickListener {
                                listener.itemClick(item)
                            }
                        val arrow = parent.findViewById<HwImageView>(hwlistpattern_arrow_widget)
                        arrow?.let {
                            it.setImageResource(R.drawable.ic_arrow_right)
                            it.visibility = View.VISIBLE
                        }
                    }
                }
                3 ->{
                    // TextUtils.isEmpty treats null and "" alike, and both show as empty text.
                    itemHolder.nameText?.text = if (TextUtils.isEmpty(item.appName)) "" else item.appName
                    // The version is passed as the format argument of about_version_text. A
                    // missing version leaves the text empty.
                    itemHolder.versionText?.text = if (TextUtils.isEmpty(item.version)) "" else context.resources.getString(R.string.about_version_text,item.version)
                    itemHolder.iconView?.let {
                        // The loaded icon is set by the image pipeline. On failure the item's
                        // placeholder is shown instead.
                        ImageUtil.loadRoundImageWithCallback(item.iconUrl?.let { url -> Uri.parse(url) }, 8, it, object : ImageUtil.Callback2 {
                            override fun onFailure() {
                                it.setImageDrawable(item.placeholder)
                            }

                            override fun onSuccess(bitmap: Bitmap) {
                            }
                        })
                    }
                    itemHolder.cacheHeader?.let {
                        val titleView = it.findViewById<HwTextView>(hwsubheader_title_left)
                        titleView?.setText(R.string.setting_cache)
                        it.setBackgroundColor(ContextCompat.getColor(it.context,R.color.transparent))
                    }
                    itemHolder.dataRow?.let {
                        // Only the horizontal padding is set to zero. The top and bottom padding
                        // are kept.
                        it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
                        val titleView = it.findViewById<HwTextView>(hwlistpattern_title)
                        titleView?.setText(R.string.setting_data)
                        val detailView = it.findViewById<HwTextView>(hwlistpattern_detail)
                        detailView?.text = item.dataSize
                    }
                    itemHolder.cacheRow?.let {
                        it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
                        val titleView = it.findViewById<HwTextView>(hwlistpattern_title)
                        titleView?.setText(R.string.setting_cache)
                        val detailView = it.findViewById<HwTextView>(hwlistpattern_detail)
                        detailView?.text = item.cacheSize
                    }
                    itemHolder.deleteDataButton?.apply {
                        // The button is disabled only when the size text is exactly "0B". Any
                        // other text, null included, leaves it enabled.
                        isEnabled = "0B" != item.dataSize
                    }?.setOnClickListener {
                        listener.deleteDataClick(item)
                    }
                    itemHolder.cleanCacheButton?.apply {
                        isEnabled = "0B" != item.cacheSize
                    }?.setOnClickListener {
                        listener.clearCacheClick(item)
                    }
                }
                1 ->{
                    // The category title comes from the item's description, not its title.
                    itemHolder.titleText?.text = item.description ?: ""
                    itemHolder.itemView.visibility = View.VISIBLE
                }
                5 -> {
                    Log.d("QuickManagerAdapter", "state:${item.evokeIndex}")
                    // getOrNull gives null for an evokeIndex outside 0..2 (for example -1). In
                    // that case the detail text is not set, and the view keeps whatever it showed
                    // before.
                    val evokeTextId = evokeTextIds.getOrNull(item.evokeIndex)
                    itemHolder.include?.let {
                        it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
                        it.findViewById<HwTextView>(hwlistpattern_title)
                            ?.setText(R.string.quick_app_evoke_management)
                        evokeTextId?.let { textId ->
                            it.findViewById<HwTextView>(hwlistpattern_detail)?.setText(textId)
                        }
                        it.findViewById<HwImageView>(hwlistpattern_arrow_widget)?.apply {
                            setImageResource(R.drawable.ic_arrow_right)
                            visibility = View.VISIBLE
                        }
                        // The whole included row reacts to clicks. The adapter only reports the
                        // click, and the listener decides what to do.
                        it.setOnClickListener {
                            listener.evokeSettingsClick()
                        }
                    }
                }
                else -> {
                    // Items of any other type are still inflated with the subheader layout, but
                    // they are hidden here.
                    itemHolder.itemView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types the adapter does not know fall back to the single subheader layout, the same one
        // category titles use.
        val view = when (viewType) {
            3 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_quick_manager_header, parent, false)
            }
            1 -> {
                LayoutInflater.from(context).inflate(hwsubheader_title_single, parent, false)
            }
            5 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_list_item_quick_manager_invocation, parent, false)
            }
            2 -> {
                LayoutInflater.from(context).inflate(hwlistpattern_preference, parent, false)
            }
            else -> {
                LayoutInflater.from(context).inflate(hwsubheader_title_single, parent, false)
            }
        }
        // The tag must be set before ItemViewHolder is built, because its init reads the tag to
        // decide which views to look up.
        view.tag = viewType
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        var titleText : HwTextView? = null
        var include : View? = null
        var nameText: HwTextView? = null
        var versionText: HwTextView? = null
        var iconView: HwImageView? = null
        var dataRow : View? = null
        var cacheRow : View? = null
        var cacheHeader : View? = null
        var deleteDataButton: HwButton? = null
        var cleanCacheButton: HwButton? = null
        var parentView : View? = null

        /**
         * Fields that this view type does not use stay null, which is why every bind step uses
         * safe calls.
         */
        init {
            val tag = itemView.tag
            if(tag != null && tag is Int){
                when(tag){
                    1 -> {
                        titleText = itemView.findViewById(hwsubheader_title_left)
                    }
                    5 ->{
                        include = itemView.findViewById(R.id.include_hwlistpattern)
                    }
                    3 ->{
                        deleteDataButton = itemView.findViewById(R.id.delete_data_button)
                        cleanCacheButton = itemView.findViewById(R.id.clean_cache_button)
                        nameText = itemView.findViewById(R.id.quick_app_name_tv)
                        versionText = itemView.findViewById(R.id.tv_app_version)
                        iconView = itemView.findViewById(R.id.quick_app_icon)
                        dataRow = itemView.findViewById(R.id.include_hwlistpattern_data)
                        cacheRow = itemView.findViewById(R.id.include_hwlistpattern_cache)
                        cacheHeader = itemView.findViewById(R.id.include_hwsubheader_cache)
                    }
                    2 ->{
                        parentView = itemView.findViewById(hwlistpattern_parent)
                    }
                }

            }
        }
    }

    /**
     * A dialog that exists but is not showing stays referenced. Once the field is cleared, a
     * second call does nothing.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Clicking a label checks its paired radio button, then closes the dialog.
     */
    class RadioClickListener (private val index : Int,private val checkRadioView: HwRadioButton?,private val status: QuickManagerAdapter) : View.OnClickListener{
        /**
         * Checking a button inside the radio group also fires CheckedChangeListener when the
         * selection changes, and that listener dismisses the dialog too. The second dismissDialog
         * call then finds the field null and does nothing. If the button was already checked, only
         * the dismiss happens.
         */
        override fun onClick(view: View?) {
            checkRadioView?.isChecked = true
            status.dismissDialog()
        }
    }

    /**
     * Any change of the checked radio button stores the choice for the package, off the main
     * thread, and closes the dialog.
     */
    class CheckedChangeListener (private val status: QuickManagerAdapter) : RadioGroup.OnCheckedChangeListener{
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // checkedId is the view id of the checked button, one of radioIds, not a list
            // position.
            AppExecutors.Work.executor.execute(DeferredActionTask(checkedId, 1, status))
            status.dismissDialog()
        }
    }

    /**
     * Set in showEvokeDialog, but its callback does nothing.
     */
    class DismissListener : DialogInterface.OnDismissListener{
        override fun onDismiss(dialog: DialogInterface?) {
        }
    }

    class CancelClickListener(val mStatus: QuickManagerAdapter) :
        DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface,
            which: Int
        ) {
            // The negative button closes the dialog through the adapter, so the dialog field is
            // cleared as well.
            mStatus.dismissDialog()
        }
    }

    /**
     * index is the option to preselect. A value outside 0..2 leaves no button checked. Without a
     * package name no dialog is created.
     */
    fun showEvokeDialog(index: Int) {
        if (pkgName.isNullOrEmpty()) {
            return
        }
        val dialog = CustomDialog(context).apply {
            setContentView(R.layout.layout_dialog_evoke_settings)
        }
        // The dialog is stored before it is shown, so the click and change listeners can reach it
        // through dismissDialog.
        this.dialog = dialog
        val radioButtons = mutableListOf<HwRadioButton?>().apply {
            radioIds.forEach {
                add(dialog.findViewById(it))
            }
        }
        val radioTexts = mutableListOf<HwTextView?>().apply {
            radioTextIds.forEach {
                add(dialog.findViewById(it))
            }
        }
        val rgEvoke = dialog.findViewById<HnRadioGroup>(R.id.rg_evoke)
        // The preselection happens before the change listener is attached, so checking the current
        // option does not start a DeferredActionTask.
        radioButtons.getOrNull(index)?.isChecked = true
        // The lambda's index shadows the method parameter. It pairs each label with the button at
        // the same position, and labels that were not found are skipped.
        radioButtons.forEachIndexed { index, radioButton ->
            radioTexts.getOrNull(index)?.let{
                it.setOnClickListener(RadioClickListener(index,radioButton,this))
            }
        }
        rgEvoke?.setOnCheckedChangeListener(CheckedChangeListener(this))
        dialog.apply {
            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.common_cancel_text), CancelClickListener(mStatus = this@QuickManagerAdapter))
            setTitle(R.string.quick_app_evoke_management)
            // Cancelable, so the back key or a tap outside dismisses the dialog without going
            // through dismissDialog.
            setCancelable(true)
            setOnDismissListener(DismissListener())
        }.show()
    }
    companion object{
        const val DEFAULT_TYPE = 0
    }

    /**
     * These callbacks belong to the host. The adapter only forwards clicks and does no deleting,
     * clearing or navigation itself.
     */
    interface EvokeListener{
        fun evokeSettingsClick()

        fun deleteDataClick(item: PermissionGroupItem)

        fun clearCacheClick(item: PermissionGroupItem)

        fun itemClick(item: PermissionGroupItem)
    }


}
