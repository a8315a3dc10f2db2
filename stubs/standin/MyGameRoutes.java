/*
 * Stand-in server routes for tvmarket's my-games, game detail and self-update calls.
 */
package standin;

final class MyGameRoutes {

	private MyGameRoutes() {
	}

	static void register(StandInServer server) {
	}
}
