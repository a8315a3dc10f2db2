package com.galdevik.statistics.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.galdevik.statistics.services.UpdateHardwareService;
import com.galdevik.statistics.services.UploadPlatFormTimeInfoService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The statistics alarms: one repeating alarm per statistics service; the hardware report only
 * while it was not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

	private static Set<String> services(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		Set<String> names = new HashSet<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			names.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		return names;
	}

	@Test
	public void startAlarmsArmsOneAlarmPerServiceAndTheHardwareReportOnlyUntilItWasSent() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmScheduler.getInstance(context).startAlarms();
		Set<String> armed = services(context);
		assertEquals(6, armed.size());
		assertTrue(armed.contains(UploadPlatFormTimeInfoService.class.getName()));
		assertTrue(armed.contains(UpdateHardwareService.class.getName()));

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			am.cancel(alarm.operation);
		}
		context.getSharedPreferences("BOOT_INFO", 0).edit().putBoolean("isUpdated", true).commit();
		AlarmScheduler.getInstance(context).startAlarms();
		armed = services(context);
		assertEquals(5, armed.size());
		assertTrue(!armed.contains(UpdateHardwareService.class.getName()));
	}
}
