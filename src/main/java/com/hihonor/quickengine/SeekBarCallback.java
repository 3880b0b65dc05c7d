/*
 * Holds the HwSeekBar for a ViewEventHub callback; it declares no methods of its own.
 */
package com.hihonor.quickengine;

import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;

public final class SeekBarCallback implements ViewEventHub.Callback {
    public final HwSeekBar seekBar;

    public SeekBarCallback(HwSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
