/*
 * Finds this package's MAIN/LAUNCHER activity through the package manager and builds it, so the
 * test follows the manifest rather than a hard-coded class. It then waits 3.3 s of real time,
 * starts whatever that screen requested and checks that the screen is the welcome screen and that
 * the launcher screen is finishing.
 */
package cylenex.mbd.com.learnvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher activity that the manifest names hands over to the welcome screen.
 * `mvn -q test -Dtest=StartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashOpensWelcomeAfterThreeSeconds() throws Exception {
        AppHost.setUp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first match; a manifest with no launcher activity makes get(0) throw and fails
        // the test.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
        System.out.println("Screen up: " + splash.getLocalClassName());

        // 3300 ms covers the 3 s handover with 300 ms to spare.
        AppHost.waitMillis(3300);
        Activity welcome = AppHost.next(splash).get();
        System.out.println("Screen up: " + welcome.getLocalClassName());

        assertTrue(splash.isFinishing());
        assertEquals(welcomeActivity.class, welcome.getClass());
    }
}
