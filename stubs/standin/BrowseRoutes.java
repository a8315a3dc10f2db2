/*
 * Stand-in server routes for tvmarket's browsing calls (categories, ranking, topics, search, videos, recommendations, lucky draw).
 */
package standin;

final class BrowseRoutes {

	private BrowseRoutes() {
	}

	static void register(StandInServer server) {
	}
}
