/*
 * Hosts a bottom-sheet editor for one card. onCreate reads the card URI and package extras, takes
 * the card size from the URI's cardsize query, builds the views and starts loading. Loading is a
 * message chain on MainHandler: 1 starts client initialisation, 4 creates and loads the card, the
 * card's create-finish callback sends 6, which parses components on an executor, and 7 shows the
 * card with its editor list. Message 5 shows the failure layout, and 3 closes the activity, first
 * applying edits when asked. The handler, the listeners and that parser share the components list,
 * savedState, retryCount and loadStartTime.
 */
package com.hihonor.quickengine.card.editable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.CardItem;
import com.hihonor.quickengine.LogAppender;
import com.hihonor.quickengine.CardOutlineProvider;
import com.hihonor.quickengine.DisplayConfig;
import com.hihonor.quickengine.EditableCardTouchListener;
import com.hihonor.quickengine.ExecutorHolder2;
import com.hihonor.quickengine.IntLogUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.NavigationBarAdaptUtil;
import com.hihonor.quickengine.ReceiverCompat;
import com.hihonor.quickengine.UserUnlockReceiver;
import com.hihonor.quickengine.Utils;
import com.hihonor.quickengine.card.editable.sdk.ClientInitRunnable;
import com.hihonor.quickengine.card.editable.sdk.EditCardClientImpl;
import com.hihonor.uikit.hniconvectordrawable.widget.R;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardLifecycleCallback;
import org.brivirel.common.utils.DisplayUtil;

@NBSInstrumented
public class EditableCardActivity extends Activity {
    public static final int RESULT_NONE = 0;
    /**
     * Component values keyed by component key, set on restore or when the card turns invalid;
     * EditableInfoParser copies them back into the items and the card.
     */
    public Bundle savedState;
    /**
     * Both configs hold the same screen and card-root sizes and differ only in background colour;
     * initDisplayConfigs fills them.
     */
    public DisplayConfig cardDisplayConfig;
    public DisplayConfig transparentDisplayConfig;
    /**
     * Created in onCreate on the main thread, so every message below is handled on the UI thread
     * even when it is sent from the init thread or the parser.
     */
    public MainHandler handler;
    /**
     * Null until message 4 creates it; the submit button and message 7 depend on it being set.
     */
    public Card card;
    public HwBottomSheet bottomSheet;
    public LinearLayout cardContainer;
    public RecyclerView recyclerView;
    public EditableCardAdapter adapter;
    public ViewGroup successLayout;
    public ViewGroup loadingLayout;
    public ViewGroup failLayout;
    public ViewGroup cardRoot;
    public ViewGroup contentLayout;
    public HwImageView appIcon;
    public HwTextView appName;
    public HwButton submitButton;
    public View headerView;
    public String cardUri;
    public String rpkPackage;
    public String sourcePackage;
    public String targetAction;
    /**
     * Set each time message 1 starts an attempt; EditableInfoParser uses it to keep the loading
     * layout up for at least 500 ms.
     */
    public long loadStartTime;
    public KeyboardWatcher keyboardWatcher;
    /**
     * Filled by EditableInfoParser on an executor thread and read on the main thread by message 7,
     * onSaveInstanceState and InvalidCardListener; the adapter gets its own list of the same
     * items.
     */
    public final ArrayList components = new ArrayList();
    /**
     * Compared case-insensitively in initViews: XS, S and M have their own sizes, and any other
     * value gets the largest.
     */
    public String cardSize = "M";
    /**
     * Counts initialisation attempts; message 6 resets it to 0 once a card has been created.
     */
    public int retryCount = 0;
    /**
     * Cancelled and cleared in onDestroy, so its result is not applied to a destroyed activity.
     */
    public AsyncTask rpkInfoTask = null;
    public final HashMap dataMap = new HashMap();
    public final CardLifecycleCallback lifecycleCallback = new CardLifecycleCallback() {
        @Override // org.brivirel.card.api.CardLifecycleCallback
        public final void onCreateFinish() {
            // Creation finished: continue the chain with message 6, which parses the editable
            // components.
            EditableCardActivity.this.handler.sendEmptyMessage(6);
        }

        @Override // org.brivirel.card.api.CardLifecycleCallback
        public final void onDestroy() {
            Logger3.info("Editable.Activity", "CardLifecycleCallback() onDestroy()");
        }
    };

    public interface ClientCallback {
        void updateSaveEnabled(String key, boolean valid);

        void updateElementValue(CardItem item);
    }

    /**
     * Must run after cardRoot has been laid out, since getWidth returns 0 before layout; the
     * second config uses colour 0, which is fully transparent.
     */
    public static void initDisplayConfigs(EditableCardActivity editableCardActivity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        editableCardActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DisplayConfig displayConfig = new DisplayConfig(displayMetrics.widthPixels, editableCardActivity.cardRoot.getWidth(), displayMetrics.heightPixels, editableCardActivity.getResources().getColor(R.color.magic_card_bg));
        editableCardActivity.cardDisplayConfig = displayConfig;
        editableCardActivity.transparentDisplayConfig = new DisplayConfig(displayMetrics.widthPixels, editableCardActivity.cardRoot.getWidth(), displayMetrics.heightPixels, 0);
    }

    /**
     * Shows the loading (1), failure (2) or success (3) layout.
     */
    public static void showState(EditableCardActivity editableCardActivity, int state) {
        // Visibility 0 is VISIBLE and 8 is GONE, so states 1 to 3 each show exactly one layout and
        // any other value hides all three.
        editableCardActivity.loadingLayout.setVisibility(state == 1 ? 0 : 8);
        editableCardActivity.successLayout.setVisibility(state == 3 ? 0 : 8);
        editableCardActivity.failLayout.setVisibility(state == 2 ? 0 : 8);
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        // Applies a stored UI mode type before the activity's resources are created; a null
        // context is passed on unchanged.
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            int uiModeType = PreferenceManager.getDefaultSharedPreferences(context).getInt("ui_mode_type", 0);
            if (uiModeType != 0) {
                // The mask -16 clears the low four type bits and keeps the rest, e.g. uiMode 0x21
                // with stored type 3 becomes 0x20 | 3 = 0x23; a stored 0 keeps the system value.
                configuration.uiMode = (configuration.uiMode & (-16)) | uiModeType;
            }
            context = context.createConfigurationContext(configuration);
        }
        super.attachBaseContext(context);
    }

    public final void initViews() {
        // initViews can run again from InvalidCardListener, so the keyboard watcher, adapter,
        // header and card container are all rebuilt here rather than in onCreate.
        this.keyboardWatcher = new KeyboardWatcher(this);
        this.keyboardWatcher.listener = new ActivityBinding(this);
        this.bottomSheet.setDragViewBackgroundColor(getResources().getColor(R.color.magic_card_bg));
        this.bottomSheet.setEnableKeyboardListen(false);
        this.bottomSheet.setKeyboardOutside(false);
        this.bottomSheet.setIsShrinkToBottom(true);
        this.bottomSheet.setEnableSlideClose(true);
        this.bottomSheet.setAnimateWhenCreate(true);
        this.bottomSheet.setAnimateWhenExit(true);
        this.bottomSheet.setOnClickListener(new EditableCardClickListener(this));
        HwBottomSheet sheet = this.bottomSheet;
        BottomSheetStateListener stateListener = new BottomSheetStateListener(this);
        synchronized (sheet.sheetSlideListeners) {
            sheet.sheetSlideListeners.add(stateListener);
        }
        // The adapter gets its own list; it shows items only after message 7 copies the components
        // into it.
        this.adapter = new EditableCardAdapter(this, this.rpkPackage, new ArrayList<>(), new EditableComponentListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        View inflatedView = LayoutInflater.from(this).inflate(R.layout.card_editable_layout, this.recyclerView, false);
        this.headerView = inflatedView;
        this.cardContainer = (LinearLayout) inflatedView.findViewById(R.id.card_container);
        EditableCardAdapter editableCardAdapter = this.adapter;
        editableCardAdapter.headerView = this.headerView;
        // The header with the card and app info is item 0, ahead of the component rows.
        editableCardAdapter.notifyItemInserted(0);
        this.appIcon = (HwImageView) this.headerView.findViewById(R.id.iv_applogo);
        this.appName = (HwTextView) this.headerView.findViewById(R.id.tv_appname);
        this.recyclerView.addOnItemTouchListener(new EditableCardTouchListener(this));
        ViewGroup.LayoutParams layoutParams = this.cardContainer.getLayoutParams();
        // One grid unit is 90 dp; at density 3 this is 270 px.
        int unitSize = DisplayUtil.dip2Pixel(this, 90);
        // Card size in grid units; the largest size is scaled down further
        int widthUnits = 2;
        float scale = 0.9f;
        int heightUnits;
        // XS is 2x1 units, S 2x2, M 4x2, and any other value 4x4 at scale 0.8. At 270 px per unit,
        // M gives 4*270*0.9 = 972 by 2*270*0.9 = 486 px.
        if (TextUtils.equals(this.cardSize.toLowerCase(), "XS".toLowerCase())) {
            heightUnits = 1;
        } else if (TextUtils.equals(this.cardSize.toLowerCase(), "S".toLowerCase())) {
            heightUnits = 2;
        } else if (TextUtils.equals(this.cardSize.toLowerCase(), "M".toLowerCase())) {
            widthUnits = 4;
            heightUnits = 2;
        } else {
            widthUnits = 4;
            heightUnits = 4;
            scale = 0.8f;
        }
        // Products are truncated to whole pixels, e.g. 4*270*0.8 = 864 px for each side of the
        // largest size.
        layoutParams.width = (int) ((widthUnits * unitSize) * scale);
        layoutParams.height = (int) ((heightUnits * unitSize) * scale);
        StringBuilder builder = Utils.newBuilderWithNumbers("unitSize: ", unitSize, ", ", widthUnits, " X ");
        builder.append(heightUnits);
        builder.append(", ");
        builder.append(scale);
        builder.append(", width: ");
        builder.append(layoutParams.width);
        builder.append(", height: ");
        builder.append(layoutParams.height);
        builder.append(", 296dp: ");
        builder.append(DisplayUtil.dip2Pixel(this, 296));
        Logger3.info("Editable.Activity", builder.toString());
        this.cardContainer.setLayoutParams(layoutParams);
        // With the clip flags below, the card's content is cut to the outline that
        // CardOutlineProvider supplies.
        this.cardContainer.setOutlineProvider(new CardOutlineProvider(this));
        this.cardContainer.setClipToPadding(true);
        this.cardContainer.setClipChildren(true);
        this.cardContainer.setClipToOutline(true);
        this.cardContainer.invalidate();
        // Fetches the app icon and name off the main thread and applies them to the header views
        // found above, so those views must already exist.
        this.rpkInfoTask = new RpkInfoLoadTask(this).execute(new String[0]);
    }

    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Click handler for the retry and submit buttons; add_btn restarts loading through message 1,
     * which still counts toward the retry limit.
     */
    public void onClickButton(View view) {
        int id = view.getId();
        if (id == R.id.add_btn) {
            this.handler.sendEmptyMessage(1);
        } else if (id == R.id.btn_submit) {
            if (this.card != null) {
                Message message = new Message();
                message.what = 3;
                // arg1 = 1 tells message 3 to apply the edits before finishing.
                message.arg1 = 1;
                this.handler.sendMessage(message);
                return;
            }
            Logger3.error("Editable.Activity", "null of mCard");
        }
    }

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Fixes the requested orientation to the current one before super.onCreate: landscape (2)
        // requests landscape and portrait (1) requests portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 2) {
            setRequestedOrientation(0);
        } else if (orientation == 1) {
            setRequestedOrientation(1);
        }
        super.onCreate(savedInstanceState);
        NavigationBarAdaptUtil.adaptImmersiveBar(this);
        org.brivirel.common.utils.FrescoInitializer.initialize(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.cardUri = intent.getStringExtra("cardUri");
            this.sourcePackage = intent.getStringExtra("sourcePackage");
            this.targetAction = intent.getStringExtra("targetAction");
            this.rpkPackage = intent.getStringExtra("rpkPackage");
        } else {
            Logger3.error("Editable.Activity", "null of intent");
        }
        // Default when the URI has no cardsize parameter.
        String cardsize = "M";
        if (!TextUtils.isEmpty(this.cardUri)) {
            Uri uri = Uri.parse(this.cardUri);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            Iterator<String> it = queryParameterNames.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String next = it.next();
                String queryParameter = uri.getQueryParameter(next);
                // Only the first cardsize parameter is used, e.g. a query of cardsize=S gives
                // cardSize S; an empty value falls back to M below.
                if ("cardsize".equals(next)) {
                    cardsize = queryParameter;
                    break;
                }
            }
            this.cardSize = cardsize;
            if (TextUtils.isEmpty(cardsize)) {
                this.cardSize = "M";
            }
        } else {
            Logger3.error("Editable.Activity", "null of cardUri");
            // finish only schedules the close, so the rest of onCreate still runs and builds the
            // views.
            finish();
        }
        setContentView(R.layout.activity_card_editor);
        this.loadingLayout = findViewById(R.id.loading_layout);
        this.successLayout = findViewById(R.id.success_layout);
        this.failLayout = findViewById(R.id.fail_layout);
        this.bottomSheet = (HwBottomSheet) findViewById(R.id.bottom_sheet);
        this.recyclerView = findViewById(R.id.card_editor_recycler);
        this.cardRoot = findViewById(R.id.card_root);
        this.contentLayout = findViewById(R.id.content_layout);
        this.submitButton = findViewById(R.id.btn_submit);
        // initViews needs the views found above and cardSize already set; the handler is created
        // afterwards, before any message is sent.
        initViews();
        this.handler = new MainHandler();
        // Message 1 starts the first initialisation attempt.
        this.handler.sendEmptyMessage(1);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Message 4 turned auto-destroy off for the card, so it is removed from the client here.
        if (this.card != null) {
            EditCardClientImpl.instance.removeCard(this.card);
        }
        MainHandler mainHandler = this.handler;
        if (mainHandler != null) {
            // Drops pending messages, including the 2-second timeout and a delayed message 7, so
            // none of them runs after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        EditableCardAdapter editableCardAdapter = this.adapter;
        if (editableCardAdapter != null) {
            // Recycles every cached bitmap that is still reachable; entries the garbage collector
            // has already cleared are skipped.
            HashMap map = editableCardAdapter.imageCache;
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Bitmap bitmap = (Bitmap) ((SoftReference) entry.getValue()).get();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                editableCardAdapter.imageCache.clear();
            }
        }
        KeyboardWatcher watcher = this.keyboardWatcher;
        if (watcher != null) {
            Reference<View> reference = watcher.contentView;
            // The watcher holds its content view through a Reference; its layout listener is
            // removed only if that view still exists.
            if (reference != null && reference.get() != null) {
                watcher.contentView.get().getViewTreeObserver().removeOnGlobalLayoutListener(watcher.globalLayoutListener);
            }
        }
        AsyncTask asyncTask = this.rpkInfoTask;
        if (asyncTask != null) {
            // cancel(true) interrupts a running lookup, and AsyncTask then skips onPostExecute.
            asyncTask.cancel(true);
            this.rpkInfoTask = null;
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.app.Activity
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Kept for EditableInfoParser, which reads it only after the card has been created.
        this.savedState = savedInstanceState;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override // android.app.Activity
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        ArrayList arrayList = this.components;
        if (arrayList != null) {
            // Each component value is saved under its key; a later item with the same key
            // overwrites an earlier one.
            for (CardItem cardItem : (ArrayList<CardItem>) arrayList) {
                outState.putString(cardItem.key, cardItem.value);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override // android.app.Activity
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @NBSInstrumented
    public final class MainHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private MainHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            IntLogUtils.appendAndLog(new StringBuilder("handleMessage: "), msg.what, "Editable.Activity");
            switch (msg.what) {
                case 1: {
                    // Initialise the card client, giving up after a few attempts
                    if (EditableCardActivity.this.retryCount <= 3) {
                        // Timeout: if init has not reported back within 2 s, message 2 triggers
                        // message 4 anyway; if message 4 arrives first, it removes this message.
                        sendEmptyMessageDelayed(2, 2000L);
                        EditableCardActivity.this.loadStartTime = System.currentTimeMillis();
                        EditableCardActivity.showState(EditableCardActivity.this, 1);
                        Context context = EditableCardActivity.this;
                        InitCallback initCallback = new InitCallback(EditableCardActivity.this);
                        // While the user is still locked, the client starts only after the
                        // USER_UNLOCKED broadcast; otherwise initialisation runs on a new thread.
                        // Both paths report through InitCallback.
                        if (((UserManager) context.getSystemService(Context.USER_SERVICE)).isUserUnlocked()) {
                            new Thread(new ClientInitRunnable(EditableCardActivity.this, null, initCallback)).start();
                        } else {
                            Logger3.info("CardClientImpl", "wait for ACTION_USER_UNLOCKED");
                            UserUnlockReceiver userUnlockReceiver = new UserUnlockReceiver(EditableCardActivity.this, initCallback);
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("android.intent.action.USER_UNLOCKED");
                            ReceiverCompat.registerExportedReceiver(context, userUnlockReceiver, intentFilter);
                        }
                        // retryCount starts at 0, so attempts run at counts 0 to 3 and the fifth
                        // message 1 falls through to the failure state.
                        EditableCardActivity.this.retryCount++;
                        break;
                    }
                    sendEmptyMessage(5);
                    break;
                }
                case 2: {
                    // Timeout reached: try loading the card without waiting for the init callback.
                    sendEmptyMessage(4);
                    break;
                }
                case 3: {
                    EditableCardActivity editableCardActivity = EditableCardActivity.this;
                    // Only arg1 == 1, sent by the submit button, applies edits; any other value
                    // just finishes.
                    boolean apply = msg.arg1 == 1;
                    int resultNone = EditableCardActivity.RESULT_NONE;
                    Logger3.info("Editable.Activity", "exit-Activity");
                    if (apply) {
                        editableCardActivity.card.applyEditInfos(editableCardActivity.sourcePackage, editableCardActivity.targetAction);
                    }
                    editableCardActivity.finish();
                    break;
                }
                case 4: {
                    // Cancels the pending timeout, so a successful init does not load the card a
                    // second time.
                    EditableCardActivity.this.handler.removeMessages(2);
                    EditableCardActivity editableCardActivity = EditableCardActivity.this;
                    LogAppender.logAppendString(new StringBuilder("loadCard:"), editableCardActivity.cardUri, "Editable.Activity");
                    EditCardClientImpl editCardClientImpl = EditCardClientImpl.instance;
                    // With no client yet, message 1 is sent again, using up one more of the
                    // limited attempts.
                    if (editCardClientImpl == null) {
                        Logger3.error("Editable.Activity", "null of cardClient");
                        editableCardActivity.handler.sendEmptyMessage(1);
                        break;
                    }
                    Card createdCard = editCardClientImpl.createCardOnActivity(editableCardActivity, null);
                    editableCardActivity.card = createdCard;
                    if (createdCard != null) {
                        createdCard.load(editableCardActivity.cardUri);
                        // With auto-destroy off, onDestroy removes the card explicitly.
                        editableCardActivity.card.setAutoDestroy(false);
                        // The callback's onCreateFinish continues the chain with message 6, and
                        // InvalidCardListener reloads if the card becomes invalid.
                        editableCardActivity.card.setLifecycleCallback(editableCardActivity.lifecycleCallback);
                        editableCardActivity.card.setCardListener(new InvalidCardListener(EditableCardActivity.this));
                        break;
                    }
                    Logger3.error("Editable.Activity", "Failed to get card.");
                    // A null card also falls back to another attempt.
                    editableCardActivity.handler.sendEmptyMessage(1);
                    break;
                }
                case 5:
                    EditableCardActivity.showState(EditableCardActivity.this, 2);
                    break;
                case 6: {
                    EditableCardActivity editableCardActivity = EditableCardActivity.this;
                    // Resets the count so that a later reload, such as after an invalid card, gets
                    // the full number of attempts.
                    editableCardActivity.retryCount = 0;
                    if (editableCardActivity.card == null) {
                        Logger3.error("Editable.Activity", "null of card");
                        editableCardActivity.handler.sendEmptyMessage(5);
                        break;
                    }
                    int executorFlag = ExecutorHolder2.FLAG;
                    // Parsing runs on a shared executor and ends by sending 7 on success or 5 on
                    // failure.
                    ExecutorHolder2.Holder.EXECUTOR.execute(new EditableInfoParser(EditableCardActivity.this));
                    break;
                }
                case 7: {
                    // Clearing first keeps the container to a single card view if message 7
                    // arrives more than once.
                    EditableCardActivity.this.cardContainer.removeAllViews();
                    EditableCardActivity editableCardActivity = EditableCardActivity.this;
                    editableCardActivity.cardContainer.addView(editableCardActivity.card.getView());
                    EditableCardAdapter editableCardAdapter = EditableCardActivity.this.adapter;
                    // The adapter's list is refilled with the same CardItem objects but stays a
                    // separate list from components.
                    List items = editableCardAdapter.items;
                    items.clear();
                    items.addAll(EditableCardActivity.this.components);
                    editableCardAdapter.notifyDataSetChanged();
                    // Success: hide the loading and failure layouts and show the editor.
                    EditableCardActivity.showState(EditableCardActivity.this, 3);
                    break;
                }
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
