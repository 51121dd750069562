package com.landador.deflection.controller;

/**
 * Body of Ease.CHARGING; its charge tween ends in BallClearCallback.
 */
final class BallClearHandler {
}
