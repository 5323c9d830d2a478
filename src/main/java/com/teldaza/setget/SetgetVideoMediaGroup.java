/*
 * Holds a video's renditions in a list that starts empty; the setter keeps the given list itself,
 * so order is whatever its filler added.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * The renditions of a video, in feed order.
 */
public class SetgetVideoMediaGroup {

	private ArrayList<SetgetVideoMediaContent> mVideoMediaContents = new ArrayList<SetgetVideoMediaContent>();

	public ArrayList<SetgetVideoMediaContent> getmVideoMediaContents() {
		return mVideoMediaContents;
	}

	public void setmVideoMediaContents(ArrayList<SetgetVideoMediaContent> mVideoMediaContents) {
		this.mVideoMediaContents = mVideoMediaContents;
	}
}
