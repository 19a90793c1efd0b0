package MelnoVio;

public class Constants {
	public static final int CANVAS_WIDTH = 240;
	public static final int CANVAS_HEIGHT = 320;
	// the game's ad id at the ad service
	public static final String MLID = "CrashRider";
}
