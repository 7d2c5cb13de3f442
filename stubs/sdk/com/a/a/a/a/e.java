// Stand-in for the billing result (scrambled name as the launcher calls it): response 0 means success.
package com.a.a.a.a;

public class e {
	private final int response;
	private final String message;

	public e(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean a() {
		return response == 0;
	}

	public boolean b() {
		return !a();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response " + response + ")";
	}
}
