package com.hihonor.quickengine.application;

import android.app.Application;
import android.content.Context;

import com.hihonor.quickengine.BaseApplicationDelegate;
import com.hihonor.quickengine.ContextInitializer;
import com.hihonor.quickengine.ProcessUtils;
import com.hihonor.quickengine.CrashReporter;
import com.hihonor.quickengine.CardMediaNotificationProvider;
import com.hihonor.quickengine.LogUtil;
import org.brivirel.honorcard.runtime.ProviderManager;

public class CardApplication extends BaseApplicationDelegate {

    public CardApplication(Application app) {
        super(app);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs right after super, with the base context. Its onCreate counterpart below gets
        // the app instead.
        org.brivirel.honorcard.runtime.Runtime.getInstance().onPreCreate(base);
        ContextInitializer.init(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The card host runtime hands app to the card Runtime, then registers its interceptors
        // and providers.
        new com.hihonor.quickengine.card.CardEngineRuntime().onCreate(app);

        // This is the honorcard ProviderManager, a separate registry from the org.brivirel.runtime
        // one used by the other applications.
        ProviderManager manager = ProviderManager.getDefault();
        manager.addProvider("media_notification", new CardMediaNotificationProvider());

        LogUtil.info("CardApplication", "onCreate--processName:" + ProcessUtils.getProcessName()
                + " || pkg:" + getPackageName());

        // Crash reporting starts at the end of onCreate, not in attachBaseContext as in
        // AppApplication.
        CrashReporter.init(app);
    }
}
