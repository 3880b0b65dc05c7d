package org.brivirel.card.support.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.quickengine.Logger;
import com.hihonor.quickengine.RenderActionBatch;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardLifecycleCallback;
import org.brivirel.card.api.ICardListener;
import org.brivirel.card.support.CardView;
import org.brivirel.card.support.DummyActivity;
import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.render.VDomChangeAction;
import org.brivirel.honorcard.render.editable.EditableManager;
import org.brivirel.honorcard.common.utils.CardCrashManager;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A card made for a host activity: it owns the card's view, loads the card that its source names
 * and keeps the values that the user edits.
 */
public class CardImpl implements Card {
    private static final String TAG = "CardImpl";

    /**
     * Notes when each step of making and showing the card happened, in milliseconds since the card
     * was made.
     */
    public static final class TraceRecorder {
        private final long start = System.currentTimeMillis();
        private final Map<String, Long> steps = new LinkedHashMap<>();

        public synchronized void record(String step) {
            long cost = System.currentTimeMillis() - start;
            steps.put(step, cost);
            Logger.d(TAG, "trace " + step + " at " + cost + "ms");
        }

        public synchronized Map<String, Long> getSteps() {
            return new LinkedHashMap<>(steps);
        }
    }

    public final Activity activity;
    public final Context context;
    public final HapEngine.Mode mode;
    public final CardView cardView;
    /** Finds the card's editable elements once its page is rendered. */
    public final EditableManager editableManager;
    public final TraceRecorder traceRecorder = new TraceRecorder();
    public String url;
    /** The card's editable elements as the card declares them, a JSON text. */
    public String editableInfos = "";
    /** The values that the user gave the editable elements, a JSON text. */
    public String editValues;
    private final OnCardListener onCardListener;
    private CardLifecycleCallback lifecycleCallback;
    private ICardListener cardListener;
    private boolean autoDestroy = true;
    private boolean destroyed;

    public CardImpl(Activity host, String source, HapEngine.Mode mode, OnCardListener listener) {
        this.activity = host;
        this.context = host.getApplicationContext();
        this.mode = mode;
        this.onCardListener = listener;
        this.cardView = new CardView(new DummyActivity(host), host) {
            @Override
            public void onSendRenderActions(RenderActionBatch batch) {
                super.onSendRenderActions(batch);
                // runs after the batch is applied, as the same handler applies it first
                uiHandler.post(() -> onRenderActionsApplied(batch));
            }
        };
        this.editableManager = new EditableManager(context);
        editableManager.hybridManager = cardView.getHybridManager();
        if (listener != null) {
            listener.onCardCreate(this);
        }
        if (!TextUtils.isEmpty(source)) {
            load(source);
        }
    }

    public CardImpl(Activity host, HapEngine.Mode mode, OnCardListener listener) {
        this(host, null, mode, listener);
    }

    /** Loads the card that the url names into this card's view. */
    public void load(String source) {
        url = source;
        traceRecorder.record("load");
        cardView.loadUrl(source, 0, null, null);
        String pkg = cardView.getPackage();
        CardPermissionHelper helper = cardView.getHybridManager();
        if (!TextUtils.isEmpty(pkg)) {
            HapEngine.getInstance(pkg).setMode(mode);
            // the card whose manifest entry tells whether it is editable
            if (helper != null && cardView.pendingRequest != null) {
                helper.cardPackage = pkg;
                helper.cardPath = cardView.pendingRequest.cardKey;
            }
        }
    }

    /**
     * Once the card's page is rendered, its editable items are known and the card counts as
     * created.
     */
    private void onRenderActionsApplied(RenderActionBatch batch) {
        for (Object action : batch.actions) {
            if (action instanceof VDomChangeAction
                    && ((VDomChangeAction) action).action == VDomChangeAction.ACTION_PAGE_END) {
                editableInfos = editableManager.collectEditInfos(cardView.getDocument());
                if (lifecycleCallback != null) {
                    lifecycleCallback.onCreateFinish();
                }
                return;
            }
        }
    }

    /** The key that crash records of this card are kept under: its package and instance. */
    public String getCrashCardId() {
        return cardView.cardKey;
    }

    public boolean isLiteCard() {
        return cardView.isLiteCard();
    }

    /** The id of the thread that the crash records tie to this card; -1 when there is none. */
    public long getJsThreadId() {
        String key = getCrashCardId();
        for (Map.Entry<Long, String> entry : CardCrashManager.INSTANCE.getCrashCardMap().entrySet()) {
            if (entry.getValue().equals(key)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** The versionCode of the card's installed package; 0 before it is known. */
    public int getVersionCode() {
        return cardView.appInfo == null ? 0 : cardView.appInfo.versionCode;
    }

    @Override
    public View getView() {
        return cardView;
    }

    @Override
    public String getEditableInfos() {
        return editableInfos;
    }

    @Override
    public void updateElementEditValue(String editValues) {
        // an update names only the keys it changes; the others keep their values
        try {
            JSONObject merged = new JSONObject(TextUtils.isEmpty(this.editValues) ? "{}" : this.editValues);
            JSONObject update = new JSONObject(editValues);
            for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, update.get(key));
            }
            this.editValues = merged.toString();
        } catch (JSONException e) {
            Logger.w(TAG, "updateElementEditValue: not a JSON object: " + editValues);
        }
    }

    /**
     * Hands the edited values to the package that asked for the edit, as a broadcast with its
     * action.
     */
    @Override
    public void applyEditInfos(String sourcePackage, String targetAction) {
        if (TextUtils.isEmpty(targetAction)) {
            Logger.w(TAG, "applyEditInfos: no target action");
            return;
        }
        Intent intent = new Intent(targetAction);
        if (TextUtils.isEmpty(sourcePackage)) {
            Logger.w(TAG, "applyEditInfos: no source package");
            return;
        }
        intent.setPackage(sourcePackage);
        intent.putExtra("cardUri", url);
        intent.putExtra("editValues", editValues);
        context.sendBroadcast(intent);
    }

    @Override
    public void setAutoDestroy(boolean autoDestroy) {
        this.autoDestroy = autoDestroy;
    }

    public boolean isAutoDestroy() {
        return autoDestroy;
    }

    @Override
    public void setLifecycleCallback(CardLifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }

    @Override
    public void setCardListener(ICardListener listener) {
        this.cardListener = listener;
    }

    /** Tells the card's listener that the card can no longer be shown. */
    public void notifyCardInvalid() {
        if (cardListener != null) {
            cardListener.onCardInvalid(this);
        }
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        cardView.destroy();
        CardCrashManager.INSTANCE.removeCrashCard(getCrashCardId());
        if (onCardListener != null) {
            onCardListener.onCardDestroy(this);
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onDestroy();
        }
    }
}
