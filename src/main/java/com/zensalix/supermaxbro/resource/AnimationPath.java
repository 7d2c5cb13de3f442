package com.zensalix.supermaxbro.resource;

/**
 * Animation names in the game atlas: the regions of one name, in index order.
 */
public final class AnimationPath {
	public static final String brickShine = "brick_shine";
}
