package com.landador.deflection.builders;

/**
 * Holds the builders that construct the scene's entities and add them to the Ashley engine.
 */

public final class SceneBuilders
{
	/**
	 * Fields are public and unset here; whoever fills them decides the construction order.
	 */
	public BodyBuilder bodyBuilder;
	public TerrainBuilder terrainBuilder;
	public BeamBuilder beamBuilder;
	public PortalBuilder portalBuilder;
	public BridgeEditorScreen itemBuilder;
}
