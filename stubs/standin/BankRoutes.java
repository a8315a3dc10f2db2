/*
 * Stand-in server routes for the bank gateway of com.brilavia (billing host: plain).
 * The SDK posts XML messages to the gateway url's path; bizType names the request:
 * M056 issues a new user's certificate number and private key, M007 answers the accepted banks and
 * the user's bound cards, M031 the bank and type of a card number (card bin). Banks, card bins and
 * bound cards come from bank-data.json beside this file. Nothing here takes a payment.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BankRoutes {

	/** The path of the gateway url the merchant gives (its scheme, host and port are replaced). */
	static final String PATH = "/payment";

	private static final AtomicInteger CERT_NUMBERS = new AtomicInteger(100000);

	private BankRoutes() {
	}

	static void register(StandInServer server) {
		server.route(PATH, BankRoutes::answer);
	}

	private static StandInServer.Response answer(StandInServer.Request request) throws IOException {
		String xml = request.bodyText();
		String bizType = field(xml, "bizType");
		StringBuilder out = new StringBuilder();
		if ("M056".equals(bizType)) {
			out.append(code("00", "成功"));
			out.append(leaf("certNo", String.valueOf(CERT_NUMBERS.incrementAndGet())));
			out.append(leaf("privateKey", newPrivateKey()));
		} else if ("M007".equals(bizType)) {
			JsonObject data = data();
			out.append(code("00", "成功"));
			for (JsonElement bank : data.getAsJsonArray("banks")) {
				out.append(card("bank", bank.getAsJsonObject()));
			}
			JsonArray cards = data.getAsJsonObject("bindCards").getAsJsonArray(String.valueOf(field(xml, "partnerUserId")));
			if (cards != null) {
				for (JsonElement card : cards) {
					out.append(card("card", card.getAsJsonObject()));
				}
			}
		} else if ("M031".equals(bizType)) {
			JsonObject found = cardBin(String.valueOf(field(xml, "cardNo")));
			if (found == null) {
				out.append(code("01", "卡号无法识别"));
			} else {
				out.append(code("00", "成功"));
				out.append(leaf("bankId", found.get("bankId").getAsString()));
				out.append(leaf("cardType", found.get("cardType").getAsString()));
			}
		} else {
			out.append(code("30", "不支持的交易"));
		}
		return new StandInServer.Response(200, "text/xml; charset=utf-8",
				("<?xml version=\"1.0\" encoding=\"UTF-8\"?><message>" + out + "</message>").getBytes(StandardCharsets.UTF_8));
	}

	/** The card bin (bankId, cardType) of bank-data.json a card number starts with, or null. */
	static JsonObject cardBin(String cardNo) throws IOException {
		JsonObject found = null;
		for (JsonElement bin : data().getAsJsonArray("cardBins")) {
			if (cardNo.length() >= 12 && cardNo.startsWith(bin.getAsJsonObject().get("bin").getAsString())) {
				found = bin.getAsJsonObject();
			}
		}
		return found;
	}

	/** The name bank-data.json gives a bank id, or null. */
	static String bankName(String bankId) throws IOException {
		for (JsonElement bank : data().getAsJsonArray("banks")) {
			if (bankId.equals(bank.getAsJsonObject().get("bankId").getAsString())) {
				return bank.getAsJsonObject().get("bankName").getAsString();
			}
		}
		return null;
	}

	private static JsonObject data() throws IOException {
		return StandInServer.data("bank-data.json");
	}

	private static String field(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	private static String code(String code, String msg) {
		return leaf("responseCode", code) + leaf("responseMsg", msg);
	}

	private static String leaf(String name, String value) {
		return "<" + name + ">" + value + "</" + name + ">";
	}

	private static String card(String element, JsonObject card) {
		StringBuilder out = new StringBuilder("<").append(element);
		for (String key : new String[] {"bankId", "bankName", "cardType", "cardId"}) {
			if (card.has(key)) {
				out.append(' ').append(key).append("=\"").append(card.get(key).getAsString()).append('"');
			}
		}
		return out.append("/>").toString();
	}

	private static String newPrivateKey() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
