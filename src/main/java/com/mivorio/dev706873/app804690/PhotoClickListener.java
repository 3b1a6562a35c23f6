/*
 * Called with the list position of a tapped photo.
 */
package com.mivorio.dev706873.app804690;

public interface PhotoClickListener {
    void onItemClick(int position);
}
