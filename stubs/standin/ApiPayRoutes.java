/*
 * Stand-in server routes for the pay servers of the com.galdevik.api pay SDK (billing: answers unpaid; only a test's own call marks an order paid).
 */
package standin;

final class ApiPayRoutes {

	private ApiPayRoutes() {
	}

	static void register(StandInServer server) {
	}
}
