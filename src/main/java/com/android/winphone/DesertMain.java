package com.android.winphone;

import android.app.Activity;

/**
 * Declares no members; everything comes from Activity.
 */
public class DesertMain extends Activity{

	
}
