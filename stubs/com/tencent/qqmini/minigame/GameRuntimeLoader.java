// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame;

import com.tencent.qqmini.sdk.runtime.BaseRuntimeLoader;

/** Loads the game runtime: its engine is not here. */
public class GameRuntimeLoader extends BaseRuntimeLoader {
}
