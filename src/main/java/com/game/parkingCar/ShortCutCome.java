package com.game.parkingCar;

public class ShortCutCome extends WvPlay{
	boolean isinstalled;
	private String TAG = "ShortCutCome";
	@Override
	public void onResume() {
		super.onResume();
		// Checks again only while isinstalled is true. Once a check fails, later resumes skip it.
		if(isinstalled){
			isinstalled = isInstalledAdobeFlasher();
			if(!isinstalled){
				//提示安装flash
				TipsToInstallAdobeflash();
			}
		}
	}
	

}
