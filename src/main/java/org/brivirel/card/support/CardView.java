package org.brivirel.card.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hihonor.quickengine.ActivityLifecycleListener;
import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.Logger;

import org.brivirel.card.api.IRenderListener;
import org.brivirel.card.support.impl.crash.CrashProcessManager;
import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.render.AppInfoLoadTask;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle;
import org.brivirel.honorcard.runtime.HapEngine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The view that a card host shows for one card. It installs the card's package when needed (see
 * LoadUrlTask), then hands the card to the card runtime; meanwhile it shows a loading view, and a
 * plain notice when the card can't be shown.
 */
public class CardView extends RootView {
    private static final String TAG = "CardView";
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private static final int MSG_CHECK_ATTACHED = 101;
    private static final long CHECK_ATTACHED_DELAY = 3000L;

    /**
     * Holds the helper that joins the card to its activity's lifecycle and permission results.
     */
    public static class HybridViewHolder {
        public CardPermissionHelper permissionHelper;
    }

    public final Application application;
    public final HybridViewHolder hybridViewHolder = new HybridViewHolder();
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    /** Told when the host activity resumes or pauses, even while lifecycleSuppressed is set. */
    public ActivityLifecycleListener hostLifecycleListener;
    /** While set, the host activity's events do not reach the card. */
    public boolean lifecycleSuppressed;
    public IRenderListener renderListener;
    /** Names the card to the crash handling: its package followed by its instance number. */
    public String cardKey = "";
    public String cardId = "";
    public String currentUrl;
    /** 0 when the installed package was rendered at once, 1 when it had to be installed first. */
    public volatile int renderType;
    public volatile boolean isCardDestroyed;
    public volatile boolean isRenderSucceeded;
    public boolean isNeedAsyncLoad;
    public View loadingView;
    /** The notice of a failed load, which the next load drops. */
    private View noticeView;
    private volatile boolean crashed;
    private final CheckAttachedHandler checkAttachedHandler;

    public CardView(Context context) {
        this(context, context instanceof Activity ? (Activity) context : null);
    }

    /**
     * The card's views are made in context (a DummyActivity around the host gives them the
     * engine's resources and theme); the lifecycle and permission results follow the host.
     */
    public CardView(Context context, Activity host) {
        super(context);
        application = (Application) context.getApplicationContext();
        checkAttachedHandler = new CheckAttachedHandler(this, Looper.getMainLooper());
        if (host != null) {
            hybridViewHolder.permissionHelper = new CardPermissionHelper(host, null);
            activityLifecycleCallbacks = new ActivityCallbacks(this);
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        hybridManager = hybridViewHolder.permissionHelper;
    }

    /** The context that the card's views are inflated in: the given one with the given theme. */
    public static Context getThemeContext(Context context, int themeResId) {
        return new ContextThemeWrapper(context, themeResId);
    }

    /**
     * Loads the card that the url names: the package is checked and installed off the main thread,
     * then the card is rendered on it.
     */
    public void loadUrl(String url, int versionCode, String downloadUrl, String cardPath) {
        if (isCardDestroyed || TextUtils.isEmpty(url)) {
            Logger.error(TAG, "loadUrl: card destroyed or empty url");
            return;
        }
        ApplicationCallback.Builder builder = new ApplicationCallback.Builder();
        builder.url = url;
        // the card asks for itself: the asking package is the one that a hap url names
        Uri uri = Uri.parse(url);
        builder.packageName = ApplicationCallback.SCHEME_HAP.equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                ? uri.getPathSegments().get(0) : null;
        ApplicationCallback request = builder.build();
        packageName = request.cardId;
        this.url = url;
        currentUrl = url;
        pendingRequest = request;
        if (TextUtils.isEmpty(cardKey)) {
            cardKey = request.cardId + System.identityHashCode(this);
        }
        crashKey = cardKey;
        cardId = request.cardId;
        setCardLifeCycle(CardLifeCycle.ON_CREATE);
        // a new load starts clean of what an earlier failure left
        removeView(noticeView);
        cardErrorList.clear();
        if (CrashProcessManager.interceptCrashCard(cardKey, this)) {
            return;
        }
        if (TextUtils.isEmpty(request.cardId)) {
            handleRenderFail("no card in url " + url);
            return;
        }
        HapEngine hapEngine = HapEngine.getInstance(request.cardId);
        LOADER.execute(new LoadUrlTask(this, url, hapEngine, versionCode, downloadUrl, request, cardPath));
    }

    /**
     * Renders the card of an installed package: the card load task creates its frontend and JS
     * thread off the main thread and pushes its page. Runs on the main thread.
     */
    public void loadUrlInternal(String url) {
        if (isCardDestroyed) {
            return;
        }
        appInfo = HapEngine.getInstance(packageName).getApplicationContext().getAppInfo(true);
        if (appInfo == null) {
            handleRenderFail("app info is null");
            return;
        }
        removeLoadingView();
        isRenderSucceeded = true;
        setCardLifeCycle(CardLifeCycle.ON_RENDER_SUCCESS);
        LOADER.execute(new AppInfoLoadTask(this, pendingRequest));
        checkAttachedHandler.sendEmptyMessageDelayed(MSG_CHECK_ATTACHED, CHECK_ATTACHED_DELAY);
    }

    /**
     * A load error of the card runtime shows on the card: the incompatible view for a card that
     * needs a newer platform (1506), the failure notice otherwise.
     */
    @Override
    public boolean tryReportError(int code, String message) {
        if (isCardDestroyed) {
            return false;
        }
        if (code == 1506) {
            isRenderSucceeded = false;
            inflateIncompatibleView();
        } else {
            handleRenderFail("load error " + code + ": " + message);
        }
        return true;
    }

    /**
     * The end of an install that LoadUrlTask started: a success renders the card, a failure shows
     * the failure.
     */
    public void handleInstallResult(String pkg, int resultCode, int errorCode, String errorMessage, ManifestAppInfo info) {
        Logger.error(TAG, "handleInstallResult: pkg=" + pkg + ", resultCode=" + resultCode + ", errorCode=" + errorCode);
        if (isCardDestroyed) {
            return;
        }
        if (resultCode == 0) {
            loadUrlInternal(currentUrl);
        } else {
            handleRenderFail("install failed, code=" + errorCode + ", msg=" + errorMessage);
        }
    }

    private void handleRenderFail(String reason) {
        cardErrorList.add(new IllegalStateException(reason));
        isRenderSucceeded = false;
        setCardLifeCycle(CardLifeCycle.ON_RENDER_FAIL);
        removeLoadingView();
        showNotice("Card failed to load");
    }

    /** A card whose package crashed lately is not rendered; a notice shows instead. */
    public void handleRenderFailByCrash() {
        handleRenderFail("card crashed lately: " + cardKey);
    }

    public void setCrash(boolean crashed) {
        this.crashed = crashed;
    }

    public boolean isCrash() {
        return crashed;
    }

    /** Shows that the card needs a newer platform than this one. */
    public void inflateIncompatibleView() {
        removeLoadingView();
        setCardLifeCycle(CardLifeCycle.ON_RENDER_FAIL);
        showNotice("This card needs a newer version");
    }

    private void showNotice(String text) {
        removeAllViews();
        TextView notice = new TextView(getContext());
        notice.setGravity(Gravity.CENTER);
        notice.setText(text);
        noticeView = notice;
        addView(notice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Makes the loading view; the caller adds it. */
    public void showLoadingView() {
        ProgressBar progress = new ProgressBar(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        progress.setLayoutParams(params);
        loadingView = progress;
    }

    private synchronized void removeLoadingView() {
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    public boolean isDestroyed() {
        return isCardDestroyed;
    }

    public CardLifeCycle getCardLifeCycle() {
        return cardLifeCycle;
    }

    /** Ends the card: its lifecycle, its JS thread, its callbacks and its views. */
    public void destroy() {
        if (isCardDestroyed) {
            return;
        }
        isCardDestroyed = true;
        checkAttachedHandler.removeCallbacksAndMessages(null);
        onActivityDestroy();
        if (frontend != null) {
            frontend.shutdown(0);
        }
        if (activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activityLifecycleCallbacks = null;
        }
        removeAllViews();
    }
}
