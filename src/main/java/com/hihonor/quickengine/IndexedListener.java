package com.hihonor.quickengine;

import android.view.View;

import java.util.HashMap;

import org.brivirel.widgets.ad.PictureAdClickArea;

/**
 * A click listener that hands the click to the component it was made for; the kind tells which
 * click it is. Kind 11: a click on the start button of a picture-text ad, sent to the JS of the
 * click area as its "areaclick" event.
 */
public final class IndexedListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 11) {
            PictureAdClickArea area = (PictureAdClickArea) target;
            Logger3.debug("PictureAdClickArea", "areaclick adid " + area.adId);
            PageEventDispatcher.of(area.getCallback())
                    .fireEvent(area.getPageId(), area.getRef(), "areaclick", new HashMap<>());
        }
    }
}
