/*
 * Tab index mapper whose map returns null for every input.
 */
package com.landaria.view.viewpager.activity;

import tabsync.TabIndexMapper;

public final class TabStateMapper implements TabIndexMapper {

    @Override
    public final Object map(Object obj) {

        return null;
    }

}
