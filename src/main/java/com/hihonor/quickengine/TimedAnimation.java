/*
 * Duration-based curve: sample turns per-mille progress into a time and reads position, velocity
 * and acceleration from the underlying CurveSource at that time.
 */
package com.hihonor.quickengine;

/**
 * 基于时长的动画曲线，按进度采样位置、速度和加速度。
 */
public final class TimedAnimation extends BaseInterpolator<TimedAnimation> {

    public TimedAnimation(float duration) {
        super(InterpolatorType.DEFAULT, new CurveSource(duration));
        // 阈值取基准值的 0.75 倍
        ((CurveSource) curve).setThreshold(threshold * 0.75F);
    }

    /**
     * 获取曲线的时长。
     *
     * @return 曲线时长
     */
    @Override
    public final float getRange() {
        return curve.getDuration();
    }

    /**
     * 采样指定进度处的动画帧。
     *
     * @param row 进度（千分比）
     * @return 动画帧
     */
    public final AnimationFrame sample(float row) {
        // row is per mille, so with getDuration() at 300 and row at 500, time is 300 * 500 / 1000
        // = 150.
        float time = getDuration() * row / 1000.0F;
        float position = curve.getPosition(time);
        float velocity = curve.getVelocity(time);
        float acceleration = curve.getAcceleration(time);
        return new AnimationFrame(time, position, velocity, acceleration);
    }
}
