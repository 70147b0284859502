package qa.wellcare.online.database;

import android.app.ActivityManager;
import android.content.Context;

import c.u.j_2;
import c.u.m_2;
import c.w.a.g.c_2;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.database.dao.NotificationDao;
import app.database.dao.NotificationDataDao;
import app.database.dao.RefillDao;
import app.database.dao.ReminderDao;

/**
 * One database instance is shared through the static field.
 */
public abstract class AppDatabase extends j_2 {
    public static AppDatabase instance;

    /**
     * Builds the database on the first call and caches it. Later calls ignore the context passed.
     */
    public static AppDatabase getInstance(Context context) {
        if (null == instance) {
            j_2.b_2 migrations = new j_2.b_2();
            int journalMode = 3;
            // A null context throws before anything is built.
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            // The same executor is passed twice to the configuration and stored on the database.
            Executor ioExecutor = c.c.a.a.a.b;
            c_2 openHelperFactory = new c_2();
            // low-RAM devices fall back to journal mode 2
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // A null ActivityManager is handled like a low-RAM device.
            int resolvedJournalMode = activityManager == null || activityManager.isLowRamDevice() ? 2 : journalMode;
            c.u.c_2 configuration = new c.u.c_2(context, "wellcare.db", openHelperFactory, migrations, null, true,
                    resolvedJournalMode, ioExecutor, ioExecutor, false, false, true, null, null, null, null, null);

            // locate and instantiate the generated implementation
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // With package qa.wellcare.online.database this strips "qa.wellcare.online.database."
            // and appends "_Impl", giving AppDatabase_Impl. Nested names turn dots into
            // underscores, e.g. Outer.Inner becomes Outer_Inner_Impl.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object implInstance;
            try {
                // The implementation needs an accessible no-argument constructor. Each failure is
                // rethrown as a RuntimeException naming the class.
                implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                        AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            }

            j_2 database = (j_2) implInstance;
            c.w.a.c_2 openHelper = database.c_4 = database.e(configuration);
            m_2 copyOpenHelper = database.m(m_2.class, openHelper);
            if (copyOpenHelper != null) {
                copyOpenHelper.q = configuration;
            }
            if (database.m(c.u.b_2.class, database.c_4) != null) {
                Objects.requireNonNull(database.d);
                throw null;
            }
            // Write-ahead logging is enabled only when the journal mode resolved to 3.
            boolean writeAheadLogging = resolvedJournalMode == 3;
            database.c_4.setWriteAheadLoggingEnabled(writeAheadLogging);
            database.g = null;
            database.b = ioExecutor;
            new ArrayDeque<>();
            database.e_4 = true;
            database.f = writeAheadLogging;

            // match the required type converters against the configured ones
            Map<Class<?>, List<Class<?>>> requiredConverters = Collections.emptyMap();
            BitSet usedConverters = new BitSet();
            for (Map.Entry<Class<?>, List<Class<?>>> entry : requiredConverters.entrySet()) {
                Class<?> daoClass = entry.getKey();
                for (Class<?> converterClass : entry.getValue()) {
                    // Searches from the end, so when several configured converters match, the last
                    // one wins.
                    int index = configuration.e.size() - 1;
                    while (true) {
                        if (index < 0) {
                            index = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                            usedConverters.set(index);
                            break;
                        }
                        index--;
                    }
                    if (index < 0) {
                        throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                + daoClass.getCanonicalName() + " is missing in the database configuration.");
                    }
                    database.k.put(converterClass, configuration.e.get(index));
                }
            }
            // Every configured converter must have been matched. Because none are marked above,
            // any entry here aborts the build.
            for (int index = configuration.e.size() - 1; index >= 0; index--) {
                if (!usedConverters.get(index)) {
                    Object converter = configuration.e.get(index);
                    throw new IllegalArgumentException("Unexpected type converter " + converter
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }
            // Cached only after every check passes, so a failed build is attempted again on the
            // next call.
            instance = (AppDatabase) database;
        }

        return instance;
    }

    public abstract ReminderDao notificationDataDao();

    public abstract RefillDao notificationDao();

    public abstract NotificationDao refillDao();

    public abstract NotificationDataDao reminderDao();
}
