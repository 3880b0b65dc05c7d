package com.hihonor.quickengine;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The manifest's Application as Robolectric starts it for the tests (it takes a class named Test + the
 * Application's name in its package). One difference only: Robolectric answers a bind it wasn't told about
 * with no component and no binder, which Room's invalidation client (the statistics database) rejects on
 * the main thread; here, as on a device, Room's own invalidation service answers that bind.
 */
public class TestEngineApplication extends EngineApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(this, MultiInstanceInvalidationService.class),
                new ComponentName(this, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
