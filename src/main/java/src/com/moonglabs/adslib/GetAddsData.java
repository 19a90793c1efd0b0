package src.com.moonglabs.adslib;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAddsData {

	// URL of Web Service

    private String adsUrl = "http://api.adservice.example/Advertisement/1.1/GetAds";

    // Web service to get use agents
	private String userAgentUrl = "http://api.adservice.example/Advertisement/1.1/GetUserAgent?model=";
	private String setUserAgentUrl = "http://api.adservice.example/Advertisement/1.1/SetUserAgent?model=";

	private int width = 240;
    private int height = 320;
    public Image addImage =null;
    public String clickURL="";
    private String adId="";
    private String showAt="";
    private String adFound="";
    private String beaconUrl="";
    private static int instanceCount=0;
    public static String UserAgent = "";
    public static String UserAgentWOEncod = "";
    private AddsResponce responder=null;
    private String text;

    private String userAgentKey="deviceuseragent";
    private MIDlet midlet=null;


    private String appStore="other";
    private String wrapper="";

    public GetAddsData(MIDlet midlet,String advertisementId,int width,int height,AddsResponce responder,String appstore,String Wrapper){
		try{
			this.midlet=midlet;
			adId=advertisementId;
			this.width = width;
			this.height = height;
			this.responder = responder;
			this.appStore=appstore;
			this.wrapper=Wrapper;

			UserAgent = urlEncode(UserAgent);

			if(instanceCount==0){
				getUserAgentInThread();
				instanceCount+=1;
				System.out.println("Count = "+instanceCount);
			}
			}catch(Exception eio){

		}


	}

	public void getAdsBannerInThread(){
		AdsBannerThread thread=new AdsBannerThread(this);
		thread.start();
	}

	public void getUserAgentInThread(){
		UserAgentThread thread=new UserAgentThread(this);
		thread.start();
	}

    /**
    *
    * Opens the set user agent web page for this device's platform.
    *
    */

    public void SetUa(){
    	String setUaUrl=	setUserAgentUrl+urlEncode(System.getProperty("microedition.platform"));
		try {
			midlet.platformRequest(setUaUrl);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
    }

	/**
     *
     * Method converts the string to http encoding.
     *
     * @param str string as a parameter.
     * @return string in http encoding formate.
     *
     */

    private static String urlEncode(String str)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < str.length(); ++i)
        {
            char ch = str.charAt(i);
            switch(ch)
            {
            case ':':
                buf.append("%3A");
                break;
            case '/':
                buf.append("%2F");
                break;
            case '<':
                buf.append("%3C");
                break;
            case '>':
                buf.append("%3E");
                break;
            case ' ':
                buf.append("%20");
                break;
            case '-':
                buf.append("%2D");
                break;
            default:
                buf.append(ch);
                break;
            }
        }
       return(buf.toString());
    }
	private void sendBeacon(String BeaconURL) {
		try {
			System.out.println("parseBeaconData = " + BeaconURL);
			byte[] beaconBytes = download(BeaconURL, null);
			String beaconResponse = new String(beaconBytes);
			System.out.println("Becon Resposce = " + beaconResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private static String getJsonString(JSONObject jsonObj, String key) {
            String value;
            try {
                    value = jsonObj.getString(key);
            } catch (JSONException e) {
                    value = "";
                    e.printStackTrace();
            }
            return value;
    }

	private Image loadImage(String url){
	        Image image = null;
	        System.out.println("10 " + url);
	        try {
	            byte[] imageByteArray = download(url, null);
	            System.out.println("11" + imageByteArray.toString());

	            if ((imageByteArray[0] == 0xFF)
	                    && (imageByteArray[1] == 0xD8)) {
	                System.out.println("Image Length valid ");
	            }
	            System.out.println("12");
	            image = Image.createImage(imageByteArray, 0,
	                    imageByteArray.length);
	    		System.out.println("12");
    } catch (Exception e) {
            System.out.println(e.toString());
    }
			System.out.println("13");

    return image;

	}

	public void openAds(String clickUrl){
		try {
			midlet.platformRequest(clickUrl);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}

    }

	private byte[] postForAds(String url) {
		byte[] resposeBytes = null;

		HttpConnection httpConnection = null;
		OutputStream outputStream = null;
		DataInputStream dataInputStream = null;

		try {

			try {
				httpConnection = (HttpConnection) Connector.open(url);
			} catch (Exception e) {
				// the connection stays null when it cannot be opened
			}
			if (httpConnection != null) {

				httpConnection.setRequestMethod(HttpConnection.POST);
				httpConnection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");

				outputStream = httpConnection.openOutputStream();
				String postData = "aid=" + adId;
				postData = postData + "&width=" + width;
				postData = postData + "&height=" + height;
				postData = postData + "&ua=" + UserAgent;
				postData = postData + "&AppStore=" + appStore;
				postData = postData + "&wrapper=" + wrapper;

				System.out.println(postData);
				outputStream.write(postData.getBytes());

				int status;
				while ((status = httpConnection.getResponseCode()) == HttpConnection.HTTP_OK) {

					dataInputStream = httpConnection.openDataInputStream();

					int len = (int) httpConnection.getLength();

					if (len != -1) {
						resposeBytes = new byte[len];
						dataInputStream.readFully(resposeBytes);
					} else {

						ByteArrayOutputStream buffer = new ByteArrayOutputStream();

						int ch;
						while ((ch = dataInputStream.read()) != -1) {
							buffer.write(ch);
						}
						resposeBytes = buffer.toByteArray();
						buffer.close();

					}

					dataInputStream.close();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null)
					outputStream.close();
				if (httpConnection != null)
					httpConnection.close();
				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return resposeBytes;
	}

    /**
     *
     * This method downloader file from URL and return retured data in byte[]
     * format.
     *
     * @param url String URL which contains Url from which file is to be
     *            downloaded.
     *
     * @return byte[] This byte array contains returned byte stream from server
     *         against given URL. It may be an image or string and can be cast
     *         to any type like byte/String.
     *
     */
    private byte[] download(String url, Hashtable requestProperties) {

        byte[] resposeBytes = null;
        HttpConnection httpConnection = null;
        DataInputStream dataInputStream = null;

        try {

            try {
                httpConnection = (HttpConnection) Connector.open(url);
            } catch (Exception e) {
                // the connection stays null when it cannot be opened
            }
            if (httpConnection != null) {
            	httpConnection.setRequestMethod(HttpConnection.GET);
                httpConnection.setRequestProperty("User-Agent", UserAgentWOEncod);

                int status = httpConnection.getResponseCode();
                int nRead = 0;
                String redirect = "";
                while (nRead < 5 && (status == HttpConnection.HTTP_TEMP_REDIRECT || status == HttpConnection.HTTP_MOVED_TEMP || status == HttpConnection.HTTP_MOVED_PERM)) {
                	redirect = httpConnection.getHeaderField("location");
                	httpConnection.close();
                    System.gc();
    				httpConnection = (HttpConnection) Connector.open(redirect);
    				httpConnection.setRequestMethod(HttpConnection.GET);
                    httpConnection.setRequestProperty("User-Agent", UserAgentWOEncod);
                    status = httpConnection.getResponseCode();
                    nRead=nRead+1;
                }
                while (status == HttpConnection.HTTP_OK) {

                    dataInputStream = httpConnection.openDataInputStream();

                    int len = (int) httpConnection.getLength();
                    if (len != -1) {
                        resposeBytes = new byte[len];
                        dataInputStream.readFully(resposeBytes);
                    } else { // no content count ( chunked )
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        int ch;
                        while ((ch = dataInputStream.read()) != -1) {
                            buffer.write(ch);
                        }
                        resposeBytes = buffer.toByteArray();
                        buffer.close();
                    }
                    dataInputStream.close();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (httpConnection != null)
                    httpConnection.close();
                System.gc();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resposeBytes;
    }

    /**
     *
     * This method posts the ads request, parses the returned json and creates
     * the image from the URL having its address in the json. The result is
     * passed to the responder.
     *
     */

    static void fetchAds(GetAddsData getAddsData) {
    	Vector AdsData = new Vector();

        try {
                byte[] jsonByteArray = null;
                String jsonStr = null;

                if ((jsonByteArray = getAddsData.postForAds(getAddsData.adsUrl)) != null) {
                        jsonStr = new String(jsonByteArray);
                }



                if (jsonStr != null && jsonStr.startsWith("{")
                                && jsonStr.length() > 2) {
                        System.out.println("Json  new = " + jsonStr);

                        JSONObject jsonObj;
                        String imageUrl = "";
                        String type = "";
                        getAddsData.beaconUrl = "";
                        try {

                                jsonObj = new JSONObject(jsonStr);
                                System.out.println("1");

                                getAddsData.clickURL = getJsonString(jsonObj, "url");
                                System.out.println("2");
                                imageUrl = getJsonString(jsonObj, "image");
                                System.out.println("3");
                                type = getJsonString(jsonObj, "type");
                                 System.out.println("4");
                                 getAddsData.text = getJsonString(jsonObj, "text");
                                 System.out.println("5");
                                getAddsData.showAt = getJsonString(jsonObj,
                                                "ShowAt");
                                 System.out.println("6");
                                getAddsData.adFound = getJsonString(jsonObj,
                                                "isAdFound");
                                 System.out.println("7");

                                getAddsData.beaconUrl = getJsonString(jsonObj,
                                                "BeaconURL");
                                 System.out.println("8");


                                getAddsData.addImage = getAddsData.loadImage(imageUrl);
                                System.out.println("9");
                                if (getAddsData.addImage != null) {
                                        if (!getAddsData.beaconUrl
                                                        .equalsIgnoreCase("false")
                                                        && !getAddsData.beaconUrl
                                                                        .equalsIgnoreCase("")) {
                                        	System.out.println("10");
                                                getAddsData.sendBeacon(getAddsData.beaconUrl);
                                                System.out.println("11");
                                        }

                                        if (getAddsData.showAt
                                                        .equalsIgnoreCase("full")) {
                                                getAddsData.download(getAddsData.clickURL, null);
                                        }
                                }

                        } catch (JSONException e) {
                                System.out.println("Json Parser Ex");
                                e.printStackTrace();
                        } catch (Exception e) {
                                System.out.println("Json Parser Ex");
                                e.printStackTrace();
                        }


                        System.out.println("Json Parser end");
						if (getAddsData.adFound.equalsIgnoreCase("true")) {
							AdsData.addElement(getAddsData.addImage);
							AdsData.addElement(getAddsData.clickURL);
							AdsData.addElement(getAddsData.beaconUrl);
							AdsData.addElement(getAddsData.text);
						}

                }
        } catch (Exception ex) {
        	getAddsData.responder.adsReceivedError(-1);
        	return;
        }

        if (AdsData.isEmpty()) {
        	getAddsData.responder.adsReceivedError(-1);
        	return;
        }
        getAddsData.responder.adsReceived(AdsData);
    }

    	static void loadUserAgent(GetAddsData getAddsData){

    		String userAgent;

    		if((userAgent=AdsConfiguration.Get(getAddsData.userAgentKey)).equalsIgnoreCase("")){
    			 String deviceUserAgentUrl = getAddsData.userAgentUrl+ urlEncode(System.getProperty("microedition.platform"));
    		     byte[] userAgen= null;
    		     String wsResponce="";
    		     if ((userAgen= getAddsData.download(deviceUserAgentUrl, null)) != null) {
    		    	  userAgent = new String(userAgen);
    		    	  wsResponce=userAgent;
    		     }

    		      //If the web service has no user agent for this model, open the set user agent page.
    		     if(wsResponce.equalsIgnoreCase("false") || wsResponce.equalsIgnoreCase("")){
    		    	 getAddsData.SetUa();
    		    	 return;
    		     }else {
    		    	 userAgent=wsResponce;
    		     }

    		     UserAgentWOEncod=userAgent;
    		     userAgent=urlEncode(userAgent);
	  			 UserAgent=userAgent;
      		     AdsConfiguration.Set(getAddsData.userAgentKey,UserAgent);
    		}else{
           		UserAgent=userAgent;

    		}
    	}
}
