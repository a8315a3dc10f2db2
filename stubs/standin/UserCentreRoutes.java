/*
 * Stand-in server routes for the user centre (sign-in; accounts made by register live in memory).
 */
package standin;

final class UserCentreRoutes {

	private UserCentreRoutes() {
	}

	static void register(StandInServer server) {
	}
}
