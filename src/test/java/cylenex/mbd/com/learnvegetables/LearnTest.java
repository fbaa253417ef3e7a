/*
 * Drives the learn screen under Robolectric. Each test opens it afresh through the welcome
 * screen's Learn button, then presses its buttons, plays synthetic touches and checks the shown
 * vegetable, its sound, the background music and the toggle buttons. assertShows ties count to
 * three parallel arrays (names, pictures, sounds), so an index that disagrees in any of them
 * fails. swipe and touch feed down, move and up events to the view, whose listener decides whether
 * they form a horizontal fling.
 */
package cylenex.mbd.com.learnvegetables;

import static cylenex.mbd.com.learnvegetables.AppHost.assertToggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The learn screen, opened from the welcome screen's Learn button. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    /**
     * Kept so the tests can drive the lifecycle (pause, resume, restart) of the same screen they
     * inspect.
     */
    ActivityController<learn_Activity> controller;
    learn_Activity learn;

    @Before
    public void openFromWelcome() throws Exception {
        // Must run before the screen is built, because its players already exist and play once
        // setup() returns.
        AppHost.setUp();
        controller = AppHost.openFromWelcome(R.id.b_learn);
        learn = controller.get();
    }

    @Test
    public void opensOnBeetrootWithSoundMusicAndAnimations() {
        TextView header = learn.findViewById(R.id.tv_header_text);
        assertEquals("Beetroot", header.getText().toString());
        assertEquals(Color.RED, header.getCurrentTextColor());
        assertEquals("font/CANCUNN.TTF",
                shadowOf(header.getTypeface()).getFontDescription().getFamilyName());
        assertShows(0);
        assertTrue(learn.mp_object.isPlaying());
        assertEquals(R.raw.bg_sou, shadowOf(learn.mp_bg).getSourceResId());
        assertTrue(learn.mp_bg.isPlaying() && learn.mp_bg.isLooping());
        assertSame(learn.rotation, learn.img_fan.getAnimation());
        assertSame(learn.animMove1, learn.img_cloud1.getAnimation());

        // Forty 16 ms steps are 640 ms of main-looper time, taken one frame at a time so the
        // paused choreographer runs each animation frame in turn.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertSame(learn.zoom_out, learn.img_object.getAnimation());

        learn.img_b_home.performClick();
        assertTrue(learn.isFinishing());
    }

    @Test
    public void buttonsAndSwipesMoveOneAndStopAtBothEnds() {
        // At index 0, the left button and a left-to-right swipe (20 to 300, a move back) must both
        // leave the screen on the first vegetable.
        learn.img_b_left.performClick();
        swipe(learn.RelativeLayout1, 20, 300, 5);
        assertShows(0);
        // Held before moving on, so the test can check that the old sound is released (State.END)
        // rather than left alive.
        MediaPlayer beetroot = learn.mp_object;
        learn.img_b_right.performClick();
        assertEquals(State.END, shadowOf(beetroot).getState());
        // One click already happened, so 28 more reach index 29, the thirtieth and last vegetable.
        for (int i = 1; i < 29; i++) {
            learn.img_b_right.performClick();
        }
        assertShows(29);
        // Past the last entry, the button and a right-to-left swipe must both leave index 29.
        learn.img_b_right.performClick();
        swipe(learn.RelativeLayout1, 300, 20, 5);
        assertShows(29);
        assertEquals("White Radish", learn.tv_header_text.getText().toString());

        // Swipes also work on the picture itself, at y 50: 20 to 200 covers 180 px, over the 100
        // px threshold, and moves back.
        swipe(learn.img_object, 20, 200, 50);
        assertShows(28);
        swipe(learn.img_object, 200, 20, 50);
        assertShows(29);
        swipe(learn.RelativeLayout1, 20, 300, 5);
        assertShows(28);
        swipe(learn.RelativeLayout1, 300, 20, 5);
        assertShows(29);

        // a tap or a vertical move is no swipe
        swipe(learn.img_object, 50, 50, 50);
        // dx is 160 but dy is 220, so the vertical part wins and the fling is ignored.
        touch(learn.img_object, 20, 20, 180, 240);
        assertShows(29);
    }

    @Test
    public void playAdvancesEveryThreeSecondsUntilStoppedOrLeft() throws Exception {
        learn.img_b_play.performClick();
        assertToggle(learn.img_b_play, "1", R.drawable.btn_pause);
        // Real time must pass, not looper time; 3200 ms leaves a 200 ms margin past one 3 s step.
        AppHost.waitMillis(3200);
        assertShows(1);

        // Pausing must drop the timer and resuming must make one again while play is still on.
        controller.pause();
        assertNull(learn.timer);
        controller.resume();
        assertNotNull(learn.timer);

        learn.img_b_play.performClick();
        assertToggle(learn.img_b_play, "0", R.drawable.btn_play);
        // After stopping, another 3.2 s must not advance past index 1.
        AppHost.waitMillis(3200);
        assertShows(1);
    }

    @Test
    public void musicAndSoundMute() {
        learn.img_b_music.performClick();
        assertToggle(learn.img_b_music, "1", R.drawable.btn_mute_music);
        assertFalse(learn.mp_bg.isPlaying());
        // A full stop and restart must not turn the muted music back on.
        controller.pause().stop().restart().start().resume();
        assertFalse(learn.mp_bg.isPlaying());
        learn.img_b_music.performClick();
        assertToggle(learn.img_b_music, "0", R.drawable.btn_music);
        assertTrue(learn.mp_bg.isPlaying());

        learn.img_b_sound.performClick();
        assertToggle(learn.img_b_sound, "1", R.drawable.btn_mute_sound);
        // With sound muted, moving on still loads vegetable 1 but must not start its sound.
        learn.img_b_right.performClick();
        assertShows(1);
        assertFalse(learn.mp_object.isPlaying());
        learn.img_b_sound.performClick();
        assertToggle(learn.img_b_sound, "0", R.drawable.btn_sound);
        learn.img_b_right.performClick();
        assertTrue(learn.mp_object.isPlaying());
    }

    /** Picture, name and sound all show vegetable i. */
    private void assertShows(int i) {
        // count is the index shared by all three arrays.
        assertEquals(i, learn.count);
        assertEquals(learn.obj_name[i], learn.tv_header_text.getText().toString());
        assertEquals(learn.object_arr[i], shadowOf(learn.img_object.getDrawable()).getCreatedFromResId());
        assertEquals(learn.obj_sound_arr[i], shadowOf(learn.mp_object).getSourceResId());
    }

    /**
     * Keeps y fixed, so dy is 0 and only the horizontal distance and speed decide.
     */
    private static void swipe(View view, float fromX, float toX, float y) {
        touch(view, fromX, y, toX, y);
    }

    /** A finger put down at one point and lifted at another 30 ms later. */
    private static void touch(View view, float x1, float y1, float x2, float y2) {
        // Under Robolectric this is the looper's clock. Spacing the events 15 ms apart gives the
        // detector a speed: 20 to 300 is 280 px in 30 ms, far above 100 px/s.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 15, MotionEvent.ACTION_MOVE,
                (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
