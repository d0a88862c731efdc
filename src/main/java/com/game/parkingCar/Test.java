/*
 * Activity that runs BaseActivity's setup, locks itself to landscape and shows the test layout.
 */
package com.game.parkingCar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class Test extends BaseActivity {
  /** Called when the activity is first created. */
 @Override
 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
     this.setContentView(R.layout.test);
 }
}
