/*
 * Stand-in server routes for the seltalix pay servers (billing: answers unpaid; only a test's own call marks an order paid).
 */
package standin;

final class PayRoutes {

	private PayRoutes() {
	}

	static void register(StandInServer server) {
	}
}
