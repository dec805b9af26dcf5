/*
 * Holds the app's shared constants in one class: chapter and book lock codes, ad slot types and
 * limits, string keys for intents and requests, numbers named only by their value, and a few
 * mutable statics that any class can read and change while the app runs.
 */
package cn.qualelor.cartoon.helper;

import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.util.ArrayList;

public class AppConstants {
	/**
	 * A chapter's lock_type as the server gives it (0 is the database default, 1 the locked chapter
	 * that auto-pay and comments test for), and a book's lock mode (FREE/LIMITED_FREE: the whole book
	 * is free for a time). Several names stand for one value where the screens name it differently.
	 */
	public static final int LOCK_TYPE_NONE = 0;
	/**
	 * All three names hold 1, so a test against any one also matches the others, and a switch
	 * cannot use two of them as separate case labels.
	 */
	public static final int LOCK_TYPE_LOCKED = 1, LOCK_TYPE_PAY = 1, LOCK_TYPE_PAID_OTHER = 1;
	/**
	 * A bought chapter and an unlocked one share the value 2, so lock_type alone cannot tell them
	 * apart.
	 */
	public static final int LOCK_TYPE_UNLOCKED = 2, LOCK_TYPE_BOUGHT = 2;
	/**
	 * FREE and LIMITED_FREE are both 3, so a screen that needs to tell them apart cannot do it by
	 * this value.
	 */
	public static final int LOCK_TYPE_FREE = 3, LOCK_TYPE_LIMITED_FREE = 3;
	/** Locked, unlocking by waiting (unlock_schedule is its progress); still to be paid for. */
	public static final int LOCK_TYPE_PROGRESS = 4, LOCK_TYPE_UNLOCKING = 4, LOCK_TYPE_LIMIT = 4,
			LOCK_TYPE_PAID = 4, LOCK_TYPE_VIP = 4;
	public static final String rankTypeKey = "rank_type";
	/** An ad slot's type_map (ad_chart's key): the read-finished page asks the server for 2; 1 for the book detail is a pick. */
	public static final int CARTOON_DETAIL_AD = 1, AD_POSITION_READ_FINISHED = 2;
	/** Ad exposure limits per slot, as the server last gave them (AdConfigCallback). */
	public static int splashScreenTimes, bannerTimes, subjectTimes, caricatureContentTimes,
			caricatureBottomTimes, stripCaricatureBottomTimes;
	public static final String rankLabelKey = "rank_label";
	/**
	 * These final ints are compile-time constants whose names carry only their value; the compiler
	 * copies the value into each class that uses them, so a change here takes effect only after
	 * those classes are rebuilt too.
	 */
	public static final int VALUE_0_F = 0;
	public static final int VALUE_1_G = 1;
	public static final int VALUE_9_H = 9;
	public static final int VALUE_5_I = 5;
	public static final int VALUE_7_J = 7;
	public static final int VALUE_6_K = 6;
	public static final int VALUE_31 = 31;
	public static final int VALUE_32 = 32;
	public static final int VALUE_33 = 33;
	public static final int VALUE_1_O = 1;
	public static final int VALUE_0_P = 0;
	/** The emoticon click type of a picture emoticon (EmoticonEntity), as against an emoji. */
	public static final int EMOTICON_TYPE_ENTITY = 1;
	public static final int VALUE_6_Q = 6;
	public static final String phoneAreaKey = "phone_area";
	public static final String phoneNumKey = "phone_num";
	public static final String phoneMsgKey = "phone_msg";
	public static final String phoneKeyKey = "phone_key";
	public static final String downPathKey = "down_path";
	public static final int VALUE_2_AA = 2;
	public static final float VALUE_1F = 1f;
	public static final float VALUE_HALF = .5f;
	public static final int VALUE_9_AD = 9;
	public static final int VALUE_3_AE = 3;
	public static final int VALUE_10 = 10;
	public static final int VALUE_1000 = 1000;
	public static final int VALUE_130 = 130;
	public static final int VALUE_200 = 200;
	public static final int VALUE_800 = 800;
	public static final int VALUE_0_AI = 0;
	public static final int VALUE_1_AJ = 1;
	public static final int VALUE_900 = 900;
	public static final String defaultListKey = "default_list";
	public static final String selectPathsKey = "select_paths";
	public static final String pathsKey = "paths";
	public static final int VALUE_1_AN = 1;
	public static final int VALUE_2_AO = 2;
	public static final int VALUE_3_AP = 3;
	public static final int VALUE_4_AQ = 4;
	public static final int VALUE_5_AR = 5;
	public static final int VALUE_6_AS = 6;
	public static final int VALUE_7_AT = 7;
	public static final int VALUE_8_AU = 8;
	public static final int VALUE_11 = 11;
	public static final int VALUE_12_AW = 12;
	public static final int VALUE_13 = 13;
	public static final int VALUE_14 = 14;
	public static final int VALUE_15 = 15;
	public static final String showCircleKey = "show_circle";
	public static final String isFixCommentKey = "is_fix_comment";
	public static final String isShowKeyboardKey = "is_show_keyboard";
	public static final String showCardKey = "show_card";
	/**
	 * JSKit puts this key with the book id, and showCircleKey set to true, into the intent that
	 * opens CardDetailActivity.
	 */
	public static final String workIdKey = "work_id";
	public static final String transferKey = "transfer";
	public static final String cardTransferKey = "card_transfer";
	public static final String tagTransferKey = "tag_transfer";
	public static final String cidKey = "cid";
	public static final String thidKey = "thid";
	public static final String circleNameKey = "circle_name";
	public static final String isFromHomeKey = "is_from_home";
	/**
	 * Unlike the lower-case keys around it, this value is upper case, so anyone typing the literal
	 * must match that case.
	 */
	public static final String haveConcernCardKey = "IS_HAVE_CORCERN_CARD";
	/**
	 * Shares its value with VALUE_1000, but each is a separate constant, so changing one leaves
	 * the other as it is.
	 */
	public static final int VALUE_1000_AP = 1000;
	public static final int VALUE_1001 = 1001;
	public static final int VALUE_60000 = 60000;
	public static final int VALUE_1002 = 1002;
	public static final int VALUE_1_AT = 1;
	public static final int VALUE_2_AU = 2;
	public static final int VALUE_11_AW = 11;
	public static final int VALUE_12_AX = 12;
	public static final int VALUE_0_AY = 0;
	public static final int VALUE_1_AZ = 1;
	public static final int VALUE_16 = 16;
	public static final int VALUE_17 = 17;
	public static final int VALUE_18 = 18;
	public static final int VALUE_19 = 19;
	public static final int VALUE_20 = 20;
	public static final String defaultReportKey = "default_report";
	public static final String problemTypeKey = "problem_type";
	public static final String opHeadKey = "op_head";
	public static final int VALUE_0_BI = 0;
	public static final int VALUE_1_BJ = 1;
	public static final int VALUE_2_BK = 2;
	/**
	 * Static and not final: it is null until some class assigns it, and every screen in the
	 * process sees the same list.
	 */
	public static ArrayList<ChapterInfo> chapterList;
	/**
	 * MyHuaweiHtmlPay sends this same string, written there as a literal, as the user id query
	 * parameter.
	 */
	public static final String userIdKey = "userid";
	public static final String startKey = "start";
	public static final String commentIdKey = "comment_id";
	public static final String typeKey = "type";
	/**
	 * targetIdKey and targetIdUnderscoreKey are two spellings of the target id, one without and
	 * one with an underscore; whoever reads a value must use the spelling its writer used.
	 */
	public static final String targetIdKey = "targetid";
	public static final String targetIdUnderscoreKey = "target_id";
	public static final String targetTypeKey = "target_type";
	public static final String positionKey = "position";
	public static final int VALUE_100 = 100;
	public static final int VALUE_200_W = 200;
	public static final int VALUE_300 = 300;
	public static final int VALUE_600 = 600;
	public static final int VALUE_700 = 700;
	/**
	 * From here on the fields are not final: they take the shown values on each process start, any
	 * class may reassign them, and the compiler does not inline them.
	 */
	public static int VALUE_1_A = 1 ;
	public static int VALUE_2_B = 2;
	public static boolean flagFalse = false;
	public static int VALUE_0_L = 0;
	public static int VALUE_1_M = 1;
	public static int VALUE_2_N = 2;
	public static int VALUE_3_O = 3;
	public static int VALUE_1_P = 1;
	public static int VALUE_2_Q = 2;
	public static int VALUE_3_R = 3;
	public static String skipTypeKey = "skip_type";
	public static String skipValueKey = "skip_value";
	public static int VALUE_5_U = 5;
	/**
	 * These counters start at 0 on each process start and are not saved anywhere in this code, so
	 * their counts end with the process.
	 */
	public static int counterW = 0;
	public static int counterX = 0;
	public static int counterY = 0;
	public static int counterZ = 0;
	public static int counterAa = 0;
	public static int counterAb = 0;
	public static int counterAv = 0;
}
