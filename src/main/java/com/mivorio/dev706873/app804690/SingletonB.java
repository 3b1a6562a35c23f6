/*
 * Keeps one instance in Holder.INSTANCE, created when Holder is first loaded.
 */
package com.mivorio.dev706873.app804690;

public final class SingletonB {
    private SingletonB() { }
    static final class Holder {
        public static final SingletonB INSTANCE = new SingletonB();
    }
}
