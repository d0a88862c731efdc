/*
 * When a connectivity broadcast arrives and any network reports CONNECTED, it refreshes the online
 * configuration and stores a first-seen timestamp if the "installtimestamp" preference key is
 * still unset. It calls Utils.loadAds once that timestamp is more than ad_delay seconds old
 * (Utils.defaultAdDelay when the value is missing or unparsable), unless push_ad_switch is "off",
 * "0" or "false". Every exception is swallowed, so a failed broadcast has no effect.
 */
package com.game.parkingCar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

	/**
	 * Same brace format as BaseActivity.parse: "{k=v}" segments become map entries, and segments
	 * without a key or '=' are skipped.
	 */
	public Map<String, String> parse(String s) {
		Map<String, String> map = new HashMap<String, String>();
		if (s == null || "".equals(s.trim())) {
			return map;
		}
		s = s.trim();
		while (true) {
			int begin = s.indexOf('{');
			if (begin < 0) {
				break;
			}
			int end = s.indexOf('}', begin);
			if (end <= 0) {
				break;
			}
			String tmp = s.substring(begin + 1, end);
			if (tmp != null && tmp.indexOf("=") > 0) {
				int split = tmp.indexOf("=");
				String key = tmp.substring(0, split).trim();
				String value = tmp.substring(split + 1).trim();
				map.put(key, value);
			}
			s = s.substring(end + 1);
		}
		return map;
	}

	

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			boolean connectedToInternet = isConnectedToInternet(context);
			if(connectedToInternet) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
				MobclickAgent.updateOnlineConfig(context);
				long currentTimeMillis = System.currentTimeMillis();
				long installtimestamp = prefs.getLong("installtimestamp", -1);
				// When the timestamp is first written here, the local value stays -1, so the check
				// below skips ads on this broadcast.
				if(installtimestamp<0) {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putLong("installtimestamp", System.currentTimeMillis());
					edit.commit();
				}
				String base_params = MobclickAgent.getConfigParams(context, "base_params");
				Map<String, String> baseParams = parse(base_params);
				String interval = baseParams.get("ad_delay");
				long delay = Utils.defaultAdDelay;
				try {
					// Converts seconds to milliseconds: "3600" gives 3,600,000 ms, one hour. A
					// null value also throws NumberFormatException, which keeps the default.
					delay = Long.parseLong(interval)*1000;
				} catch (NumberFormatException e) {
				}
				// The strict comparison means ads load only after the delay has fully passed.
				if(installtimestamp>0 && (currentTimeMillis-installtimestamp>delay)) {
					boolean isAdShow = true;
					String isPushSwitch = baseParams.get("push_ad_switch");
					if(isPushSwitch!=null) {
						isPushSwitch = isPushSwitch.trim();
					}
					if("off".equalsIgnoreCase(isPushSwitch)) {
						isAdShow = false;
					}else if("0".equalsIgnoreCase(isPushSwitch)) {
						isAdShow = false;
					}else if("false".equalsIgnoreCase(isPushSwitch)) {
						isAdShow = false;
					}
					if(isAdShow) {
						Utils.loadAds(context);
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns true as soon as any network reports CONNECTED, and false when none do or the array
	 * is null. Actual reachability is not tested.
	 */
	public boolean isConnectedToInternet(Context context) {  
		  ConnectivityManager conMgr =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		  NetworkInfo[] networkInfo = conMgr.getAllNetworkInfo();  
		  if (networkInfo != null) {  
		    for (int index = 0; index < networkInfo.length; index++) {  
		      if (networkInfo[index].getState() == NetworkInfo.State.CONNECTED) {  
		        return true;  
		      }  
		    }  
		  }  
		  return false;  
	} 
	
}
