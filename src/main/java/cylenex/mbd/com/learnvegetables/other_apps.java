package cylenex.mbd.com.learnvegetables;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that the welcome screen's "other apps" button opens.
 */
public class other_apps extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows its layout; it keeps no state and starts nothing.
        setContentView(R.layout.other_apps_activity);
    }
}
