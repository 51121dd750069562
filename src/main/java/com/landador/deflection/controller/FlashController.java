package com.landador.deflection.controller;

/**
 * Owner of FlashEffectTask, a Runnable that clears the title and the menu and then fades the flash colour in.
 */
final class FlashController {
}
