package com.landador.deflection.controller;

/**
 * Body of Ease.DISCHARGING; its discharge tween ends in BallResetCallback.
 */
final class BallResetHandler {
}
