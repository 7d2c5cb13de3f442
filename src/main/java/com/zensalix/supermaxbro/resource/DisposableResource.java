package com.zensalix.supermaxbro.resource;

/**
 * A stacked stage holding resources of its own; StageScreen disposes it when the screen pauses.
 */
public interface DisposableResource {
	void dispose();
}
