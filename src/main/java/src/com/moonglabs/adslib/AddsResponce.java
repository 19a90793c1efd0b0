package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

	// the ad: image (null when it could not be loaded), click URL, beacon URL, text
	public void adsReceived(Vector addsData);

	public void adsReceivedError(int errorCode);
}
