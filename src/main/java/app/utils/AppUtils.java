/*
 * Bundles static helpers for an Android app: preferences in one private file, alarm-based
 * reminders sent to NotificationReceiver, FTP uploads, string casing, rectangle geometry, gRPC
 * service-config parsing, provider loading and a GL limit query. The preference helpers all open
 * the same "qa.wellcare.online" file, so values written by savePref, saveCart, saveOrder and
 * saveLanguage are what getPref and getLanguage read and removePref deletes. Uploads run in a
 * fixed order: uploadFiles calls openConnection, which connects, logs in and picks a base folder,
 * then creates a subfolder and stores each file. The three alarm methods build matching
 * PendingIntents from a request code, so scheduling and cancelling only line up when they use the
 * same code.
 */
package app.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.GsonBuilder;

import io.grpc.InternalServiceProviders;
import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.ServiceConfigUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import app.reminder.model.Refill;
import app.reminder.model.Reminder;

import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;
import qa.wellcare.online.recevier.NotificationReceiver;

public final class AppUtils {
    public static Context appContext;

    /**
     * Returns consecutive sublists of the given size, where only the last may be shorter. For
     * example, five elements with size 2 give [[a,b],[c,d],[e]]. A null list or a size of zero or
     * less fails before the call to ListUtils.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        Objects.requireNonNull(list, "List must not be null");
        if (size <= 0) throw new IllegalArgumentException("Size must be greater than 0");
        return ListUtils.partition(list, size);
    }

    /**
     * The match is exact and case-sensitive, so "get" or "OPTIONS" count as having a body. A null
     * method throws NullPointerException.
     */
    public static boolean hasRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * A null receiver or other is reported through Intrinsics.checkNotNullParameter, which throws.
     * The throw null after it only closes the branch for the compiler. Out-of-range offsets or
     * lengths make String.regionMatches return false rather than throw.
     */
    public static final boolean regionMatches(String receiver, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$this$regionMatches");
            throw null;
        } else if (other != null) {
            return !ignoreCase ? receiver.regionMatches(thisOffset, other, otherOffset, length) : receiver.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
        } else {
            Intrinsics.checkNotNullParameter(other, "other");
            throw null;
        }
    }

    // Removes a preference specified by the key
    public static void removePref(Context context, String key) {
        AppController appController = AppController.instance;
        // apply() writes to disk asynchronously, but the in-memory preferences reflect the removal
        // at once for later reads.
        SharedPreferences preferences = context.getSharedPreferences("qa.wellcare.online", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.remove(key);
        preferencesEditor.apply();
    }

    public static String buildUrl(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        if (query != null) {
            path = path + '?' + query;
        }
        return path;
    }

    /**
     * Stores HomeFragment.seasonalProducts as JSON under "cartObj". serializeNulls keeps null
     * fields as explicit JSON nulls instead of omitting them.
     */
    public static void saveCart(Context context) {
        GsonBuilder gson = new GsonBuilder();
        gson.serializeNulls();

        savePref(context, "cartObj", gson.create().toJson(HomeFragment.seasonalProducts));
    }

    /**
     * Same as saveCart, but stores HomeFragment.newArrivalProducts under "saveObj".
     */
    public static void saveOrder(Context context) {
        GsonBuilder gson = new GsonBuilder();
        gson.serializeNulls();

        savePref(context, "saveObj", gson.create().toJson(HomeFragment.newArrivalProducts));
    }

    // Saves the bitmap into the notifications directory as JPEG or PNG, depending on the file name.
    public static String saveBitmap(Context context, Bitmap bitmap, String filePath) {
        try {
            String path = getNotificationsDir(context);
            // The directory path ends with "/", so filePath is appended as a file name relative to
            // that directory.
            File file = new File(path + filePath);
            FileOutputStream out = new FileOutputStream(file);

            // Any name containing ".jpg" anywhere selects JPEG; every other name gets PNG, which
            // ignores the quality value.
            if (filePath.contains(".jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 95, out);
            }
            out.flush();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    // Saves a string preference under the given key.
    public static void savePref(Context context, String key, String value) {
        AppController appController = AppController.instance;
        SharedPreferences preferences = context.getSharedPreferences("qa.wellcare.online", Context.MODE_PRIVATE);

        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.apply();
    }

    /**
     * true stores "en" and false stores "ar" under "lang"; getLanguage reads this key back, with
     * "en" as its default.
     */
    public static void saveLanguage(Context context, boolean boo) {
        AppController appController = AppController.instance;
        SharedPreferences preferences = context.getSharedPreferences("qa.wellcare.online", Context.MODE_PRIVATE);

        SharedPreferences.Editor preferencesEditor = preferences.edit();
        String c = boo ? "en" : "ar";

        preferencesEditor.putString("lang", c);
        preferencesEditor.apply();
    }


    // Maps the cancellation cause of the context to a status, or null if it is not cancelled.
    public static Status statusFromContext(io.grpc.Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        // A context that is not cancelled has no status, so callers get null.
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cancellationCause = context.cancellationCause();
        if (cancellationCause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        } else if (cancellationCause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cancellationCause.getMessage()).withCause(cancellationCause);
        } else {
            // Status.fromThrowable looks through the cause chain for a gRPC status exception. When
            // none is found it returns UNKNOWN carrying the throwable itself; only that case is
            // turned into CANCELLED. A found status, such as UNAVAILABLE from a
            // StatusRuntimeException, is kept, with its cause set to the cancellation cause.
            Status status = Status.fromThrowable(cancellationCause);
            return !Status.Code.UNKNOWN.equals(status.getCode()) || status.getCause() != cancellationCause ? status.withCause(cancellationCause) : Status.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause);
        }
    }

    /**
     * Only "true" in any letter case gives true; " true" with spaces, "yes" or null all give
     * false.
     */
    public static boolean parseBoolean(String string) {
        if (string == null) {
            return false;
        }
        return string.toLowerCase().equals("true");
    }

    // Converts the string to camel case, dropping the delimiter characters.
    public static String capitalizeWords(String string, boolean boo, char... delimiters) {
        // Null and empty input are returned unchanged.
        if ((string != null && string.length() != 0 ? 0 : 1) != 0) {
            return string;
        }
        String lowerCase = string.toLowerCase();
        int length = lowerCase.length();
        // Each input code point emits at most one output code point, so the input length bounds
        // the output.
        int[] codePoints = new int[length];
        HashSet hashSet = new HashSet();
        // Space is always a delimiter, in addition to any passed in.
        hashSet.add(Character.codePointAt(new char[]{' '}, 0));
        if (delimiters.length != 0) {
            int delimiterCount = delimiters.length;
            for (int index = 0; index < delimiterCount; index++) {
                hashSet.add(Character.codePointAt(delimiters, index));
            }
        }
        // boo decides whether the first kept letter is title-cased. "hello world" gives
        // "helloWorld" with false and "HelloWorld" with true.
        boolean capitalizeNext = boo;
        int inIndex = 0;
        int outLength = 0;
        while (inIndex < length) {
            int codePointAt = lowerCase.codePointAt(inIndex);
            if (hashSet.contains(codePointAt)) {
                // A delimiter before any output sets capitalizeNext to false. Leading delimiters
                // are therefore dropped, and the first letter's case still depends only on boo.
                capitalizeNext = outLength != 0;
                inIndex += Character.charCount(codePointAt);
            } else if (!capitalizeNext && (outLength != 0 || !boo)) {
                codePoints[outLength] = codePointAt;
                outLength++;
                inIndex += Character.charCount(codePointAt);
            } else {
                int titleCase = Character.toTitleCase(codePointAt);
                codePoints[outLength] = titleCase;
                outLength++;
                inIndex += Character.charCount(titleCase);
                capitalizeNext = false;
            }
        }
        // If every character was a delimiter, nothing was emitted and the lowercased input is
        // returned as is, so "  " stays "  ".
        if (outLength != 0) {
            lowerCase = new String(codePoints, 0, outLength);
        }
        return lowerCase;
    }


    // Returns the bounding rectangle of the given x, y pairs, rounded to one decimal.
    public static RectF boundsOf(float[] corners) {
        // The edges start inverted at the infinities, so the first point sets all four. With an
        // empty array they stay that way, and sort() then swaps them into an infinite rectangle.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Reads (x, y) pairs; a trailing unpaired value is ignored.
        for (int index = 1; index < corners.length; index += 2) {
            // Rounds to one decimal: 1.26 becomes 12.6, rounds to 13, then gives 1.3.
            float x = Math.round(corners[index - 1] * 10.0f) / 10.0f;
            float y = Math.round(corners[index] * 10.0f) / 10.0f;
            rectF.left = x < rectF.left ? x : rectF.left;
            rectF.top = y < rectF.top ? y : rectF.top;
            rectF.right = x > rectF.right ? x : rectF.right;
            rectF.bottom = y > rectF.bottom ? y : rectF.bottom;
        }
        rectF.sort();
        return rectF;
    }

    /**
     * Each config map must hold exactly one entry, whose key is the policy name and whose value is
     * read as a JSON object. For example, {"round_robin": {}} becomes LbConfig("round_robin", {}).
     * Input order is kept, and null input gives null.
     */
    public static List<ServiceConfigUtil.LbConfig> parseLoadBalancingConfigs(List<Map<String, ?>> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Map<String, ?> map : list) {
            if (map.size() != 1) {
                throw new RuntimeException(new StringBuilder("There are ").append(map.size()).append(" fields in a LoadBalancingConfig object. Exactly one is expected. Config=").append(map).toString());
            } else {
                String key = map.entrySet().iterator().next().getKey();
                arrayList.add(new ServiceConfigUtil.LbConfig(key, JsonUtil.getObject(map, key)));
            }
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * The local paths in uris are uploaded into folderName beneath the base folder chosen by
     * openConnection. The result starts true only when a connection was made and is ANDed with
     * each storeFile result. One failed file therefore makes it false, while later files are still
     * tried. Paths that do not exist are skipped without affecting the result, and an empty list
     * with a good connection returns true.
     */
    public static boolean uploadFiles(List<String> uris, String folderName, boolean isOrder, boolean isRequest) {
        try {

            FTPClient ftpClient = openConnection(isOrder, isRequest);
            boolean stored = ftpClient != null;
            if (ftpClient != null) {
                // The makeDirectory result is not checked, so an existing folder does not stop the
                // upload.
                ftpClient.makeDirectory(folderName);
                ftpClient.changeWorkingDirectory(folderName);

                int size = uris.size();
                for (int idx = 0; idx < size; idx++) {
                    File file = new File(uris.get(idx));

                    if (file.exists()) {
                        FileInputStream in = new FileInputStream(file);
                        BufferedInputStream stream = new BufferedInputStream(in);
                        // Passive mode is set before each transfer so the data connection is
                        // opened from this side.
                        ftpClient.enterLocalPassiveMode();
                        // Files are stored under their bare name, so two paths with the same name
                        // overwrite each other.
                        stored &= ftpClient.storeFile(file.getName(), stream);
                        stream.close();

                    }
                }
                ftpClient.logout();
                // Closes the control connection and resets the client state.
                ftpClient.disconnect();
            }
            return stored;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    public static void logError(String msg) {
        // Each message goes to the APP_LOG tag, prefixed with the current Date's toString text.
        Log.e("APP_LOG", new Date().toString() + ": " + msg);
    }

    /** Removes a screen's snapshot listeners when it goes away, so that none fires into it afterwards. */
    public static void removeListeners(List<ListenerRegistration> registrations) {
        for (ListenerRegistration registration : registrations) {
            registration.remove();
        }
        // Clearing afterwards leaves the list empty and ready to collect new registrations.
        registrations.clear();
    }


    // Cancels the alarm scheduled for the reminder's notification.
    public static void cancelNotification(Context context, Reminder old, long id) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0 + 12);
        calendar.set(Calendar.MINUTE, 0 + 12);
        calendar.set(Calendar.DATE, 0 + 12);
        calendar.set(Calendar.MONTH, 0 + 12);
        if (calendar.getTime().compareTo(new Date()) < 0)
            calendar.add(Calendar.DATE, 1);
        // AlarmManager.cancel matches a PendingIntent by request code and by Intent.filterEquals,
        // which ignores extras. The id must therefore equal the requestCode used when scheduling.
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("title", old.title);
        // The uid must read as a decimal int, otherwise Integer.parseInt throws
        // NumberFormatException.
        intent.putExtra("", Integer.parseInt(String.valueOf(old.uid)));
        // The long id is cast to int, so values outside int range wrap before matching.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(pendingIntent);
        }
    }

    // Capitalize every word of the string.
    public static String capitalizeSentence(String string) {
        // Unlike capitalizeWords, spaces are kept and other letters keep their case: "hello wORLD"
        // gives "Hello WORLD". Every character after a space, and the first one, is title-cased.
        if ((string != null && string.length() != 0 ? 0 : 1) != 0) {
            return string;
        }
        char[] charArray = new char[]{' '};
        HashSet hashSet = new HashSet();
        hashSet.add(Character.codePointAt(charArray, 0));
        int length = string.length();

        int[] codePoints = new int[length];
        int inIndex = 0;
        int outLength = 0;
        boolean capitalizeNext = true;
        while (inIndex < length) {
            int codePointAt = string.codePointAt(inIndex);
            if (hashSet.contains(codePointAt)) {
                codePoints[outLength] = codePointAt;
                inIndex += Character.charCount(codePointAt);
                outLength++;
                capitalizeNext = true;
            } else {
                if (capitalizeNext) {
                    int titleCase = Character.toTitleCase(codePointAt);
                    codePoints[outLength] = titleCase;
                    inIndex += Character.charCount(titleCase);
                    capitalizeNext = false;
                    outLength++;
                } else {
                    codePoints[outLength] = codePointAt;
                    inIndex += Character.charCount(codePointAt);
                    outLength++;
                }
            }
        }
        return new String(codePoints, 0, outLength);
    }

    // Connects and logs in the upload client, selecting the orders, requests or uploads folder.
    public static FTPClient openConnection(boolean isOrder, boolean isRequest) {
        FTPClient ftpClient = new FTPClient();
        try {
            // Connects on the client's default port.
            ftpClient.connect(InetAddress.getByName(""), ftpClient.getDefaultPort(), null, -1);
            ftpClient.sendCommand("USER", "uploaduser");
            // When USER is not accepted with a 2xx reply, a 3xx reply means the server wants a
            // password, so PASS is sent only then.
            if (!isSuccessCode(ftpClient.getReplyCode())) {
                int replyCode = ftpClient.getReplyCode();
                if (replyCode >= 300 && replyCode < 400) {
                    ftpClient.sendCommand("PASS", "");
                }
            }
            // isOrder wins over isRequest when both are true; neither gives the uploads folder.
            if (isOrder) {
                ftpClient.changeWorkingDirectory("/orders/");
            } else if (isRequest) {
                ftpClient.changeWorkingDirectory("/requests/");
            } else {
                ftpClient.changeWorkingDirectory("/uploads/");
            }
            // Binary mode transfers files byte for byte, without line-ending conversion.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            return ftpClient;
        } catch (IOException e) {
            e.printStackTrace();
            // Connection failures give null, which uploadFiles reports as a failed upload.
            return null;
        }
    }

    /**
     * Reads until the stream reports -1 and returns the total byte count. Neither stream is
     * flushed or closed; that stays with the caller.
     */
    public static final long copyStream(InputStream input, OutputStream output, int bufferSize) throws IOException
    {
        int length;
        long count = 0;
        byte[] buffer = new byte[bufferSize];
        length = input.read(buffer);
        for (; length >= 0; length = input.read(buffer)) {
            output.write(buffer, 0, length);
            count += (long) length;
        }
        return count;
    }

    public static void scheduleNotification(Context context, Refill refill, int day, int month, int hour, int minute, int year, long requestCode) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // clear() zeroes every field, so only the values set below define the time.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.DATE, day);
        // Calendar.MONTH counts from 0, so January is 0.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past is moved one day later.
        if (calendar.getTime().compareTo(new Date()) < 0)
            calendar.add(Calendar.DATE, 1);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("title", refill.title);
        intent.putExtra("", Integer.parseInt(String.valueOf(refill.uid)));
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
        // replaces its extras. Scheduling again with the same code therefore replaces the earlier
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Seconds and milliseconds stay from the current time, and a past time moves to tomorrow. At
     * 14:30 with hour 9, the first alarm is tomorrow at 09:00 and then repeats every day.
     */
    public static void scheduleRepeatingNotification(Context context, Reminder now, int hour, int minute, long requestCode) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (calendar.getTime().compareTo(new Date()) < 0)
            calendar.add(Calendar.DATE, 1);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("title", now.title);
        intent.putExtra("", Integer.parseInt(String.valueOf(now.uid)));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The first trigger is 20 ms before the computed time.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - 20, AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }


    /**
     * endValue acts as the total change, not the final value. At time 0 the result is startValue,
     * and at totalDuration it is startValue + endValue. For example, with start 0, end 100 and
     * duration 1, time 0.25 gives t = 0.5 and 50 × 0.125 = 6.25. The halfway point gives start +
     * 50.
     */
    public static float easeInOutCubic(float time, float startValue, float endValue, float totalDuration) {
        float t = time / (totalDuration / 2.0f);
        float value;
        if (t < 1.0f) {
            value = (endValue / 2.0f) * t * t * t + startValue;
        } else {
            t -= 2.0f;
            value = (endValue / 2.0f) * (t * t * t + 2.0f) + startValue;

        }
        return value;
    }

    /**
     * first must be non-null; a null second gives false.
     */
    public static final boolean equalsMaybeIgnoreCase(String first, String second, boolean ignoreCase) {
        return !ignoreCase ? first.equals(second) : first.equalsIgnoreCase(second);
    }

    public static String getNotificationsDir(Context context) {
        String path;
        // getExternalFilesDir returns null when shared storage is unavailable, which makes getPath
        // throw NullPointerException. The mkdirs result is ignored, since an existing directory is
        // the common case.
        path = context.getExternalFilesDir(null).getPath() + "/notifications/";
        new File(path).mkdirs();
        return path;

    }

    // Returns the center x and y coordinates of RectF.
    public static float[] centerOf(RectF rectF) {
        return new float[]{rectF.centerX(), rectF.centerY()};
    }


    // Returns the four corners of a RectF as consecutive x, y pairs.
    public static float[] cornersOf(RectF rectF) {
        // The corners run top-left, top-right, bottom-right, bottom-left; boundsOf turns such
        // pairs back into a rectangle.
        float[] corners = new float[8];
        float left = rectF.left;
        corners[0] = left;
        float top = rectF.top;
        corners[1] = top;
        float right = rectF.right;
        corners[2] = right;
        corners[3] = top;
        corners[4] = right;
        float bottom = rectF.bottom;
        corners[5] = bottom;
        corners[6] = left;
        corners[7] = bottom;
        return corners;
    }

    /**
     * Returns the "_data" column of the first row, or null when there is no cursor, no row, or no
     * such column. A missing column is only logged. Exceptions other than IllegalArgumentException
     * propagate, and the finally block closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (IllegalArgumentException e) {
            Log.i("FileUtils", String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", e.getMessage()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * A missing key gives null. JSON numbers arrive as Double and must be integral and a known
     * code. Status.fromCodeValue maps unknown values to UNKNOWN, so comparing code.value()
     * rejects, for example, 99. 14.0 gives UNAVAILABLE, while 14.5 fails the integral check.
     * Strings must match an enum name exactly, such as "UNAVAILABLE", and duplicates collapse in
     * the EnumSet.
     */
    public static Set<Status.Code> parseStatusCodes(Map<String, ?> map, String str) {
        List list = JsonUtil.getList(map, str);
        if (list == null) {
            return null;
        }
        EnumSet codes = EnumSet.noneOf(Status.Code.class);
        for (Object obj : list) {
            Status.Code code;
            if (obj instanceof Double) {
                Double number = (Double) obj;
                int intValue = number.intValue();
                boolean valid = true;

                if (intValue != (double) number.doubleValue()) {
                    valid = false;
                }
                Verify.verify(valid, "Status code %s is not integral", obj);
                code = Status.fromCodeValue(number.intValue()).getCode();
                valid = code.value() == number.intValue();

                Verify.verify(valid, "Status code %s is not valid", obj);
            } else if (obj instanceof String) {
                try {
                    code = Status.Code.valueOf((String) obj);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException("Status code " + obj + " is not valid", e);
                }
            } else {
                throw new VerifyException("Can not convert status code " + obj + " to Status.Code, because its type is " + String.valueOf(obj.getClass()));
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }


    @VisibleForTesting
    public static List<Map<String, ?>> getLoadBalancingConfigs(Map<String, ?> map) {
        ArrayList arrayList = new ArrayList();
        if (map.containsKey("loadBalancingConfig")) {
            List configs = JsonUtil.getList(map, "loadBalancingConfig");
            if (configs == null) {
                configs = null;
            } else {
                // Each entry must be a JSON object before it is added.
                JsonUtil.checkObjectList(configs);
            }
            arrayList.addAll(configs);
        }
        if (arrayList.isEmpty()) {
            String policy = JsonUtil.getString(map, "loadBalancingPolicy");
            if (policy != null) {
                arrayList.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(arrayList);
    }


    // Creates a temporary EGL context to query GL_MAX_TEXTURE_SIZE.
    public static int getMaxTextureSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        // An empty attribute list accepts any config, and only the first one found is used.
        int[] configAttributes = {};
        EGLConfig[] configs = new EGLConfig[1];
        int[] configCount = new int[1];
        EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0);
        // With no usable config there is no context to query, so 0 is returned.
        if (configCount[0] == 0) {
            return 0;
        }
        EGLConfig config = configs[0];
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, new int[]{}, 0);
        EGLContext eglContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, new int[]{12440, 2, EGL14.EGL_NONE}, 0);
        // glGetIntegerv needs a current context, so binding must come before the query.
        EGL14.eglMakeCurrent(display, surface, surface, eglContext);
        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
        // The context is unbound before the surface and context are destroyed, and the display is
        // terminated last.
        EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, eglContext);
        EGL14.eglTerminate(display);
        return maxSize[0];
    }

    public static String getPref(Context context, String key) {
        AppController appController = AppController.instance;
        SharedPreferences pref = context.getSharedPreferences("qa.wellcare.online", Context.MODE_PRIVATE);

        // An absent key gives the fixed string "ND", so callers compare against it instead of
        // null.
        return pref.getString(key, "ND");

    }

    public static String getLanguage(Context context) {
        AppController appController = AppController.instance;
        SharedPreferences pref = context.getSharedPreferences("qa.wellcare.online", Context.MODE_PRIVATE);

        String language = pref.getString("lang", "en");
        return language;

    }

    /**
     * Matches five methods exactly and in upper case. This is narrower than hasRequestBody:
     * "OPTIONS" has a body there but is not listed here.
     */
    public static boolean isBodyMethod(String str) {
        return str.equals("POST") || str.equals("PATCH") || str.equals("PUT") || str.equals("DELETE")
                || str.equals("MOVE");
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }


    /**
     * Returns an immutable one-element list; the check only asserts that the list itself is
     * non-null.
     */
    public static final <T> List<T> asSingletonList(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    // Instantiates the given classes on Android, otherwise uses ServiceLoader; keeps the available
    // providers sorted by descending priority.
    public static <T> List<T> loadProviders(Class<T> cls, Iterable<Class<?>> iterable, ClassLoader classLoader, InternalServiceProviders.PriorityAccessor<T> accessor) {
        Iterable iterable2;
        boolean isAndroid;
        try {
            // Android is detected by whether android.app.Application can be loaded. Passing false
            // loads the class without initializing it.
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        } catch (Exception unused) {
            isAndroid = false;

        }
        if (isAndroid) {
            ArrayList arrayList = new ArrayList();
            iterable2 = arrayList;

            for (Class<?> providerClass : iterable) {
                try {
                    // Each class needs a public no-argument constructor, and any failure is
                    // wrapped in ServiceConfigurationError.
                    arrayList.add(providerClass.asSubclass(cls).getConstructor().newInstance());
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s", providerClass.getName(), e), e);
                }
            }
        } else {
            ServiceLoader load = ServiceLoader.load(cls, classLoader);
            iterable2 = load;
            // If the given loader finds no provider, the lookup is retried with ServiceLoader's
            // default, the thread context class loader.
            if (!load.iterator().hasNext()) {
                iterable2 = ServiceLoader.load(cls);
            }
        }
        ArrayList arrayList2 = new ArrayList();

        for (Object next : iterable2) {
            if (accessor.isAvailable((T) next)) {
                arrayList2.add(next);
            }
        }
        // The comparator orders by ascending priority, then ascending class name, and reverseOrder
        // flips both. Priorities 5, 10 and 5 on classes A, B and C therefore give B, C, A.
        Collections.sort(arrayList2, Collections.reverseOrder(new Comparator<T>() {

            @Override
            public int compare(T left, T right) {
                int priorityDiff = accessor.getPriority(left) - accessor.getPriority(right);
                if (priorityDiff != 0) {
                    return priorityDiff;
                }
                return left.getClass().getName().compareTo(right.getClass().getName());
            }
        }));
        return Collections.unmodifiableList(arrayList2);

    }

    /**
     * Lowercases with the default locale and passes null through.
     */
    public static String toLowerCaseOrNull(String string) {

        return string == null ? null : string.toLowerCase();
    }

    /**
     * Makes the remainder non-negative for a positive divisor: -7 % 3 is -1, and adding 3 gives 2.
     * A zero divisor throws ArithmeticException.
     */
    public static final int floorMod(int value, int other) {
        int mod = value % other;
        return mod < 0 ? mod + other : mod;
    }

    /**
     * 2xx replies count as success; openConnection applies this to FTP reply codes.
     */
    public static boolean isSuccessCode(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * 1xx replies are informational.
     */
    public static boolean isInformationalCode(int code) {
        return code >= 100 && code < 200;
    }


}
