package com.landaria.view.viewpager.activity;

import gb.l_2;

/**
 * Maps every input to null; the argument is never read.
 */
public final class TabStateMapper implements l_2 {

    @Override
    public final Object c(Object obj) {

        return null;
    }

}
