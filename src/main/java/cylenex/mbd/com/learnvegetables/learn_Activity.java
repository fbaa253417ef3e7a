/*
 * Shows one vegetable at a time, using three parallel 30-entry arrays of image, sound and name
 * indexed by `count`. The left/right buttons, swipes on the layout or image, and an optional
 * auto-advance timer move `count` within range and call `set_object`. That method swaps the image
 * and header, plays the vegetable's sound and zooms the image in. Looping background music in
 * `mp_bg` follows the lifecycle: it starts in onStart/onResume and pauses in onStop. The play,
 * music and sound toggles keep their state in button text, which the lifecycle methods read back
 * to restore the timer and music.
 */
package cylenex.mbd.com.learnvegetables;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class learn_Activity extends Activity implements View.OnClickListener,
		Animation.AnimationListener {
	// the text of the play, music and sound buttons holds their toggle state ("0" or "1")
	TextView img_b_sound, img_b_music, img_b_play, tv_header_text;
	ImageView img_b_home, img_b_left, img_b_right, img_object, img_cloud1,
			img_cloud2, img_cloud3, img_fan;
	RelativeLayout RelativeLayout1;
	Animation zoom_in, zoom_out, animMove1, animMove2, animMove3, rotation;
	Timer timer;
	TimerTask timerTask;
	MediaPlayer mp_bg, mp_object;
	/**
	 * Index shared by all three arrays; every change is guarded to stay within
	 * 0..object_arr.length - 1, which is 0..29.
	 */
	int count = 0;
	/**
	 * Created when the activity is constructed on the main thread, so runnables posted to it from
	 * the timer thread can safely touch views.
	 */
	final Handler handler = new Handler();
	Typeface font;
	/**
	 * Entry i here, in obj_sound_arr and in obj_name must describe the same vegetable, so the
	 * three arrays need equal length and matching order.
	 */
	int[] object_arr = { R.drawable.obj_1, R.drawable.obj_2, R.drawable.obj_3,
			R.drawable.obj_4, R.drawable.obj_5, R.drawable.obj_6,
			R.drawable.obj_7, R.drawable.obj_8, R.drawable.obj_9,
			R.drawable.obj_10, R.drawable.obj_11, R.drawable.obj_12,
			R.drawable.obj_13, R.drawable.obj_14, R.drawable.obj_15,
			R.drawable.obj_16, R.drawable.obj_17, R.drawable.obj_18,
			R.drawable.obj_19, R.drawable.obj_20, R.drawable.obj_21,
			R.drawable.obj_22, R.drawable.obj_23, R.drawable.obj_24,
			R.drawable.obj_25, R.drawable.obj_26, R.drawable.obj_27,
			R.drawable.obj_28, R.drawable.obj_29, R.drawable.obj_30 };
	int[] obj_sound_arr = { R.raw.sou1, R.raw.sou2, R.raw.sou3, R.raw.sou4,
			R.raw.sou5, R.raw.sou6, R.raw.sou7, R.raw.sou8, R.raw.sou9,
			R.raw.sou10, R.raw.sou11, R.raw.sou12, R.raw.sou13, R.raw.sou14,
			R.raw.sou15, R.raw.sou16, R.raw.sou17, R.raw.sou18, R.raw.sou19,
			R.raw.sou20, R.raw.sou21, R.raw.sou22, R.raw.sou23, R.raw.sou24,
			R.raw.sou25, R.raw.sou26, R.raw.sou27, R.raw.sou28, R.raw.sou29,
			R.raw.sou30 };
	String[] obj_name = { "Beetroot", "Bitter Gourd", "Bottle Gourd",
			"Brinjal", "Cabbage", "Capsicum", "Carrot", "Cauliflower",
			"Cluster Beans", "Colocasia Roots", "Coriander Leaves",
			"Cucumber", "Garlic", "Ginger", "Green Chilli", "Jackfruit",
			"Lady's Finger", "Maize", "Mushroom", "Onion", "Peas", "Potato",
			"Pumpkin", "Red Chilli", "Ridged Gourd", "Spinach", "Spring Onion",
			"Tomato", "Turnip", "White Radish" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_activity);
		Resources res = getResources();
		BitmapDrawable d = (BitmapDrawable) res
				.getDrawable(R.drawable.welcomebackgroundpattern);
		d.setTileModeY(Shader.TileMode.REPEAT);
		View v = new View(this);
		v.setBackgroundResource(R.drawable.welcomebackgroundpattern);
		img_b_home = findViewById(R.id.img_b_home);
		img_b_play = findViewById(R.id.img_b_play);
		img_b_music = findViewById(R.id.img_b_music);
		img_b_sound = findViewById(R.id.img_b_sound);
		img_b_left = findViewById(R.id.img_b_left);
		img_b_right = findViewById(R.id.img_b_right);
		img_object = findViewById(R.id.img_object);
		img_cloud1 = findViewById(R.id.img_cloud1);
		img_cloud2 = findViewById(R.id.img_cloud2);
		img_cloud3 = findViewById(R.id.img_cloud3);
		img_fan = findViewById(R.id.img_fan);
		tv_header_text = findViewById(R.id.tv_header_text);
		zoom_in = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_in);
		zoom_out = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_out);
		animMove1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);
		rotation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.out_circel_rotation);
		img_fan.startAnimation(rotation);
		// Listening to zoom_in lets onAnimationEnd chain zoom_out after it, giving the image a
		// grow-then-shrink effect.
		zoom_in.setAnimationListener(this);
		animMove1.setAnimationListener(this);
		img_cloud1.startAnimation(animMove1);
		animMove2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move2);
		animMove2.setAnimationListener(this);
		img_cloud2.startAnimation(animMove2);
		animMove3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move3);
		animMove3.setAnimationListener(this);
		img_cloud3.startAnimation(animMove3);
		font = Typeface.createFromAsset(getBaseContext().getAssets(),
				"font/CANCUNN.TTF");
		tv_header_text.setTextColor(Color.RED);
		tv_header_text.setTypeface(font);
		img_b_home.setOnClickListener(this);
		img_b_play.setOnClickListener(this);
		img_b_music.setOnClickListener(this);
		img_b_sound.setOnClickListener(this);
		img_b_left.setOnClickListener(this);
		img_b_right.setOnClickListener(this);
		img_object.setOnClickListener(this);

		RelativeLayout1 = findViewById(R.id.RelativeLayout1);
		// A right swipe steps back and a left swipe steps forward, and both stop at the ends; for
		// example, at count 29 a left swipe does nothing.
		RelativeLayout1.setOnTouchListener(new OnSwipeTouchListener(this) {
			@Override
			public void onSwipeRight() {
				if (count > 0) {
					count--;
					set_object();
				}
			}

			@Override
			public void onSwipeLeft() {

				if (count < object_arr.length - 1) {
					count++;

					set_object();
				}
			}

		});
		// The same handlers are attached to the image, so swipes that start on the vegetable also
		// navigate.
		img_object.setOnTouchListener(new OnSwipeTouchListener(this) {
			@Override
			public void onSwipeRight() {
				if (count > 0) {
					count--;
					set_object();
				}
			}

			@Override
			public void onSwipeLeft() {

				if (count < object_arr.length - 1) {
					count++;

					set_object();
				}
			}

		});
		// Created once and looped; it is released only in onDestroy.
		mp_bg = MediaPlayer.create(this, R.raw.bg_sou);
		mp_bg.setLooping(true);
		// Shows the first vegetable (count 0) and plays its sound unless the sound button's text
		// marks it as muted.
		set_object();
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Each cloud animation restarts on its own view when it ends, which keeps the clouds
		// moving continuously.
		if (animation == animMove1) {
			img_cloud1.startAnimation(animMove1);
		}
		if (animation == animMove2) {
			img_cloud2.startAnimation(animMove2);
		}
		if (animation == animMove3) {
			img_cloud3.startAnimation(animMove3);
		}
		if (animation == zoom_in) {
			img_object.startAnimation(zoom_out);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		// These checks are separate ifs rather than else-ifs; each clicked view matches at most
		// one of them.
		if (v.equals(img_b_home)) {
			finish();
		}
		if (v.equals(img_b_play)) {
			// "0" means auto-advance is off; turning it on starts a timer that moves to the next
			// vegetable every 3 seconds.
			if (img_b_play.getText().toString().equals("0")) {
				img_b_play.setText("1");
				img_b_play.setBackgroundResource(R.drawable.btn_pause);
				startTimer();
			} else {
				img_b_play.setText("0");
				img_b_play.setBackgroundResource(R.drawable.btn_play);
				stoptimertask();
			}
		}
		if (v.equals(img_b_music)) {
			// For music, "1" means muted; the player is paused rather than stopped so it can
			// resume later.
			if (img_b_music.getText().toString().equals("0")) {
				img_b_music.setText("1");
				mp_bg.pause();
				img_b_music.setBackgroundResource(R.drawable.btn_mute_music);
			} else {
				img_b_music.setText("0");
				mp_bg.start();
				img_b_music.setBackgroundResource(R.drawable.btn_music);
			}
		}
		if (v.equals(img_b_sound)) {
			// The sound flag is only read by set_object, so muting does not cut off a sound that
			// is already playing.
			if (img_b_sound.getText().toString().equals("0")) {
				img_b_sound.setText("1");
				img_b_sound
						.setBackgroundResource(R.drawable.btn_mute_sound);
			} else {
				img_b_sound.setBackgroundResource(R.drawable.btn_sound);
				img_b_sound.setText("0");
			}
		}
		if (v.equals(img_b_left)) {
			// The arrow buttons use the same bounds as the swipes.
			if (count > 0) {
				count--;
				set_object();
			}
		}
		if (v.equals(img_b_right)) {
			if (count < object_arr.length - 1) {
				count++;
				set_object();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Music starts unconditionally here, and onResume, which runs next, pauses it again if it
		// is muted.
		mp_bg.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Auto-advance stops while the screen is not in front, and onResume restarts it when the
		// play text is "1".
		if (img_b_play.getText().equals("1")) {
			stoptimertask();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		mp_bg.pause();

		if (img_b_play.getText().toString().equals("1")) {
			stoptimertask();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp_bg.release();
		if (mp_object != null) {
			mp_object.release();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// startTimer builds a fresh Timer because a cancelled one cannot be rescheduled.
		if (img_b_play.getText().equals("1")) {
			startTimer();
		}
		if (img_b_music.getText().equals("1")) {
			mp_bg.pause();
		} else {
			mp_bg.start();
		}
	}

	public void set_object() {
		try {
			// The previous vegetable's player is released before it is replaced, so its sound
			// does not overlap the next one.
			if (mp_object != null) {
				mp_object.release();
			}
			// A new player is created for each vegetable, using the same count that indexes the
			// name and image arrays.
			mp_object = MediaPlayer.create(this, obj_sound_arr[count]);
			tv_header_text.setText(obj_name[count]);
			img_object.setImageResource(object_arr[count]);
			img_object.startAnimation(zoom_in);
			// "0" means sound is on.
			if (img_b_sound.getText().toString().equals("0")) {
				mp_object.start();
			}
		} catch (Exception e) {
		}

	}

	public void startTimer() {
		timer = new Timer();

		initializeTimerTask();

		// The first tick comes after 3000 ms, then every 3000 ms.
		timer.schedule(timerTask, 3000, 3000);
	}

	public void stoptimertask() {
		// Nulling the field makes a second call, for example from onStop after onPause, a no-op.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void initializeTimerTask() {
		timerTask = new TimerTask() {
			public void run() {
				// Timer ticks run on the timer's background thread, so each step is posted to the
				// main-thread handler. At the last vegetable the ticks keep firing but change
				// nothing.
				handler.post(new Runnable() {
					public void run() {
						if (count < object_arr.length - 1) {
							count++;
							set_object();
						}
					}
				});
			}
		};
	}

}
