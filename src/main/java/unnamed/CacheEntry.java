/*
 * Holds a cache key, its URL and a timestamp, plus a mutable expired flag that starts false.
 */
package unnamed;

public final class CacheEntry {
	public final String key;
	public final String url;
	public final long timestamp;
	public boolean expired;
	
	public CacheEntry(String key, String url, long timestamp)
	{
		this.key=key;
		this.url=url;
		this.timestamp=timestamp;
		this.expired=false;
	}
}
