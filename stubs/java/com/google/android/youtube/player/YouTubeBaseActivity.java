// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the activity a player fragment lives
// in. The stand-in player needs no lifecycle hand-off, so this is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
