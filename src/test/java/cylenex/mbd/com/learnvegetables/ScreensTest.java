/*
 * Covers the screens around the two main ones. The splash, when tapped, must open the welcome
 * screen at once and its delayed start must not open a second one; back must cancel that delay.
 * The welcome screen must loop its intro video and its music, open each screen from its button,
 * and release its music when destroyed. The other-apps and workbook screens must show their layout
 * text.
 */
package cylenex.mbd.com.learnvegetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Splash tap, welcome screen and the other-apps and workbook screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @Test
    public void splashTapOpensWelcomeOnceOnly() throws Exception {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        splash.findViewById(R.id.rel_splash).performClick();
        assertEquals(welcomeActivity.class, AppHost.next(splash).get().getClass());
        assertTrue(splash.isFinishing());

        // Waits past the splash's 3 s delay in real time. getNextStartedActivity consumes each
        // start it returns, so null here means no second start.
        AppHost.waitMillis(3300);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnSplashCancelsItsTimer() throws Exception {
        ActivityController<Splash_Activity> controller =
                Robolectric.buildActivity(Splash_Activity.class).setup();
        Splash_Activity splash = controller.get();
        splash.onBackPressed();
        // The full teardown must not let a delayed start through either.
        controller.pause().stop().destroy();
        AppHost.waitMillis(3300);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // a cancelled Timer refuses new tasks
        assertThrows(IllegalStateException.class, () -> splash.T.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void welcomePlaysLoopingIntroAndMusicAndOpensEachScreen() throws Exception {
        ActivityController<welcomeActivity> controller =
                Robolectric.buildActivity(welcomeActivity.class).setup();
        welcomeActivity welcome = controller.get();
        VideoView video = welcome.findViewById(R.id.videoView);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.intro_sou));
        // Robolectric's VideoView never prepares on its own, so the test calls its prepared
        // listener with a fresh player and checks the screen set looping on it.
        MediaPlayer prepared = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(prepared);
        assertTrue(prepared.isLooping());
        assertEquals(R.raw.bg_sou, shadowOf(welcome.mp_bg).getSourceResId());
        assertTrue(welcome.mp_bg.isPlaying() && welcome.mp_bg.isLooping());

        // Parallel with screens: each button must start the class at the same index.
        int[] buttons = {R.id.b_learn, R.id.b_quiz, R.id.b_other_app};
        Class<?>[] screens = {learn_Activity.class, quizActitvity.class, other_apps.class};
        for (int i = 0; i < buttons.length; i++) {
            welcome.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], AppHost.next(welcome).get().getClass());
        }

        // Stopping must pause the music, and destroying must release it.
        controller.pause().stop();
        assertFalse(welcome.mp_bg.isPlaying());
        controller.destroy();
        assertEquals(State.END, shadowOf(welcome.mp_bg).getState());
    }

    @Test
    public void otherAppsAndWorkbookShowTheirLayouts() throws Exception {
        assertEquals("Other apps", shownText(AppHost.openFromWelcome(R.id.b_other_app).get()));

        // Built from an explicit intent; resolveActivity first proves the manifest declares the
        // workbook screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), workbook.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0));
        assertEquals("Workbook",
                shownText(Robolectric.buildActivity(workbook.class, intent).setup().get()));
    }

    private static String shownText(Activity activity) {
        // Assumes the layout's root is a TextView; any other root fails with a ClassCastException.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
