/*
 * Where a banner request goes: the banner slot or a content ad.
 */
package com.mivorio.dev706873.app804690;

final class AdSettings {
    enum Placement {
        BANNER,
        CONTENT
    }
}
