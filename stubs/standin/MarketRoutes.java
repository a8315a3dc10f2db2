/*
 * Stand-in server routes for the market content servers (tvmarket: ServerAddresses, ApiUrls).
 */
package standin;

final class MarketRoutes {

	private MarketRoutes() {
	}

	static void register(StandInServer server) {
	}
}
