/*
 * Plays one Flash game inside a WebView. onCreate reads the swf name, orientation extra, install
 * flag and background colour from the launching Intent, works out a density and page size from the
 * screen, and finds the game's index in FlashParam to pick its scale. loadgameSWF fills
 * placeholders in the contents.html asset and loads it, but only once the Flash package is known
 * to be installed; onResume repeats that check and loads the page when it turns true, otherwise it
 * shows the market dialog. The lifecycle methods pause and resume the WebView, and the back key
 * asks before destroying it.
 */
package com.game.parkingCar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.util.EncodingUtils;

public class WvPlay extends BaseActivity{
	WebView wv;
  
	String htmlPre="<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\"></head><body style='margin:0; pading:0; background-color: black;'>";
	String htmlCode="<object type='application/x-shockwave-flash'<param name='quality' value='high'><param name='wmode' value='window'><param name='bgColor' value='#0000FF'><param name='src' value='ZM.swf'>";
	String htmlPost="</body></html>";
	String TAG="WvPlay";
	/**
	 * Default page background, kept when the Intent has no "BgColor" extra.
	 */
	String bgColor="#000000";
	 String swfName=null;
	/**
	 * Ratio between the chosen page dpi and the real screen dpi, set in onCreate and used to size
	 * the page in loadgameSWF.
	 */
	float fdpiscale=0;
	String dpi="device-dpi";
	public boolean isinstalled=false;
	
	private static String bitmapPath=Environment.getExternalStorageDirectory().getPath()+"/"+"game7";
	/**
	 * Placeholder size, overwritten with the real screen pixels in onCreate before any page is
	 * built.
	 */
	int  w=480,h=800;int index=0;
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		Intent intent=getIntent();
		
		 // Both extras are read before super.onCreate runs.
		 swfName=intent.getStringExtra("position");
	     or=intent.getIntExtra("orientation", 0);
    	
    	super.onCreate(savedInstanceState);
    	
    	
    	 
    	// Only a true extra sets the flag; otherwise it stays false until onResume checks the
    	// package itself.
    	boolean b=intent.getBooleanExtra("isinstalled", false); 
    	if(b)
    	isinstalled=true;
    	String tmp=intent.getStringExtra("BgColor");
    	if(tmp!=null)
    	bgColor=tmp;

    	setContentView(R.layout.webview);
        wv = (WebView)findViewById(R.id.WebView);
        wv.setBackgroundColor(Color.BLACK);
        wv.setDrawingCacheEnabled(true);
    	 	WebSettings ws=wv.getSettings();
    	 	ws.setSupportZoom(false);
    	 	ws.setUseWideViewPort(false);
    	 	ws.setPluginsEnabled(true);
    	 	ws.setJavaScriptEnabled(true);
    	 	wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    	 	ws.setAllowFileAccess(true);
    	 	ws.setAppCacheEnabled(true);
    	  
    	 	 // Every link the page follows is loaded in this same WebView and reported as handled,
    	 	 // so navigation never leaves the activity.
    	 	 wv.setWebViewClient(new WebViewClient() {  
    	            @Override  
    	            public boolean shouldOverrideUrlLoading(WebView view, String url) {  
    	                view.loadUrl(url);  
    	                return true;  
    	            }  
    	        });
    	 	 //根据屏幕分辨率动态调整dpi与屏幕的比率
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        w = displaymetrics.widthPixels;
        h = displaymetrics.heightPixels;
        
        // Picks a dpi that makes the short side about 480 and the long side about 800 CSS pixels,
        // keeping the larger so both fit; on 720x1280 at 320 dpi, dw=213 and dh=200, giving
        // "213dpi" and fdpiscale 213/320, about 0.666.
        int dw=(int)(480.0f*displaymetrics.densityDpi/(w>h?h:w));
        int dh=(int)(800.0f*displaymetrics.densityDpi/(w>h?w:h));
        dpi=Integer.toString(dw>dh?dw:dh).concat("dpi");
        fdpiscale=(dw>dh?dw:dh)*1.0f/displaymetrics.densityDpi;
        index=0;
    	while(index<FlashParam.mImages.length&&!swfName.equalsIgnoreCase(FlashParam.mSwfName[index]))index++;
    	// An unknown name falls back to index 0, so mScale[index] in loadgameSWF stays in range.
    	if(index==FlashParam.mImages.length) index=0;
        
    	// Without Flash the page is not built here; onResume loads it once the package shows up.
    	if(isinstalled)
    	{
    		loadgameSWF();
    	}
    }
    private void loadgameSWF()
    {
    	try{
    		InputStream in=getResources().getAssets().open("contents.html");
    		// available() is taken as the whole asset size and read in a single call into one
    		// buffer.
    		int length=in.available();
    		byte[] buffer=new byte[length];
    		in.read(buffer);
    		String contentbuf= EncodingUtils.getString(buffer, "UTF-8");
    		in.close();
    		contentbuf=contentbuf.replaceAll("&data",swfName);
    		contentbuf=contentbuf.replaceAll("&densitydpi",dpi);
    		// With the example above the page gets 479px by 852px, which is the screen size in the
    		// chosen dpi.
    		contentbuf=contentbuf.replaceAll("&width",Integer.toString(((int)(w*fdpiscale))).concat("px"));
    		contentbuf=contentbuf.replaceAll("&height",Integer.toString(((int)(h*fdpiscale))).concat("px"));
    		// replaceAll treats each first argument as a regex and each value as replacement text,
    		// so a '$' or backslash in swfName or bgColor is read as a group reference or escape.
    		contentbuf=contentbuf.replaceAll("&movie",swfName);
    		contentbuf=contentbuf.replaceAll("&bgColor",bgColor);
    		contentbuf=contentbuf.replaceAll("&scale",FlashParam.mScale[index]);
   			
    		// The asset folder plus swfName is the base URL, so relative references in the page
    		// resolve against the bundled assets.
    		wv.loadDataWithBaseURL("file:///android_asset/"+swfName, contentbuf, "text/html", "UTF-8",null);
    	}catch(Exception ex)
    	{
    		// Any read or load error is only printed, and the WebView stays empty.
    		ex.printStackTrace();
    	
    	}
    }
    /**
     * Looks up a public no-argument WebView method by name and calls it on wv; each lookup or
     * invocation failure is logged instead of thrown.
     */
    private void callHiddenWebViewMethod(String name){
     if( wv != null ){
          try{
                Method method = WebView.class.getMethod(name); 
              method.invoke( wv );
           }catch(NoSuchMethodException e){
              Log.i("No such method: " + name, e.toString());
           }catch(IllegalAccessException e){
              Log.i("Illegal Access: " + name, e.toString());
           }catch(InvocationTargetException e){
              Log.d("Invocation Target Exception: " + name, e.toString());
           }
        }
   }
@Override
protected void onPause() {
     super.onPause();

     if( wv != null ){

           // pauseTimers stops layout, parsing and JavaScript timers for all WebViews in the
           // process, not just this one.
           wv.pauseTimers();
           // When the activity is closing, the page is swapped for about:blank and the WebView is
           // taken out of the layout so the game stops before teardown.
           if( isFinishing() ){
              wv.loadUrl("about:blank");
              setContentView(new FrameLayout(this));
           }
     }
     // Calls WebView.onPause by reflection; the wv null check inside covers the case where the
     // exit dialog has already destroyed it.
     callHiddenWebViewMethod("onPause");
}

@Override
protected void onResume() {
	super.onResume();
	// Rechecks the package on every resume until it is found, and loads the game the first time
	// the check succeeds, such as on return from the market.
	if(!isinstalled)
	{
		isinstalled=isInstalledAdobeFlasher();
		if(isinstalled)
		    loadgameSWF();
	}
	if(isinstalled)
	{
		// Undoes the pauseTimers and the reflective onPause done in onPause.
		wv.resumeTimers();
	    callHiddenWebViewMethod("onResume");
	}
	else
	{
		TipsToInstallAdobeflash();
    }

 }
public void TipsToInstallAdobeflash()
{
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(R.string.menu_tip);
     builder.setTitle(R.string.menu_confirm);
     builder.setIcon(R.drawable.flash_settings_icon);
      builder.setPositiveButton(R.string.menu_yes,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
               	 Intent intent = new Intent(Intent.ACTION_VIEW,
			               	         Uri.parse("market://details?id=" + WelActivity.STR_ADOBE_FLASHER_PACKAGE));
			               	 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			                      
			               	  startActivity(intent);
                 
                }
             });
    // Unlike the menu's version, this dialog also has a button that just closes it and leaves the
    // page blank.
    builder.setNegativeButton(R.string.menu_no,new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int which) {
    		dialog.dismiss();
   	  	}
    });
      builder.create().show();
}
public boolean isInstalledAdobeFlasher(){
  PackageInfo  pInfo = null;

  try {
      pInfo = getPackageManager().getPackageInfo(WelActivity.STR_ADOBE_FLASHER_PACKAGE,
              PackageManager.GET_UNINSTALLED_PACKAGES);

      
  } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
  }
  
  if(pInfo!=null)
	  return true;
	else
		return false;

}

@Override
protected void onDestroy() {
	super.onDestroy();
	
	Log.i(TAG, "WvPlay onDestroy");
}

public void DisplayTips()
{
	  AlertDialog.Builder builder=new AlertDialog.Builder(this);
	  builder.setMessage(R.string.menu_exit_tips);
	  // "More" opens MoreGames and keeps this game in the back stack underneath.
	  builder.setNegativeButton(R.string.menu_more, new DialogInterface.OnClickListener(){

	       public void onClick(DialogInterface dialoginterface, int i){
	    	   dialoginterface.dismiss();
	          Intent intent = new Intent();
	          intent.setClass(WvPlay.this,MoreGames.class);
	          startActivity(intent);
	   }

	   });
	  builder.setPositiveButton(R.string.menu_yes, new DialogInterface.OnClickListener(){

	   public void onClick(DialogInterface dialoginterface, int i){
		   dialoginterface.dismiss();
		   // The WebView is destroyed and the field cleared before finish(), so the null checks in
		   // onPause and callHiddenWebViewMethod skip it.
		   WvPlay.this.wv.destroy();
	       wv=null;
	      WvPlay.this.finish();
	   }

	   });
	  // Dismisses the dialog and keeps playing.
	  builder.setNeutralButton(R.string.menu_no, new DialogInterface.OnClickListener(){
	   public void onClick(DialogInterface dialoginterface, int i){
		   dialoginterface.dismiss();
	   }

	   });
	   builder.create().show();
 }
@Override
public void onBackPressed() {
	Log.i(TAG, "WvPlay  onBackPressed");
	// Replaces the default back action, so leaving the game always goes through the confirm
	// dialog.
	DisplayTips();
}
  
}
