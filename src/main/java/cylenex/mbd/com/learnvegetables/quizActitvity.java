/*
 * Runs a spoken picture quiz. Each question plays a "find the" prompt followed by a vegetable's
 * name and shows three vegetable pictures. Tapping one opens a full-screen dialog with a video and
 * a sound for a right or wrong pick. The shared field count indexes arr_list, whose entries hold
 * indexes into three parallel arrays of pictures, sounds and names. add_quiz must fill arr_list
 * before set_question reads it, and only a right answer confirmed with the dialog's OK button
 * moves count forward. Looping background music and three drifting clouds run alongside, and the
 * music follows the mute toggle across lifecycle changes.
 */
package cylenex.mbd.com.learnvegetables;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

public class quizActitvity extends Activity implements View.OnClickListener,Animation.AnimationListener {
    ImageView img_work_home,img_work_sound,img_object1,img_object2,img_object3,img_cloud1,img_cloud2,img_cloud3;
    TextView img_work_music,tv_header_text;
    /**
     * Filled once by add_quiz, then walked in order through count.
     */
    ArrayList<quiz_arr> arr_list=new ArrayList<>();
    Animation animMove1,animMove2,animMove3,rotation,zoom_in,zoom_out;
    /**
     * Index of the current entry in arr_list, from 0 to 26; only the OK handler for a correct
     * answer in dialog changes it.
     */
    int count=0;
    /**
     * Plays the result sound of the open dialog; dialog releases it before creating the next one.
     */
    MediaPlayer mp_player=null;
    Typeface font;
    /**
     * The three arrays are parallel: one index gives a vegetable's picture, its spoken name and
     * its header text, so they must keep the same length and order.
     */
    int[] object_arr={R.drawable.obj_1,R.drawable.obj_2,R.drawable.obj_3,R.drawable.obj_4,R.drawable.obj_5,R.drawable.obj_6,R.drawable.obj_7,R.drawable.obj_8,R.drawable.obj_9,R.drawable.obj_10,R.drawable.obj_11,R.drawable.obj_12,R.drawable.obj_13,R.drawable.obj_14,R.drawable.obj_15,R.drawable.obj_16,R.drawable.obj_17,R.drawable.obj_18,R.drawable.obj_19,R.drawable.obj_20,R.drawable.obj_21,R.drawable.obj_22,R.drawable.obj_23,R.drawable.obj_24,R.drawable.obj_25,R.drawable.obj_26,R.drawable.obj_27,R.drawable.obj_28,R.drawable.obj_29,R.drawable.obj_30};
    int[] obj_sound_arr={R.raw.sou1,R.raw.sou2,R.raw.sou3,R.raw.sou4,R.raw.sou5,R.raw.sou6,R.raw.sou7,R.raw.sou8,R.raw.sou9,R.raw.sou10,R.raw.sou11,R.raw.sou12,R.raw.sou13,R.raw.sou14,R.raw.sou15,R.raw.sou16,R.raw.sou17,R.raw.sou18,R.raw.sou19,R.raw.sou20,R.raw.sou21,R.raw.sou22,R.raw.sou23,R.raw.sou24,R.raw.sou25,R.raw.sou26,R.raw.sou27,R.raw.sou28,R.raw.sou29,R.raw.sou30};
    String[] obj_name={"Beetroot","Bitter Gourd","Bottle Gourd","Brinjal","Cabbage","Capsicum","Carrot","Cauliflower","Cluster Beans","Colocasia Roots","Coriander Leaves","Cucumber","Garlic","Ginger","Green Chilli","Jackfruit","Lady's Finger","Maize","Mushroom","Onion","Peas","Potato","Pumpkin","Red Chilli","Ridged Gourd","Spinach","Spring Onion","Tomato","Turnip","White Radish"};
    /**
     * Plays the "find the" prompt; the player made in onCreate is released and replaced on the
     * first set_question call.
     */
    MediaPlayer mp_find=null;
    MediaPlayer mp_object_name=null;
    MediaPlayer mp_bg=null;
    /**
     * The result dialog now on screen, or null; dialog dismisses any earlier one before building a
     * new one.
     */
    Dialog dialog=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);
        img_work_home=findViewById(R.id.img_work_home);
        img_work_music=findViewById(R.id.img_work_music);
        img_object1=findViewById(R.id.img_object1);
        img_object2=findViewById(R.id.img_object2);
        img_object3=findViewById(R.id.img_object3);
        img_cloud1=findViewById(R.id.img_cloud1);
        img_cloud2=findViewById(R.id.img_cloud2);
        img_cloud3=findViewById(R.id.img_cloud3);
        // Each cloud gets its own Animation instance, so onAnimationEnd can tell which cloud
        // finished by comparing references.
        animMove1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move);
        animMove1.setAnimationListener(this);
        img_cloud1.startAnimation(animMove1);
        animMove2= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move2);
        animMove2.setAnimationListener(this);
        img_cloud2.startAnimation(animMove2);
        animMove3= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move3);
        animMove3.setAnimationListener(this);
        img_cloud3.startAnimation(animMove3);
        tv_header_text=findViewById(R.id.tv_header_text);
        font=Typeface.createFromAsset(getBaseContext().getAssets(),"font/CANCUNN.TTF");
        tv_header_text.setTypeface(font);
        tv_header_text.setTextColor(Color.RED);
        img_work_home.setOnClickListener(this);
        img_work_music.setOnClickListener(this);
        img_object1.setOnClickListener(this);
        img_object2.setOnClickListener(this);
        img_object3.setOnClickListener(this);
        mp_find=MediaPlayer.create(quizActitvity.this,R.raw.bg_sou);
        mp_bg=MediaPlayer.create(quizActitvity.this,R.raw.bg_sou);
        // Looping is set here, but playback begins in onStart, which runs after onCreate.
        mp_bg.setLooping(true);
        // add_quiz has to run first, because set_question reads arr_list at index count.
        add_quiz();
        set_question();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // All three clouds share this listener, and restarting each cloud's animation when it ends
        // keeps the clouds moving without stopping.
        if(animation==animMove1)
        {
            img_cloud1.startAnimation(animMove1);
        }
        if(animation==animMove2)
        {
            img_cloud2.startAnimation(animMove2);
        }
        if(animation==animMove3)
        {
            img_cloud3.startAnimation(animMove3);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }



    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing the view with each stored field; the three picture tiles
        // map to option numbers 1, 2 and 3 for check_status.
        if(v.equals(img_work_home))
        {
            finish();
        }
        else if(v.equals(img_work_music))
        {
            // the button text holds the mute state: "1" muted, "0" playing
            if(img_work_music.getText().toString().equals("0"))
            {
                img_work_music.setText("1");
                mp_bg.pause();
                img_work_music.setBackgroundResource(R.drawable.btn_mute_music);
            }
            else
            {
                img_work_music.setText("0");
                mp_bg.start();
                img_work_music.setBackgroundResource(R.drawable.btn_music);
            }
        }
        else if(v.equals(img_object1))
        {
            check_status(1);
        }
        else if(v.equals(img_object2))
        {
            check_status(2);
        }
        else if(v.equals(img_object3))
        {
            check_status(3);
        }
    }
    /**
     * Adds 27 entries in a fixed order, each with four indexes from 0 to 27 into the parallel
     * picture, sound and name arrays. In every entry the first value appears again among the last
     * three, so each question has a matching picture among its options; for example, (2,5,2,7)
     * repeats 2 in the third position.
     */
    public void add_quiz()
    {
        arr_list.add(new quiz_arr(2,5,2,7));
        arr_list.add(new quiz_arr(7,7,4,9));
        arr_list.add(new quiz_arr(19,23,11,19));
        arr_list.add(new quiz_arr(15,4,13,15));
        arr_list.add(new quiz_arr(24,12,24,17));
        arr_list.add(new quiz_arr(17,8,5,17));
        arr_list.add(new quiz_arr(12,3,12,0));
        arr_list.add(new quiz_arr(0,8,4,0));
        arr_list.add(new quiz_arr(5,24,25,5));
        arr_list.add(new quiz_arr(26,26,10,11));
        arr_list.add(new quiz_arr(9,15,9,17));
        arr_list.add(new quiz_arr(23,19,23,17));
        arr_list.add(new quiz_arr(4,4,2,7));
        arr_list.add(new quiz_arr(13,15,12,13));
        arr_list.add(new quiz_arr(21,21,2,9));
        arr_list.add(new quiz_arr(18,5,18,15));
        arr_list.add(new quiz_arr(22,25,22,6));
        arr_list.add(new quiz_arr(25,5,12,25));
        arr_list.add(new quiz_arr(27,26,27,7));
        arr_list.add(new quiz_arr(20,20,2,0));
        arr_list.add(new quiz_arr(14,4,14,7));
        arr_list.add(new quiz_arr(3,15,12,3));
        arr_list.add(new quiz_arr(16,5,16,14));
        arr_list.add(new quiz_arr(8,8,12,15));
        arr_list.add(new quiz_arr(11,15,12,11));
        arr_list.add(new quiz_arr(1,15,1,11));
        arr_list.add(new quiz_arr(10,5,10,7));
    }
    /**
     * Compares the question's index with the index behind the tapped tile, then opens the result
     * dialog with 1 for a match and 0 otherwise. option_value starts at 0, so an option_id outside
     * 1 to 3 counts as a match only when the question index is 0.
     */
    public void check_status(int option_id)
    {
        int option_value=0;
        int question_value=arr_list.get(count).getQ_id();
        if(option_id==1)
        {
            option_value=arr_list.get(count).getOption1();
        }
        else if(option_id==2)
        {
            option_value=arr_list.get(count).getOption2();
        }
        else if(option_id==3)
        {
            option_value=arr_list.get(count).getOption3();
        }
        if(question_value==option_value)
        {
            dialog(1);
        }
        else
        {
            dialog(0);
        }
    }
    /**
     * Loads the question at count: it builds fresh prompt and name players and chains them so the
     * name plays after "find the". It then sets the header text and the three option pictures from
     * the same entry.
     */
    public void set_question()
    {
        // The previous question's players are released before they are replaced.
        if(mp_find!=null)
        {
            mp_find.release();
        }
        if(mp_object_name!=null)
        {
            mp_object_name.release();
        }
        mp_find=MediaPlayer.create(quizActitvity.this,R.raw.find_the);
        // The getQ_id index picks the sound file through obj_sound_arr, the same index used below
        // for the header text.
        mp_object_name=MediaPlayer.create(quizActitvity.this,obj_sound_arr[arr_list.get(count).getQ_id()]);
        // "find the" prompt is followed by the name of the vegetable
        mp_find.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp_object_name.start();
            }
        });
        mp_find.start();
        tv_header_text.setText(obj_name[arr_list.get(count).getQ_id()]);
        img_object1.setImageResource(object_arr[arr_list.get(count).getOption1()]);
        img_object2.setImageResource(object_arr[arr_list.get(count).getOption2()]);
        img_object3.setImageResource(object_arr[arr_list.get(count).getOption3()]);
    }
    /**
     * Shows a result dialog that cannot be cancelled: id 1 plays the correct-answer sound and
     * video, and any other value plays the try-again pair. The question prompts are paused first
     * so they do not overlap the result sound, and the previous result player is released before a
     * new one is created.
     */
    public void dialog(final int id)
    {
        if(dialog!=null)
        {
            dialog.dismiss();
            dialog=null;
        }
        if(mp_find!=null)
        {
            mp_find.pause();
        }
        if(mp_object_name!=null)
        {
            mp_object_name.pause();
        }
        if(mp_player!=null)
        {
            mp_player.release();
        }
        dialog=new Dialog(this, R.style.FullHeightDialog);
        // Back or an outside tap cannot close the dialog, so the OK button is the only way out.
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v=inflater.inflate(R.layout.dialog_ui,null,false);
        dialog.setContentView(v);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Zero dim keeps the quiz screen fully visible behind the transparent dialog.
        params.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(params);
        VideoView videoView= dialog.findViewById(R.id.vid_dialog_pic);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button b_dialog_ok=dialog.findViewById(R.id.b_dialog_ok);
        // Looping keeps the result video playing until OK is pressed.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        if(id==1)
        {
            mp_player=MediaPlayer.create(quizActitvity.this,R.raw.sou_wow);
            // An android.resource URI built from the package name and the raw id lets VideoView
            // play a bundled raw resource.
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_correct));
        }
        else
        {
            mp_player=MediaPlayer.create(quizActitvity.this,R.raw.sou_try_again);
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.vid_wrong_try));
        }
        videoView.start();
        mp_player.start();

        b_dialog_ok.setVisibility(View.VISIBLE);
        b_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a wrong answer the dialog only closes and count stays the same, so the
                // same question remains on screen.
                dialog.dismiss();
                if(id==1)
                {
                    // advance to the next question, wrapping after the last one
                    if(count==26)
                    {
                        count=0;
                    }
                    else
                    {
                        count=count+1;
                    }
                    mp_player.release();
                    set_question();

                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The music is only paused here; onStart restarts it when the screen becomes visible
        // again.
        mp_bg.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released once the activity is gone; mp_player is checked for null
        // because it exists only after a dialog has been shown.
        mp_bg.release();
        mp_find.release();
        mp_object_name.release();
        if(mp_player!=null)
        {
            mp_player.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mp_bg.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart has just started the music, so a muted state ("1") pauses it again here;
        // otherwise it is started.
        if(img_work_music.getText().equals("1"))
        {
            mp_bg.pause();
        }
        else
        {
            mp_bg.start();
        }
    }
}
