/*
 * Shows the game menu: each entry of FlashParam.mImages becomes a grid cell through GridAdapter,
 * and tapping a cell starts WvPlay with that game's swf name, orientation, background colour and
 * the Flash-installed flag, while the last cell opens MoreGames. A long press on a game cell asks
 * the launcher to add a home-screen shortcut that reopens the game through ShortCutCome. Whether
 * the Flash player package is present is held in the static isinstalled, which onCreate and
 * onResume refresh only while it is false. With a single image the menu is skipped and the game
 * starts at once.
 */
package com.game.parkingCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class WelActivity extends Activity  {
	private ListView listview;
	byte[] ImageByte;
	private Bitmap flashtobitmap;
	private File[] name;
	private WebView wv;  
	private String filename;
    private ImageView iv;
    private String TAG="WelActivity";
    /**
     * Static, so it is shared by every WelActivity instance in the process; once a check finds the
     * Flash package it stays true and is never looked up again.
     */
    public static boolean isinstalled=false;
    /**
     * Used both as the package name for the install check and as the id in the market link, and
     * WvPlay reads it too.
     */
    public static String STR_ADOBE_FLASHER_PACKAGE = "com.adobe.flashplayer";
    
    GridView mGridView = null;  //is main for grid view gadget
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mGridView=(GridView)findViewById(R.id.gridview);
        
        // Each map holds the image resource under "ItemImage" and a label counted from 1, so index
        // 0 gets "NO.1" and index 4 gets "NO.5".
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

        for(int i=0;i<FlashParam.mImages.length;i++)
        {
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	map.put("ItemImage", FlashParam.mImages[i]);
        	map.put("ItemText", "NO."+String.valueOf(i+1));
        	lstImageItem.add(map);
        } 
        
        SimpleAdapter saImageItems = new SimpleAdapter(this, 
        		lstImageItem,
        		R.layout.gridviewitem,
                new String[] {"ItemImage"}, 
                new int[] {R.id.ItemImage});
        
       
    // The grid gets one cell per map in lstImageItem, in the same order as FlashParam.mImages, so
    // a cell position is also an index into the FlashParam arrays.
    GridAdapter adapter=  new GridAdapter(this);
		adapter.setData(lstImageItem);
		//通过setAdapter方法将适配器设置给对应的组件
       mGridView.setAdapter(adapter);
        if(!isinstalled)
       
       {
       isinstalled=isInstalledAdobeFlasher();
       }
      
       // With only one image there is nothing to choose, so the game starts straight away and
       // finish() takes this menu off the back stack.
       if (FlashParam.mImages.length==1)
       {
   	           int position=0;
   	           Intent intent=new Intent();
		        // The "position" extra carries the swf file name string, not the index; WvPlay
		        // reads it with getStringExtra.
		        intent.putExtra("position", FlashParam.mSwfName[position]);
		        intent.putExtra("orientation", FlashParam.mOrientation[position]);
		        intent.putExtra("isinstalled", isinstalled);
		        intent.putExtra("BgColor", FlashParam.mBgColor[position]);
		        intent.setClass(WelActivity.this, WvPlay.class);
	            startActivity(intent);
	            this.finish();
       }else if(FlashParam.mImages.length>=4&&FlashParam.mImages.length<7)
       {
         
       }
    
       
        		
        	       
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Log.i(TAG, "setOnItemClickListener  position = "+position+"  mImages.length = "+FlashParam.mImages.length);
					// Only positions below the last are games; with 5 images, positions 0 to 3
					// start WvPlay and position 4 opens MoreGames.
					if(position<FlashParam.mImages.length-1)
					{
					    // Records the tapped index in FlashParam.position before the game or the
					    // install tip is chosen.
					    FlashParam.position =position;
						if(isinstalled)
			        	{
					        Intent intent=new Intent();
					        intent.putExtra("position", FlashParam.mSwfName[position]);
					        intent.putExtra("orientation", FlashParam.mOrientation[position]);
					        intent.putExtra("isinstalled", isinstalled);
					        intent.putExtra("BgColor", FlashParam.mBgColor[position]);
			                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        intent.setClass(WelActivity.this, WvPlay.class);
				            startActivity(intent);
			        	}
			        	else
			        	{
			        		TipsToInstallAdobeflash();
			            }
					}
					else
					{
			 			Intent intent = new Intent(WelActivity.this,MoreGames.class);
			 			startActivity(intent);
					}
		        	// Runs after every tap, including when only the install dialog was shown and
		        	// no activity was started.
		        	overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
					
		        
				}
			});
					//selected the postion for effect
			mGridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
				   @Override  
				   public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {  
					   // Marks the cell reached by keyboard or trackball focus with the
					   // R.drawable.com background.
					   view.setBackgroundResource(R.drawable.com);  
				   }  

				    @Override  
				    public void onNothingSelected(AdapterView<?> parent) {  
				    	// When nothing is selected getSelectedView() may return null, so the view
				    	// is checked before its background is changed.
				    	if(parent!=null&&parent.getSelectedView()!=null)
				    		parent.getSelectedView().setBackgroundResource(R.drawable.exit); 
				   }  

		   });
		   mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			   @Override
			    public boolean onItemLongClick(AdapterView<?> parent, View view,
							int position, long id) {
						Log.i(TAG, "setOnItemLongClickListener  position = "+position);
						// Same boundary as the tap handler: with 5 images, positions 0 to 3 get a
						// shortcut and the last cell gets none.
						if(FlashParam.mImages.length-2>=position)
						{
							 Intent addShortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
							   
					            // Icon and label come from mIcons and mAppname at the same index
					            // as mSwfName, so those arrays must line up entry for entry.
					            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(WelActivity.this, FlashParam.mIcons[position]);
					            addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
					            addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, WelActivity.this.getString(FlashParam.mAppname[position]));
					            addShortcut.putExtra("duplicate", false);  //不允许重复创建


					            // The shortcut's launch intent goes to ShortCutCome with the same
					            // extras a tap would send to WvPlay, captured at the moment of the
					            // long press.
					            Intent myIntent = new Intent();
					            myIntent.setAction(Intent.ACTION_MAIN);
					             
				                myIntent.putExtra("position", FlashParam.mSwfName[position]);
				 		        myIntent.putExtra("orientation", FlashParam.mOrientation[position]);
				 		        myIntent.putExtra("isinstalled", isinstalled);
				 		        myIntent.putExtra("BgColor", FlashParam.mBgColor[position]);
				 		        myIntent.setComponent(new ComponentName( getPackageName(),  ShortCutCome.class.getName()));
				 		        
				                myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				                
				                addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
				                
				                sendBroadcast(addShortcut); // 发送广播，开始创建快捷方式
				             
						}
						// Returning true consumes the long press, so the grid does not also
						// deliver an item click for the same touch.
						return true;
					}
		   });
  }
  /**
   * The dialog has only a positive button; it dismisses itself and opens the market page for the
   * Flash package in a new task.
   */
  public void TipsToInstallAdobeflash()
  {
	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.menu_tip);
       builder.setTitle(R.string.menu_confirm);
       builder.setIcon(R.drawable.flash_settings_icon);
        builder.setPositiveButton(R.string.menu_yes,
               new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
               	   Intent intent = new Intent(Intent.ACTION_VIEW,
			               	         Uri.parse("market://details?id=" + STR_ADOBE_FLASHER_PACKAGE));
			               	 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			                      
			               	  startActivity(intent);
                   
                  }
               });
      
        builder.create().show();
  }
  /**
   * getPackageInfo throws NameNotFoundException when the package is absent, which leaves pInfo
   * null and gives false; the flag also lets a package removed with its data kept count as found.
   */
  public boolean isInstalledAdobeFlasher(){
    PackageInfo  pInfo = null;

    try {
        pInfo = getPackageManager().getPackageInfo(STR_ADOBE_FLASHER_PACKAGE,
                PackageManager.GET_UNINSTALLED_PACKAGES);

        
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
    
    if(pInfo!=null)
	  return true;
	else
		return false;
  
}
/**
 * Rechecks only while the flag is false, so coming back from the market after installing stops the
 * prompt; until then the dialog appears on every resume, including the first one right after
 * onCreate.
 */
@Override
public void onResume() {
	super.onResume();
		if(!isinstalled)
		{
			isinstalled=isInstalledAdobeFlasher();
		}
		if(!isinstalled)
		{
			TipsToInstallAdobeflash();
		}
	}
	public void onBackPressedxxxxx() {
	  Log.i(TAG, "onBackPressed");
	  new AlertDialog.Builder(this)                                 
     .setTitle(R.string.app_name)
       .setMessage(R.string.menu_exit_tips)
       .setNeutralButton(R.string.menu_exit, new DialogInterface.OnClickListener(){

   public void onClick(DialogInterface dialoginterface, int i){
       WelActivity.this.finish();
   }

   })
.setPositiveButton(R.string.menu_more, new DialogInterface.OnClickListener(){

public void onClick(DialogInterface dialoginterface, int i){
       Intent intent = new Intent();
       intent.setClass(WelActivity.this,
MoreGames.class);
       startActivity(intent);
}

})
.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener(){
public void onClick(DialogInterface dialoginterface, int i){

}

})
.show();
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
}
