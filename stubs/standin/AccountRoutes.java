/*
 * Stand-in server routes for tvmarket's promotions, gifts, integral shop and task calls (per-user state in memory).
 */
package standin;

final class AccountRoutes {

	private AccountRoutes() {
	}

	static void register(StandInServer server) {
	}
}
