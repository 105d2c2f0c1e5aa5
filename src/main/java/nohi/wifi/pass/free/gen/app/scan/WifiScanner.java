/*
 * Turns the access points held by the system Wi-Fi service into a list of WifiNetwork values,
 * converting frequency and level to text.
 */
package nohi.wifi.pass.free.gen.app.scan;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiScanner{

	private Activity activity;
	private WifiManager wifiManager;

	public WifiScanner(Activity activity){
		this.activity=activity;
	}

	public ArrayList<WifiNetwork> getAllScannedNetworks(){

		ArrayList<WifiNetwork> wifiList = new ArrayList<>();
		wifiManager=(WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

		// When Wi-Fi is off, the call only switches it on and returns an empty list, so a later
		// call is needed to get networks. Otherwise it reads the results the system already holds
		// and does not start a new scan.
		if (!wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(true);
		else {
			List<ScanResult> scannedResults = wifiManager.getScanResults();

			for (int i = 0; i < scannedResults.size(); i++) {

				String ssidName = scannedResults.get(i).SSID;
				String bssid = scannedResults.get(i).BSSID;
				String security = scannedResults.get(i).capabilities;
				String freq = String.valueOf(scannedResults.get(i).frequency);
				String level = String.valueOf(scannedResults.get(i).level);

				wifiList.add(new WifiNetwork(ssidName, bssid, level, security, freq));
			}
		}
		return wifiList;
	}
}
