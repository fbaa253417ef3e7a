package cylenex.mbd.com.learnvegetables;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host set-up for the tests: media that Robolectric's player accepts, a paused choreographer (the
 * cloud animations restart forever), and the next screen started the way Android starts it.
 */
final class AppHost {
    static void setUp() {
        // Every source reports a 1000 ms length with no preparation delay, so a player can be
        // built from any raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // While paused, frames advance only when a test idles the main looper, so the endlessly
        // repeating animations cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded by its name from the intent, and the unchecked cast holds only if
        // the caller's T is the screen actually started.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets real time pass for the app's java.util.Timer, then runs what it posted. */
    static void waitMillis(long millis) throws InterruptedException {
        // Timer fires on its own thread in real time, so only sleeping lets it run. What it posts
        // then waits on the main looper until idled.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the welcome screen and the screen that its given button starts. */
    static <T extends Activity> ActivityController<T> openFromWelcome(int button) throws Exception {
        welcomeActivity welcome = Robolectric.buildActivity(welcomeActivity.class).setup().get();
        welcome.findViewById(button).performClick();
        return next(welcome);
    }

    /** A toggle button's state text and background. */
    static void assertToggle(TextView button, String state, int background) {
        assertEquals(state, button.getText().toString());
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}
