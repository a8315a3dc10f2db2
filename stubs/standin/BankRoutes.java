/*
 * Stand-in server routes for the bank gateway of com.brilavia (billing host: plain).
 */
package standin;

final class BankRoutes {

	private BankRoutes() {
	}

	static void register(StandInServer server) {
	}
}
