/*
 * Hosts home tabs in a bare BaseActivity and checks what each one does when used. The host helper
 * builds and fully sets up the activity, then adds the fragment to the content view synchronously,
 * so its views can be searched as soon as it returns. The my-apps test first registers a
 * launchable package with Robolectric's shadow package manager, waits until the tab has filled its
 * cell container, then clicks the first cell and reads the intent the shadow application recorded.
 * The reset test adds the test tab, recreates the activity so the fragment manager restores the
 * tab, and clicks its button on the new instance.
 */
package com.nordabex.tcltvmarket.home.fragment;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.home.activity.PrivacyResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Tabs that the home doesn't add (another version's my-apps tab, a developer's test tab), hosted as a home screen would. */
@RunWith(TclTestRunner.class)
public class OtherTabsTest {

	/**
	 * commitNow rather than commit: the fragment's view must already be attached when the caller
	 * looks up ids in the activity.
	 */
	private static BaseActivity host(Fragment tab) {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		return host;
	}

	@Test
	public void myAppsTabListsALaunchableAppAndStartsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String pkg = "com.example.clock";
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// The label set here is the text the test later expects in the first cell's name view.
		info.applicationInfo.nonLocalizedLabel = "Clock";
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".ClockActivity");
		// A package alone is not enough to launch: the activity and its MAIN/LAUNCHER filter are
		// added so a launcher query resolves to ClockActivity, the component compared at the end.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		final BaseActivity host = host(new MyAppFragment(4));
		final ViewGroup cells = (ViewGroup) host.findViewById(R.id.id_033d);
		// The cells only appear after the tab has loaded its list, so the test polls until the
		// container has at least one child.
		waitFor(() -> cells.getChildCount() > 0);
		View cell = cells.getChildAt(0).findViewById(R.id.mainLayout_MLGIA);
		assertEquals("Clock", ((TextView) cell.findViewById(R.id.name_MGGIA)).getText().toString());
		cell.performClick();
		// The shadow application records started intents, so the click can be checked without any
		// real activity starting.
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void testTabsResetButtonOpensTheFactoryReset() {
		// the host is recreated (a configuration change) while the tab is attached, and the system brings the tab back
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZhaoTestFragment(5)).commitNow();
		// recreate destroys the first activity and builds a new one, so the button must be looked
		// up on the returned instance, where the restored tab now lives.
		BaseActivity host = controller.recreate().get();
		host.findViewById(R.id.notifyBtn).performClick();
		assertEquals(PrivacyResetActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
