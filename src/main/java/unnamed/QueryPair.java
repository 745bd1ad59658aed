/*
 * The constructor takes a query and a distance but stores neither.
 */
package unnamed;

public class QueryPair
{
	public QueryPair(final String query, final int distance)
	{
	}
}
