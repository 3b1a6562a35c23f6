/*
 * Playback states; only Paused is defined.
 */
package com.mivorio.dev706873.app804690;

final class AudioPlayer {
    enum PlaybackState {
        Paused
    }
}
