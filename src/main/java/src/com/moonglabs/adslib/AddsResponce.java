package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

	// the ad: image, click URL, beacon URL, text; empty when no ad was found
	public void adsReceived(Vector addsData);

	public void adsReceivedError(int errorCode);
}
