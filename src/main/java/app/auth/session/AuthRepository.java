package app.auth.session;

/**
 * OKBのWebView用のURL生成とリダイレクトの解析。実装は {@link SessionAuthHelper} で、呼び出し側はそれにキャストする。
 */
public interface AuthRepository {
}
