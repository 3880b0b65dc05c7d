package com.hihonor.quickengine;

/**
 * Settings and state of a mini game's video player: start time, mute, barrage, full screen and
 * the play button.
 */
public final class VideoInfo {
    /** Where playback starts, in seconds; 0 starts from the beginning. */
    public double initialTime;
    public boolean muted;
    public boolean showMuteButton;
    public boolean barrageVisible;
    public boolean fullScreen;
    public boolean playButtonShown;
    /** "center" or "bottom". */
    public String playButtonPosition;
    /** True while a scroll position is being put back after a layout change. */
    public boolean isRestoringScroll;
}
