/*
 * Package-private class with no members or behavior.
 */
package com.microquation.linkedme.android.prefs;

class PrefsUtils {

}
