/*
 * Named group of service buttons; both fields are mutable.
 */
package okb.ralralia.account;

import java.util.List;

public final class Category {
	public String name;
	public List<ServiceButton> services;
	public Category(String name, List<ServiceButton> services) {
		this.name = name;
		this.services = services; } }
