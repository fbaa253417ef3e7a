/*
 * Shows the splash layout and then opens the welcome screen, either three seconds after creation
 * or at once when the layout is tapped. The three-second path runs through a timer whose task hops
 * onto the UI thread. Whichever path runs first starts the welcome activity, finishes this one and
 * cancels the shared timer `T`.
 */
package cylenex.mbd.com.learnvegetables;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class Splash_Activity extends Activity implements View.OnClickListener{
	RelativeLayout rel_splash;
	Timer T;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		rel_splash = findViewById(R.id.rel_splash);
		rel_splash.setOnClickListener(this);
		timer();
	}
	public void timer() {
		T = new Timer();
		// The first run, after 3000 ms, cancels the timer, so the fixed-rate repeat never gets to
		// fire a second time.
		T.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A tap may have opened the welcome screen after this was posted.
						if (isFinishing()) {
							return;
						}
						Intent i = new Intent(getBaseContext(),
								welcomeActivity.class);
						startActivity(i);
						finish();
						T.cancel();
					}
				});
			}
		}, 3000, 3000);

	}
	@Override
	public void onClick(View v) 
	{
		Intent i = new Intent(getBaseContext(),
				welcomeActivity.class);
		startActivity(i);
		finish();
		T.cancel();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the timer if the activity is closed before the three seconds pass.
		T.cancel();
	}
}
