/*
 * Plain holder for the login response, with public string fields and matching getters.
 * RemoteOkbUserDataSource gets it from Retrofit for successful bodies and parses it with Gson from
 * error bodies, then reads resultDetailCode to pick a detail constant.
 */
package jp.co.zalravan.portal.data.repository.okb.user.remote;

/** ログインの応答 JSON データの DTO。 */
public class DtoOkbLoginResult {

    public String para1;
    public String para2;
    public String result;
    public String resultDetail;
    public String resultDetailCode;
    public String sessionId;
    public String xuid;

    public String getPara1() {
        return para1;
    }

    public String getPara2() {
        return para2;
    }

    public String getResult() {
        return result;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public String getResultDetailCode() {
        return resultDetailCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getXuid() {
        return xuid;
    }
}
