// Stand-in for a billing purchase (scrambled name as the launcher calls it): only its sku.
package com.a.a.a.a;

public class g {
	public String d;

	public g(String sku) {
		d = sku;
	}
}
