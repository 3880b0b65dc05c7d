package com.hihonor.quickengine.card.editable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The card editor opens with Fresco ready for its images, lists the editable items that the card's rendered page
 * declares, and on Done hands every edited value to the package that asked for the edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditableCardActivityTest {
    @Test
    public void listsTheCardsEditableItemsAndSendsEveryEdit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the process as Android starts it: the manifest's Application under the process's name
        ProcessStart.start(app, ":card");
        File dir = new File(app.getDir("resource", 0), "com.demo.note");
        new File(dir, "card").mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(), ("{\"package\":\"com.demo.note\",\"name\":\"Note\","
                + "\"versionName\":\"1.0\",\"versionCode\":1,\"minPlatformVersion\":1070,\"router\":{\"widgets\":"
                + "{\"card\":{\"component\":\"index\",\"path\":\"/card\",\"editable\":true}}}}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "app.js").toPath(), "var app = {};".getBytes(StandardCharsets.UTF_8));
        // the page renders a title text and a colour choice, both declared editable
        Files.write(new File(dir, "card/index.js").toPath(), ("callNative(infras.currentPageId, JSON.stringify(["
                + "{method: 'createBody', args: [{ref: 1, type: 'div', attr: {}, children: ["
                + "{ref: 2, type: 'text', attr: {id: 'title', editable: {type: 'text', title: 'Title', value: 'Hi', index: 1}}},"
                + "{ref: 3, type: 'div', attr: {id: 'color', editable: {type: 'radio', title: 'Colour', index: 2,"
                + " options: ['red', 'blue']}}}]}]},"
                + "{method: 'createFinish', args: []}]));").getBytes(StandardCharsets.UTF_8));
        IBinder binder = Robolectric.buildService(JsService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JsService.class), binder);

        Intent edit = new Intent("com.hihonor.quickengine.action.EDIT_CARD")
                .putExtra("cardUri", "hap://card/com.demo.note/card?cardsize=M")
                .putExtra("sourcePackage", "com.example.launcher").putExtra("targetAction", "com.example.EDIT_DONE")
                .putExtra("rpkPackage", "com.demo.note");
        EditableCardActivity editor = Robolectric.buildActivity(EditableCardActivity.class, edit).setup().get();
        assertTrue(Fresco.hasBeenInitialized());
        // the card's script runtime may take a while to start on a busy machine
        for (int i = 0; i < 600 && editor.successLayout.getVisibility() != View.VISIBLE
                && editor.failLayout.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, editor.successLayout.getVisibility());
        assertEquals(2, editor.adapter.items.size());
        assertEquals("title", editor.adapter.items.get(0).key);
        assertEquals("Hi", editor.adapter.items.get(0).value);
        assertEquals(2, editor.adapter.items.get(1).options.size());

        // the user edits the title, picks a colour and taps Done: the edit's target hears every edited key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditableCardAdapter.EditTextHolder title =
                (EditableCardAdapter.EditTextHolder) editor.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(2, title.editText.getSelectionStart()); // typing goes on after the stored "Hi"
        title.editText.setText("Hello");
        ((EditableCardAdapter.RadioOptionHolder) editor.recyclerView.findViewHolderForAdapterPosition(2))
                .optionGroup.getChildAt(1).performClick();
        editor.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent done = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.example.EDIT_DONE", done.getAction());
        assertEquals("{\"title\":{\"value\":\"Hello\"},\"color\":{\"value\":\"blue\"}}",
                done.getStringExtra("editValues"));
        assertTrue(editor.isFinishing());
    }
}
