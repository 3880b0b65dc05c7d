/*
 * Holds one V8 runtime built from the JS thread's snapshot; dispose shuts down its executors,
 * releases it and nulls both references, so the getters then return null.
 */
package org.brivirel.honorcard.render.jsruntime;

import com.eclipsesource.v8.V8;

public class JsContext {

  public JsThread jsThread;
  public V8 v8;

  public JsContext(JsThread jsThread) {
    this.jsThread = jsThread;
    this.v8 = V8.createV8Runtime(null, null, jsThread.loadInfrasJsSnapshot());
  }

  public void dispose() {
    v8.shutdownExecutors(true);
    v8.release(true);
    this.v8 = null;
    jsThread = null;
  }

  public JsThread getJsThread() {
    return jsThread;
  }

  public V8 getV8() {
    return v8;
  }
}
