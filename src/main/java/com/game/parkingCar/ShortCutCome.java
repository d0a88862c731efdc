package com.game.parkingCar;

public class ShortCutCome extends WvPlay{
	private String TAG = "ShortCutCome";
	@Override
	public void onResume() {
		super.onResume();
		// Checks again only while WvPlay's isinstalled is true, so a player removed while away is
		// reported. Once a check fails, WvPlay.onResume checks and prompts on later resumes.
		if(isinstalled){
			isinstalled = isInstalledAdobeFlasher();
			if(!isinstalled){
				//提示安装flash
				TipsToInstallAdobeflash();
			}
		}
	}
	

}
