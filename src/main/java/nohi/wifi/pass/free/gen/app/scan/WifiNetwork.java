/*
 * Holds one scanned network's name, BSSID, signal level, security capabilities and frequency, all
 * kept as strings; only name, level and security have getters.
 */
package nohi.wifi.pass.free.gen.app.scan;

public class WifiNetwork{

	private String name;
	private String level;
	private String security;
	private String frequency;
	private String bssid;

	public WifiNetwork(String name,String bssid,String level,String security,String freq){
		this.name = name;
		this.bssid = bssid;
		this.level = level;
		this.security = security;
		this.frequency = freq;
	}

	public String getName(){
		return name;
	}

	public String getLevel(){
		return level;
	}

	public String getSecurity(){
		return security;
	}

	@Override
	public String toString(){
		return super.toString();
	}

}
