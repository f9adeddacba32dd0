/*
 * Declares an empty final class with no members.
 */
package com.landania.android.phosphore;

public final class AppConstants {
}
// vim: shiftwidth=4:softtabstop=4
