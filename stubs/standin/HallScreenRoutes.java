/*
 * Stand-in server routes for the tcltvmarket hall server's browsing, game detail, my games, gifts and news calls.
 */
package standin;

final class HallScreenRoutes {

	private HallScreenRoutes() {
	}

	static void register(StandInServer server) {
	}
}
