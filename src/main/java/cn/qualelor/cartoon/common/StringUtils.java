/*
 * Regular expressions compiled once at class load drive the account, password and name checks.
 * formatLinkText turns web addresses into clickable LINK_TEXT spans. setLinkText replaces its
 * movement method with LinkTouchListener, so one tap can reach both the link and the row. Number
 * parsing falls back to a default instead of throwing. The date helpers make a new
 * SimpleDateFormat on each call and use the device's default time zone and calendar.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text rules of the app: empty checks, number parsing, the checks on accounts, passwords and
 * names, the server's escaped text made readable, and the date formats of the lists.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * A number of 5 to 12 digits that does not start with 0.
     */
    private static final Pattern QQ = Pattern.compile("[1-9][0-9]{4,11}");
    /**
     * The character patterns end in *, so an empty string matches and passes the checks below;
     * length is not checked here.
     */
    private static final Pattern ACCOUNT_CHARS = Pattern.compile("[A-Za-z0-9_@.\\-]*");
    /**
     * \x21-\x7e is printable ASCII from ! to ~, which leaves out the space (0x20).
     */
    private static final Pattern PASSWORD_CHARS = Pattern.compile("[\\x21-\\x7e]*");
    /**
     * \p{L} and \p{N} accept any Unicode letter or digit, so Chinese characters pass.
     */
    private static final Pattern NAME_CHARS = Pattern.compile("[\\p{L}\\p{N}_]*");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final Pattern WEB_URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#@!$&'*+,;=%]+");
    /** What a web address in a post shows as (CardDetailActivity and CircleDetailFragment look for it). */
    public static final String LINK_TEXT = " 网页链接 ";

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    public interface OnResultListener extends BooleanCallback {
    }

    // ---- text with links ----

    /**
     * Shows content in view with each web address replaced by LINK_TEXT, a link that opens the
     * address (UrlLinkSpan); returns the text as shown.
     */
    public static String formatLinkText(Context context, String content, TextView view) {
        String text = content == null ? "" : content;
        SpannableStringBuilder shown = new SpannableStringBuilder();
        Matcher m = WEB_URL.matcher(text);
        int last = 0;
        while (m.find()) {
            shown.append(text, last, m.start());
            // start is taken before the append so the span covers exactly LINK_TEXT.
            int start = shown.length();
            shown.append(LINK_TEXT);
            String url = m.group().startsWith("www.") ? "http://" + m.group() : m.group();
            shown.setSpan(new UrlLinkSpan(context, url), start, shown.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        shown.append(text, last, text.length());
        view.setText(shown);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return shown.toString();
    }

    /**
     * Like formatLinkText, for a list row that is itself clickable: a tap on a link opens it and
     * tells callback true, so that the row can ignore the click that follows.
     */
    public static void setLinkText(Context context, String content, TextView view,
            BooleanCallback callback) {
        formatLinkText(context, content, view);
        // Clearing the movement method leaves the row its own click; LinkTouchListener finds and
        // fires the link itself instead.
        view.setMovementMethod(null);
        view.setOnTouchListener(new LinkTouchListener(callback));
    }

    static final class LinkTouchListener implements View.OnTouchListener {
        final BooleanCallback callback;

        LinkTouchListener(BooleanCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView view = (TextView) v;
            Layout layout = view.getLayout();
            // Only a lifted finger over laid-out span text is handled. Every path returns false,
            // so the view and the row still get the event and their normal click follows.
            if (event.getAction() != MotionEvent.ACTION_UP || layout == null
                    || !(view.getText() instanceof Spannable)) {
                return false;
            }
            // Turns the touch point into layout coordinates by removing padding and adding scroll,
            // then finds the line, then the character offset on that line.
            int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
            int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = ((Spannable) view.getText()).getSpans(offset, offset,
                    ClickableSpan.class);
            // When spans overlap at the offset, only the first one is clicked.
            if (links.length > 0) {
                links[0].onClick(view);
            }
            // The callback hears false for taps beside a link as well, so the row can tell the two
            // cases apart.
            callback.onResult(links.length > 0);
            return false;
        }
    }

    /** A date as the lists show it: "刚刚", "5分钟前", "昨天12:30", ... (DateUtils.formatTimeAgo). */
    public static String friendlyTime(Date date) {
        // The date is first turned into text with DateUtils.defaultPattern, and that text is what
        // formatTimeAgo receives.
        return DateUtils.formatTimeAgo(DateUtils.formatDateWith(date, DateUtils.defaultPattern), null);
    }

    /** Null, "" and text of only blanks are empty. */
    public static boolean isEmpty(String input) {
        // trim strips every character up to the space, so "  " and a lone tab both count as empty.
        return input == null || input.trim().length() == 0;
    }

    public static String nullToEmpty(String input) {
        return input == null ? "" : input;
    }

    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static int toInt(String value, int defaultValue) {
        try {
            // The catch covers a null value (trim on null) and text that is not a whole number, so
            // "12a" and "3.5" give defaultValue. Surrounding blanks are allowed: " 42 " gives 42.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(Object value) {
        // Goes through toString, so both an Integer 7 and a String "7" give 7, while a Double 7.0
        // gives 0 because "7.0" does not parse.
        return value == null ? 0 : toInt(value.toString(), 0);
    }

    public static long toLong(String value) {
        try {
            // Same rules as toInt with 0 as the fallback, and it accepts values beyond the int
            // range.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEmail(String input) {
        // Null is rejected before matching, because matcher would throw on it.
        return input != null && EMAIL.matcher(input).matches();
    }

    public static boolean isQq(String input) {
        return input != null && QQ.matcher(input).matches();
    }

    /** An account holds letters, digits and _ @ . - only. */
    public static boolean hasIllegalChars(String input) {
        // The sense is reversed: true means the input breaks the rule. Null counts as breaking it,
        // here and in the two checks below.
        return input == null || !ACCOUNT_CHARS.matcher(input).matches();
    }

    /** A password holds visible ASCII characters only: no blanks, no Chinese. */
    public static boolean isIllegalPassword(String input) {
        return input == null || !PASSWORD_CHARS.matcher(input).matches();
    }

    /** A nickname holds letters (Chinese too), digits and _ only. */
    public static boolean isInvalidText(String input) {
        return input == null || !NAME_CHARS.matcher(input).matches();
    }

    /** The server's escaped text made readable; null gives "". */
    public static String formatText(String input) {
        if (input == null) {
            return "";
        }
        // &amp; is replaced last, so &amp;lt; becomes the text &lt; and not <. Done first, it
        // would unescape twice.
        return input.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static String encode(String input) {
        try {
            // URLEncoder does form encoding, so a space becomes +.
            return URLEncoder.encode(nullToEmpty(input), "UTF-8");
        } catch (Exception e) {
            // The fallback returns input itself, which can be null, not the nullToEmpty value.
            return input;
        }
    }

    public static String randomString(int length) {
        // A new Random on each call. Only lower-case letters and digits are drawn, and a length of
        // 0 or less gives "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Counts of 10,000 and more in units of 万 (12,345 gives "1.2万"). */
    public static String formatCount(int count, DecimalFormat format) {
        // Below 10,000 the plain number is shown; negative counts also take this branch.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Dividing by 10000.0 keeps the fraction; how many places show and how they round depends
        // on format.
        return format.format(count / 10000.0) + "万";
    }

    // ---- dates ----

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static String formatDate(long millis) {
        // A SimpleDateFormat keeps internal state while it formats, so each call makes its own
        // instead of sharing one.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatTime(long millis) {
        return formatTime(new Date(millis));
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Two new Calendars in the default time zone. The year must match as well, so day 100 of two
     * different years is not the same day.
     */
    private static boolean sameField(long a, long b, int field) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(field) == cb.get(field);
    }

    public static boolean isSameDay(long a, long b) {
        return sameField(a, b, Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Long a, Long b) {
        // Unboxing throws NullPointerException when either Long is null.
        return isSameDay(a.longValue(), b.longValue());
    }

    public static boolean isSameYear(long a, long b) {
        // With YEAR as the field, the second test repeats the first, so this is a plain year
        // comparison.
        return sameField(a, b, Calendar.YEAR);
    }
}
