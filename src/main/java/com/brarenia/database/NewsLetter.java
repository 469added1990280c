/*
 * Holds one news item as ORMLite-annotated public fields, with identity based on nid and natural
 * ordering based on time.
 */
package com.brarenia.database;

import com.j256.ormlite.field.DatabaseField;

public class NewsLetter implements Comparable
{
	@DatabaseField
	public int nid;

	@DatabaseField
	public String newstype;

	@DatabaseField
	public String title;

	@DatabaseField
	public String comment_count;

	@DatabaseField
	public String img_url;
	
	@DatabaseField
	public long time;

	@Override
	public int compareTo(Object other)
	{
		NewsLetter s = (NewsLetter) other;
		// Sorts oldest first: with times 100 and 250, the first returns -1. A non-NewsLetter
		// argument throws ClassCastException.
		return time < s.time ? -1 : (time == s.time ? 0 : 1);
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality ignores every field but nid, and hashCode returns nid to match.
		return o instanceof NewsLetter && nid == ((NewsLetter) o).nid;
	}

	@Override
	public int hashCode()
	{
		return nid;
	}
}
