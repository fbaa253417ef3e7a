/*
 * Shows the start menu, where three image buttons open the learning, quiz and other-apps screens.
 * An intro video loops on screen and background music loops behind it. The music player is made
 * once in onCreate, started on each onStart and onResume, paused in onStop and released in
 * onDestroy. play_video reloads the video on each onStart and onResume.
 */
package cylenex.mbd.com.learnvegetables;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class welcomeActivity extends Activity implements View.OnClickListener{
    ImageView b_learn,b_quiz,b_other_app;
    MediaPlayer mp_bg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        b_learn=findViewById(R.id.b_learn);
        b_quiz=findViewById(R.id.b_quiz);
        b_other_app=findViewById(R.id.b_other_app);
        b_learn.setOnClickListener(this);
        b_quiz.setOnClickListener(this);
        b_other_app.setOnClickListener(this);
        mp_bg=MediaPlayer.create(welcomeActivity.this,R.raw.bg_sou);
        mp_bg.setLooping(true);
    }

    @Override
    public void onClick(View v) {
        if(v.equals(b_learn))
        {
            Intent i= new Intent(getBaseContext(),learn_Activity.class);
            startActivity(i);
        }
        else if(v.equals(b_quiz))
        {
            Intent i= new Intent(getBaseContext(),quizActitvity.class);
            startActivity(i);
        }
        else if(v.equals(b_other_app))
        {
            Intent i= new Intent(getBaseContext(),other_apps.class);
            startActivity(i);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mp_bg.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp_bg.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The music is started in both onStart and onResume, so it plays again whether the screen
        // was stopped or only paused.
        mp_bg.start();
        play_video();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mp_bg.start();
        play_video();
    }
    /**
     * Looks up the VideoView, sets looping for when the video is prepared, then loads and starts
     * the bundled intro resource; each call sets the video URI again before starting.
     */
    public void play_video()
    {
        VideoView videoView= findViewById(R.id.videoView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro_sou));
        videoView.start();
    }
}
