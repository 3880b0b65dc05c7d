package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.core.ImagePipeline
import com.hihonor.quickengine.image.ImageUtil
import com.hihonor.quickengine.instruction.EngineInstruction
import com.hihonor.quickengine.instruction.instructions.QuickCardControlInstruction
import com.hihonor.quickengine.instruction.model.Scenario
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import org.brivirel.bridge.Response
import org.brivirel.card.support.impl.CardImpl
import org.brivirel.honorcard.features.HiboardPolicy
import org.brivirel.honorcard.features.ServiceCenterPolicy
import org.brivirel.honorcard.render.lite.commands.manager.CommandManager
import org.brivirel.honorcard.widgets.sectionlist.SectionItem
import org.brivirel.widgets.view.NestedWebView
import org.json.JSONException
import org.json.JSONObject

// Runs one of several small tasks, selected by taskType, on its three arguments
class BackgroundTaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each taskType expects fixed runtime types for target, param1 and param2. A mismatch
        // throws ClassCastException from the cast.
        when (taskType) {
            0 -> {
                val activity = target as AppPermissionManageActivity
                val item = param1 as Uri?
                val rpkUri = param2 as Uri?
                if (!activity.isFinishing && !activity.isDestroyed) {
                    Logger3.debug("AppPermissionManageActivity", "setIcon loadImgForUri")
                    ImageUtil.loadImageForUri(item, ImageLoadCallback3(activity, rpkUri))
                } else {
                    activity.dataLoaded = false
                }
            }
            1 -> {
                val context = target as Context
                val info = param1 as CardImpl
                val callback = param2 as QuickCardControlInstruction.ActionCallback
                // Any Throwable thrown while running the instructions ends up in result and is
                // logged and reported below, not rethrown.
                val result = runCatching {
                    val startTime = System.currentTimeMillis()
                    // A deserialize failure becomes null here, so it skips execution and error
                    // reporting. Only the timing log records it.
                    val instructions = runCatching {
                        EngineInstruction.getInstruction(context, Scenario.QUICK_CARD_CONTROL)
                    }.getOrNull()
                    Logger3.debug(
                        "cardInstruction",
                        "Instruction deserialized cost:" + (System.currentTimeMillis() - startTime)
                    )
                    if (instructions != null) {
                        // Unchecked cast: an element that is not a QuickCardControlInstruction
                        // fails on its own iteration, and the outer runCatching catches it.
                        for (instruction in instructions as List<QuickCardControlInstruction>) {
                            Logger3.info(
                                "cardInstruction",
                                "\u83b7\u53d6\u5230\u6307\u4ee4:cardControlInstruction, command is:`" +
                                    instruction.command?.name + '`'
                            )
                            instruction.execute(
                                QuickCardControlInstruction.Input(
                                    context, info.uri, info.jsThreadId, info.getPackage(),
                                    info.versionName, context.packageName
                                ), callback
                            )
                        }
                    }
                    true
                }
                // The report uses the literal "exception" when the error carries no message.
                val error = result.exceptionOrNull()
                if (error != null) {
                    LogHelper.logError(error, StringBuilder("instruction execute error, e:"), "cardInstruction")
                    EngineInstruction.reportInstructionEvent(
                        context, Scenario.QUICK_CARD_CONTROL, true, false, error.message ?: "exception"
                    )
                }
            }
            2 -> {
                val dialog = target as org.brivirel.component.view.d
                val activity = param1 as Context
                val show = param2 as Boolean?
                dialog.t = dialog.u.c()
                // The remaining work runs later as TaskRunnable2 type 3, posted through dialog.r,
                // not on this thread.
                dialog.r.post(TaskRunnable2(3, dialog, activity, show))
            }
            3 -> {
                val policy = target as HiboardPolicy
                val context = param1 as Context
                val dh = param2 as BridgeRequest?
                try {
                    val intent = Intent()
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.addFlags(268435456)
                    intent.addFlags(32768)
                    // entry_type 3 marks the Hiboard policy entry. The service center branch sends
                    // 2 to the same action.
                    intent.putExtra("entry_type", 3)
                    intent.setAction("com.hihonor.quickengine.Action.DialogEntryActivity")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // If the activity cannot start, the request gets code 200 with the exception
                    // message.
                    policy.u(dh, 200, e.message)
                    MiscUtils.logException(e, StringBuilder("showHiboardPolicy e: "), "HiboardPolicy")
                }
            }
            4 -> {
                val policy = target as ServiceCenterPolicy
                val context = param1 as Context
                val dh = param2 as BridgeRequest?
                try {
                    val intent = Intent()
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.addFlags(268435456)
                    intent.addFlags(32768)
                    intent.putExtra("entry_type", 2)
                    intent.setAction("com.hihonor.quickengine.Action.DialogEntryActivity")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // If the activity cannot start, the request gets code 200 with the exception
                    // message.
                    policy.v(dh, 200, e.message)
                    MiscUtils.logException(e, StringBuilder("showServiceCenterPolicy e: "), "ServiceCenterPolicy")
                }
            }
            5 -> CommandManager.a(target as CommandManager, param1 as Function1<String, Unit>, param2 as String)
            6 -> {
                val sectionList = target as SectionListB
                val sectionGroup = param1 as BaseSectionNode
                val newVh = param2 as SectionItem.a
                val nodes = sectionList.nodes
                var insertIndex = 0
                // When the group is the first node or absent (indexOf gives 0 or -1), insertIndex
                // stays 0 and it goes to the top.
                if (nodes.indexOf(sectionGroup) > 0) {
                    val adapter = sectionList.adapter
                    var prevIndex = -1
                    val index = nodes.indexOf(newVh.o)
                    // If newVh.o is the first node, there is no predecessor. prevIndex stays -1
                    // and nothing is inserted.
                    if (index != 0) {
                        var prevNode = nodes[index - 1] as BaseSectionNode
                        // A group is represented by its last visible item or by its header
                        if (prevNode is SectionGroupNode) {
                            if (prevNode.isExpanded()) {
                                val visibleItems = prevNode.collectVisibleItems()
                                if (visibleItems.size > 0) {
                                    // Inserting after the last visible item keeps the new group
                                    // below all of the expanded group's rows.
                                    prevNode = visibleItems[visibleItems.size - 1] as BaseSectionNode
                                } else {
                                    val header = prevNode.header
                                    if (header != null) {
                                        prevNode = header
                                    }
                                }
                            } else {
                                val header = prevNode.header
                                if (header != null) {
                                    prevNode = header
                                }
                            }
                        }
                        prevIndex = adapter.indexOfItem(prevNode)
                    }
                    // If the predecessor has no adapter row, the insert is skipped entirely.
                    if (prevIndex < 0) {
                        return
                    }
                    // Example: a predecessor at adapter row 4 puts the group at row 5.
                    insertIndex = prevIndex + 1
                }
                sectionList.adapter.insertItem(insertIndex, sectionGroup)
            }
            7 -> {
                val pipeline = target as ImagePipeline
                val uri = param1 as Uri
                val map = param2 as MutableMap<Uri, Boolean>
                // Fresco answers the disk check asynchronously through a DataSource. The memory
                // checks below answer at once.
                val inDiskCache: DataSource<Boolean> = pipeline.isInDiskCache(uri)
                val inBitmapMemoryCache = pipeline.isInBitmapMemoryCache(uri)
                val inEncodedMemoryCache = pipeline.isInEncodedMemoryCache(uri)
                // The map entry is set only by the callback when the image is in neither memory
                // cache. Otherwise it is set to false right away.
                if (!inBitmapMemoryCache && !inEncodedMemoryCache) {
                    inDiskCache.subscribe(ImageCacheCallback(uri, map), CallerThreadExecutor.getInstance())
                } else {
                    map.put(uri, false)
                }
            }
            8 -> {
                val sectionList = target as SectionList2
                val groupNode = param1 as SectionNode
                val newVh = param2 as org.brivirel.widgets.sectionlist.SectionItem.a
                val nodes = sectionList.nodes
                var insertIndex = 0
                // Same placement rule as type 6. Here a group's rows count as shown when
                // isSectionAttached() is true.
                if (nodes.indexOf(groupNode) > 0) {
                    val adapter = sectionList.adapter
                    var prevIndex = -1
                    val index = nodes.indexOf(newVh.o)
                    if (index != 0) {
                        var prevNode = nodes[index - 1] as SectionNode
                        // A group is represented by its last visible item or by its header
                        if (prevNode is SectionGroup2) {
                            if (prevNode.isSectionAttached()) {
                                val visibleItems = prevNode.collectVisibleItems()
                                if (visibleItems.size > 0) {
                                    prevNode = visibleItems[visibleItems.size - 1] as SectionNode
                                } else {
                                    val header = prevNode.header
                                    if (header != null) {
                                        prevNode = header
                                    }
                                }
                            } else {
                                val header = prevNode.header
                                if (header != null) {
                                    prevNode = header
                                }
                            }
                        }
                        prevIndex = adapter.indexOfItem(prevNode)
                    }
                    if (prevIndex < 0) {
                        return
                    }
                    insertIndex = prevIndex + 1
                }
                sectionList.adapter.insertItem(insertIndex, groupNode)
            }
            else -> {
                // This branch ignores target and uses only param1 and param2.
                val webView: WebView = param1 as NestedWebView
                val args = param2 as Array<String>
                val jsonObject = JSONObject()
                // If the put fails, the empty object is still sent.
                try {
                    jsonObject.put("quickapp", true)
                } catch (e: JSONException) {
                    BitmapLog.error("NestedWebView", "JsonObject error")
                }
                // The script receives a Response with code 0 whose data is {"quickapp":true}.
                webView.loadUrl(NestedWebView.buildCallbackUrl(args, Response(0, jsonObject)))
            }
        }
    }
}
