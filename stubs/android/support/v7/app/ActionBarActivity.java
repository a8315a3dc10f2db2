/*
 * Stand-in: ActionBarActivity is gone from support library 28.0.0 (the served one); it was the
 * earlier name of AppCompatActivity, so this subclass keeps the old name for the callers.
 */
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
