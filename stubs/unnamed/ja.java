package unnamed;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity, which the app's screens extend. Here it is a
 * plain android.app.Activity.
 */
public class ja extends Activity {
}
