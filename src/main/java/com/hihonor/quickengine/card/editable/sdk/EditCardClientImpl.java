/*
 * Client for editable cards. Of its interface methods, only those that create and remove cards on
 * an activity do real work; the rest do nothing or return null or false. Its constructor obtains
 * the process-wide CardService through CardServiceLoader. In the app's main process it builds the
 * local implementation; otherwise it loads the service from the loader. It then initializes the
 * service and records SUCCESS or FAIL. Created cards are kept in a Vector so removeCard and
 * removeAllCard can destroy them.
 */
package com.hihonor.quickengine.card.editable.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.CardServiceLoader;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ProcessUtils;

import java.util.List;
import java.util.Vector;

import org.brivirel.card.api.AppInfo;
import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardInfo;
import org.brivirel.card.api.CardService;
import org.brivirel.card.api.GetAllAppsListener;
import org.brivirel.card.api.ICardClient;
import org.brivirel.card.api.IMonitorCallback;
import org.brivirel.card.api.IStartActivityCallback;
import org.brivirel.card.api.InstallListener;
import org.brivirel.card.api.UninstallListener;
import org.brivirel.card.api.debug.CardDebugHost;
import org.brivirel.card.support.impl.CardServiceImpl;

/***
 * 编辑化卡片SDK对外接口实现类，仅实现卡片的创建与移除，其余方法为空实现.
 */
public final class EditCardClientImpl implements ICardClient {
    /**
     * Set by ClientInitRunnable only after init succeeds. Volatile so other threads see the
     * published client.
     */
    public static volatile EditCardClientImpl instance = null;
    /**
     * Holds each card returned by the String overload of createCardOnActivity. Removal destroys
     * only cards found in this list.
     */
    public final Vector<Card> cards = new Vector<>();
    public CardService cardService;
    public Context appContext = null;
    /**
     * Each constructor run that returns leaves SUCCESS or FAIL here.
     */
    public volatile InitStatus initStatus = InitStatus.NONE;

    public EditCardClientImpl(Context appctx) {
        CardService localService = null;
        // Storing the application context keeps the client from holding a reference to a caller's
        // activity.
        appContext = appctx.getApplicationContext();
        // init
        if (cardService != null) {
            Logger3.warn("CardClientImpl", "client has init");
        } else {
            // The service is shared through a static field with double-checked locking, so a
            // service created once is reused by every later client in the process.
            if (CardServiceLoader.service == null) {
                synchronized (CardServiceLoader.class) {
                    if (CardServiceLoader.service == null) {
                        // 运行在应用主进程时直接创建本地实现
                        if (TextUtils.equals(ProcessUtils.getProcessName(appContext), appContext.getPackageName())) {
                            try {
                                Logger3.info("CardServiceLoader", "loadLocal");
                                localService = CardServiceImpl.class.newInstance();
                            } catch (Exception e) {
                                BitmapLog.warn("CardServiceLoader", "Fail to create local CardService");
                            }
                            CardServiceLoader.service = localService;
                        } else {
                            CardServiceLoader.service = CardServiceLoader.loadService(appContext);
                        }
                    }
                }
            }
            cardService = CardServiceLoader.service;
            if (cardService == null) {
                initStatus = InitStatus.FAIL;
                Logger3.error("CardClientImpl", "initInternal mService is null");
            } else {
                try {
                    // Init runs for every new client, even when the shared service was created
                    // earlier.
                    cardService.init(appContext, ProcessUtils.getProcessName(appContext));
                    Logger3.error("CardClientImpl", "initInternal mService init success");
                    initStatus = InitStatus.SUCCESS;
                } catch (Exception e) {
                    BitmapLog.error("CardClientImpl", "Fail to init service");
                    initStatus = InitStatus.FAIL;
                }
            }
        }
    }

    @Override
    public Card createCardOnActivity(Activity activity, String s) {
        // Returns null when there is no service or the service yields no card; only non-null cards
        // are tracked.
        if (cardService == null) {
            return null;
        }
        Card card = cardService.createCard(activity, s);
        if (card == null) {
            return null;
        }
        cards.add(card);
        return card;
    }

    @Override
    public Card createCardOnActivity(Activity activity, int i) {
        return null;
    }

    @Override
    public Card createCardOnActivity(Activity activity) {
        // Delegates with a null string to the tracked String overload.
        return createCardOnActivity(activity, null);
    }

    @Override
    public Card createCardOnWindow(Context context, String s, Window window) {
        return null;
    }

    @Override
    public Card createCardOnWindow(Context context) {
        return null;
    }

    @Override
    public CardInfo getCardInfo(String s) {
        return null;
    }

    @Override
    public boolean grantPermissions(String s) {
        return false;
    }

    @Override
    public void removeCard(Card card) {
        // Cards that were not created through this client, or were already removed, are ignored,
        // so removeAllCard will not destroy a removed card again.
        if (null != card) {
            if (cards.contains(card)) {
                card.destroy();
                cards.remove(card);
            }
        }
    }

    @Override
    public void removeAllCard() {
        for (Card card : cards) {
            card.destroy();
        }
        cards.clear();
    }

    @Override
    public void getAllApps(GetAllAppsListener getAllAppsListener) {
    }

    @Override
    public AppInfo getAppInfo(String s) {
        return null;
    }

    @Override
    public void uninstall(String s, UninstallListener uninstallListener) {
    }

    @Override
    public void install(String s, String s1, InstallListener installListener) {
    }

    @Override
    public void installOrUpdate(String s) {
    }

    @Override
    public void preload(String s) {
    }

    @Override
    public void preload(List<String> list) {
    }

    @Override
    public void installOrUpdate(String s, int i) {
    }

    @Override
    public void preload(String s, int i) {
    }

    @Override
    public void preload(String s, int i, boolean z) {
    }

    @Override
    public void registerMonitor(IMonitorCallback iMonitorCallback) {
    }

    @Override
    public void unregisterMonitor() {
    }

    @Override
    public void setCardDebugHost(CardDebugHost cardDebugHost) {
    }

    @Override
    public void onResumeV8() {
    }

    @Override
    public void onPauseV8() {
    }

    @Override
    public void setAnimationSupported(boolean z) {
    }

    @Override
    public void installOrUpdate(String s, int i, boolean z) {
    }

    @Override
    public void setFrequencyDuration(int i, int i2) {
    }

    @Override
    public boolean setAvoidTopTheme(boolean z) {
        return false;
    }

    @Override
    public void registerStartActivityCallback(IStartActivityCallback callback) {
    }

    @Override
    public void unregisterStartActivityCallback() {
    }

    /**
     * The constructor moves the status from NONE to SUCCESS or FAIL; only SUCCESS lets
     * ClientInitRunnable publish the instance.
     */
    public enum InitStatus {
        NONE,
        SUCCESS,
        FAIL
    }
}
