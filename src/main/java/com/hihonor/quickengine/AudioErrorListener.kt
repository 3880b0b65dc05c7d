/*
 * Handles MediaPlayer errors for one AudioContext. It logs the failure, tells the owner's error
 * listener, runs the owner's onPlayError on the shared audio executor, and for error code 100
 * empties the whole shared MediaPlayerPool and releases its players.
 */
package com.hihonor.quickengine

import android.media.MediaPlayer
import com.tencent.mobileqq.triton.utils.LogDelegate

/**
 * 音频播放失败监听类
 * @property owner AudioContext
 */
class AudioErrorListener(val owner: AudioContext) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val logDelegate = owner.logDelegate
        if (logDelegate != null) {
            logDelegate.printLog(
                LogDelegate.Level.ERROR, "[audio] InnerAudioPlayer",
                String.format(MSG_ON_ERROR, owner.audioId, owner.path, what, extra)
            )
        }
        owner.errorListener?.onError(what)
        // onPlayError runs off the callback thread, and its flag is true only for code 100.
        AudioConstants.executor.execute(object : Runnable {
            override fun run() {
                owner.onPlayError(what == PLAYER_SRC_CREATE_ERR)
            }
        })
        if (what == PLAYER_SRC_CREATE_ERR) {
            // 释放缓存池中的全部播放器
            val pool = MediaPlayerPool.getInstance()
            // The pool is copied and cleared while its list lock is held, then the players are
            // released outside the lock, so other users of the lock never wait on release() calls.
            val players: ArrayList<MediaPlayer>? = synchronized(pool.players) {
                if (pool.players.size > 0) {
                    val copy = ArrayList<MediaPlayer>(pool.players)
                    pool.players.clear()
                    copy
                } else {
                    null
                }
            }
            if (players != null) {
                for (player in players) {
                    player.release()
                }
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true
    }

    companion object {
        private const val PLAYER_SRC_CREATE_ERR = 100
        private const val MSG_ON_ERROR =
            "onError audioId=%d path=%s errCode=%d extra=%d"
    }

}
