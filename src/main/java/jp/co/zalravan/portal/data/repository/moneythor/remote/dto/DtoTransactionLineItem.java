/*
 * Holds one line item of a transaction, with a key, an amount, a description and its own custom
 * fields.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTransactionLineItem {

	@SerializedName("custom_fields")
	private DtoCustomField[] customFields;

	@SerializedName("key")
	private String key;

	/**
	 * A missing amount key leaves 0.0, which is the same as an explicit zero.
	 */
	@SerializedName("amount")
	private double amount;

	@SerializedName("description")
	private String description;

	public DtoCustomField[] getCustomFields() {
		return customFields;
	}

	public String getKey() {
		return key;
	}

	public double getAmount() {
		return amount;
	}

	public String getDescription() {
		return description;
	}
}
