/*
 * A GestureDetector decides which touches are taps. RecyclerView calls onInterceptTouchEvent with
 * every touch before its rows get it, and that method passes each event to the detector. When a
 * tap is complete, it reports the row under the finger and that row's adapter position to the
 * OnItemClickListener.
 */
package nohi.wifi.pass.free.gen.app.scan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on a row of the RecyclerView it is added to, with that row's view and its
 * adapter position. Other touches pass through to the list.
 */
public class NetworkClickListener implements RecyclerView.OnItemTouchListener{

	public interface OnItemClickListener{
		void onItemClick(View view,int position);
	}

	private OnItemClickListener listener;
	private GestureDetector gestureDetector;

	public NetworkClickListener(Context context,OnItemClickListener listener){
		this.listener=listener;
		gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onSingleTapUp(MotionEvent e){
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView,MotionEvent e){
		View row=recyclerView.findChildViewUnder(e.getX(),e.getY());
		// The row is looked up first, so a touch over empty space never reaches the detector. The
		// detector returns true only on the up event that ends a single tap, so the listener fires
		// once per tap and not on the down event.
		if (row!=null && gestureDetector.onTouchEvent(e)) {
			listener.onItemClick(row,recyclerView.getChildAdapterPosition(row));
		}
		// Returning false leaves the touch with the rows and the list, so scrolling and the rows'
		// own click handling still work.
		return false;
	}

	/**
	 * This is never called, because RecyclerView sends later events here only after
	 * onInterceptTouchEvent has returned true.
	 */
	@Override
	public void onTouchEvent(RecyclerView recyclerView,MotionEvent e){
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept){
	}
}
