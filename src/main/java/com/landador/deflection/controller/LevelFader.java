package com.landador.deflection.controller;

/**
 * Body of ScreenState.LEVEL_TRANSITION_COLLAPSE; its collapse tween ends in FadeOutLevelCallback.
 */
final class LevelFader {
}
