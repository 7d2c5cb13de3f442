// Stand-in for the billing inventory (scrambled name as the launcher calls it): owned purchases by sku.
package com.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class f {
	public final Map<String, g> b = new HashMap<>();
}
