/*
 * Plain int constants shared by the message screens, plus one mutable static flag.
 */
package cn.qualelor.cartoon.ui.message;

/**
 * Session types (the numbers of the IM's conversation types) and the events that other screens
 * hand to NewSquareMessageFragment.currentListener.
 */
public class MessageConstants {

	/** Session types, as ConversationType.getValue() gives them. */
	public static final int GROUP_TYPE = 1;
	/**
	 * The two groups reuse values (GROUP_TYPE and SESSION are both 1), so a value means something
	 * only next to the group it was taken from.
	 */
	public static final int TYPE_DISCUSSION = 2;

	/** Events that make the message tab reload its sessions. */
	public static final int SESSION = 1;
	public static final int MESSAGE_SENT = 2;
	public static final int CHAT_TAG = 3;
	public static final int LOGIN = 4;
	public static final int CLEARED = 5;
	public static final int CONNECTED = 6;
	public static final int TYPE_GROUP_CREATED = 7;

	/** The private-message state that a user's home page moves from 1 to 2. */
	public static int privateMsgState = 0;
}
