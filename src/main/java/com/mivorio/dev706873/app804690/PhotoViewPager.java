/*
 * Adds nothing to ViewPager; its two constructors let it be built in code or inflated from layout
 * XML.
 */
package com.mivorio.dev706873.app804690;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The viewer's pager, one photo a page. */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
