package src.com.moonglabs.adslib;

class AdsBannerThread extends Thread {
	GetAddsData getAddsData;

	public AdsBannerThread(GetAddsData getAddsData) {
		this.getAddsData = getAddsData;
	}

	public void run() {
		GetAddsData.fetchAds(getAddsData);
	}
}
