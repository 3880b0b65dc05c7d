package org.brivirel.honorcard.widgets.view.camera.record;

/**
 * Null listener
 */
public final class EmptyEncoderListener implements AbstractEncoder.EncoderListener {

}
