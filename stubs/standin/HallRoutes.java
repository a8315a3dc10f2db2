/*
 * Stand-in server routes for the tcltvmarket hall server (UrlConstant, IPPort).
 */
package standin;

final class HallRoutes {

	private HallRoutes() {
	}

	static void register(StandInServer server) {
	}
}
