// Stand-in for an ad network's SDK, which is not rebuilt here: never available, shows nothing.
package com.mivorio.dev706873.app804690;

public final class AdNetworkE extends UnavailableNetwork {

    public AdNetworkE() {
        super(5);
    }
}
