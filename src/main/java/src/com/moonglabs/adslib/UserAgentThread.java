package src.com.moonglabs.adslib;

class UserAgentThread extends Thread {
	GetAddsData getAddsData;

	public UserAgentThread(GetAddsData getAddsData) {
		this.getAddsData = getAddsData;
	}

	public void run() {
		GetAddsData.loadUserAgent(getAddsData);
	}
}
