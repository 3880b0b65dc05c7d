/*
 * Routes a view click to one of four behaviours chosen by actionType, casting target and payload
 * to the types each branch expects. Type 0 hands off to BaseAdView. Type 1 expands or collapses a
 * tree node in an adapter's list. Type 2 and every other value notify a slide layout's click
 * listener and may animate a tagged text view. Branches 1, 2 and default bracket their work with
 * NBS instrumentation enter and exit calls.
 */
package com.hihonor.quickengine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.hihonor.adsdk.base.widget.base.BaseAdView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.honorcard.widgets.view.slideview.SlideViewLayout;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 takes the default branch, so target and payload must match
     * the casts of the branch they reach, or the click throws ClassCastException.
     */
    public final int actionType;
    public final Object target;
    public final Object payload;

    public ClickActionListener(int type, Object target, Object payload) {
        this.actionType = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // This branch only delegates, passing the view, payload listener and clicked view,
                // and makes no instrumentation calls.
                BaseAdView.b((BaseAdView) target, (View.OnClickListener) payload, v);
                break;

            case 1: {
                org.brivirel.analyzer.views.tree.a adapter = (org.brivirel.analyzer.views.tree.a) target;
                org.brivirel.analyzer.views.tree.a.a_2 holder = (org.brivirel.analyzer.views.tree.a.a_2) payload;
                // The enter call is paired with the exit call at the end of the branch; exit runs
                // whether or not a valid position is found.
                NBSActionInstrumentation.onClickEventEnter(v);
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not
                // bound to a position; the click is then ignored.
                if (position != -1) {
                    ViewTreeNode node = adapter.e.get(position);
                    ImageView arrow = holder.e;
                    if (node.expanded) {
                        // Collapse: drop the node's children from the visible list
                        ArrayList children = node.getChildren();
                        if (children.size() > 0) {
                            // removeAll does not report which positions were removed, so the whole
                            // list is refreshed instead of notifying a range.
                            adapter.e.removeAll(children);
                            adapter.notifyDataSetChanged();
                        }
                        arrow.setImageResource(org.brivirel.runtime.R.drawable.analyzer_arrow_right);
                    } else {
                        // Expand: insert the node's children right after it
                        ArrayList children = node.getChildren();
                        if (children.size() > 0) {
                            List nodes = adapter.e;
                            // Children go directly after the clicked node. Example: a node at
                            // position 3 with 2 children puts them at 4 and 5 and notifies range
                            // (4, 2).
                            int insertAt = position + 1;
                            nodes.addAll(insertAt, children);
                            adapter.notifyItemRangeInserted(insertAt, children.size());
                        }
                        arrow.setImageResource(org.brivirel.runtime.R.drawable.analyzer_arrow_down);
                    }
                    // XOR with true flips the flag after the branch was chosen from the old value.
                    // A node without children still toggles, so its arrow keeps alternating.
                    node.expanded ^= true;
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            case 2: {
                SlideViewLayout slideViewLayout = (SlideViewLayout) target;
                HonorSlideItem honorSlideItem = (HonorSlideItem) payload;
                NBSActionInstrumentation.onClickEventEnter(v);
                // When the layout's listener is set, it must be a HonorSlideClickHandler; it
                // receives the item id with false.
                SlideViewLayout.a listener = slideViewLayout.D;
                if (listener != null) {
                    ((HonorSlideClickHandler) listener).onItemClick(honorSlideItem.id, false);
                }
                // The animation runs only when the clicked view carries a tag under this key and
                // the layout's p flag is false.
                if (v.getTag(1566327863) != null && !slideViewLayout.p) {
                    View tagView = (HwTextView) v.getTag(1566327863);
                    // Placing the tag view over the clicked view first makes the animation start
                    // from the clicked view's bounds.
                    tagView.setLeft(v.getLeft());
                    tagView.setRight(v.getRight());
                    // Both edges animate together for 100 ms. Example: a clicked view spanning 120
                    // to 200 in a layout whose j width is 600 moves left 120→0 and right 200→600.
                    ObjectAnimator leftAnimator = ObjectAnimator.ofInt(tagView, "left", v.getLeft(), 0);
                    ObjectAnimator rightAnimator = ObjectAnimator.ofInt(tagView, "right",
                            v.getRight(), slideViewLayout.j.width());
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(leftAnimator, rightAnimator);
                    set.setDuration(100L);
                    set.addListener(new HonorSlideAnimatorListener(slideViewLayout));
                    // The view is shown and o is set before start, so both are in place when the
                    // animation listener first runs.
                    tagView.setVisibility(View.VISIBLE);
                    slideViewLayout.o = true;
                    set.start();
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }

            default: {
                // Same sequence as case 2, but with the other SlideViewLayout class,
                // SlideClickHandler and SlideAnimatorListener; it also receives every unknown
                // actionType.
                org.brivirel.widgets.view.slideview.SlideViewLayout slideViewLayout11 =
                        (org.brivirel.widgets.view.slideview.SlideViewLayout) target;
                SlideItem slideItem = (SlideItem) payload;
                NBSActionInstrumentation.onClickEventEnter(v);
                org.brivirel.widgets.view.slideview.SlideViewLayout.a listener = slideViewLayout11.D;
                if (listener != null) {
                    ((SlideClickHandler) listener).onItemClick(slideItem.id, false);
                }
                if (v.getTag(1566327863) != null && !slideViewLayout11.p) {
                    View tagView = (HwTextView) v.getTag(1566327863);
                    tagView.setLeft(v.getLeft());
                    tagView.setRight(v.getRight());
                    ObjectAnimator leftAnimator = ObjectAnimator.ofInt(tagView, "left", v.getLeft(), 0);
                    ObjectAnimator rightAnimator = ObjectAnimator.ofInt(tagView, "right",
                            v.getRight(), slideViewLayout11.j.width());
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(leftAnimator, rightAnimator);
                    set.setDuration(100L);
                    set.addListener(new SlideAnimatorListener(slideViewLayout11));
                    tagView.setVisibility(View.VISIBLE);
                    slideViewLayout11.o = true;
                    set.start();
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
            }
        }
    }
}
