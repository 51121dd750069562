// Stand-in for libGDX's AssetLoaderParameters (com.badlogic.gdx.assets.AssetLoaderParameters), written from the project's calls.
package com.badlogic.gdx.assets;

public class AssetLoaderParameters {
}
