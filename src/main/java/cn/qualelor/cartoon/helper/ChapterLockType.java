/*
 * Gives the chapter list short names for the four lock values, each copied unchanged from the
 * matching AppConstants value.
 */
package cn.qualelor.cartoon.helper;

/** A chapter's lock_type, and a book's lock mode, as the chapter list compares them (see AppConstants). */
public class ChapterLockType {
	public static final int FREE = AppConstants.LOCK_TYPE_NONE;
	public static final int LOCKED = AppConstants.LOCK_TYPE_LOCKED;
	public static final int UNLOCKED = AppConstants.LOCK_TYPE_UNLOCKED;
	public static final int LIMITED_FREE = AppConstants.LOCK_TYPE_LIMITED_FREE;
}
