package com.mivorio.dev706873.app804690;

/**
 * The largest bitmap the hardware canvas takes, written by MaxTextureSizeLinearLayout; 0 while
 * unknown.
 */
final class TextureSize {
    static int maxWidth = 0;
    static int maxHeight = 0;
}
