/*
 * Parses the home page feed reply and fills up to four text views, two from the community array
 * and two from the consultation array. Only a reply whose code is 10000 is used, and any other
 * code leaves the views as they were. onFinish sets the fragment's communityLoaded flag whether
 * the request succeeded or failed.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomePageFragment1$CommunityResponseHandler extends AsyncHttpResponseHandler
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$CommunityResponseHandler(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		super.onFailure(statusCode, headers, responseBody, error);
	}
	
	public void onFinish()
	{
		super.onFinish();
		// Runs after both success and failure, so the flag means the request has ended, not that
		// it succeeded.
		fragment.communityLoaded = true;
	}
	
	public void onStart()
	{
		super.onStart();
	}
	
	public void onSuccess(String content)
	{
		super.onSuccess(content);
		App.getInstance().getCache();
		HomePageFragment1 homePage = fragment;
		try
		{
			JSONObject json = new JSONObject(content);
			int i = json.getInt("code");
			if (i == 10000)
			{
				JSONObject body = json.getJSONObject("body");
				JSONArray community = body.getJSONArray("community");
				if (community.length() > 0)
				{
					if (community.getJSONObject(0) != null)
					{
						JSONObject first = community.getJSONObject(0);
						JSONObject firstContent = first.getJSONObject("content");
						// The type field picks the key that holds the text: og_post reads
						// content.content and weibo reads content.text. Any other type leaves the
						// view unchanged.
						if (first.getString("type").equals("og_post"))
						{
							String postText = firstContent.getString("content");
							homePage.community1Text.setText(postText);
						}
						else if (first.getString("type").equals("weibo"))
						{
							String weiboText = firstContent.getString("text");
							homePage.community1Text.setText(weiboText);
						}
					}
					
					// a single entry leaves the second slot empty instead of aborting the parse
					if (community.optJSONObject(1) != null)
					{
						JSONObject second = community.getJSONObject(1);
						JSONObject secondContent = second.getJSONObject("content");
						if (second.getString("type").equals("og_post"))
						{
							String postText = secondContent.getString("content");
							homePage.community2Text.setText(postText);
						}
						else if (second.getString("type").equals("weibo"))
						{
							String weiboText = secondContent.getString("text");
							homePage.community2Text.setText(weiboText);
						}
					}
				}
				JSONArray consultation = body.getJSONArray("consultation");
				if (consultation.length() > 0)
				{
					if (consultation.getJSONObject(0) != null)
					{
						// Each consultation entry carries its own content array, and only the
						// description of that array's first object is shown.
						JSONObject firstConsult = consultation.getJSONObject(0).getJSONArray("content").getJSONObject(0);
						String description = firstConsult.getString("description");
						homePage.consult1Text.setText(description);
					}
					
					if (consultation.optJSONObject(1) != null)
					{
						JSONObject secondConsult = consultation.getJSONObject(1).getJSONArray("content").getJSONObject(0);
						String description = secondConsult.getString("description");
						homePage.consult2Text.setText(description);
					}
				}
			}
		}
		catch (JSONException e)
		{
			// A missing key anywhere stops the rest of the parse, but views already set above keep
			// their new text.
			e.printStackTrace();
		}
	}
}
