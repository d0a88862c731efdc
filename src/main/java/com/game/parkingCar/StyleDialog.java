/*
 * Dialog with one image button. A tap builds a launcher INSTALL_SHORTCUT broadcast whose shortcut
 * starts ShortCutCome directly, then closes the dialog. The shortcut carries the position,
 * orientation and BgColor extras of the hosting activity's intent. The icon and name come from
 * resource ids in that same intent.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

public class StyleDialog
	extends Dialog
	implements View.OnClickListener
{
	Context mContext;
	String TAG = "StyleDialog";
	Intent intentparam = null;
	public ImageButton imbSetWidget = null;
	
	protected StyleDialog(Context context)
	{
		super(context);
		mContext = context;
		// The cast requires an Activity context and throws ClassCastException otherwise. The
		// intent is captured here, at construction, not at click time.
		intentparam = ((Activity)context).getIntent();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View v=LayoutInflater.from(mContext).inflate(R.layout.dialog, null);
		setContentView(v);
		imbSetWidget=(ImageButton)v.findViewById(R.id.imbSetWidget);
		imbSetWidget.setOnClickListener(this);
	}
	/**
	 * Expects shortcuticon and shortcutname resource ids in the host intent. If shortcutname is
	 * missing, its default 0 goes to getString, which throws Resources.NotFoundException.
	 */
	@Override
	public void onClick(View v)
	{
		Log.i(TAG, "this.dismiss()");
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		// These extras are all that ShortCutCome receives when started from the shortcut;
		// orientation falls back to 0 if absent.
		intent.putExtra("position",intentparam.getStringExtra("position"));
		intent.putExtra("orientation",intentparam.getIntExtra("orientation", 0));
		intent.putExtra("BgColor", intentparam.getStringExtra("BgColor"));
		//定义广播要发送的Intent
		Intent addShortcut=new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		//快捷方式的图标
		addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
		Intent.ShortcutIconResource.fromContext(mContext, intentparam.getIntExtra("shortcuticon", 0)));
		//快捷方式的名称
		addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,mContext.getString(intentparam.getIntExtra("shortcutname", 0)));
		//是否可以有多个快捷方式的副本，参数如果是true就可以生成多个快捷方式，如果是false就不会重复添加
	    addShortcut.putExtra("duplicate",false);
	    // The explicit component, plus ACTION_MAIN and CATEGORY_LAUNCHER, makes the launcher start
	    // ShortCutCome in this package rather than resolving the intent.
	    intent.setComponent(new ComponentName(mContext.getPackageName(), 
	    	      ShortCutCome.class.getName()));
	    intent.addCategory(Intent.CATEGORY_LAUNCHER);

	    addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

	    mContext.sendBroadcast(addShortcut);
	    
		this.dismiss();
		
	}
}
