package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

/**
 * The "header" object of MoneyThor's responseData; none of its members are read.
 */
public class DtoHeader {
}
