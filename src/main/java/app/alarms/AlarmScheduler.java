/*
 * Schedules exact wake-up alarms for work items keyed by a work spec id string. Each work spec id
 * maps to an integer system id, which is used as the PendingIntent request code. An existing
 * mapping is reused after its alarm is cancelled. Otherwise a fresh id is taken from a persisted
 * counter, the mapping is saved, and then the alarm is set.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;

import n4.k_2;

import o4.j_2;

import w4.d_2;
import w4.e_2;
import w4.g_2;
import w4.i_2;

import work.progress.f_2;

import campaign.v_2;

/**
 * Class for setting/cancelling an alarm
 */
public final class AlarmScheduler {

    public static final int NO_FLAGS = 0;

    static {
        k_2.e("Alarms");
    }

    /**
     * Sets the alarm atTimeInMillis.
     */
    public static void scheduleAlarm(final Context context, final j_2 workManager,
                                     final String workSpecId, final long atTimeInMillis) {

        final WorkDatabase workDatabase = workManager.c;
        final i_2 systemIdInfoDao = (i_2) workDatabase.p();

        // Looks up an id already assigned to this work spec; null means it has none yet.
        final g_2 pref = systemIdInfoDao.a(workSpecId);
        if (pref != null) {
            // If there is already a SystemIdInfo with the same 'workSpecId' then
            // cancel the alarm for that one first.
            final int systemId = pref.b;
            // Cancelling and then reusing the same system id keeps one alarm per work spec,
            // because the request code does not change.
            cancelAlarm(context, systemId, workSpecId);
            setAlarm(context, systemId, workSpecId, atTimeInMillis);
        } else {
            // Create a new SystemIdInfo with a new systemId.
            int nextAlarmManagerId;
            // The class lock stops two callers in this process from reading the same counter value
            // before either writes the next one back.
            synchronized (f_2.class) {
                workDatabase.c();
                try {
                    // An absent counter starts at 0. For example, a stored 41 gives this alarm id
                    // 41 and stores 42. A stored Integer.MAX_VALUE stores 0, so the counter never
                    // overflows to a negative.
                    final Long storedId = ((w4.f_2) workDatabase.o()).a("next_alarm_manager_id");
                    if (storedId != null) {
                        nextAlarmManagerId = storedId.intValue();
                    } else {
                        nextAlarmManagerId = 0;
                    }
                    // Wrap around to 0 once the id space is exhausted
                    final int followingId = nextAlarmManagerId == Integer.MAX_VALUE ? 0 : nextAlarmManagerId + 1;
                    final e_2 preferenceDao = workDatabase.o();
                    final d_2 preference = new d_2("next_alarm_manager_id", followingId);
                    ((w4.f_2) preferenceDao).b(preference);
                    workDatabase.l();
                } finally {
                    workDatabase.i();
                }
            }
            // The mapping is saved before the alarm is set, so a later call for the same work spec
            // finds it and reuses the id.
            final g_2 info = new g_2(workSpecId, nextAlarmManagerId);
            final v_2 database = systemIdInfoDao.a;
            database.b();
            database.c();
            try {
                systemIdInfoDao.b.e(info);
                database.l();
            } finally {
                database.i();
            }
            setAlarm(context, nextAlarmManagerId, workSpecId, atTimeInMillis);
        }
    }

    private static void setAlarm(final Context context, final int alarmId, final String workSpecId, final long atTimeInMillis) {
        // Sets the alarm for execution
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT makes a matching PendingIntent take this intent's extras.
        // FLAG_IMMUTABLE is required by newer Android releases.
        final PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                a_2.a(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // getSystemService can return null, in which case no alarm is set and nothing is reported.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, atTimeInMillis, pendingIntent);
        }

    }

    public static void cancelAlarm(final Context context, final int alarmId, final String WorkSpecId) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so nothing is cancelled
        // when no alarm exists for this request code and intent.
        final PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                a_2.a(context, WorkSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            final k_2 logger = k_2.c();
            String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", WorkSpecId, alarmId);
            logger.a();
            alarmManager.cancel(pendingIntent);
        }
    }

}
