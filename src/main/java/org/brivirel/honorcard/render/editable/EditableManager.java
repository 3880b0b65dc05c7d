/*
 * Tracks which elements of a rendered card are editable and moves edited values between the card,
 * a cache and an edit screen. collectEditInfos walks the element tree and fills editInfos.
 * Editability, the storage key and the cache storage are each worked out lazily and then kept.
 * Storage access runs on the work executor, and results return as messages to EditHandler on the
 * main looper: what 1 starts the edit activity, and what 2 pushes the cached value to the
 * listener. Values applied in the edit screen arrive as a broadcast on receiverAction, reach the
 * listener at once and are then cached.
 */
package org.brivirel.honorcard.render.editable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.CardItem;
import com.hihonor.quickengine.CardStorage;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PathBuilder;
import com.hihonor.quickengine.ReceiverCompat;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.model.CardInfo;
import org.brivirel.honorcard.render.vdom.VElement;
import org.brivirel.honorcard.render.vdom.VGroup;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditableManager {
    private static final String TAG = "Editable.Manager";

    /**
     * EditHandler calls this with a cached value after render, and the broadcast receiver calls it
     * with a freshly applied value.
     */
    public interface EditListener {
        boolean updateElementValueAfterRender(String str);
        boolean updateElementValueFromReceiver(String str);
    }

    @NBSInstrumented
    public final class EditHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public EditHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            int what = message.what;
            // CacheInfoRunnable sends what 1 with a map of card URI, source package and cached
            // info. The intent goes to the engine package with flags that start it in a fresh
            // task, without history or animation.
            if (what == 1) {
                Object data = message.obj;
                if (data != null && (data instanceof Map)) {
                    Map map = (Map) data;
                    String cardUri = (String) map.get(CacheInfoRunnable.CARD_URI_KEY);
                    String sourcePackage = (String) map.get(CacheInfoRunnable.SOURCE_PACKAGE_KEY);
                    String cacheEditInfo = (String) map.get(CacheInfoRunnable.CACHE_EDIT_INFO_KEY);
                    EditableManager manager = EditableManager.this;
                    Logger3.info(TAG, "startEditActivity--mReceiverAction:" + manager.receiverAction);
                    Intent intent = new Intent();
                    intent.setPackage("com.hihonor.quickengine");
                    intent.setAction("com.hihonor.quickengine.action.EDIT_CARD");
                    intent.putExtra("sourcePackage", manager.packageName);
                    intent.putExtra("targetAction", manager.receiverAction);
                    intent.putExtra("rpkPackage", manager.hybridManager.getAppInfo().packageName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    StringBuilder sb = new StringBuilder();
                    sb.append(cardUri);
                    // Cached edit info is passed on as an encoded query parameter
                    if (!TextUtils.isEmpty(cacheEditInfo)) {
                        if (!cardUri.contains("?")) {
                            sb.append("?");
                        } else {
                            sb.append("&");
                        }
                        sb.append("editInfo=");
                        sb.append(Uri.encode(cacheEditInfo));
                    }
                    intent.putExtra("cardUri", sb.toString());
                    manager.context.startActivity(intent);
                }
            } else if (what == 2) {
                Object data = message.obj;
                if (data != null && (data instanceof String)) {
                    HelperUtilsKt.appendAndLog(new StringBuilder("handleMessage update value:"), (String) message.obj, TAG);
                    EditableManager.this.listener.updateElementValueAfterRender((String) message.obj);
                } else {
                    Logger3.warn(TAG, "obj is null or obj is not string");
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public CardPermissionHelper hybridManager;
    /**
     * Maps element id to CardItem. collectEditInfos fills it and buildEditInfoJson reads it, and a
     * later element with the same id replaces the earlier entry.
     */
    public final HashMap editInfos = new HashMap();
    /**
     * Null until isEditable first runs, then fixed to that first answer.
     */
    public Boolean editable;
    public CardStorage cacheStorage;
    public Boolean initialized = false;
    public BroadcastReceiver receiver;
    public String receiverAction;
    public String cardId;
    public String cardPath;
    public String cardVersion;
    /**
     * Holds the key cached by getCardStorageKey; once set it is reused even if cardPath or
     * cardVersion change.
     */
    public String storageKey;
    public final String packageName;
    public final Context context;
    public final EditHandler handler;
    public EditListener listener;
    public String elementValue;

    public EditableManager(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.handler = new EditHandler(Looper.getMainLooper());
    }

    /**
     * Creates the card storage on first use from the app info of hybridManager, then returns what
     * it holds under getCardStorageKey. The storage is read on the calling thread.
     */
    public final String getCachedInfo() {
        if (cacheStorage == null) {
            cacheStorage = new CardStorage(hybridManager.getAppInfo());
        }
        CardStorage storage = cacheStorage;
        if (storage != null) {
            return storage.get(getCardStorageKey());
        }
        return null;
    }

    /**
     * Does nothing for non-editable cards. When the host is the engine package itself,
     * elementValue goes straight to the listener on the caller's thread. Otherwise the cache is
     * read on the work executor: a non-empty result is posted as what 2, and an empty one is only
     * logged.
     */
    public final void syncEditInfoAfterRender() {
        if (!isEditable()) {
            return;
        }
        if (!TextUtils.equals(this.packageName, "com.hihonor.quickengine")) {
            AppExecutors.Work.executor.execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    String cachedInfo = EditableManager.this.getCachedInfo();
                    if (!TextUtils.isEmpty(cachedInfo)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("getCachedInfoAfterRender cachedInfo：");
                        sb.append(cachedInfo);
                        Logger3.info("Editable.Manager", sb.toString());
                        Message message = new Message();
                        message.what = 2;
                        message.obj = cachedInfo;
                        EditableManager.this.handler.sendMessage(message);
                    } else {
                        Logger3.warn("Editable.Manager", "null of cached info.");
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        this.listener.updateElementValueAfterRender(this.elementValue);
    }

    /**
     * Builds the key once from the host package, the card app's package, cardPath with every slash
     * removed and cardVersion, with underscores between them. For example, path "/pages/main" and
     * version "3" end the key with "pagesmain_3". getCachedInfo reads with this same key and the
     * receiver writes with it.
     */
    public final String getCardStorageKey() {
        if (TextUtils.isEmpty(this.storageKey)) {
            String string = this.hybridManager.getAppInfo().packageName;
            StringBuilder sb = new StringBuilder();
            PathBuilder.append(sb, this.packageName, "_", string, "_");
            sb.append(this.cardPath.replace("/", ""));
            sb.append("_");
            sb.append(this.cardVersion);
            this.storageKey = sb.toString();
        }
        HelperUtilsKt.appendAndLog(new StringBuilder("getCardStorageKey:"), this.storageKey, TAG);
        return this.storageKey;
    }

    /**
     * Produces an object mapping each id to {"value": ...}; an entry "title" whose item has value
     * "Hi" gives {"title":{"value":"Hi"}}. Null items are skipped, and any exception yields null
     * instead of partial JSON.
     */
    public final String buildEditInfoJson() {
        try {
            Set keySet = this.editInfos.keySet();
            JSONObject json = new JSONObject();
            Iterator it = keySet.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                JSONObject itemJson = new JSONObject();
                CardItem cardItem = (CardItem) this.editInfos.get(key);
                if (cardItem != null) {
                    itemJson.put("value", cardItem.value);
                    json.put(key, itemJson);
                }
            }
            return json.toString();
        } catch (Exception e) {
            BitmapLog.error(TAG, "Failed to get editable infos");
            return null;
        }
    }

    /**
     * Gathers the editable elements of the card's rendered document: an element whose "editable"
     * attribute declares an item (type, title, value, options, ...) is kept under its id. Returns
     * the declarations kept, a JSON text of id to item, as the card editor reads them.
     */
    public final String collectEditInfos(VElement root) {
        JSONObject infos = new JSONObject();
        collectEditInfos(root, infos);
        return infos.toString();
    }

    private void collectEditInfos(VElement element, JSONObject infos) {
        if (element == null) {
            return;
        }
        // The attribute may be a parsed JSONObject or a JSON string. Anything else gives a null
        // declaration, which is still passed to CardItem.parse.
        Object declared = element.attrsDomData.get("editable");
        Object id = element.attrsDomData.get("id");
        try {
            JSONObject json = declared instanceof JSONObject ? (JSONObject) declared
                    : declared instanceof String ? new JSONObject((String) declared) : null;
            // Elements without an id are never kept. The card's editability is passed to the
            // parser along with the declaration and the id.
            CardItem item = id == null ? null : CardItem.parse(isEditable(), json, id.toString());
            if (item != null) {
                this.editInfos.put(item.key, item);
                // Stores the declaration as given rather than the parsed item, so the returned
                // JSON mirrors the attributes; a duplicate id overwrites here just as it does in
                // editInfos.
                infos.put(item.key, json);
            }
        } catch (JSONException e) {
            // Only this element is skipped; its children are still visited below.
            Logger3.warn(TAG, "bad editable attribute of " + id);
        }
        // The walk is depth-first in child order, so for duplicate ids the last element visited
        // wins.
        if (element instanceof VGroup) {
            for (VElement child : ((VGroup) element).getChildren()) {
                collectEditInfos(child, infos);
            }
        }
    }

    /**
     * Computed once from the card info of hybridManager. A missing helper or card info logs a
     * warning and caches false, so later calls keep returning false even after those are set.
     */
    public final boolean isEditable() {
        if (this.editable == null) {
            CardPermissionHelper cardPermissionHelper = this.hybridManager;
            if (cardPermissionHelper != null) {
                CardInfo cardInfo = cardPermissionHelper.getCardInfo();
                if (cardInfo != null) {
                    this.editable = cardInfo.isEditable();
                } else {
                    Logger3.warn(TAG, "null of card info");
                    this.editable = Boolean.FALSE;
                }
            } else {
                Logger3.warn(TAG, "null of hybridManager");
                this.editable = Boolean.FALSE;
            }
        }
        return this.editable.booleanValue();
    }

    /**
     * Creates the receiver only once, but registers it on every call that has a non-empty
     * receiverAction. With an empty action nothing is registered, and no broadcast reaches the
     * receiver.
     */
    public final void registerReceiver() {
        HelperUtilsKt.appendAndLog(new StringBuilder("registerReceiver--mReceiverAction:"), this.receiverAction, TAG);
        if (this.receiver == null) {
            this.receiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("registerReceiver--onReceive( )--Action:");
                    sb.append(intent.getAction());
                    Logger3.info(EditableManager.TAG, sb.toString());
                    // Broadcasts with other actions are only logged. The applied value reaches the
                    // listener first. It is then written to the cache under the card storage key
                    // on the work executor, and a later syncEditInfoAfterRender reads it back from
                    // there.
                    if (TextUtils.equals(intent.getAction(), EditableManager.this.receiverAction)) {
                        final String newValue = intent.getStringExtra("applyValue");
                        if (EditableManager.this.listener != null) {
                            EditableManager.this.listener.updateElementValueFromReceiver(newValue);
                            AppExecutors.Work.executor.execute(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    EditableManager manager = EditableManager.this;
                                    if (manager.cacheStorage == null) {
                                        manager.cacheStorage = new CardStorage(manager.hybridManager.getAppInfo());
                                    }
                                    CardStorage storage = manager.cacheStorage;
                                    if (storage != null) {
                                        storage.put(manager.getCardStorageKey(), newValue);
                                    }
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                        } else {
                            // Without a listener the value is neither shown nor cached.
                            Logger3.warn("Editable.Manager", "null of update listener");
                        }
                    }
                }
            };
        } else {
            Logger3.warn(TAG, "receiver is not null.");
        }
        if (!TextUtils.isEmpty(this.receiverAction) && this.receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(this.receiverAction);
            ReceiverCompat.registerReceiver(this.context, this.receiver, intentFilter);
        }
    }
}
