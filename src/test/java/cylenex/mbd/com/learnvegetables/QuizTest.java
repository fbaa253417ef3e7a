/*
 * Drives the quiz screen under Robolectric, each test opening it afresh through the welcome
 * screen's Quiz button. The tests check the first question and its prompts, the feedback dialog
 * after a right or a wrong pick, a walk through all 27 questions in arr_list order, and the music
 * mute kept across a restart. assertFeedback reads the latest dialog and the shared answer player,
 * and pressing the dialog's OK moves on only after a right answer.
 */
package cylenex.mbd.com.learnvegetables;

import static cylenex.mbd.com.learnvegetables.AppHost.assertToggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The quiz screen, opened from the welcome screen's Quiz button. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    ActivityController<quizActitvity> controller;
    quizActitvity quiz;

    @Before
    public void openFromWelcome() throws Exception {
        AppHost.setUp();
        controller = AppHost.openFromWelcome(R.id.b_quiz);
        quiz = controller.get();
    }

    @Test
    public void asksBottleGourdAndRightAnswerAdvances() {
        assertEquals("Bottle Gourd", quiz.tv_header_text.getText().toString());
        // The first question's right picture is the middle one, img_object2, which the test clicks
        // below.
        assertPicture(quiz.img_object1, R.drawable.obj_6);
        assertPicture(quiz.img_object2, R.drawable.obj_3);
        assertPicture(quiz.img_object3, R.drawable.obj_8);
        assertEquals(R.raw.find_the, shadowOf(quiz.mp_find).getSourceResId());
        assertTrue(quiz.mp_find.isPlaying());
        assertEquals(R.raw.sou3, shadowOf(quiz.mp_object_name).getSourceResId());
        // The name sound waits while the find-the prompt plays; 1100 ms of looper time must be
        // enough for it to start.
        assertFalse(quiz.mp_object_name.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(quiz.mp_object_name.isPlaying());

        quiz.img_object2.performClick();
        Dialog dialog = assertFeedback(R.raw.sou_wow, R.raw.video_correct);
        assertFalse(quiz.mp_object_name.isPlaying());
        // Captured before OK, because OK sets up new players; the old pair must end up released.
        MediaPlayer find = quiz.mp_find, name = quiz.mp_object_name;
        dialog.findViewById(R.id.b_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(State.END, shadowOf(find).getState());
        assertEquals(State.END, shadowOf(name).getState());
        assertEquals("Cauliflower", quiz.tv_header_text.getText().toString());
        // The next question starts with its own find-the prompt playing.
        assertEquals(R.raw.find_the, shadowOf(quiz.mp_find).getSourceResId());
        assertTrue(quiz.mp_find.isPlaying());
    }

    @Test
    public void wrongAnswerKeepsTheQuestion() {
        quiz.img_object1.performClick();
        // A wrong pick must silence the prompt before the try-again feedback plays.
        assertFalse(quiz.mp_find.isPlaying());
        Dialog dialog = assertFeedback(R.raw.sou_try_again, R.raw.vid_wrong_try);
        dialog.findViewById(R.id.b_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // OK after a wrong answer keeps index 0 and the same question.
        assertEquals(0, quiz.count);
        assertEquals("Bottle Gourd", quiz.tv_header_text.getText().toString());
    }

    @Test
    public void rightAnswersGoThroughAll27AndWrapToTheFirst() {
        ImageView[] pictures = {quiz.img_object1, quiz.img_object2, quiz.img_object3};
        for (int question = 0; question < 27; question++) {
            assertEquals(question, quiz.count);
            quiz_arr asked = quiz.arr_list.get(question);
            int[] options = {asked.getOption1(), asked.getOption2(), asked.getOption3()};
            int slot = 0;
            // Finds the slot whose option equals the asked vegetable. If none does, the index runs
            // past 2 and the test fails with an exception.
            while (options[slot] != asked.getQ_id()) {
                slot++;
            }
            pictures[slot].performClick();
            assertFeedback(R.raw.sou_wow, R.raw.video_correct)
                    .findViewById(R.id.b_dialog_ok).performClick();
        }
        // After the 27th right answer the count wraps back to the first question.
        assertEquals(0, quiz.count);
        assertEquals("Bottle Gourd", quiz.tv_header_text.getText().toString());
    }

    @Test
    public void musicMuteStaysAcrossRestartAndHomeCloses() {
        assertTrue(quiz.mp_bg.isPlaying());
        quiz.img_work_music.performClick();
        assertToggle(quiz.img_work_music, "1", R.drawable.btn_mute_music);
        assertFalse(quiz.mp_bg.isPlaying());
        // A full stop and restart must not undo the mute.
        controller.pause().stop().restart().start().resume();
        assertFalse(quiz.mp_bg.isPlaying());
        quiz.img_work_music.performClick();
        assertToggle(quiz.img_work_music, "0", R.drawable.btn_music);
        assertTrue(quiz.mp_bg.isPlaying());

        quiz.img_work_home.performClick();
        assertTrue(quiz.isFinishing());
    }

    private static void assertPicture(ImageView view, int drawable) {
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** The feedback dialog is up with the given sound and video. */
    private Dialog assertFeedback(int sound, int video) {
        // The most recently shown dialog; earlier ones are not checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(sound, shadowOf(quiz.mp_player).getSourceResId());
        assertTrue(quiz.mp_player.isPlaying());
        VideoView clip = dialog.findViewById(R.id.vid_dialog_pic);
        // Video URIs end in the raw resource id, so the suffix "/" plus the id identifies the
        // clip.
        assertTrue(shadowOf(clip).getVideoURIString().endsWith("/" + video));
        return dialog;
    }
}
