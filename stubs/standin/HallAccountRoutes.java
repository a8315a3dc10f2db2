/*
 * Stand-in server routes for the tcltvmarket hall server's account, update and gamepad-shop calls.
 */
package standin;

final class HallAccountRoutes {

	private HallAccountRoutes() {
	}

	static void register(StandInServer server) {
	}
}
