/*
 * Holds one parsed page of feed posts with its previous and next page links. The list starts empty
 * and both links start as empty strings. parseJson sets only the list and sends the paging links
 * to AppData instead.
 */
package com.teldaza.facebook;

import java.util.ArrayList;

public class FacebookMainFeedClass 
{
	ArrayList<FacebookFeedDataClass> arrayList=new ArrayList<FacebookFeedDataClass>();
	String previuosLink="";
	String nextLink="";
	
	public ArrayList<FacebookFeedDataClass> getArrayList() {
		
		return arrayList;
	}
	public void setArrayList(ArrayList<FacebookFeedDataClass> arrayList) {
		
		this.arrayList = arrayList;
	}
	public String getPreviuosLink() {
		
		return previuosLink;
	}
	public void setPreviuosLink(String previuosLink) {
		
		this.previuosLink = previuosLink;
	}
	public String getNextLink() {
		
		return nextLink;
	}
	public void setNextLink(String nextLink) {
		
		this.nextLink = nextLink;
	}
	
	
}
