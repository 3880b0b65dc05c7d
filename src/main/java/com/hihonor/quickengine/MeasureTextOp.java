/*
 * Parses a measureText canvas command whose first argument is Base64-encoded UTF-8 text and whose
 * second is passed through unchanged.
 */
package com.hihonor.quickengine;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class MeasureTextOp extends CanvasParser.CommandParserBase {
   public MeasureTextOp() {
      super("measureText", 2);
   }

   @Override
   public ParseResult create(final String[] args, final String source) {
      String text;
      try {
         // Flag 0 is Base64.DEFAULT; bad Base64 or a missing first argument gives empty text, but
         // args[1] is read outside the try.
         text = new String(Base64.decode(args[0], 0), StandardCharsets.UTF_8);
      } catch (Exception e) {
         Logger3.error("Parser", "measureText,parse text error");
         text = "";
      }
      return new MeasureTextCommand(name, text, args[1]);
   }
}
