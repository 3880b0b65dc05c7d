package org.brivirel.honorcard.widgets;

/**
 * Holds a single style id, Media_Dialog_Progress, reachable only statically.
 */
public final class R$style {
      public static final int Media_Dialog_Progress=2131886393;
      private R$style() {}
    }
