/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.landania.android.phosphore.adapter;

class EmptyPlaceholder {
}
