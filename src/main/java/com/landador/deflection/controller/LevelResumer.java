package com.landador.deflection.controller;

/**
 * Body of ScreenState.LEVEL_TRANSITION_EXPAND; its expand tween ends in ResumeLevelCallback.
 */
final class LevelResumer {
}
