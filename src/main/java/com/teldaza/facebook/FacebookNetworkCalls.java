/*
 * Fetches Facebook Graph responses over HTTP and turns a feed page into a FacebookMainFeedClass.
 * One download method returns the text after the first '=' of a response, another appends a token
 * to a URL, and a third fetches a complete URL such as a paging link. Each returns an empty string
 * when nothing is read. parseJson keeps only posts whose message carries the hashtag in one of two
 * casings, and it stores the paging links in static AppData fields shared across calls.
 */
package com.teldaza.facebook;

import com.teldaza.constant.AppData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookNetworkCalls 
{

	/**
	 * Reads the whole body, joining lines with the platform line separator. Each '|' in the link
	 * is percent-encoded before it is parsed as a URI.
	 */
	public String downloadJesonFromUrl(String urllink)
	{
		String line = "";
		String data="";
		BufferedReader br = null;
		try 
		{
			HttpClient hc = new DefaultHttpClient();
			HttpGet get = new HttpGet();
			if(urllink.contains("|"))
			{
				get.setURI(new URI(urllink.replace("|", URLEncoder.encode("|", "UTF-8"))));
			}
			else
				get.setURI(new URI(urllink));
			HttpResponse rs = hc.execute(get);
			br = new BufferedReader(new InputStreamReader(rs.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String NL = System.getProperty("line.separator");

			while ((line = br.readLine()) != null) 
			{
				sb.append(line + NL);
			}
			// The full body is stored before splitting. If the body has no '=', the split index
			// throws, the exception is caught, and the whole body is returned. For the body x=y=z
			// the result is y, and for x=y it is y plus the line separator.
			data = sb.toString();
			// keep only the part after the first '='
			data=data.split("=")[1];
		}catch (Exception e){e.printStackTrace();}
		finally
		{
			if(br!=null)
			{
				try{br.close();}
				catch(IOException e){e.printStackTrace();}
			}
		}
		return data;

	}
	/**
	 * Appends token directly to urllink, so urllink must end with the parameter name, as
	 * getFeedUrl's does. Lines are joined with no separator. A non-200 status gives an empty
	 * string, and an I/O error midway gives whatever was read so far.
	 */
	public String downloadJesonFromUrl(String urllink,String token)
	{
		StringBuilder sb=null;
		try 
		{
			URL url1=new URL(urllink+token);
			sb = new StringBuilder();
			HttpURLConnection httpconn=(HttpURLConnection)url1.openConnection();
			if (httpconn.getResponseCode()==HttpURLConnection.HTTP_OK)
			{
				BufferedReader input=new BufferedReader(
						new InputStreamReader(httpconn.getInputStream()),8192);
				String strLine=null;
				while ((strLine=input.readLine())!=null)
				{
					sb.append(strLine);
				}
				input.close();				
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}		
		return sb==null ? "" : sb.toString();		
	}
	
	/**
	 * Works like the token variant but takes an already complete URL, such as a next link saved by
	 * parseJson. A malformed URL leaves sb null, so an empty string is returned.
	 */
	public String downloadJesonFromUrlForPagination(String urllink)
	{
		StringBuilder sb=null;
		try 
		{
			URL url1=new URL(urllink);
			sb = new StringBuilder();
			HttpURLConnection httpconn=(HttpURLConnection)url1.openConnection();
			if (httpconn.getResponseCode()==HttpURLConnection.HTTP_OK)
			{
				BufferedReader input=new BufferedReader(
						new InputStreamReader(httpconn.getInputStream()),8192);
				String strLine=null;
				while ((strLine=input.readLine())!=null)
				{
					sb.append(strLine);
				}
				input.close();				
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}		
		return sb==null ? "" : sb.toString();		
	}

	/**
	 * Never returns null, because on any parse failure the list holds the posts matched so far. A
	 * matching post without a "from" object throws to the outer catch, which ends the loop and
	 * skips the paging step.
	 */
	public FacebookMainFeedClass parseJson(String json)
	{
		FacebookMainFeedClass mainFeedClass=new FacebookMainFeedClass();
		ArrayList<FacebookFeedDataClass> arrayList=new ArrayList<FacebookFeedDataClass>();
		try 
		{
			JSONObject object=new JSONObject(json);
			JSONArray jsonArrayReturnCode=object.getJSONArray("data");
			for(int i=0;i<jsonArrayReturnCode.length();i++)
			{
				FacebookFeedDataClass feedDataClass=new FacebookFeedDataClass();
				JSONObject jObj=jsonArrayReturnCode.getJSONObject(i);
				if(jObj.has("message"))
				{
					if(jObj.getString("message").contains("#foxsportsf1")||jObj.getString("message").contains("#FOXSportsF1"))
					{
						try 
						{
							if(jObj.has("message"))
								feedDataClass.setPost(jObj.getString("message"));
							if(jObj.has("created_time"))
								feedDataClass.setCreated_Time(jObj.getString("created_time"));
						} 
						catch (Exception ex) 
						{}
						JSONObject jObjFrom=jObj.getJSONObject("from");
						try 
						{
							if(jObjFrom.has("id"))
							{
								feedDataClass.setFromUserId(jObjFrom.getString("id"));
								feedDataClass.setUserName(jObjFrom.getString("name"));
							}
						} 
						catch (Exception ex)
						{}
						arrayList.add(feedDataClass);
					}
				}
			}
			// Each AppData field is overwritten only when its key is present, so a page without
			// next keeps the link from an earlier page.
			JSONObject objPaging=object.getJSONObject("paging");
			if(objPaging.has("previous"))
				AppData.FACEBOOK_PREVIOUS=objPaging.getString("previous");
			if(objPaging.has("next"))
				AppData.FACEBOOK_NEXT=objPaging.getString("next");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		mainFeedClass.setArrayList(arrayList);
		return mainFeedClass;
	}
	
	
}
