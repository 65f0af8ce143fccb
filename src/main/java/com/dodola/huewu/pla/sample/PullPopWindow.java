package com.dodola.huewu.pla.sample;

import android.widget.PopupWindow;

/**
 * The skill list's pop-up window. The list screen keeps a field of this type but never shows one.
 */
public class PullPopWindow extends PopupWindow {
}
