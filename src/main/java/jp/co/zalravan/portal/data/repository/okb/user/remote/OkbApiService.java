package jp.co.zalravan.portal.data.repository.okb.user.remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** ログイン API のインターフェース。 */
public interface OkbApiService {

    /** ログインID・パスワード認証のエンドポイント。 */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-clientId: K002"
    })
    @POST("COPwlo")
    Call<DtoOkbLoginResult> loginByPassword(@Body OkbLoginRequestBody.ByPassword json);

    /** Popinfo ID 認証のエンドポイント。 */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-clientId: K002"
    })
    @POST("COPolo")
    Call<DtoOkbLoginResult> loginByPopinfoId(@Body OkbLoginRequestBody.ByPopinfoId json);
}
