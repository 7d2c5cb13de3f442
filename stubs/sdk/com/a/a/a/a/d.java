// Stand-in for the in-app billing helper (scrambled name as the launcher calls it): no billing service ever connects, nothing is ever granted.
// Holds no anonymous or local classes: javac would name them d$1/d$2 and clash with the top-level d$1/d$2.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

public class d {
	public interface a_2 { void a(g purchase, com.a.a.a.a.e result); }
	public interface c_2 { void a(com.a.a.a.a.e result, g purchase); }
	public interface d_2 { void a(com.a.a.a.a.e result); }
	public interface e { void a(com.a.a.a.a.e result, f inventory); }

	public boolean a;
	public boolean c;
	public boolean d_3;
	public Context h_3;
	public ServiceConnection j;
	public Object i;
	public Object n;
	private String asyncOp;

	public d(Context context, String publicKey) {
		h_3 = context;
	}

	public void a() {
		if (d_3) throw new IllegalStateException("Billing helper was disposed of.");
	}

	public void a(String op) {
		if (!c) throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + op);
	}

	public void b(String op) {
		asyncOp = op;
		c("Starting async operation: " + op);
	}

	public void b() {
		c("Ending async operation: " + asyncOp);
		asyncOp = null;
	}

	public void c(String msg) {
		if (a) Log.d("Billing", msg);
	}

	public void a(g purchase, a_2 listener) {
		a();
		a("consume");
		listener.a(purchase, new com.a.a.a.a.e(0, "Successful consume of sku " + purchase.d));
	}

	public void a(Activity activity, String sku, c_2 listener, String payload) {
		a();
		a("launchPurchaseFlow");
		listener.a(new com.a.a.a.a.e(6, "purchase refused"), null);
	}

	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
