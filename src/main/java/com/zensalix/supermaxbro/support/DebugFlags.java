/*
 * Global switch; when true, the recovery thread prints life on every tick.
 */
package com.zensalix.supermaxbro.support;

public final class DebugFlags {
	public static boolean lifeRecoveryLogging = false;
}
