/*
 * Exposes a frame layout that drives a dot-drawing effect engine: callers add dots by tag, restyle
 * or move them, clear them, and set right-to-left layout. Every public method first reads the
 * engine field and does nothing when it is null, which is the case below API 33. Tags whose first
 * underscore-separated part is "current" become selected dots (at most 2), and all others become
 * unselected dots (at most 20). A shared tag map ties each tag to a slot index, 0–19 for
 * unselected and 20–21 for selected, and each slot owns an x,y pair in the matching positions
 * array.
 */
package com.dorbebex.vieweffect.hnfusioneffect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.quickengine.NaviPointEffect;

import java.util.ArrayList;
import java.util.HashMap;

public class HnFusionView extends FrameLayout {

    /**
     * Created only on API 33 or later and left null otherwise, so every caller must tolerate null.
     */
    public NaviPointEffect engine;

    public HnFusionView(Context context) {
        super(context, null, 0);
        // TIRAMISU is API 33; on older devices the view is still constructed but every method
        // returns early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Log.e("HnFusionView", "The SDK version is too low, please upgrade to SDK 33 or later.");
        } else {
            this.engine = new NaviPointEffect(this);
        }
    }

    public final void createDot(float x, float y, float radius, String tag) {
        NaviPointEffect effect = this.engine;
        if (effect == null) {
            return;
        }
        // Example: "current_main" splits to ["current","main"] and becomes a selected dot, while
        // "row_3" becomes an unselected one.
        if (tag != null && !tag.isEmpty()) {
            String[] tagParts = tag.split("_");
            // A tag made only of underscores splits into no parts and is rejected here.
            if (tagParts.length == 0) {
                Log.e("NaviPointEffect", "createDot failed: invalid tag format");
            } else if ("current".equals(tagParts[0])) {
                ArrayList selectedBalls = effect.selectedBalls;
                if (selectedBalls.size() >= 2) {
                    Log.e("NaviPointEffect", "createDot failed, max selected ball count reached");
                } else {
                    int size = selectedBalls.size();
                    // The first selected dot sets selectRadius1 and the second sets selectRadius2,
                    // so these radii follow creation order.
                    if (size == 0) {
                        effect.selectRadius1 = radius;
                        Log.i("NaviPointEffect", "mSelectRadius1, radius: " + effect.selectRadius1);
                    }
                    if (size == 1) {
                        effect.selectRadius2 = radius;
                        Log.i("NaviPointEffect", "mSelectRadius2, radius: " + effect.selectRadius2);
                    }
                    new PointF(x, y);
                    Color color = effect.selectedColor;
                    selectedBalls.add(new NaviPointEffect.Ball(radius, color));
                    effect.selectedCount = selectedBalls.size();
                    float[] positions = effect.selectedPositions;
                    // Each dot takes two floats; the second selected dot (size 1) writes x to
                    // index 2 and y to index 3 and is mapped to 21.
                    int offset = size * 2;
                    positions[offset] = x;
                    positions[offset + 1] = y;
                    // Selected balls are stored in the tag map with an index offset of 20
                    effect.tagIndexMap.put(tag, Integer.valueOf(size + 20));
                }
            } else {
                ArrayList unselectedBalls = effect.unselectedBalls;
                if (unselectedBalls.size() >= 20) {
                    Log.e("NaviPointEffect", "createDot failed, max unselected ball count reached");
                } else {
                    // Every unselected dot overwrites the shared unselectRadius, so the most
                    // recent call sets the value that the new Ball is built with.
                    effect.unselectRadius = radius;
                    Log.i("NaviPointEffect", "mUnselectRadius, radius: " + effect.unselectRadius);
                    new PointF(x, y);
                    float unselectRadius = effect.unselectRadius;
                    Color unselectedColor = effect.unselectedColor;
                    unselectedBalls.add(new NaviPointEffect.Ball(unselectRadius, unselectedColor));
                    effect.unselectedCount = unselectedBalls.size();
                    // The new ball is last in the list, so its index is both its map value and its
                    // pair slot; the fifth dot gets index 4 and positions 8 and 9.
                    int index = unselectedBalls.size() - 1;
                    float[] positions = effect.unselectedPositions;
                    positions[index * 2] = x;
                    positions[(index * 2) + 1] = y;
                    // A repeated tag overwrites its map entry while the earlier ball stays in the
                    // list and still counts toward the limit.
                    effect.tagIndexMap.put(tag, Integer.valueOf(index));
                }
            }
        } else {
            Log.e("NaviPointEffect", "createDot failed: tag is null or empty");
        }
        // Reached after rejected tags too, whenever the engine exists.
        effect.refresh();
    }

    public final void removeAllBalls() {
        // Child views are removed before the null check, so the layout is emptied even without an
        // engine.
        removeAllViews();
        NaviPointEffect effect = this.engine;
        if (effect == null) {
            return;
        }
        ArrayList unselectedBalls = effect.unselectedBalls;
        if (unselectedBalls != null) {
            unselectedBalls.clear();
        }
        ArrayList selectedBalls = effect.selectedBalls;
        if (selectedBalls != null) {
            selectedBalls.clear();
        }
        HashMap tagIndexMap = effect.tagIndexMap;
        if (tagIndexMap != null) {
            tagIndexMap.clear();
        }
        // The counts return to zero with the lists, so the next createDot writes its pair from
        // slot 0 again.
        effect.unselectedCount = 0;
        effect.selectedCount = 0;
        Log.i("NaviPointEffect", "removeAllBall");
        effect.refresh();
    }

    public final void updateBallStyle(int color, String tag, float radius) {
        NaviPointEffect effect = this.engine;
        if (effect == null) {
            return;
        }
        // Only selected dots (map values 20 up to 20 + selectedCount − 1) are restyled; unselected
        // or unknown tags change nothing, though refresh still runs.
        ArrayList selectedBalls = effect.selectedBalls;
        if (selectedBalls != null) {
            HashMap tagIndexMap = effect.tagIndexMap;
            if (tagIndexMap != null && tagIndexMap.containsKey(tag)) {
                Integer index = (Integer) effect.tagIndexMap.get(tag);
                if (index != null && index.intValue() >= 20 && index.intValue() < effect.selectedCount + 20) {
                    Integer ballIndex = Integer.valueOf(index.intValue() - 20);
                    // Color.valueOf turns the packed ARGB int into a Color object.
                    if (selectedBalls.get(ballIndex) != null) {
                        ((NaviPointEffect.Ball) selectedBalls.get(ballIndex)).color = Color.valueOf(color);
                        ((NaviPointEffect.Ball) selectedBalls.get(ballIndex)).radius = radius;
                    }
                }
            }
        }
        effect.refresh();
    }

    public final void updateMinorBallPosition(float x, float y, String tag) {
        NaviPointEffect effect = this.engine;
        if (effect == null) {
            return;
        }
        HashMap tagIndexMap = effect.tagIndexMap;
        if (tagIndexMap == null) {
            Log.e("NaviPointEffect", "updateMinorBallPosition failed, mTagIndexMap is null");
        } else if (!tagIndexMap.containsKey(tag)) {
            Log.e("NaviPointEffect", "updateMinorBallPosition failed, tag not exist");
        } else {
            Integer indexValue = (Integer) tagIndexMap.get(tag);
            if (indexValue == null) {
                // A null entry is dropped so later calls report the tag as missing.
                tagIndexMap.remove(tag);
                Log.e("NaviPointEffect", "updateMinorBallPosition failed, tag's index is null");
            } else {
                int index = indexValue.intValue();
                // 22 covers the 20 unselected slots plus the 2 selected ones.
                if (index < 0 || index >= 22) {
                    Log.e("NaviPointEffect", "updateMinorBallPosition, index out of range");
                } else {
                    ArrayList unselectedBalls = effect.unselectedBalls;
                    // The unselected list is tried first; it holds at most 20 balls, so values 20
                    // and 21 always fall through to the selected branch.
                    if (unselectedBalls == null || index >= unselectedBalls.size() || unselectedBalls.get(index) == null) {
                        ArrayList selectedBalls = effect.selectedBalls;
                        if (selectedBalls == null || index < 20 || index >= selectedBalls.size() + 20) {
                            Log.e("NaviPointEffect", "updateMinorBallPosition failed, ball not found");
                        } else if (selectedBalls.get(index - 20) == null) {
                            Log.e("NaviPointEffect", "updateMinorBallPosition failed, ball not found");
                        } else {
                            float[] positions = effect.selectedPositions;
                            int offset = (index - 20) * 2;
                            // Identical coordinates skip the write, leaving moveAxis at its last
                            // value.
                            if (positions[offset] != x || positions[offset + 1] != y) {
                                NaviPointEffect.Ball ball = (NaviPointEffect.Ball) selectedBalls.get(index - 20);
                                new PointF(x, y);
                                ball.getClass();
                                // Record which axis the ball moves along: 0 when y is unchanged, 1 when x is unchanged
                                if (positions[offset + 1] - y == 0.0f) {
                                    effect.moveAxis = 0;
                                } else if (positions[offset] - x == 0.0f) {
                                    effect.moveAxis = 1;
                                }
                                positions[offset] = x;
                                positions[offset + 1] = y;
                            }
                        }
                    } else {
                        NaviPointEffect.Ball ball = (NaviPointEffect.Ball) unselectedBalls.get(index);
                        new PointF(x, y);
                        ball.getClass();
                        // Unselected positions are written without comparing and without axis
                        // tracking.
                        float[] positions = effect.unselectedPositions;
                        positions[index * 2] = x;
                        positions[(index * 2) + 1] = y;
                    }
                }
            }
        }
        effect.refresh();
    }

    @Override 
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        NaviPointEffect effect = this.engine;
        // 8 is View.GONE and 0 is View.VISIBLE; INVISIBLE (4) leaves the engine flag unchanged.
        if (visibility == 8) {
            if (effect == null || !effect.visible) {
                return;
            }
            effect.visible = false;
            return;
        }
        if (visibility == 0 && effect != null && !effect.visible) {
            effect.visible = true;
        }
    }

    /**
     * Stores the flag and refreshes; stored positions are not changed here.
     */
    public void setShouldRTL(boolean shouldRtl) {
        NaviPointEffect effect = this.engine;
        if (effect == null) {
            return;
        }
        effect.shouldRtlLayout = shouldRtl;
        Log.i("NaviPointEffect", "setShouldRTL, mShouldRtlLayout: " + effect.shouldRtlLayout);
        effect.refresh();
    }
}
