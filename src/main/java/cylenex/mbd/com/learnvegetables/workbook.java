/*
 * Shows the workbook layout, set in onPostCreate, which runs after onCreate has finished.
 */
package cylenex.mbd.com.learnvegetables;

import android.app.Activity;
import android.os.Bundle;

public class workbook extends Activity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.workbook_activity);
    }
}
