/*
 * Defines view ids: -1 for no view and 0 for the screen.
 */
package com.Garsazo.Tools;

public interface T_IView {

    //-----------------------
    static final int Tvie_VIEW_NONE = -1;

    //-----------------------
    static final int Tvie_VIEW_SCREEN = 0;
}
