/*
 * Adapts a TabBar to the PercentTabLayout.a interface, holding only the bar passed to the
 * constructor.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.tab.TabBar;
import org.brivirel.honorcard.widgets.view.PercentTabLayout;

public final class TabBarListener implements PercentTabLayout.a{
    public TabBarListener(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public final TabBar tabBar;

}
