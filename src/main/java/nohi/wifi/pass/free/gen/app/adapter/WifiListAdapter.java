/*
 * Shows scanned Wi-Fi networks as RecyclerView rows, each with the network name and one of five
 * signal-strength icons. onCreateViewHolder inflates single_wifi_item and the holder looks up its
 * two child views once. onBindViewHolder then fills them from the list entry at the given
 * position. setWifiArrayList swaps the whole list and triggers a full rebind.
 */
package nohi.wifi.pass.free.gen.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nohi.wifi.pass.free.gen.app.R;
import nohi.wifi.pass.free.gen.app.scan.WifiNetwork;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder>{

	private ArrayList<WifiNetwork> wifiList;
	/**
	 * Holds whichever row view was inflated last; each onCreateViewHolder call overwrites it.
	 */
	private View currentView;
	/**
	 * Used only to resolve drawable resources while binding.
	 */
	private Activity activity;

	public WifiListAdapter(ArrayList<WifiNetwork> wifiArrayList,Activity activity){
		this.wifiList=wifiArrayList;
		this.activity=activity;
	}

	@Override
	public WifiViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
		currentView = LayoutInflater.from(parent.getContext())
									.inflate(R.layout.single_wifi_item, parent, false);
		return new WifiViewHolder(currentView);
	}

	@Override
	public void onBindViewHolder(WifiViewHolder wifiViewHolder,int pos){
		// The level is a dBm value stored as text and parsed with Integer.valueOf at each check.
		// The ranges share their end values, so the first matching branch wins: -40 gives very
		// high, -55 gives high, -75 gives low, and anything below -80 or above 0 falls to very
		// low.
		wifiViewHolder.ssidText.setText(wifiList.get(pos).getName());
		//change signal strength image accordingly
		if (Integer.valueOf(wifiList.get(pos).getLevel())<=0 && Integer.valueOf(wifiList.get(pos).getLevel())>=-40)
		{
			wifiViewHolder.levelImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_very_high));
		}
		else if (Integer.valueOf(wifiList.get(pos).getLevel())<=-40 && Integer.valueOf(wifiList.get(pos).getLevel())>=-60)
		{
			wifiViewHolder.levelImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_high));
		}
		else if (Integer.valueOf(wifiList.get(pos).getLevel())<=-60 && Integer.valueOf(wifiList.get(pos).getLevel())>=-70)
		{
			wifiViewHolder.levelImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_normal));
		}
		else if (Integer.valueOf(wifiList.get(pos).getLevel())<=-70 && Integer.valueOf(wifiList.get(pos).getLevel())>=-80)
		{
			wifiViewHolder.levelImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_low));
		}
		else
		{
			wifiViewHolder.levelImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_very_low));
		}
	}

	@Override
	public long getItemId(int i){
		// Row ids equal positions, so an id follows the slot rather than the network in it.
		return i;
	}

	@Override
	public int getItemCount(){
		return wifiList.size();
	}

	public void setWifiArrayList(ArrayList<WifiNetwork> wifiNew){
		this.wifiList=wifiNew;
		notifyDataSetChanged();
	}

	static class WifiViewHolder extends RecyclerView.ViewHolder{
		TextView ssidText;
		ImageView levelImage;

		public WifiViewHolder(View view){
			super(view);
			levelImage=view.findViewById(R.id.img_level);
			ssidText = view.findViewById(R.id.txt_ssid);

		}

	}
}
