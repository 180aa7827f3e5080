// Stand-in for the ad SDK's base activity of the game: a plain Activity.
package com.hb.api;

import android.app.Activity;

public class HbBaseActivity extends Activity {
}
