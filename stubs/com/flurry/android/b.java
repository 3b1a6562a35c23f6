// Stand-in for the analytics SDK's session listener (the SDK is not served): called when a
// session starts.
package com.flurry.android;

public interface b {
    void a();
}
