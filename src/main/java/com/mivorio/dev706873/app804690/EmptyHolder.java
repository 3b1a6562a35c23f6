/*
 * Declares a public final class with no fields or methods.
 */
package com.mivorio.dev706873.app804690;

public final class EmptyHolder {
}
