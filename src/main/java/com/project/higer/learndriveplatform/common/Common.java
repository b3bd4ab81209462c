package com.project.higer.learndriveplatform.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.bean.LocalVideoModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers: dates as the server and the screens write them ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"),
 * sizes, network state, the local video album, ids and the mock-exam record summaries.
 */
public class Common {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";
    /** The phone clock may differ this much from the server's before signing in is refused. */
    private static final long MAX_CLOCK_DIFF = 5 * 60 * 1000;
    /** A mock exam with at least this score is passed. */
    private static final int PASS_SCORE = 90;
    /** Days offered from today on for booking an exam-room time. */
    private static final int BOOK_DAYS = 15;

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe and must not be
     * shared.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return now(DAY);
    }

    /** Today with its weekday, "yyyy年MM月dd日 EEEE" (AddSubscribeActivity parses it back). */
    public static String getTodayWithWeekday() {
        // EEEE follows the default locale, so the weekday's language follows the phone's setting.
        return now("yyyy年MM月dd日 EEEE");
    }

    /** Now, "yyyy-MM-dd HH:mm:ss" (date of a mock-exam record). */
    public static String getCurrentDate4() {
        return now(DAY_TIME);
    }

    /** Now, "yyyy-MM-dd HH:mm:ss" (sign in/out times). */
    public static String getCurrentDate5() {
        return now(DAY_TIME);
    }

    /** The time of day, "HH:mm:ss". */
    public static String getCurrentTime() {
        return now("HH:mm:ss");
    }

    private static Date parseDay(String day) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(DAY);
        // Strict parsing rejects a month 13 or a day 32 instead of rolling it into the next month.
        f.setLenient(false);
        return f.parse(day);
    }

    /**
     * Input that can't be parsed comes back unchanged, not shifted.
     */
    private static String addDays(String day, int n) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseDay(day));
            // Calendar carries over month and year ends.
            c.add(Calendar.DATE, n);
            return new SimpleDateFormat(DAY).format(c.getTime());
        } catch (ParseException e) {
            return day;
        }
    }

    /** The day before a "yyyy-MM-dd" day. */
    public static String getUpDay(String day) {
        return addDays(day, -1);
    }

    /** The day after a "yyyy-MM-dd" day. */
    public static String getNextDay(String day) {
        return addDays(day, 1);
    }

    /** True when day a comes strictly after day b ("yyyy-MM-dd"). */
    public static boolean isDayAfter(String a, String b) {
        try {
            return parseDay(a).after(parseDay(b));
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when day a is the same day as b or after it ("yyyy-MM-dd"). */
    public static boolean isSameDayOrAfter(String a, String b) {
        try {
            // "Not before" means same day or later; both parsed values are midnight, so only the
            // day counts.
            return !parseDay(a).before(parseDay(b));
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when the phone clock is within MAX_CLOCK_DIFF of the server time "yyyy-MM-dd HH:mm:ss". */
    public static boolean isClockInSync(String serverTime) {
        try {
            // A null or unparseable time counts as out of sync, so signing in is refused.
            Date server = new SimpleDateFormat(DAY_TIME).parse(serverTime);
            return Math.abs(System.currentTimeMillis() - server.getTime()) <= MAX_CLOCK_DIFF;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** The days from the given "yyyy-MM-dd" day on that can be booked, that day first. */
    public static List<String> getCurDayList(String today) {
        List<String> days = new ArrayList<>();
        // BOOK_DAYS = 15 gives today plus the next 14 days.
        for (int i = 0; i < BOOK_DAYS; i++) {
            days.add(addDays(today, i));
        }
        return days;
    }

    /**
     * A null or unparseable input is returned as given, so callers always have the original to
     * show.
     */
    private static String reformat(String date, String in, String out) {
        try {
            return new SimpleDateFormat(out).format(new SimpleDateFormat(in).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The month of a "yyyy-MM-dd" day as a number, "3" for March. */
    public static String formatMonth(String day) {
        return reformat(day, DAY, "M");
    }

    /** "MM-dd" of a "yyyy-MM-dd" day. */
    public static String formatMonthDay(String day) {
        return reformat(day, DAY, "MM-dd");
    }

    /** The weekday of a "yyyy-MM-dd" day, "周一" .. "周日". */
    public static String getWeek(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(parseDay(day));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is "日".
            return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (ParseException e) {
            return "";
        }
    }

    /** Server time "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd HH:mm". */
    public static String formatToMinute(String time) {
        return reformat(time, DAY_TIME, "yyyy-MM-dd HH:mm");
    }

    /** Server time as "yyyy-MM-dd/HH:mm": date and time split by "/". */
    public static String formatDateSlashTime(String time) {
        return reformat(time, DAY_TIME, "yyyy-MM-dd/HH:mm");
    }

    /** Server time as "yyyy.MM.dd HH:mm". */
    public static String formatDotted(String time) {
        return reformat(time, DAY_TIME, "yyyy.MM.dd HH:mm");
    }

    /** Server time as month, day and hour: "MM-dd HH:mm". */
    public static String formatMDH(String time) {
        return reformat(time, DAY_TIME, "MM-dd HH:mm");
    }

    /** Milliseconds as "mm:ss" (minutes may pass 59). */
    public static String formatMinSec(long millis) {
        // Whole seconds only, and the rest is dropped: 125999 ms gives "02:05".
        long s = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String formatHHMMSS(int millis) {
        int s = millis / 1000;
        // Hours don't wrap at 24: 90000000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Milliseconds as {minutes, seconds} with two-digit seconds: 305000 gives {"5", "05"}. */
    public static String[] formatTime(int millis) {
        int s = millis / 1000;
        return new String[]{String.valueOf(s / 60), String.format(Locale.US, "%02d", s % 60)};
    }

    /** The shortest time of a passed record, 0 when none passed. The list keeps its order. */
    public static int bestPassTime(List<AllTrueChartInfo> list) {
        int best = 0;
        for (AllTrueChartInfo info : list) {
            // A score of 90 or more passes. A best of 0 means none found yet, so the first passed
            // time is always taken.
            if (info.getMockScore() >= PASS_SCORE && (best == 0 || info.getCostTime() < best)) {
                best = info.getCostTime();
            }
        }
        return best;
    }

    /** The best score of the records, 0 for none. The list keeps its order. */
    public static int bestScore(List<AllTrueChartInfo> list) {
        int max = 0;
        for (AllTrueChartInfo info : list) {
            // An empty list gives 0.
            max = Math.max(max, info.getMockScore());
        }
        return max;
    }

    /** A price with two decimals, "12.50". */
    public static String formatPrice(double value) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds half up to
        // "2.68".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An id card number with all but its first and last four characters hidden. */
    public static String formatIdCardNum(String num) {
        // Null, and numbers of 8 or fewer characters, come back unmasked.
        if (num == null || num.length() <= 8) return num;
        StringBuilder sb = new StringBuilder(num.substring(0, 4));
        // The loop adds length − 8 stars, so the length stays the same: 18 characters give 4 + 10
        // stars + 4.
        for (int i = 8; i < num.length(); i++) sb.append('*');
        return sb.append(num.substring(num.length() - 4)).toString();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting, unlike density.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen's density in dots per inch (480 for xxhdpi). */
    public static int getDensity(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /** True when some part of the view is on screen. */
    public static boolean isViewShowReally(View view) {
        // getLocalVisibleRect is false when the view is clipped away or scrolled out entirely.
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkNetWorkIsWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Dims (alpha below 1) or restores the activity's window behind a popup. */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /** The phone's videos, newest first: path and length in milliseconds. */
    public static List<LocalVideoModel> getVideoAlbum(Context context) {
        List<LocalVideoModel> list = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 is the path, 1 the duration.
                list.add(new LocalVideoModel(cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            // Closed even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    /** A local video path as a uri Glide can take a frame from. */
    public static String getVideoFilePath(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /** Hands the downloaded apk to the system installer. */
    public static void installApkHide(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name and must match the FileProvider the app declares.
            uri = FileProvider.getUriForFile(context, context.getPackageName(), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Required to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String convertStreamToString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            // Decoded only at the end, so a multi-byte character split across reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives an empty string, not null.
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
