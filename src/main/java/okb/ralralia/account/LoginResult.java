/*
 * Turns a login response into flags and values, decrypting a token with the given cipher. The
 * success flag, detail, user id and session id come straight from the response.
 */
package okb.ralralia.account;

import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;

public final class LoginResult {
	public final boolean success;
	public final OkbLoginResultDetail detail;
	public final String firstParam;
	public final String secondParam;
	public final String userId;
	public final String token;
	public final String sessionId;
	public Boolean loggedIn = null;

	public LoginResult(DtoOkbLoginResult result, app.store.AesCipher cipher) {
		super();
		// Success needs the result code to equal "0" exactly; null or any other code gives false.
		success = "0".equals(result.getResult());
		detail = OkbLoginResultDetail.fromCode(result.getResultDetailCode());
		result.getResultDetail();

		userId = result.getXuid();
		firstParam = result.getPara1();
		// userId and firstParam must be read before this call, which uses both.
		token = cipher.decrypt(userId, firstParam);

		sessionId = result.getSessionId();
		secondParam = result.getPara2();
		cipher.decrypt(sessionId, secondParam); } }
