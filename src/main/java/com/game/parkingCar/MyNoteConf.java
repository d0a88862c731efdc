/*
 * Sets up a home-screen app widget when the launcher starts this activity. It reads the widget id
 * from the launching intent and makes a tap on the widget's image open WelActivity. It then pushes
 * those views through AppWidgetManager and returns RESULT_OK with the same id. Because
 * RESULT_CANCELED is set first, backing out before the end, or an invalid id, leaves the host to
 * drop the widget.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

public class MyNoteConf extends Activity{
    int mAppWidgetId;
    final String mPerfName = "com.nin1.game.MyNoteConf";
    
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Log.i("myLog", " on WidgetConf ... ");

        // 設定回傳值以免中途取消
        setResult(RESULT_CANCELED);
        Intent intents = getIntent();
        Bundle extras = intents.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // The field starts at 0, which equals INVALID_APPWIDGET_ID, so a launch with no extras
        // also ends here.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) { 
            finish(); 
            return;
        }
       
        RemoteViews views = new RemoteViews(this.getPackageName(),R.layout.my_note_widget);
        views.setImageViewResource(R.id.my_widget_img, R.drawable.ic_launcher);
 
        // 按鈕點選的事件，打開WelActivity
        Intent intent = new Intent(this, WelActivity.class);
        // Intent equality ignores extras, so putting the widget id into the action keeps each
        // widget's PendingIntent distinct. Without it, request code 0 would hand every widget the
        // same one, with the first widget's id.
        intent.setAction("com.nin1.game.MyNoteConf" + mAppWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                                                            intent, 0);
        views.setOnClickPendingIntent(R.id.my_widget_img, pendingIntent);
 
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetManager.updateAppWidget(mAppWidgetId, views);
 
        // 成功回傳值
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
 
    }
}
