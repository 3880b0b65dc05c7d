/*
 * One click listener serving three kinds of target, chosen by the type code given to the
 * constructor. Type 0 reads the tree node at the clicked holder's adapter position. Type 1 and
 * every other value forward a selection of the payload's key to a slide layout's listener. Each
 * branch wraps its work in the instrumentation enter and exit calls, and target and payload are
 * cast to fixed classes per type, so a mismatched pair throws ClassCastException.
 */
package com.hihonor.quickengine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.brivirel.analyzer.views.tree.TreeAdapter;
import org.brivirel.honorcard.widgets.view.slideview.SlideViewLayout;

public final class ClickHandler
    implements View.OnClickListener
{

    /**
     * Picks the branch in onClick: 0 for a TreeAdapter row, 1 for the card SlideViewLayout,
     * anything else for the widgets SlideViewLayout.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view)
    {
        switch(type)
        {
        case 0:
        {
            TreeAdapter adapter = (TreeAdapter)target;
            RecyclerView.ViewHolder holder = (TreeAdapter.ItemViewHolder)payload;
            NBSActionInstrumentation.onClickEventEnter(view);
            int position = holder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no current adapter
            // position, so no node is looked up then.
            if(position != -1)
            {
                TreeNode<ViewNodeInfo> node = adapter.nodes.get(position);
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        case 1:
        {
            SlideViewLayout layout = (SlideViewLayout)target;
            CardSlideItem item = (CardSlideItem)payload;
            int mode = SlideViewLayout.SLIDE_MODE;
            NBSActionInstrumentation.onClickEventEnter(view);
            SlideViewLayout.SlideListener listener = layout.listener;
            // With no listener the click does nothing further; when one is set it must be a
            // SlideCallback or the cast throws. It receives the item's key and true.
            if(listener != null)
            {
                ((SlideCallback)listener).select(item.key, true);
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        default:
        {
            org.brivirel.widgets.view.slideview.SlideViewLayout layout = (org.brivirel.widgets.view.slideview.SlideViewLayout)target;
            SlideItem item = (SlideItem)payload;
            int mode = org.brivirel.widgets.view.slideview.SlideViewLayout.SLIDE_MODE;
            NBSActionInstrumentation.onClickEventEnter(view);
            org.brivirel.widgets.view.slideview.SlideViewLayout.SlideListener listener = layout.listener;
            if(listener != null)
            {
                ((LocationCallback)listener).select(item.key, true);
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        }
    }

    /**
     * Arguments are stored in order as type, target and payload.
     */
    public ClickHandler(int i, Object obj, Object obj1)
    {
        type = i;
        target = obj;
        payload = obj1;
    }
}
