package app.gateway;

/**
 * RalraLiaの口座データの窓口。実装は {@link AccountGatewayImpl} で、呼び出し側はそれにキャストする。
 */
public interface AccountGateway {
}
