package com.mivorio.dev706873.app804690;

import android.view.View;

final class ViewUtils {

    /** The view under root (root included) whose tag is key, or null. */
    static View findView(View root, int key) {
        return root.findViewWithTag(key);
    }
}
