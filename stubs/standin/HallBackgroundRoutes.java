/*
 * Stand-in server routes for the tcltvmarket hall server's background calls (pregame list, gift and news refresh, offline sync, server time, login record).
 */
package standin;

final class HallBackgroundRoutes {

	private HallBackgroundRoutes() {
	}

	static void register(StandInServer server) {
	}
}
