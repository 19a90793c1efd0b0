package src.com.moonglabs.adslib;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class AdsConfiguration {

	private static String storeName = "moonglabsadsserver";

	private static RecordStore recordStore;

	private AdsConfiguration() {

	}

	public static String Get(String key) {
		String result = "";

		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String searchPatt = "#" + key + "#";
				String recordStoreString = new String(recordStore.getRecord(i));

				if (recordStoreString.indexOf(searchPatt) >= 0) {
					result = recordStoreString.substring(recordStoreString
							.indexOf(searchPatt)
							+ searchPatt.length());
				}
			}
			recordStore.closeRecordStore();
		} catch (RecordStoreException ex) {
			result = "";
		}

		return result;
	}

	public static String Set(String key, String data) {
		String result = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String searchPatt = "#" + key + "#";
				String recordStoreString = new String(recordStore.getRecord(i));

				if (recordStoreString.indexOf(searchPatt) >= 0) {
					result = "#" + key + "#" + data;
					recordStore.setRecord(i, result.getBytes(), 0,
							result.getBytes().length);
				}
			}
			recordStore.closeRecordStore();

			if (result == "") {
				Add(key, data);
			}

			return "";
		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}
	}

	public static String Add(String key, String data) {
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			String value = "#" + key + "#" + data;
			recordStore.addRecord(value.getBytes(), 0, value.getBytes().length);
			recordStore.closeRecordStore();
			return "";
		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}
	}
}
