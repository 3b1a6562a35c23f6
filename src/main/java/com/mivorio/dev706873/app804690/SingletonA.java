/*
 * Keeps one instance in Holder.INSTANCE, created when Holder is first loaded.
 */
package com.mivorio.dev706873.app804690;

public final class SingletonA {
    private SingletonA() { }
    static final class Holder {
        public static final SingletonA INSTANCE = new SingletonA();
    }
}
