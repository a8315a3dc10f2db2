/*
 * Stand-in server routes for the lottery (big wheel) server of com.ralsadex.gamecenter.lotto.lib.
 */
package standin;

final class LottoRoutes {

	private LottoRoutes() {
	}

	static void register(StandInServer server) {
	}
}
