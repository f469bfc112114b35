/*
 * Callbacks through which game layers ask the host activity to toggle views or quit.
 */
package com.syvitro.mathplaylite;

public interface OnActivityAction {
	public abstract void onShowCollection(boolean isShow);
	public abstract void onShowAdver(boolean isShow);
	
	public abstract void onKill();
}
